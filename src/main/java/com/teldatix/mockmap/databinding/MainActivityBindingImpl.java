/*
 * Keeps the main screen's views in step with MainViewModel. Eight LiveData values (hasPermission,
 * showMockViews, msgSize, running, address, loading, vip and mapListTitle) each drive the text or
 * visibility of some views. Changes arrive three ways: setViewModel marks the model bit,
 * invalidateAll marks the full-refresh bit, and each observed LiveData reports through
 * onFieldChange, which sets that value's own bit. executeBindings takes and clears the pending
 * bits under the lock. It then re-reads and re-registers only the LiveData whose bit is set, or
 * all of them when the model or full-refresh bit is set, computes texts and visibilities, and
 * writes them to the views in a second pass.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.main.MainViewModel;

public class MainActivityBindingImpl extends MainActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 15 to 22 hold views that have ids but are not written by any expression. Slot 0 is
        // the root, and slots 1 to 14 hold the views the bindings write, whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 15);
        sViewsWithIds.put(R.id.ivSettings, 16);
        sViewsWithIds.put(R.id.ivMsg, 17);
        sViewsWithIds.put(R.id.tvViewLocation, 18);
        sViewsWithIds.put(R.id.tvAddMap, 19);
        sViewsWithIds.put(R.id.adSpace, 20);
        sViewsWithIds.put(R.id.adContainer, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These views have no ids but are written by the bindings. mboundView1 shows the message
     * count, mboundView14 follows loading, mboundView3 follows running, mboundView4 follows the
     * current-mock rule, and mboundView6 follows the inverse of hasPermission.
     */
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView14;
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView3;
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;

    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array: the root, the 14 views written by expressions and
        // the 8 views known only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots that updateLiveDataRegistration may use, ids 0 to 7.
        // Each cast must take the slot that matches its view; for example, tvTitle is slot 2 and
        // btnStartMock is slot 9.
        super(bindingComponent, root, 8
            , (FrameLayout) bindings[21]
            , (View) bindings[20]
            , (AppCompatImageView) bindings[17]
            , (AppCompatImageView) bindings[16]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[13]
            , (RecyclerView) bindings[22]
            , (AppCompatImageView) bindings[15]
            , (RoundTextView) bindings[19]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[10]
            , (RoundTextView) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (RoundTextView) bindings[9]
            , (RoundTextView) bindings[18]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            );
        // Clearing the tags on the bound views removes the markers that mapBindings used to find
        // them.
        this.tvTitle.setTag(null);
        this.tvMapListTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (cn.wandersnail.widget.textview.RoundTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (cn.wandersnail.widget.textview.RoundTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (cn.wandersnail.widget.textview.RoundTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAddress.setTag(null);
        this.tvMockHint.setTag(null);
        this.btnCurrentMock.setTag(null);
        this.tvCurrentPosition.setTag(null);
        this.btnStartMock.setTag(null);
        this.tvMockTip.setTag(null);
        this.tvMockTip2.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so the all-ones start value is replaced by the
        // single bit 0x200, and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9. Every mask of the form 0x3xx in executeBindings includes it, so
                // the first pass computes and writes every bound view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings, which zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the same id that setViewModel reports through notifyPropertyChanged. Any other
        // id returns false, meaning this layout has no such variable.
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teldatix.mockmap.ui.main.MainViewModel ViewModel) {
        // The model is stored before the bit is set, so a rebind that sees bit 0x100 also reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every 0x3xx mask. A new model therefore makes executeBindings
            // re-fetch and re-register all eight LiveData and rewrite every bound view.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of the @Bindable viewModel property that it changed, before the rebind
        // is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. For example, a new value
        // in the LiveData registered at slot 3 (running) lands in case 3 and sets bit 0x8.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPermission((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowMockViews((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMsgSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRunning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelVip((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelMapListTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Only slots 0 to 7 are ever registered, so any other id reports no change.
        return false;
    }
    private boolean onChangeViewModelHasPermission(MutableLiveData<Boolean> ViewModelHasPermission, int fieldId) {
        // A LiveData change arrives with fieldId 0, meaning the whole value changed. Any other
        // fieldId is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls in both mask 0x302 and mask 0x30a. A change to it therefore refreshes the
     * title and the two mock buttons, and also re-evaluates the current-mock rule.
     */
    private boolean onChangeViewModelShowMockViews(MutableLiveData<Boolean> ViewModelShowMockViews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMsgSize(MutableLiveData<Integer> ViewModelMsgSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 alone matches masks 0x30a and 0x308. A running change therefore updates the
     * btnStartMock text, mboundView3 and mboundView4.
     */
    private boolean onChangeViewModelRunning(MutableLiveData<Boolean> ViewModelRunning, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(MutableLiveData<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVip(MutableLiveData<Boolean> ViewModelVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 matches only mask 0x380, so a title change rewrites tvMapListTitle and nothing
     * else.
     */
    private boolean onChangeViewModelMapListTitle(MutableLiveData<String> ViewModelMapListTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means that changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so that every block in this pass sees the same model even if setViewModel
        // runs in the meantime.
        MainViewModel viewModel = mViewModel;
        String viewModelMapListTitleGetValue = null;
        String viewModelAddressGetValue = null;
        LiveData<Boolean> viewModelShowMockViews = null;
        Boolean viewModelShowMockViewsGetValue = null;
        String positionTitle = null;
        String msgSizeText = null;
        String mockButtonText = null;
        // These defaults only hold until the matching block below computes them. Each write pass
        // further down tests the same mask as its compute block.
        boolean viewModelRunningGetValue = false;
        boolean hideCurrentMockButton = false;
        int hasPermissionGoneVisibility = 0;
        int hasPermissionVisibility = 0;
        int showMockViewsVisibility = 0;
        int msgSizeVisibility = 0;
        int runningVisibility = 0;
        int loadingVisibility = 0;
        int vipVisibility = 0;
        int currentMockButtonVisibility = 0;

        // 0x3ff covers flags 0 to 9. Each inner mask is one LiveData bit plus 0x300, the model and
        // full-refresh bits. For example, after setViewModel dirtyFlags is 0x100, and 0x100 &
        // 0x301 is nonzero, so hasPermission is re-read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {
                LiveData<Boolean> viewModelHasPermission = null;
                if (viewModel != null) {
                    // read viewModel.hasPermission
                    viewModelHasPermission = viewModel.getHasPermission();
                }
                // Registering slot 0 with the current LiveData moves the observer off any older
                // model's LiveData, or drops it when the value is null. Later posts to this
                // LiveData then call onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelHasPermission);

                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // counts as no permission.
                boolean viewModelHasPermissionGetValue = ViewDataBinding.safeUnbox(viewModelHasPermission != null ? viewModelHasPermission.getValue() : null);
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelHasPermissionGetValue) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                // The two results are opposites. With permission, tvAddress shows and mboundView6
                // and tvCurrentPosition are removed; without it, the reverse happens.
                hasPermissionGoneVisibility = viewModelHasPermissionGetValue ? View.GONE : View.VISIBLE;
                hasPermissionVisibility = viewModelHasPermissionGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showMockViews
                    viewModelShowMockViews = viewModel.getShowMockViews();
                }
                updateLiveDataRegistration(1, viewModelShowMockViews);

                if (viewModelShowMockViews != null) {
                    viewModelShowMockViewsGetValue = viewModelShowMockViews.getValue();
                }
                // A null model or value reads as false here, which makes the two mock buttons
                // INVISIBLE.
                boolean showMockViews = ViewDataBinding.safeUnbox(viewModelShowMockViewsGetValue);
                if((dirtyFlags & 0x302L) != 0) {
                    if(showMockViews) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // Picks one of two fixed title strings for tvTitle, depending on showMockViews.
                positionTitle = showMockViews ? "\u6a21\u62df\u4f4d\u7f6e" : "\u5f53\u524d\u4f4d\u7f6e";
                // INVISIBLE rather than GONE keeps the space of btnCurrentMock and btnStartMock in
                // the layout while they are hidden.
                showMockViewsVisibility = showMockViews ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<Integer> viewModelMsgSize = null;
                if (viewModel != null) {
                    // read viewModel.msgSize
                    viewModelMsgSize = viewModel.getMsgSize();
                }
                updateLiveDataRegistration(2, viewModelMsgSize);

                Integer viewModelMsgSizeGetValue = null;
                if (viewModelMsgSize != null) {
                    viewModelMsgSizeGetValue = viewModelMsgSize.getValue();
                }
                // msgSize treats null as 0, while msgSizeText concatenates the boxed value. A
                // count of 3 gives the text 3 and a VISIBLE badge. A count of 0 gives 0 and GONE.
                // A null count gives the text null with hasMsg false, so the badge is GONE.
                int msgSize = ViewDataBinding.safeUnbox(viewModelMsgSizeGetValue);
                msgSizeText = "" + viewModelMsgSizeGetValue;
                boolean hasMsg = msgSize > 0;
                if((dirtyFlags & 0x304L) != 0) {
                    if(hasMsg) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                msgSizeVisibility = hasMsg ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30aL) != 0) {
                LiveData<Boolean> viewModelRunning = null;
                if (viewModel != null) {
                    // read viewModel.running
                    viewModelRunning = viewModel.getRunning();
                }
                updateLiveDataRegistration(3, viewModelRunning);

                // Declared outside this block because the current-mock rule below also needs it.
                viewModelRunningGetValue = ViewDataBinding.safeUnbox(viewModelRunning != null ? viewModelRunning.getValue() : null);
                if((dirtyFlags & 0x30aL) != 0) {
                    if(viewModelRunningGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            // Only the not-running case sets 0x100000, and that bit gates the
                            // showMockViews read in the current-mock rule below.
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Mask 0x308 leaves out 0x2. A showMockViews change on its own therefore leaves
                // the running text and mboundView3 untouched, even though the outer block ran for
                // it.
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelRunningGetValue) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x308L) != 0) {
                    runningVisibility = viewModelRunningGetValue ? View.VISIBLE : View.GONE;
                    // Chooses between two fixed labels for btnStartMock, depending on the running
                    // state.
                    mockButtonText = viewModelRunningGetValue ? "\u505c\u6b62\u6a21\u62df" : "\u5f00\u59cb\u6a21\u62df";
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                LiveData<String> viewModelAddress = null;
                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                updateLiveDataRegistration(4, viewModelAddress);

                // A null LiveData or an unset value leaves the address text null.
                if (viewModelAddress != null) {
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(5, viewModelLoading);

                boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Drives mboundView14, which is shown only while loading is true.
                loadingVisibility = viewModelLoadingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<Boolean> viewModelVip = null;
                if (viewModel != null) {
                    // read viewModel.vip
                    viewModelVip = viewModel.getVip();
                }
                updateLiveDataRegistration(6, viewModelVip);

                boolean viewModelVipGetValue = ViewDataBinding.safeUnbox(viewModelVip != null ? viewModelVip.getValue() : null);
                if((dirtyFlags & 0x340L) != 0) {
                    if(viewModelVipGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Applied to tvMockHint, tvMockTip and tvMockTip2 together.
                vipVisibility = viewModelVipGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> viewModelMapListTitle = null;
                if (viewModel != null) {
                    // read viewModel.mapListTitle
                    viewModelMapListTitle = viewModel.getMapListTitle();
                }
                updateLiveDataRegistration(7, viewModelMapListTitle);

                if (viewModelMapListTitle != null) {
                    viewModelMapListTitleGetValue = viewModelMapListTitle.getValue();
                }
            }
        }
        // showMockViews is only needed here when the mock is not running
        if ((dirtyFlags & 0x100000L) != 0) {
            // showMockViews is read again because the 0x302 block may not have run in this pass. A
            // running change alone sets only 0x8, which skips that block, yet the rule below still
            // needs the value.
            if (viewModel != null) {
                viewModelShowMockViews = viewModel.getShowMockViews();
            }
            // Reuses slot 1, the same slot the 0x302 block registers, so both reads observe
            // through one slot.
            updateLiveDataRegistration(1, viewModelShowMockViews);

            if (viewModelShowMockViews != null) {
                viewModelShowMockViewsGetValue = viewModelShowMockViews.getValue();
            }
            boolean showMockViews = ViewDataBinding.safeUnbox(viewModelShowMockViewsGetValue);
            if((dirtyFlags & 0x302L) != 0) {
                if(showMockViews) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                }
            }
            // For example, not running with showMockViews true gives false here, so mboundView4
            // becomes VISIBLE. With showMockViews false, it is GONE.
            hideCurrentMockButton = !showMockViews;
        }
        if ((dirtyFlags & 0x30aL) != 0) {
            // hidden while running or while the mock views are not shown
            if (viewModelRunningGetValue) {
                // When running is true the 0x100000 block was skipped, so this assignment alone
                // makes mboundView4 GONE.
                hideCurrentMockButton = true;
            }
            if((dirtyFlags & 0x30aL) != 0) {
                if(hideCurrentMockButton) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            currentMockButtonVisibility = hideCurrentMockButton ? View.GONE : View.VISIBLE;
        }

        // Write pass. Each view is written only when its compute mask matched, so values still at
        // their defaults are never applied.
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, positionTitle);
            this.btnCurrentMock.setVisibility(showMockViewsVisibility);
            this.btnStartMock.setVisibility(showMockViewsVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.tvMapListTitle, viewModelMapListTitleGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.mboundView1.setVisibility(msgSizeVisibility);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.mboundView1, msgSizeText);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.mboundView14.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.mboundView3.setVisibility(runningVisibility);
            // btnStartMock gets its text here under mask 0x308, while its visibility is set under
            // 0x302 above.
            TextViewBindingAdapter.setText(this.btnStartMock, mockButtonText);
        }
        if ((dirtyFlags & 0x30aL) != 0) {
            this.mboundView4.setVisibility(currentMockButtonVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // mboundView6 and tvCurrentPosition share the inverted permission value.
            this.mboundView6.setVisibility(hasPermissionGoneVisibility);
            this.tvAddress.setVisibility(hasPermissionVisibility);
            this.tvCurrentPosition.setVisibility(hasPermissionGoneVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.tvAddress, viewModelAddressGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.tvMockHint.setVisibility(vipVisibility);
            this.tvMockTip.setVisibility(vipVisibility);
            this.tvMockTip2.setVisibility(vipVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasPermission
        flag 1 (0x2L): viewModel.showMockViews
        flag 2 (0x4L): viewModel.msgSize
        flag 3 (0x8L): viewModel.running
        flag 4 (0x10L): viewModel.address
        flag 5 (0x20L): viewModel.loading
        flag 6 (0x40L): viewModel.vip
        flag 7 (0x80L): viewModel.mapListTitle
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
