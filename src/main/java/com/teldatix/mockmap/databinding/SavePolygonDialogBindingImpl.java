/*
 * Maps the save-polygon dialog's name and description inputs, save button and title text into the
 * fields of its parent binding class. The layout has no variables, expressions or includes, so the
 * dirty flags only record that a first pass is due, and executeBindings clears them.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teldatix.mockmap.R;

/**
 * Views of save_polygon_dialog by id; the layout binds no expressions.
 */
public class SavePolygonDialogBindingImpl extends SavePolygonDialogBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the four ids fill slots 1 to 4, which the private constructor passes
        // to the parent in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inputName, 1);
        sViewsWithIds.put(R.id.inputDescription, 2);
        sViewsWithIds.put(R.id.saveButton, 3);
        sViewsWithIds.put(R.id.titleText, 4);
    }

    private long mDirtyFlags = -1L;

    public SavePolygonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all and no include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SavePolygonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        setRootTag(root);
        // Sets every bit so that the first pass is scheduled; once it has run, hasPendingBindings
        // reports false.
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
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so change notices are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
