/*
 * Binds one refund-request list row: the root ConstraintLayout and two AppCompatTextViews are
 * located by id, the item variable is stored, and pending work is tracked in a bit mask. Setting
 * the item raises bit 0x1 and asks for a rebind, but executeBindings only clears the mask.
 */
package galbedex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import galbedex.lib.BindingVariableIds;
import galbedex.lib.R;
import galbedex.lib.entity.RefundRequest;

/**
 * The row's texts are written by the list adapter; the item variable is only kept.
 */
public class RefundRequestItemBindingImpl extends RefundRequestItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the two text views take slots 1 and 2;
        // these must match the casts in the private constructor.
        sViewsWithIds.put(R.id.tvStatus, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RefundRequestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: the root plus the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RefundRequestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; with none registered, onFieldChange never
        // has a field to report.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so it is cleared here, and
        // setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which the flag mapping at the bottom ties to no variable; any
                // nonzero mask makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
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
        // Only the item id is accepted; any other id returns false so the caller knows this layout
        // has no such variable.
        if (BindingVariableIds.item == variableId) {
            setItem((RefundRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable RefundRequest Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps bits already pending, e.g. 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the mask is the whole pass; no view is written, so tvStatus and tvTime
            // keep whatever was set on them elsewhere.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
