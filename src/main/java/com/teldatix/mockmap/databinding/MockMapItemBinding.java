/*
 * Binds one row of the mock map list: name and creation-time views are found by id, and the
 * MockMap set on the binding supplies the name text. setMap and setVariable mark the binding dirty
 * and request a rebind; executeBindings then clears the flags and writes the name, or clears it
 * when no map is set.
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
 * Binding of mock_map_item: one mock map of the main screen's list (variable map).
 */
public class MockMapItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 of three hold the name and time views; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvCreateTime, 2);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCreateTime;
    @Nullable
    protected galbedex.lib.entity.MockMap mMap;
    /**
     * Starts all ones so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;

    public MockMapItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MockMapItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvCreateTime = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        setRootTag(root);
        // Schedules the first pass at once, so the name is cleared even if no map is ever set.
        invalidateAll();
    }

    @NonNull
    public static MockMapItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.mock_map_item, null, false);
    }

    @NonNull
    public static MockMapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to the given parent.
        return DataBindingUtil.inflate(inflater, R.layout.mock_map_item, root, attachToRoot);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 5 is the map, matching the id passed to notifyPropertyChanged in setMap;
        // other ids return false.
        if (5 == variableId) {
            setMap((galbedex.lib.entity.MockMap) variable);
            return true;
        }
        return false;
    }

    public void setMap(@Nullable galbedex.lib.entity.MockMap map) {
        this.mMap = map;
        synchronized (this) {
            // OR keeps any pending bits, so a full refresh asked for earlier is not lost.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Nullable
    public galbedex.lib.entity.MockMap getMap() {
        return mMap;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Marks the binding dirty for a change on any registered observable and returns true to
        // ask for a rebind; this class registers none itself.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first, so a setMap made while this pass runs schedules a new one.
            mDirtyFlags = 0;
        }
        galbedex.lib.entity.MockMap map = mMap;
        tvName.setText(map != null ? map.getName() : null);
    }
}
