/*
 * Fills one payment-method row from three Integer inputs. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind: payMethod sets 0x1, selectedPayMethod 0x2,
 * recommendPayMethod 0x4, and invalidateAll sets 0x8. executeBindings then takes and clears those
 * bits under the lock and recomputes only the outputs whose mask they touch. The label and icon
 * depend on payMethod alone. The check image and its tint depend on payMethod and
 * selectedPayMethod. The visibility of mboundView1 depends on payMethod and recommendPayMethod.
 */
package com.github.dormedor.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.dormedor.BR;
import com.github.dormedor.R;

public class PayMethodItemBindingImpl extends PayMethodItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings fills all five slots without an id table, and the constructor reads
        // them from slots 0 to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    public PayMethodItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PayMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is the image whose visibility follows the recommendation, and slot 4 is the check
        // image, even though their field names say 1 and 3.
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView3.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start with 0x8, which matches every mask below, so the first pass
        // sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches none of the three BR ids returns false, so callers can tell the
        // variable is not part of this layout. A value that is not an Integer makes the cast throw
        // ClassCastException.
        if (BR.payMethod == variableId) {
            setPayMethod((java.lang.Integer) variable);
        }
        else if (BR.selectedPayMethod == variableId) {
            setSelectedPayMethod((java.lang.Integer) variable);
        }
        else if (BR.recommendPayMethod == variableId) {
            setRecommendPayMethod((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayMethod(@Nullable Integer PayMethod) {
        this.payMethod = PayMethod;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear, so a
            // change made during a pass is kept for the next pass rather than lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payMethod);
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls in a row are applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setSelectedPayMethod(@Nullable Integer SelectedPayMethod) {
        this.selectedPayMethod = SelectedPayMethod;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedPayMethod);
        super.requestRebind();
    }
    @Override
    public void setRecommendPayMethod(@Nullable Integer RecommendPayMethod) {
        this.recommendPayMethod = RecommendPayMethod;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.recommendPayMethod);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so setter calls made after this point
            // mark a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass consistent even if a setter replaces a field while views are
        // being updated.
        java.lang.Integer payMethod = this.payMethod;
        java.lang.Integer selectedPayMethod = this.selectedPayMethod;
        java.lang.Integer recommendPayMethod = this.recommendPayMethod;

        Drawable checkDrawable = null;
        int recommendVisibility = View.VISIBLE;
        java.lang.String methodName;
        Drawable methodIcon;
        int checkColor;

        // Mask 0x9 is payMethod plus invalidateAll. For example, after only setSelectedPayMethod
        // the flags are 0x2, and 0x2 & 0x9 is 0, so the label and icon are not reloaded.
        if ((dirtyFlags & 0xfL) != 0 && (dirtyFlags & 0x9L) != 0) {
            // pay method 0 is Alipay, any other value WeChat Pay
            boolean isAlipay = ViewDataBinding.safeUnbox(payMethod) == 0;
            if (isAlipay) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
            }
            methodName = isAlipay ? "支付宝支付" : "微信支付";
            methodIcon = AppCompatResources.getDrawable(iconView.getContext(),
                    isAlipay ? R.drawable.dormedor_alipay : R.drawable.dormedor_wxpay);
        }
        else {
            methodName = null;
            methodIcon = null;
        }

        // Mask 0xb is payMethod, selectedPayMethod and invalidateAll; a pass triggered only by
        // setRecommendPayMethod (0x4) skips this step.
        if ((dirtyFlags & 0xbL) != 0) {
            boolean checked = payMethod == selectedPayMethod;
            if (checked) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            // The tint color and the drawable are chosen by the same condition, so the check image
            // and its color always change together.
            checkColor = checked ? ViewDataBinding.getColorFromResource(mboundView3, R.color.dormedorCheckedColor)
                    : ViewDataBinding.getColorFromResource(mboundView3, R.color.dormedorUncheckColor);
            checkDrawable = AppCompatResources.getDrawable(mboundView3.getContext(),
                    checked ? R.drawable.dormedor_check_circle_24 : R.drawable.dormedor_unchecked_24);
        }
        else {
            // checkColor is only read below under the same 0xb mask, so this 0 is never applied to
            // the view.
            checkColor = 0;
        }

        // Mask 0xd is payMethod, recommendPayMethod and invalidateAll. For example, 0x2 alone
        // gives 0x2 & 0xd = 0, and the image keeps its current visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            boolean recommended = payMethod == recommendPayMethod;
            dirtyFlags |= recommended ? 0x2000L : 0x1000L;
            if (!recommended) {
                // GONE rather than INVISIBLE, so the hidden image also gives up its space in the
                // row.
                recommendVisibility = View.GONE;
            }
        }

        // Views are written only after every value is computed, each under the mask its value was
        // computed with, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, methodIcon);
            TextViewBindingAdapter.setText(this.labelView, methodName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setVisibility(recommendVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // ImageView.setImageTintList exists only from API 21, so on older builds the drawable
            // changes but the color is not applied.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mboundView3.setImageTintList(Converters.convertColorToColorStateList(checkColor));
            }
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, checkDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payMethod
        flag 1 (0x2L): selectedPayMethod
        flag 2 (0x4L): recommendPayMethod
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
