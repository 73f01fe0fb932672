/*
 * Binds the pay-method dialog layout to two nullable Boolean variables, agree and showAgree.
 * Setters store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, then updates only the views whose inputs changed. agree picks
 * the tint colour and drawable of the image in slot 2, and showAgree shows or hides
 * payMethodsLayout. The constructor calls invalidateAll, so the first pass applies both variables
 * even if neither was set.
 */
package com.github.dormedor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.dormedor.BR;

public class SelectPayMethodDialogBindingImpl extends SelectPayMethodDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get fixed slots 3 to 7 in the bindings array. Slots 0 to 2 hold the root,
        // payMethodsLayout and the bound image, which are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.github.dormedor.R.id.tvTitle, 3);
        sViewsWithIds.put(com.github.dormedor.R.id.ivClose, 4);
        sViewsWithIds.put(com.github.dormedor.R.id.layoutPayMethod, 5);
        sViewsWithIds.put(com.github.dormedor.R.id.btnPay, 6);
        sViewsWithIds.put(com.github.dormedor.R.id.tvAgreeText, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;

    public SelectPayMethodDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, one for each index 0 to 7 used below. Changing the layout's bound
        // views means changing this count and those indices together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelectPayMethodDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches. There are none, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // The tags used to locate the bound views are cleared once the views have been captured.
        this.payMethodsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Without this call nothing would be applied to the views until a variable setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x4, which both masks
                // in executeBindings include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only agree and showAgree are accepted, and any other id leaves state untouched and
        // returns false. The value is cast to Boolean, so a non-Boolean argument throws
        // ClassCastException.
        if (BR.agree == variableId) {
            setAgree((Boolean) variable);
        }
        else if (BR.showAgree == variableId) {
            setShowAgree((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgree(@Nullable Boolean Agree) {
        // Null is allowed and later unboxes to false. The rebind runs later, so several setter
        // calls made before it are applied together in one pass.
        this.agree = Agree;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.agree);
        super.requestRebind();
    }
    @Override
    public void setShowAgree(@Nullable Boolean ShowAgree) {
        this.showAgree = ShowAgree;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showAgree);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock the setters use. A setter call arriving
        // during this pass therefore sets a fresh bit and gets its own rebind rather than being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean TmpAgree = agree;
        java.lang.Boolean TmpShowAgree = showAgree;
        int TmpColorFromResourceCheckedColorUncheckColor = 0;
        boolean SafeUnboxTmpAgree = false;
        int IfShowAgreeViewVisibleViewGone = 0;
        boolean SafeUnboxTmpShowAgree = false;
        android.graphics.drawable.Drawable ImageViewSetImageDrawableCheckIconTmpAgreeContextGetDrawableCheckIconContextR_drawable_dormedor_check_circle_24ContextGetDrawableCheckIconContextR_drawable_dormedor_unchecked_24 = null;

        // 0x5 covers a change to agree or a full invalidate. Example: after setShowAgree(false)
        // alone the flags are 0x2, so this block and the image update are skipped while the
        // visibility update still runs.
        if ((dirtyFlags & 0x5L) != 0) {
        SafeUnboxTmpAgree = androidx.databinding.ViewDataBinding.safeUnbox(TmpAgree);
        if((dirtyFlags & 0x5L) != 0) {
            if(SafeUnboxTmpAgree) {
                    // These higher bits record the branch taken in the local copy only;
                    // mDirtyFlags is not affected.
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }
        // True gives the checked colour, and false or null gives the unchecked colour; both are
        // resolved through the image view.
        TmpColorFromResourceCheckedColorUncheckColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, SafeUnboxTmpAgree ? com.github.dormedor.R.color.dormedorCheckedColor : com.github.dormedor.R.color.dormedorUncheckColor);
        ImageViewSetImageDrawableCheckIconTmpAgreeContextGetDrawableCheckIconContextR_drawable_dormedor_check_circle_24ContextGetDrawableCheckIconContextR_drawable_dormedor_unchecked_24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(),     SafeUnboxTmpAgree
     ? com.github.dormedor.R.drawable.dormedor_check_circle_24      : com.github.dormedor.R.drawable.dormedor_unchecked_24     )    ;
        }

        if ((dirtyFlags & 0x6L) != 0) {
        SafeUnboxTmpShowAgree = androidx.databinding.ViewDataBinding.safeUnbox(TmpShowAgree);
        if((dirtyFlags & 0x6L) != 0) {
            if(SafeUnboxTmpShowAgree) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // GONE rather than INVISIBLE, so the hidden layout also takes no space.
        IfShowAgreeViewVisibleViewGone = SafeUnboxTmpShowAgree ?         android.view.View.VISIBLE        :         android.view.View.GONE        ;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.payMethodsLayout.setVisibility(IfShowAgreeViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setImageTintList exists only from API 21, so older devices keep the drawable
            // untinted but still receive the new drawable below.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.mboundView2.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(TmpColorFromResourceCheckedColorUncheckColor));
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, ImageViewSetImageDrawableCheckIconTmpAgreeContextGetDrawableCheckIconContextR_drawable_dormedor_check_circle_24ContextGetDrawableCheckIconContextR_drawable_dormedor_unchecked_24);
        }
    }
    // dirty flags: 0x1 agree, 0x2 showAgree, 0x4 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
