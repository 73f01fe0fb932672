/*
 * Binds the privacy settings screen to a PrivacySettingsViewModel. The personalAdsEnabled LiveData
 * chooses the on or off toggle drawable for ivToggle, and the canShowAd LiveData shows or hides
 * mboundView2 and tvAdsTip together. Setters and LiveData observers only raise bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. The included title bar binding is invalidated,
 * rebound, asked about pending work and given the lifecycle owner alongside this one.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PrivacySettingsActivityBindingImpl extends PrivacySettingsActivityBinding {

    /**
     * Slot 0, the root layout, includes one title_view layout, and its binding lands in slot 4 of
     * the eight-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {4},
            new int[] {com.teldatix.mockmap.R.layout.title_view});
        // These views are found by id rather than by binding tag: tvPerMgrTip goes to slot 5,
        // container to slot 6 and tvPersonalAds to slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.teldatix.mockmap.R.id.tvPerMgrTip, 5);
        sViewsWithIds.put(com.teldatix.mockmap.R.id.container, 6);
        sViewsWithIds.put(com.teldatix.mockmap.R.id.tvPersonalAds, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public PrivacySettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrivacySettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields are reserved, matching ids 0, 1 and 2 in onFieldChange.
        // The casts assume the layout's slot order, so a slot moved in the layout must move here
        // too.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.teldatix.mockmap.databinding.TitleViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the tagged views. The root tag is set
        // separately by setRootTag.
        this.ivToggle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Makes the included title binding a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleView);
        this.tvAdsTip.setTag(null);
        setRootTag(root);
        // Forces a full first pass. With no view model, both values unbox to false, so ivToggle
        // gets ic_toggle_off and the ad views are GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both masks, 0x19 and 0x1c, that executeBindings uses, so every
                // bound view is recomputed. The child is invalidated as well because it keeps its
                // own flags.
                mDirtyFlags = 0x10L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows it was ignored.
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.settings.PrivacySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teldatix.mockmap.ui.settings.PrivacySettingsViewModel ViewModel) {
        // The reference is stored before 0x8 is raised, so the pass that the rebind triggers sees
        // the new model. 0x8 lies in both masks, so both LiveData fields are re-read and
        // re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner. LiveData registrations only observe while an owner is
        // set.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot of the observed object: 0 is personalAdsEnabled, 1 is titleView
        // and 2 is canShowAd. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onPersonalAdsEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onTitleViewChanged((com.teldatix.mockmap.databinding.TitleViewBinding) object, fieldId);
            case 2 :
                return onCanShowAdChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPersonalAdsEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PersonalAdsEnabled, int fieldId) {
        // fieldId 0 means the whole observed object changed. Only then is 0x1 raised and true
        // returned, which schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleViewChanged(com.teldatix.mockmap.databinding.TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is covered by neither mask in executeBindings, so a title bar change
                    // only runs the child's own pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCanShowAdChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CanShowAd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock. A change that lands during this
        // pass raises fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldatix.mockmap.ui.settings.PrivacySettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPersonalAdsEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanShowAd = null;
        int ivToggleAndroidDrawableIv_toggle_onAndroidDrawableIv_toggle_on = 0;
        int viewModelPersonalAdsEnabledVisibleVisible = 0;
        boolean viewModelPersonalAdsEnabledGetValue = false;
        java.lang.Boolean viewModelCanShowAdGetValue = null;
        android.graphics.drawable.Drawable ivToggleAndroidDrawableIv_toggle_offAndroidDrawableIv_toggle_off = null;
        java.lang.Boolean viewModelPersonalAdsEnabledGetValue1 = null;
        boolean viewModelCanShowAdGetValueBoolean = false;

        // 0x1d is the union of the two masks below, so a pass caused only by titleView (0x2) skips
        // every view model read.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.personalAdsEnabled
                        viewModelPersonalAdsEnabled = viewModel.getPersonalAdsEnabled();
                    }
                    // Re-registers slot 0 on the current LiveData. When the view model or its
                    // field is null, the registration is dropped and the value read below stays
                    // null.
                    updateLiveDataRegistration(0, viewModelPersonalAdsEnabled);


                    if (viewModelPersonalAdsEnabled != null) {
                        // read viewModel.personalAdsEnabled.getValue()
                        viewModelPersonalAdsEnabledGetValue1 = viewModelPersonalAdsEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.personalAdsEnabled.getValue())
                    viewModelPersonalAdsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPersonalAdsEnabledGetValue1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelPersonalAdsEnabledGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.personalAdsEnabled.getValue()) ? @drawable/ic_toggle_on : @drawable/ic_toggle_off
                    ivToggleAndroidDrawableIv_toggle_onAndroidDrawableIv_toggle_on = viewModelPersonalAdsEnabledGetValue ? com.teldatix.mockmap.R.drawable.ic_toggle_on : com.teldatix.mockmap.R.drawable.ic_toggle_off;
                    // read AppCompatResources.getDrawable(ivToggle.getContext(), the resource above)
                    ivToggleAndroidDrawableIv_toggle_offAndroidDrawableIv_toggle_off = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivToggle.getContext(), ivToggleAndroidDrawableIv_toggle_onAndroidDrawableIv_toggle_on);
            }

            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.canShowAd
                        viewModelCanShowAd = viewModel.getCanShowAd();
                    }
                    updateLiveDataRegistration(2, viewModelCanShowAd);


                    if (viewModelCanShowAd != null) {
                        // read viewModel.canShowAd.getValue()
                        viewModelCanShowAdGetValue = viewModelCanShowAd.getValue();
                    }


                    // read safeUnbox(viewModel.canShowAd.getValue())
                    viewModelCanShowAdGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanShowAdGetValue);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelCanShowAdGetValueBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(viewModel.canShowAd.getValue()) ? View.VISIBLE : View.GONE
                    viewModelPersonalAdsEnabledVisibleVisible = viewModelCanShowAdGetValueBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // The drawable applied here was chosen above. A personalAdsEnabled value of true yields
        // ic_toggle_on. A value of false or null unboxes to false and yields ic_toggle_off, loaded
        // through AppCompatResources with ivToggle's context.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivToggle, ivToggleAndroidDrawableIv_toggle_offAndroidDrawableIv_toggle_off);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Both views take the visibility derived from canShowAd: true gives VISIBLE, and false
            // or null gives GONE, so they always appear and disappear together.
            this.mboundView2.setVisibility(viewModelPersonalAdsEnabledVisibleVisible);
            this.tvAdsTip.setVisibility(viewModelPersonalAdsEnabledVisibleVisible);
        }
        // Runs any pending title bar bindings right after this binding's own views, within the
        // same pass.
        executeBindingsOn(titleView);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x10 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* dirty flags
        0x1L: personalAdsEnabled
        0x2L: titleView
        0x4L: canShowAd
        0x8L: viewModel
        0x10L: everything invalidated
    */
}
