/*
 * Binds the main mock map screen: the included title bar, a more icon, a RecyclerView, and a
 * ProgressBar driven by the view model's loading LiveData. setViewModel stores the model, raises a
 * dirty bit and asks for a rebind; executeBindings then reads getLoading(), registers that
 * LiveData as local field 0 and sets the progress bar's visibility from its value. When the
 * LiveData emits, onFieldChange marks the binding dirty so the next bind reads the new value.
 * LiveData is observed only once a lifecycle owner is set, and setLifecycleOwner hands that owner
 * to the title bar as well.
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
 * Binding of tencent_map_mock_map_main_activity; the map fragment goes into R.id.mapView.
 */
public class TencentMapMockMapMainActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 the root, 1 the progress bar, 2 the included title bar, 3 and 4 the views
        // mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"title_view"}, new int[] {2}, new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMore, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMore;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Private, so its visibility is changed only by the loading LiveData bound in executeBindings.
     */
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    public final TitleViewBinding titleView;
    @Nullable
    protected com.teldatix.mockmap.ui.mockmap.main.MockMapMainViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public TencentMapMockMapMainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TencentMapMockMapMainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the loading LiveData registered in executeBindings.
        super(bindingComponent, root, 1);
        this.ivMore = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.titleView = (TitleViewBinding) bindings[2];
        // Registers the bar as a child binding so its bindings run with this one.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static TencentMapMockMapMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.tencent_map_mock_map_main_activity, null, false);
    }

    @NonNull
    public static TencentMapMockMapMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.tencent_map_mock_map_main_activity, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        // Invalidating the child as well makes a full rebind cover the title bar.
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
        // Own flags are clear, so the title bar's pending state decides.
        return titleView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 13 sets the model; other ids return false.
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.mockmap.main.MockMapMainViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.teldatix.mockmap.ui.mockmap.main.MockMapMainViewModel viewModel) {
        // Stored before the flag is raised so the scheduled bind reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Nullable
    public com.teldatix.mockmap.ui.mockmap.main.MockMapMainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Same owner for the title bar so its LiveData bindings, if any, are observed too.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Raised when the registered loading LiveData emits, so the progress bar is rebound.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole bind uses one model even if setViewModel runs
        // meanwhile.
        com.teldatix.mockmap.ui.mockmap.main.MockMapMainViewModel viewModel = mViewModel;
        LiveData<Boolean> live0 = viewModel != null ? viewModel.getLoading() : null;
        // Registering under index 0 swaps any earlier LiveData for this one, or drops it when the
        // model or its LiveData is null.
        updateLiveDataRegistration(0, live0);
        // safeUnbox turns a null value into false, so no model or no value hides the bar (GONE),
        // true shows it (VISIBLE), and false hides it.
        progressBar.setVisibility(ViewDataBinding.safeUnbox(live0 != null ? live0.getValue() : null) ? View.VISIBLE : View.GONE);
        executeBindingsOn(titleView);
    }
}
