/*
 * Binds a RefundViewModel to the refund screen's views, with LiveData values feeding texts,
 * visibilities and the enabled state of the query control. setViewModel and the LiveData callbacks
 * routed through onFieldChange only set bits in mDirtyFlags and ask for a rebind; executeBindings
 * later takes those bits, re-reads just the affected LiveData, registers an observer for each
 * under a fixed index from 0 to 16, and writes only the views whose inputs changed. The order-id
 * or trade-number field is two-way: typed text flows back through orderIdInverseListener into
 * orderIdOrTradeNo, whose change then marks bit 0x200 for the next pass.
 */
package galbedex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.a_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import galbedex.lib.BR;
import galbedex.lib.R;
import galbedex.lib.ui.order.RefundViewModel;

public class RefundFragmentBindingImpl extends RefundFragmentBinding  {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions; they take binding slots 20 to 29, after the bound
     * views in slots 0 to 19, and together they fill the 30 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvTip, 20);
        sViewsWithIds.put(R.id.tvMyRequests, 21);
        sViewsWithIds.put(R.id.tvDetail, 22);
        sViewsWithIds.put(R.id.labelAmount, 23);
        sViewsWithIds.put(R.id.labelId, 24);
        sViewsWithIds.put(R.id.labelTradeNo, 25);
        sViewsWithIds.put(R.id.labelStatus, 26);
        sViewsWithIds.put(R.id.labelGoodsName, 27);
        sViewsWithIds.put(R.id.labelCreateTime, 28);
        sViewsWithIds.put(R.id.labelPayTime, 29);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * These views are bound by this class but are not passed to the RefundFragmentBinding
     * constructor, so they are reachable only through these private fields.
     */
    @NonNull
    private final AppCompatTextView statusText;
    @NonNull
    private final AppCompatTextView refundedAmountText;
    @NonNull
    private final AppCompatTextView canRefundAmountText;
    @NonNull
    private final AppCompatTextView goodsNameText;
    @NonNull
    private final AppCompatTextView createTimeText;
    @NonNull
    private final AppCompatTextView payTimeText;
    @NonNull
    private final ProgressBar refundingProgress;
    @NonNull
    private final ProgressBar loadingProgress;
    @NonNull
    private final AppCompatTextView noOrderInfoView;
    @NonNull
    private final AppCompatTextView errorMsgText;
    @NonNull
    private final AppCompatTextView orderIdText;
    @NonNull
    private final AppCompatTextView tradeNoText;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener orderIdInverseListener = new androidx.databinding.InverseBindingListener() {
        // Reads the current text of etOrderIdOrTradeNo and stores it in
        // viewModel.orderIdOrTradeNo; if no view model is set or that LiveData is null, the typed
        // text is not stored anywhere and the view model stays unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderIdOrTradeNo.getValue()
            //         is viewModel.orderIdOrTradeNo.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderIdOrTradeNo);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.orderIdOrTradeNo
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderIdOrTradeNo = null;
            // viewModel
            galbedex.lib.ui.order.RefundViewModel viewModel = mViewModel;
            // viewModel.orderIdOrTradeNo != null
            boolean viewModelOrderIdOrTradeNoJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderIdOrTradeNo = viewModel.getOrderIdOrTradeNo();

                viewModelOrderIdOrTradeNoJavaLangObjectNull = (viewModelOrderIdOrTradeNo) != (null);
                if (viewModelOrderIdOrTradeNoJavaLangObjectNull) {




                    // This setValue makes the observer registered under index 9 fire, which sets
                    // bit 0x200 and triggers a pass that recomputes whether the query control is
                    // enabled.
                    viewModelOrderIdOrTradeNo.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Bits 0 to 16 mark a changed LiveData by its registration index, bit 17 (0x20000) a new view
     * model and bit 18 (0x40000) a full rebind; starting at -1 keeps every bit set until the
     * constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 30-slot array, placing tagged views by their
     * binding index and id-only views by the slots in sViewsWithIds.
     */
    public RefundFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private RefundFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the count of LiveData local field ids, 0 to 16, that onFieldChange dispatches; the
        // array slots cast here must match the parameter order of the RefundFragmentBinding
        // constructor.
        super(bindingComponent, root, 17
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        // Clearing each tag removes the layout tag that mapBindings used to locate the view, so
        // the tag is free for other use after binding.
        this.etOrderIdOrTradeNo.setTag(null);
        this.labelCanRefundAmount.setTag(null);
        this.labelRefundedAmount.setTag(null);
        this.layoutOrderInfo.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText = (AppCompatTextView) bindings[10];
        this.statusText.setTag(null);
        this.refundedAmountText = (AppCompatTextView) bindings[12];
        this.refundedAmountText.setTag(null);
        this.canRefundAmountText = (AppCompatTextView) bindings[14];
        this.canRefundAmountText.setTag(null);
        this.goodsNameText = (AppCompatTextView) bindings[15];
        this.goodsNameText.setTag(null);
        this.createTimeText = (AppCompatTextView) bindings[16];
        this.createTimeText.setTag(null);
        this.payTimeText = (AppCompatTextView) bindings[17];
        this.payTimeText.setTag(null);
        this.refundingProgress = (ProgressBar) bindings[19];
        this.refundingProgress.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[3];
        this.loadingProgress.setTag(null);
        this.noOrderInfoView = (AppCompatTextView) bindings[4];
        this.noOrderInfoView.setTag(null);
        this.errorMsgText = (AppCompatTextView) bindings[5];
        this.errorMsgText.setTag(null);
        this.orderIdText = (AppCompatTextView) bindings[8];
        this.orderIdText.setTag(null);
        this.tradeNoText = (AppCompatTextView) bindings[9];
        this.tradeNoText.setTag(null);
        this.tvAmount.setTag(null);
        this.tvQuery.setTag(null);
        this.tvRefund.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x40000, which is enough because every mask tested
     * in executeBindings includes that bit; for example 0x60001 & 0x40000 is non-zero, so
     * canRefund is re-read. This bit alone also attaches the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a LiveData change, a new view model or a full invalidation,
        // counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id is ignored and reported with false so the caller
     * knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((galbedex.lib.ui.order.RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable galbedex.lib.ui.order.RefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies observers of this binding that the viewModel property changed, before the
        // rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration in executeBindings, so each
     * case must stay in step with that call; for example refunding is registered as 6 and lands in
     * onRefundingChanged. Unknown ids return false and request no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCanRefundChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onRefundedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onGoodsNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onCanRefundAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onRefundingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onOrderIdChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onDebugModeChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onOrderIdOrTradeNoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onCreateTimeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onRefundedAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onPayTimeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onNoOrderInfoChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onErrorMsgChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onTradeNoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers sets the dirty bit 1 << localFieldId when fieldId is BR._all and
     * returns true so a rebind is scheduled; any other fieldId is ignored. Here index 0 maps to
     * 0x1.
     */
    private boolean onCanRefundChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanRefund, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefundedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefunded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onGoodsNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCanRefundAmountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCanRefundAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 6 maps to 0x40, a bit included in both the refunding mask 0x60041 and the query mask
     * 0x60244.
     */
    private boolean onRefundingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefunding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderIdChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onDebugModeChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDebugMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 9 maps to 0x200, which also appears in mask 0x60244, so editing the input re-evaluates
     * the query control as well as the field text.
     */
    private boolean onOrderIdOrTradeNoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderIdOrTradeNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onCreateTimeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCreateTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 11 maps to 0x800, which is part of mask 0x60880, so a new amount also recomputes the
     * order-info visibility.
     */
    private boolean onAmountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefundedAmountChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRefundedAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onPayTimeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPayTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoOrderInfoChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNoOrderInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorMsgChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 16 maps to 0x10000, the highest per-LiveData bit; the next two bits belong to the view
     * model and the full rebind.
     */
    private boolean onTradeNoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTradeNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        RefundViewModel viewModel = mViewModel;
        int refundedVisibility = 0;
        LiveData<String> viewModelAmount;
        String createTimeValue;
        String amountString;
        String amountValue;
        Boolean canRefundValue;
        boolean orderIdIsNull;
        String orderIdValue;
        String tradeNoValue;
        boolean notLoading;
        String goodsNameValue;
        String statusValue;
        String payTimeValue;
        String canRefundAmountString;
        String refundedAmountString;
        Boolean refundingValue;
        int canRefundVisibility;
        boolean notRefunding;
        LiveData<Boolean> viewModelRefunding;
        LiveData<Boolean> viewModelCanRefund;
        int debugVisibility;
        String refundingString;
        int noOrderInfoVisibility;
        String errorMsgValue;
        String loadingString;
        LiveData<String> viewModelOrderIdOrTradeNo;
        int loadingVisibility;
        String orderIdOrTradeNoValue;

        // 0x7ffff covers bits 0 to 18, every bit that can be stored in mDirtyFlags; with none set,
        // the else branch supplies defaults and all view writes below are skipped by their masks.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each mask combines one LiveData bit with 0x20000 and 0x40000, so the value is
            // re-read when it changed, when the model was replaced or on full invalidation.
            if ((dirtyFlags & 0x60001L) != 0) {
                // read viewModel.canRefund
                viewModelCanRefund = viewModel != null ? viewModel.getCanRefund() : null;
                updateLiveDataRegistration(0, viewModelCanRefund);
                canRefundValue = viewModelCanRefund != null ? viewModelCanRefund.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // LiveData leaves the refund control GONE.
                boolean canRefund = ViewDataBinding.safeUnbox(canRefundValue);
                if ((dirtyFlags & 0x60001L) != 0) {
                    // Bits above 0x40000 are decision bits that live only in this local copy and
                    // are never stored back to mDirtyFlags; they record which branch was taken so
                    // later steps know whether to read further LiveData.
                    dirtyFlags |= canRefund ? 0x10000000000L : 0x8000000000L;
                }
                canRefundVisibility = canRefund ? View.VISIBLE : View.GONE;
            } else {
                viewModelCanRefund = null;
                canRefundValue = null;
                canRefundVisibility = 0;
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                // read viewModel.refunded
                LiveData<Boolean> viewModelRefunded = viewModel != null ? viewModel.getRefunded() : null;
                updateLiveDataRegistration(1, viewModelRefunded);
                boolean refunded = ViewDataBinding.safeUnbox(viewModelRefunded != null ? viewModelRefunded.getValue() : null);
                if ((dirtyFlags & 0x60002L) != 0) {
                    dirtyFlags |= refunded ? 0x1000000L : 0x800000L;
                }
                refundedVisibility = refunded ? View.VISIBLE : View.GONE;
            }
            // The mask also holds the refunding (0x40) and input (0x200) bits because the query
            // control's enabled state depends on all three values, so a change in any of them
            // recomputes notLoading.
            if ((dirtyFlags & 0x60244L) != 0) {
                // read viewModel.loading
                LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(2, viewModelLoading);
                boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x60004L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                notLoading = !loading;
                if ((dirtyFlags & 0x60244L) != 0) {
                    // Setting 0x400000 when not loading is what later triggers the extra read of
                    // refunding needed for notLoadingAndNotRefunding.
                    dirtyFlags |= notLoading ? 0x400000L : 0x200000L;
                }
                // Visibility and tvQuery text follow loading only when loading itself, the view
                // model or a full invalidation is dirty; a change of refunding or of the input
                // alone leaves them as they were.
                if ((dirtyFlags & 0x60004L) != 0) {
                    loadingVisibility = loading ? View.VISIBLE : View.GONE;
                    loadingString = loading ? "" : "";
                } else {
                    loadingString = null;
                    loadingVisibility = 0;
                }
            } else {
                loadingString = null;
                notLoading = false;
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                // read viewModel.goodsName
                LiveData<String> viewModelGoodsName = viewModel != null ? viewModel.getGoodsName() : null;
                updateLiveDataRegistration(3, viewModelGoodsName);
                goodsNameValue = viewModelGoodsName != null ? viewModelGoodsName.getValue() : null;
            } else {
                goodsNameValue = null;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                // read viewModel.canRefundAmount
                LiveData<String> viewModelCanRefundAmount = viewModel != null ? viewModel.getCanRefundAmount() : null;
                updateLiveDataRegistration(4, viewModelCanRefundAmount);
                canRefundAmountString = a_2.a("", viewModelCanRefundAmount != null ? viewModelCanRefundAmount.getValue() : null);
            } else {
                canRefundAmountString = null;
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                // read viewModel.status
                LiveData<String> viewModelStatus = viewModel != null ? viewModel.getStatus() : null;
                updateLiveDataRegistration(5, viewModelStatus);
                statusValue = viewModelStatus != null ? viewModelStatus.getValue() : null;
            } else {
                statusValue = null;
            }
            // The mask includes the canRefund bit 0x1 because refundingProgress visibility
            // combines refunding with canRefund, so a change of either re-reads refunding here.
            if ((dirtyFlags & 0x60041L) != 0) {
                // read viewModel.refunding
                viewModelRefunding = viewModel != null ? viewModel.getRefunding() : null;
                updateLiveDataRegistration(6, viewModelRefunding);
                refundingValue = viewModelRefunding != null ? viewModelRefunding.getValue() : null;
                boolean refunding = ViewDataBinding.safeUnbox(refundingValue);
                if ((dirtyFlags & 0x60040L) != 0) {
                    dirtyFlags |= refunding ? 0x10000000L : 0x8000000L;
                }
                notRefunding = !refunding;
                if ((dirtyFlags & 0x60041L) != 0) {
                    // When refunding is true, notRefunding is false and 0x80000 is set, which
                    // makes the later block read canRefund for cannotRefund.
                    dirtyFlags |= notRefunding ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x60040L) != 0) {
                    refundingString = refunding ? "" : "";
                } else {
                    refundingString = null;
                }
            } else {
                viewModelRefunding = null;
                refundingValue = null;
                refundingString = null;
                notRefunding = false;
            }
            // The mask includes the amount bit 0x800 because order-info visibility depends on both
            // orderId and amount, so either change re-reads orderId here.
            if ((dirtyFlags & 0x60880L) != 0) {
                // read viewModel.orderId
                LiveData<String> viewModelOrderId = viewModel != null ? viewModel.getOrderId() : null;
                updateLiveDataRegistration(7, viewModelOrderId);
                orderIdValue = viewModelOrderId != null ? viewModelOrderId.getValue() : null;
                orderIdIsNull = orderIdValue == null;
                if ((dirtyFlags & 0x60880L) != 0) {
                    // A non-null orderId sets 0x80000000000, and only then is amount checked for
                    // null; a null orderId already hides the order info, so amount is not
                    // consulted.
                    dirtyFlags |= orderIdIsNull ? 0x100000000000L : 0x80000000000L;
                }
            } else {
                orderIdValue = null;
                orderIdIsNull = false;
            }
            // debugMode controls the visibility of both the can-refund label and its amount text.
            if ((dirtyFlags & 0x60100L) != 0) {
                // read viewModel.debugMode
                LiveData<Boolean> viewModelDebugMode = viewModel != null ? viewModel.getDebugMode() : null;
                updateLiveDataRegistration(8, viewModelDebugMode);
                boolean debugMode = ViewDataBinding.safeUnbox(viewModelDebugMode != null ? viewModelDebugMode.getValue() : null);
                if ((dirtyFlags & 0x60100L) != 0) {
                    dirtyFlags |= debugMode ? 0x400000000000L : 0x200000000000L;
                }
                debugVisibility = debugMode ? View.VISIBLE : View.GONE;
            } else {
                debugVisibility = 0;
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                // read viewModel.orderIdOrTradeNo
                viewModelOrderIdOrTradeNo = viewModel != null ? viewModel.getOrderIdOrTradeNo() : null;
                updateLiveDataRegistration(9, viewModelOrderIdOrTradeNo);
                orderIdOrTradeNoValue = viewModelOrderIdOrTradeNo != null ? viewModelOrderIdOrTradeNo.getValue() : null;
            } else {
                orderIdOrTradeNoValue = null;
                viewModelOrderIdOrTradeNo = null;
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                // read viewModel.createTime
                LiveData<String> viewModelCreateTime = viewModel != null ? viewModel.getCreateTime() : null;
                updateLiveDataRegistration(10, viewModelCreateTime);
                createTimeValue = viewModelCreateTime != null ? viewModelCreateTime.getValue() : null;
            } else {
                createTimeValue = null;
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                // read viewModel.amount
                viewModelAmount = viewModel != null ? viewModel.getAmount() : null;
                updateLiveDataRegistration(11, viewModelAmount);
                amountValue = viewModelAmount != null ? viewModelAmount.getValue() : null;
                // amountValue keeps the raw value for the later null check on the order info,
                // while amountString is what tvAmount shows.
                amountString = a_2.a("", amountValue);
            } else {
                amountValue = null;
                viewModelAmount = null;
                amountString = null;
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                // read viewModel.refundedAmount
                LiveData<String> viewModelRefundedAmount = viewModel != null ? viewModel.getRefundedAmount() : null;
                updateLiveDataRegistration(12, viewModelRefundedAmount);
                refundedAmountString = a_2.a("", viewModelRefundedAmount != null ? viewModelRefundedAmount.getValue() : null);
            } else {
                refundedAmountString = null;
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                // read viewModel.payTime
                LiveData<String> viewModelPayTime = viewModel != null ? viewModel.getPayTime() : null;
                updateLiveDataRegistration(13, viewModelPayTime);
                payTimeValue = viewModelPayTime != null ? viewModelPayTime.getValue() : null;
            } else {
                payTimeValue = null;
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                // read viewModel.noOrderInfo
                LiveData<Boolean> viewModelNoOrderInfo = viewModel != null ? viewModel.getNoOrderInfo() : null;
                updateLiveDataRegistration(14, viewModelNoOrderInfo);
                boolean noOrderInfo = ViewDataBinding.safeUnbox(viewModelNoOrderInfo != null ? viewModelNoOrderInfo.getValue() : null);
                if ((dirtyFlags & 0x64000L) != 0) {
                    dirtyFlags |= noOrderInfo ? 0x100000000L : 0x80000000L;
                }
                noOrderInfoVisibility = noOrderInfo ? View.VISIBLE : View.GONE;
            } else {
                noOrderInfoVisibility = 0;
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                // read viewModel.errorMsg
                LiveData<String> viewModelErrorMsg = viewModel != null ? viewModel.getErrorMsg() : null;
                updateLiveDataRegistration(15, viewModelErrorMsg);
                errorMsgValue = viewModelErrorMsg != null ? viewModelErrorMsg.getValue() : null;
            } else {
                errorMsgValue = null;
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                // read viewModel.tradeNo
                LiveData<String> viewModelTradeNo = viewModel != null ? viewModel.getTradeNo() : null;
                updateLiveDataRegistration(16, viewModelTradeNo);
                tradeNoValue = viewModelTradeNo != null ? viewModelTradeNo.getValue() : null;
            } else {
                tradeNoValue = null;
            }
        } else {
            createTimeValue = null;
            noOrderInfoVisibility = 0;
            payTimeValue = null;
            orderIdIsNull = false;
            viewModelRefunding = null;
            viewModelOrderIdOrTradeNo = null;
            amountValue = null;
            refundingValue = null;
            notRefunding = false;
            amountString = null;
            orderIdValue = null;
            viewModelAmount = null;
            canRefundValue = null;
            tradeNoValue = null;
            orderIdOrTradeNoValue = null;
            notLoading = false;
            canRefundVisibility = 0;
            viewModelCanRefund = null;
            refundingString = null;
            refundedAmountString = null;
            loadingVisibility = 0;
            canRefundAmountString = null;
            loadingString = null;
            goodsNameValue = null;
            errorMsgValue = null;
            refundedVisibility = 0;
            statusValue = null;
            debugVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x400000L) != 0) {
            // read viewModel.refunding
            LiveData<Boolean> refundingData = viewModel != null ? viewModel.getRefunding() : viewModelRefunding;
            // Runs only when notLoading set 0x400000; when just loading or the input changed, the
            // first-stage refunding read under 0x60041 did not run, so refunding is fetched again,
            // falling back to the earlier values when there is no view model. Reusing index 6
            // keeps the observer on the same slot.
            updateLiveDataRegistration(6, refundingData);
            boolean refunding = ViewDataBinding.safeUnbox(refundingData != null ? refundingData.getValue() : refundingValue);
            if ((dirtyFlags & 0x60040L) != 0) {
                dirtyFlags |= refunding ? 0x10000000L : 0x8000000L;
            }
            notRefunding = !refunding;
            if ((dirtyFlags & 0x60041L) != 0) {
                dirtyFlags |= notRefunding ? 0x100000L : 0x80000L;
            }
        }
        boolean amountIsNull;
        // Reached only when orderId was non-null, mimicking a short-circuit: amountIsNull matters
        // only if orderIdIsNull is false.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            // read viewModel.amount
            LiveData<String> amountData = viewModel != null ? viewModel.getAmount() : viewModelAmount;
            updateLiveDataRegistration(11, amountData);
            amountIsNull = (amountData != null ? amountData.getValue() : amountValue) == null;
        } else {
            amountIsNull = false;
        }
        // !(viewModel.loading.getValue()) && !(viewModel.refunding.getValue())
        boolean notLoadingAndNotRefunding;
        // Acts as a logical AND evaluated with its right side only when needed; 0x40000000 is set
        // when both are true and gates the input read that follows.
        if ((dirtyFlags & 0x60244L) != 0) {
            notLoadingAndNotRefunding = notLoading ? notRefunding : false;
            if ((dirtyFlags & 0x60244L) != 0) {
                dirtyFlags |= notLoadingAndNotRefunding ? 0x40000000L : 0x20000000L;
            }
        } else {
            notLoadingAndNotRefunding = false;
        }
        int orderInfoVisibility;
        // Example: orderId "123" with amount null gives orderInfoMissing true and layoutOrderInfo
        // GONE; orderId null gives GONE without reading amount; both non-null gives VISIBLE.
        if ((dirtyFlags & 0x60880L) != 0) {
            boolean orderInfoMissing = orderIdIsNull || amountIsNull;
            if ((dirtyFlags & 0x60880L) != 0) {
                dirtyFlags |= orderInfoMissing ? 0x4000000L : 0x2000000L;
            }
            orderInfoVisibility = orderInfoMissing ? View.GONE : View.VISIBLE;
        } else {
            orderInfoVisibility = 0;
        }
        boolean cannotRefund;
        // 0x80000 is set only when notRefunding is false, so canRefund is consulted only while a
        // refund is in progress; otherwise cannotRefund keeps its unused default.
        if ((dirtyFlags & 0x80000L) != 0) {
            // read viewModel.canRefund
            LiveData<Boolean> canRefundData = viewModel != null ? viewModel.getCanRefund() : viewModelCanRefund;
            updateLiveDataRegistration(0, canRefundData);
            boolean canRefund = ViewDataBinding.safeUnbox(canRefundData != null ? canRefundData.getValue() : canRefundValue);
            if ((dirtyFlags & 0x60001L) != 0) {
                dirtyFlags |= canRefund ? 0x10000000000L : 0x8000000000L;
            }
            cannotRefund = !canRefund;
        } else {
            cannotRefund = false;
        }
        boolean hasOrderIdOrTradeNo;
        // The input is read only when neither loading nor refunding, so its null check decides the
        // query state only in that case.
        if ((dirtyFlags & 0x40000000L) != 0) {
            // read viewModel.orderIdOrTradeNo
            if (viewModel != null) {
                viewModelOrderIdOrTradeNo = viewModel.getOrderIdOrTradeNo();
            }
            updateLiveDataRegistration(9, viewModelOrderIdOrTradeNo);
            if (viewModelOrderIdOrTradeNo != null) {
                orderIdOrTradeNoValue = viewModelOrderIdOrTradeNo.getValue();
            }
            hasOrderIdOrTradeNo = orderIdOrTradeNoValue != null;
        } else {
            hasOrderIdOrTradeNo = false;
        }
        int refundingProgressVisibility;
        if ((dirtyFlags & 0x60041L) != 0) {
            // Example: refunding true and canRefund true give false, so the progress is VISIBLE;
            // refunding true with canRefund false, or refunding false, gives GONE.
            boolean hideRefundingProgress = notRefunding || cannotRefund;
            if ((dirtyFlags & 0x60041L) != 0) {
                dirtyFlags |= hideRefundingProgress ? 0x1000000000L : 0x800000000L;
            }
            refundingProgressVisibility = hideRefundingProgress ? View.GONE : View.VISIBLE;
        } else {
            refundingProgressVisibility = 0;
        }
        // Forces hasOrderIdOrTradeNo to false while loading or refunding, and sets 0x4000000000
        // only when the input is non-null and the screen is idle, which gates the emptiness check.
        if ((dirtyFlags & 0x60244L) != 0) {
            if (!notLoadingAndNotRefunding) {
                hasOrderIdOrTradeNo = false;
            }
            if ((dirtyFlags & 0x60244L) != 0) {
                dirtyFlags |= hasOrderIdOrTradeNo ? 0x4000000000L : 0x2000000000L;
            }
        } else {
            hasOrderIdOrTradeNo = false;
        }
        // the query button is enabled only when not loading, not refunding and the input is not empty
        boolean queryEnabled;
        // Example: loading false, refunding false and input "A1" give true; input of length zero
        // gives false; a null input never reaches here because 0x4000000000 stays clear, so the
        // default false applies.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            // read viewModel.orderIdOrTradeNo
            LiveData<String> orderIdOrTradeNoData = viewModel != null ? viewModel.getOrderIdOrTradeNo() : viewModelOrderIdOrTradeNo;
            updateLiveDataRegistration(9, orderIdOrTradeNoData);
            if (orderIdOrTradeNoData != null) {
                orderIdOrTradeNoValue = orderIdOrTradeNoData.getValue();
            }
            queryEnabled = !(orderIdOrTradeNoValue != null ? orderIdOrTradeNoValue.isEmpty() : false);
        } else {
            queryEnabled = false;
        }
        // queryDirtyFlags is reused below so setEnabled runs only when loading, refunding, the
        // input, the model or a full invalidation changed; here the result is cleared when those
        // are clean or there is no usable input.
        long queryDirtyFlags = dirtyFlags & 0x60244L;
        if (queryDirtyFlags == 0 || !hasOrderIdOrTradeNo) {
            queryEnabled = false;
        }
        // batch finished
        if ((dirtyFlags & 0x60200L) != 0) {
            // Writing the LiveData value back into the EditText keeps it in step when the view
            // model changes it; the inverse listener closes the loop in the other direction.
            TextViewBindingAdapter.setText(this.etOrderIdOrTradeNo, orderIdOrTradeNoValue);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // Attached only when 0x40000 is set, that is on construction and later invalidateAll
            // calls, since the listener itself reads mViewModel at each change and does not depend
            // on a particular view model.
            TextViewBindingAdapter.setTextWatcher(this.etOrderIdOrTradeNo, null, null, null, orderIdInverseListener);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            // Both the label and the amount text share debugVisibility, so they appear and
            // disappear together.
            this.labelCanRefundAmount.setVisibility(debugVisibility);
            this.canRefundAmountText.setVisibility(debugVisibility);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            // The refunded label and amount are shown together only when refunded is true.
            this.labelRefundedAmount.setVisibility(refundedVisibility);
            this.refundedAmountText.setVisibility(refundedVisibility);
        }
        if ((dirtyFlags & 0x60880L) != 0) {
            // Only the order-info container is toggled; the texts inside it are still updated by
            // their own masks while it is hidden.
            this.layoutOrderInfo.setVisibility(orderInfoVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            TextViewBindingAdapter.setText(this.refundedAmountText, refundedAmountString);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            TextViewBindingAdapter.setText(this.canRefundAmountText, canRefundAmountString);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameText, goodsNameValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            TextViewBindingAdapter.setText(this.createTimeText, createTimeValue);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
        }
        if ((dirtyFlags & 0x60041L) != 0) {
            // Uses the combined refunding and canRefund result, so the mask includes both bits
            // 0x40 and 0x1.
            this.refundingProgress.setVisibility(refundingProgressVisibility);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            // The loading indicator and the tvQuery text are driven by the same loading value and
            // change together.
            this.loadingProgress.setVisibility(loadingVisibility);
            TextViewBindingAdapter.setText(this.tvQuery, loadingString);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            this.noOrderInfoView.setVisibility(noOrderInfoVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            TextViewBindingAdapter.setText(this.errorMsgText, errorMsgValue);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            TextViewBindingAdapter.setText(this.tradeNoText, tradeNoValue);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            TextViewBindingAdapter.setText(this.tvAmount, amountString);
        }
        if (queryDirtyFlags != 0) {
            // Skipped entirely when none of the query inputs changed, leaving the previous enabled
            // state in place.
            this.tvQuery.setEnabled(queryEnabled);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            // The refund control appears only when canRefund is true; a null view model or value
            // unboxes to false and hides it.
            this.tvRefund.setVisibility(canRefundVisibility);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            // The tvRefund text follows refunding and is written only when refunding, the model or
            // a full invalidation is dirty, not on a canRefund change alone.
            TextViewBindingAdapter.setText(this.tvRefund, refundingString);
        }
    }

}
