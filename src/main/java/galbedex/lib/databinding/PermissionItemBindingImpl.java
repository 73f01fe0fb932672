/*
 * Fills one permission row from two inputs: the item supplies the name and description, and the
 * allowed flag picks between two fixed status strings. Each setter records its own dirty bit (item
 * 0x1, allowed 0x2) and requests a rebind. executeBindings takes the bits under the lock and
 * updates only the texts whose input changed. Nothing is observed, so changes made inside an item
 * after it is set show only after setItem or invalidateAll runs again.
 */
package galbedex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import galbedex.lib.BindingVariableIds;
import galbedex.lib.R;
import galbedex.lib.entity.PermissionItem;

public class PermissionItemBindingImpl extends PermissionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the arrow and the divider need ids. Slots 1 to 3 hold the three texts, which
        // mapBindings fills without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivArrow, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public PermissionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PermissionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 map to status, name and description in that order, the reverse of the
        // parameter order.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, 0x5 and 0x6, so an invalidate rewrites all three
                // texts.
                mDirtyFlags = 0x4L;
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
        if (BindingVariableIds.item == variableId) {
            setItem((PermissionItem) variable);
        }
        else if (BindingVariableIds.allowed == variableId) {
            setAllowed((Boolean) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell that the row has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PermissionItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.item);
        super.requestRebind();
    }
    @Override
    public void setAllowed(@Nullable Boolean Allowed) {
        this.allowed = Allowed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.allowed);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusCharSequence = null;
        String itemDescription = null;
        PermissionItem item = this.item;
        boolean safeUnboxAllowed = false;
        String itemDisplayName = null;
        Boolean allowed = this.allowed;

        if ((dirtyFlags & 0x5L) != 0) {


                // A null item leaves both strings null, so the name and description are cleared
                // instead of keeping earlier text.
                if (item != null) {
                    // read item.displayName
                    itemDisplayName = item.getDisplayName();
                    // read item.description
                    itemDescription = item.getDescription();
                }
        }
        // Example: setAllowed(null) sets 0x2. 0x2 & 0x6 is nonzero, safeUnbox gives false, and the
        // status shows the second literal. 0x2 & 0x5 is zero, so the name and description are left
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(allowed)
                safeUnboxAllowed = ViewDataBinding.safeUnbox(allowed);
            if((dirtyFlags & 0x6L) != 0) {
                if(safeUnboxAllowed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(allowed) ? granted text : go-to-settings text
                statusCharSequence = safeUnboxAllowed ? "\u5df2\u6388\u6743" : "\u53bb\u8bbe\u7f6e";
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText compares the new value with the current text and
            // skips the update when they are equal.
            TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
            TextViewBindingAdapter.setText(this.nameText, itemDisplayName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusCharSequence);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): allowed
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(allowed) is false
        flag 4 (0x10L): safeUnbox(allowed) is true
    flag mapping end*/
}
