/*
 * Holds the pickup screen's views: the map view, a second map layout, three text views, the
 * confirm button and an included title bar. The layout declares no variables or observed fields,
 * so setVariable always returns false and executeBindings only clears the dirty flags before
 * forwarding the pass to the title bar. Invalidation, the pending check and the lifecycle owner
 * are likewise passed on to the title bar.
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
 * Binding of pickup_activity: one of the AMap view and the Tencent map layout is shown.
 */
public class PickupActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: slot 0 is the root, which includes title_view at slot 1; slots 2 to 7 are
        // views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {1}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aMapView, 2);
        sViewsWithIds.put(R.id.tencentMapLayout, 3);
        sViewsWithIds.put(R.id.tvAMapApproval, 4);
        sViewsWithIds.put(R.id.tencentMapNotice, 5);
        sViewsWithIds.put(R.id.tvLocation, 6);
        sViewsWithIds.put(R.id.btnConfirm, 7);
    }

    @NonNull
    public final com.amap.api.maps.MapView aMapView;
    @NonNull
    public final android.widget.LinearLayout tencentMapLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAMapApproval;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tencentMapNotice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvLocation;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnConfirm;
    @NonNull
    public final TitleViewBinding titleView;
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills the eight-entry array from the inflated tree using sIncludes and
     * sViewsWithIds.
     */
    public PickupActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PickupActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since no expression in this layout depends on observable data.
        super(bindingComponent, root, 0);
        this.aMapView = (com.amap.api.maps.MapView) bindings[2];
        this.tencentMapLayout = (android.widget.LinearLayout) bindings[3];
        this.tvAMapApproval = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.tencentMapNotice = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.tvLocation = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.btnConfirm = (cn.wandersnail.widget.textview.RoundTextView) bindings[7];
        this.titleView = (TitleViewBinding) bindings[1];
        // Registers the title bar as a child so that it is rebound as part of this binding.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PickupActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached.
        return DataBindingUtil.inflate(inflater, R.layout.pickup_activity, null, false);
    }

    @NonNull
    public static PickupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pickup_activity, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 sets every bit; any non-zero value is enough to report pending work.
            mDirtyFlags = -1L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once its own flags are clear, this binding is pending only while the title bar is.
        return titleView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any change notice sets bit 0 and is reported as handled; the resulting pass only
            // clears the flags and rebinds the title bar.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in this layout reads the flags, so they are simply cleared before the title
            // bar's bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleView);
    }
}
