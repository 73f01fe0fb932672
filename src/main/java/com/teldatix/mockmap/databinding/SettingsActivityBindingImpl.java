/*
 * Binds the settings screen to SettingsViewModel. executeBindings copies username, vipExpires and
 * icpApp into three text views and shows or hides the action view from canReview. Each LiveData
 * owns one bit of mDirtyFlags, with bit 4 for the view model itself and bit 5 for a full refresh.
 * onFieldChange and setViewModel set bits, and executeBindings takes and clears them under the
 * lock, then refreshes only the views whose mask matches. No listeners or included layouts are
 * involved.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.teldatix.mockmap.BR;
import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.settings.SettingsViewModel;

/**
 * Maps settings_activity: name (slot 1), VIP expiry (slot 2), the review action shown when
 * canReview (slot 3) and the ICP number (slot 4) from the view model; the rest by id.
 */
public class SettingsActivityBindingImpl extends SettingsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; five views are mapped by id alone, at slots 5 to 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.viewDivider, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.tvLogout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the four bound text views at 1 to 4, and the id-only views at
        // 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData, registered at local ids 0 to 3. The views
        // follow the parent's parameter order, not slot order; for example, slot 3 (tvAction) is
        // passed third.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (cn.wandersnail.widget.RoundImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the marker tags on the root and the four bound views frees those tags for
        // normal use.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSubTitle.setTag(null);
        this.tvAction.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 appears in every update mask, so a full invalidation refreshes all four
                // views.
                mDirtyFlags = 0x20L;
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
        // No included binding exists, so only this object's flags matter.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 is in every mask (0x31, 0x32, 0x34, 0x38), so swapping the view model
            // re-reads and re-registers all four LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notices for ids 0 to 3 count. Example: a new vipExpires value arrives
        // as id 1 and sets 0x2; in the next pass only 0x32 matches, so tvSubTitle alone is
        // rewritten.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a change arriving mid-pass sets a new bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingsViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelUsername = null;
        MutableLiveData<String> viewModelVipExpires = null;
        MutableLiveData<Boolean> viewModelCanReview = null;
        MutableLiveData<String> viewModelIcpApp = null;

        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelUsername = viewModel.getUsername();
            }
            // Moves observation to the current username LiveData, or stops it when the view model
            // or the LiveData is null, in which case the text is set to null.
            updateLiveDataRegistration(0, viewModelUsername);
            TextViewBindingAdapter.setText(this.tvName, viewModelUsername != null ? viewModelUsername.getValue() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelVipExpires = viewModel.getVipExpires();
            }
            updateLiveDataRegistration(1, viewModelVipExpires);
            TextViewBindingAdapter.setText(this.tvSubTitle, viewModelVipExpires != null ? viewModelVipExpires.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelCanReview = viewModel.getCanReview();
            }
            updateLiveDataRegistration(2, viewModelCanReview);
            // A null LiveData, a null value or false all give false, so the action view is GONE
            // unless canReview holds true.
            boolean canReview = viewModelCanReview != null && androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanReview.getValue());
            this.tvAction.setVisibility(canReview ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // 0x38 covers icpApp (0x8) plus the view-model and full-refresh bits.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                viewModelIcpApp = viewModel.getIcpApp();
            }
            updateLiveDataRegistration(3, viewModelIcpApp);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelIcpApp != null ? viewModelIcpApp.getValue() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.username
        flag 1 (0x2L): viewModel.vipExpires
        flag 2 (0x4L): viewModel.canReview
        flag 3 (0x8L): viewModel.icpApp
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
