/*
 * Binds the member-management screen: views are found by id into six slots, and the only bound
 * value is the view model's loading state, which shows or hides the progress bar. setViewModel
 * stores the model and schedules a rebind. executeBindings reads getLoading and registers that
 * LiveData in local slot 0, so later value changes come back through onFieldChange, mark the
 * binding dirty and trigger another pass. Observing the LiveData needs a lifecycle owner set on
 * the binding.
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
 * Binding of member_mgr_activity, with the field names its activity uses: d back, e member list, f action button, g title.
 */
public class MemberMgrActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each number pairs an id with its index in the mapBindings array read by the private
        // constructor; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tvAction, 4);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView d;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView e;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView f;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView g;
    /**
     * Private, so within this class only executeBindings changes its visibility.
     */
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @Nullable
    protected com.teldatix.mockmap.ui.mockmap.member.MemberMgrViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public MemberMgrActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MemberMgrActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the loading LiveData.
        super(bindingComponent, root, 1);
        this.d = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.e = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.f = (cn.wandersnail.widget.textview.RoundTextView) bindings[4];
        this.g = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MemberMgrActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through DataBindingUtil, which returns the binding data binding holds for
        // member_mgr_activity, typed by the return.
        return DataBindingUtil.inflate(inflater, R.layout.member_mgr_activity, null, false);
    }

    @NonNull
    public static MemberMgrActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.member_mgr_activity, root, attachToRoot);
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
        // Variable id 13 is the view model; other ids return false.
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.mockmap.member.MemberMgrViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.teldatix.mockmap.ui.mockmap.member.MemberMgrViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Nullable
    public com.teldatix.mockmap.ui.mockmap.member.MemberMgrViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change on any registered field, here only the loading LiveData in slot 0, sets bit 1
        // and returns true so a rebind is scheduled.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before reading the model, so a change arriving during this pass
            // sets them again and is not lost.
            mDirtyFlags = 0;
        }
        com.teldatix.mockmap.ui.mockmap.member.MemberMgrViewModel viewModel = mViewModel;
        LiveData<Boolean> live0 = viewModel != null ? viewModel.getLoading() : null;
        // Registering on each pass moves the observer to the current model's LiveData, or drops it
        // when the model is null.
        updateLiveDataRegistration(0, live0);
        // safeUnbox turns null into false. Example: loading holds true, so VISIBLE; no model, no
        // LiveData or a null value all give GONE.
        progressBar.setVisibility(ViewDataBinding.safeUnbox(live0 != null ? live0.getValue() : null) ? View.VISIBLE : View.GONE);
    }
}
