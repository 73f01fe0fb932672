/*
 * Binds one menu entry: the title view is found by id and filled from the MenuItem set through
 * setItem or setVariable. Each setter sets a dirty bit and asks for a rebind; executeBindings
 * clears the bits and writes the item's title, or clears the text when no item is set.
 */
package com.teldatix.mockmap.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatix.mockmap.R;

/**
 * Binding of menu_popup_item: one entry of the map screen's menu (variable item).
 */
public class MenuPopupItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only tvTitle has an id entry, at slot 1; slot 0 of the two is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @Nullable
    protected com.teldatix.mockmap.ui.mockmap.main.MenuItem mItem;
    /**
     * All bits set at start, so a new binding reports pending work until it first binds.
     */
    private long mDirtyFlags = -1L;

    public MenuPopupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MenuPopupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots, so no observable is registered by this binding.
        super(bindingComponent, root, 0);
        this.tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.menu_popup_item, null, false);
    }

    @NonNull
    public static MenuPopupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.menu_popup_item, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting every bit forces the next pass to rewrite the title.
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the item and is also the id sent to property observers in setItem;
        // other ids return false.
        if (4 == variableId) {
            setItem((com.teldatix.mockmap.ui.mockmap.main.MenuItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.teldatix.mockmap.ui.mockmap.main.MenuItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        // requestRebind defers the work, so several setter calls before the next frame lead to one
        // pass.
        requestRebind();
    }

    @Nullable
    public com.teldatix.mockmap.ui.mockmap.main.MenuItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.teldatix.mockmap.ui.mockmap.main.MenuItem item = mItem;
        // Example: an item whose getTitle returns "Share" shows Share; a null item sets null text,
        // which leaves the view empty.
        tvTitle.setText(item != null ? item.getTitle() : null);
    }
}
