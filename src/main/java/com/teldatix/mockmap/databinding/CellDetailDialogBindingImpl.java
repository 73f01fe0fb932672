/*
 * Exposes the eight views of the cell detail dialog layout and binds no data, so a rebind does
 * nothing except clear the dirty flag. The static id table tells mapBindings which array slot each
 * view lands in, and the private constructor hands those slots, cast to their widget types, to the
 * parent constructor. Calling invalidateAll from the constructor marks the binding dirty and
 * requests the first rebind.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teldatix.mockmap.R;

/**
 * Views of cell_detail_dialog by id; the layout binds no expressions.
 */
public class CellDetailDialogBindingImpl extends CellDetailDialogBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why 9
     * slots are requested for 8 ids.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.primaryButton, 4);
        sViewsWithIds.put(R.id.detailLabel, 5);
        sViewsWithIds.put(R.id.secondaryButton, 6);
        sViewsWithIds.put(R.id.valueText, 7);
        sViewsWithIds.put(R.id.footerText, 8);
    }

    /**
     * All bits set (-1L) means everything is dirty until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public CellDetailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CellDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; each cast must match the slot number given in sViewsWithIds, e.g.
        // slots 4 and 6 are the two RoundTextView buttons.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
