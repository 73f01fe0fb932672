/*
 * Binds the location screen, whose only bound view is the included title_view bar. The static
 * include table puts title_view into slot 1 of a two-slot array under the root, and the
 * constructor registers that child with setContainedBinding. Each lifecycle call shown is
 * forwarded: invalidateAll, setLifecycleOwner and executeBindings pass on to titleBar, and
 * hasPendingBindings reports the child's pending state once this binding's own flags are clear.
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
 * Binding of tencent_map_location_activity; the map fragment goes into R.id.mapView.
 */
public class TencentMapLocationActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: 0 is the root and 1 is the included bar; setIncludes on index 0 says the
        // include sits directly under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {1}, new int[] {R.layout.title_view});
        // No plain views are looked up by id, so the table stays empty.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    public final TitleViewBinding titleBar;
    private long mDirtyFlags = -1L;

    public TencentMapLocationActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TencentMapLocationActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleViewBinding) bindings[1];
        // Links the included bar to this binding so its bindings run as part of this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TencentMapLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.tencent_map_location_activity, null, false);
    }

    @NonNull
    public static TencentMapLocationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.tencent_map_location_activity, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        // The child is invalidated too, so a full rebind refreshes the title bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With own flags at 0 the title bar decides; a dirty bar still makes this return true.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted; every id returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The bar gets the same owner, so any LiveData it observes follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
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
        // Runs the bar's pending bindings after this binding's flags are cleared.
        executeBindingsOn(titleBar);
    }
}
