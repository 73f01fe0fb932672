/*
 * Concrete binding for the splash ad layout with no variables or expressions: the constructor maps
 * the inflated views into six slots, hands slots 1 to 5 to the parent's fields, and binding passes
 * only clear the dirty flag.
 */
package galbedex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.R;

public class BasemoduleCustomSplashAdFragmentBindingImpl extends BasemoduleCustomSplashAdFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array mapBindings fills; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countdownView, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.layoutAdLogo, 3);
        sViewsWithIds.put(R.id.tvClick, 4);
        sViewsWithIds.put(R.id.tvNum, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public BasemoduleCustomSplashAdFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BasemoduleCustomSplashAdFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout tag was only needed to pick this class in DataBinderMapperImpl; setRootTag
        // then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single flag dirty and schedules a rebind, which executeBindings answers by
        // clearing it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * There are no variables, so nothing is stored; true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing to evaluate, so a pass only resets mDirtyFlags, which makes hasPendingBindings
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
