/*
 * Holds the views of the polygon drawing screen and an optional CreatePolygonViewModel. The static
 * table maps six view ids to slots 1–6, mapBindings fills a seven-slot array, and the private
 * constructor copies those slots into public fields whose names differ from the ids (ivBack
 * becomes btnBack, tvNumber becomes tvApprovalNumber, ivDelete becomes btnClear). Setting the view
 * model or any field change raises bit 1 of mDirtyFlags and asks for a rebind, and executeBindings
 * clears all flags under the lock.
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
 * Binding of tencent_map_create_polygon_activity; the map fragment goes into R.id.mapView.
 */
public class TencentMapCreatePolygonActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number is the bindings index read in the private constructor, so a new view id
        // needs both an entry here and a matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSave, 3);
        sViewsWithIds.put(R.id.tvNumber, 4);
        sViewsWithIds.put(R.id.ivUndo, 5);
        sViewsWithIds.put(R.id.ivDelete, 6);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnSave;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvApprovalNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnUndo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnClear;
    @Nullable
    protected com.teldatix.mockmap.ui.mockmap.polygon.CreatePolygonViewModel mViewModel;
    /**
     * Starts with every bit set, so the binding counts as pending from construction; invalidateAll
     * sets the same value again.
     */
    private long mDirtyFlags = -1L;

    public TencentMapCreatePolygonActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is left for the root and indexes 1–6 hold the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TencentMapCreatePolygonActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, so no observable is registered by index here.
        super(bindingComponent, root, 0);
        this.btnBack = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.btnSave = (cn.wandersnail.widget.textview.RoundTextView) bindings[3];
        this.tvApprovalNumber = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.btnUndo = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.btnClear = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        setRootTag(root);
        // Sets every dirty bit and schedules the first bind.
        invalidateAll();
    }

    @NonNull
    public static TencentMapCreatePolygonActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.inflate(inflater, R.layout.tencent_map_create_polygon_activity, null, false);
    }

    @NonNull
    public static TencentMapCreatePolygonActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.tencent_map_create_polygon_activity, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All bits set means everything must be rebound.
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
        // Only id 13 is taken, and its value must be a CreatePolygonViewModel or null for the cast
        // to succeed; any other id returns false.
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.mockmap.polygon.CreatePolygonViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.teldatix.mockmap.ui.mockmap.polygon.CreatePolygonViewModel viewModel) {
        // The reference is stored before the flag is raised, so the rebind that follows reads the
        // new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells property observers of this binding that id 13 changed, then schedules the rebind.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Nullable
    public com.teldatix.mockmap.ui.mockmap.polygon.CreatePolygonViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of any field marks bit 1 and returns true, which asks the library to rebind.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first, under the lock, so a change that arrives during the rest of
            // the bind marks the binding dirty again.
            mDirtyFlags = 0;
        }
        com.teldatix.mockmap.ui.mockmap.polygon.CreatePolygonViewModel viewModel = mViewModel;
    }
}
