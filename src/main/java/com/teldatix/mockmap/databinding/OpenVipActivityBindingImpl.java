/*
 * Drives the pay screen's views from three LiveData values of OpenVipViewModel. loading toggles a
 * progress bar, renew picks one of two fixed pairs of title and button strings, and goods decides
 * the visibility of the pay button and the loading text. Each LiveData is registered as a local
 * field, and when one changes, onFieldChange sets its dirty bit; setViewModel sets bit 0x8 and
 * invalidateAll sets bit 0x10. executeBindings then snapshots and clears those bits, recomputes
 * only the expressions whose masks intersect them, and writes the results to the views. Every bit
 * update happens under the object lock.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.pay.OpenVipViewModel;

public class OpenVipActivityBindingImpl extends OpenVipActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 5 to 8 of the bindings array hold views found by id. Slots 0 to 4 are the root,
   * titleText, the progress bar, payButton and loadingView, which are filled from layout tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.webView, 5);
    sViewsWithIds.put(R.id.ivClose, 6);
    sViewsWithIds.put(R.id.ivProblem, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Progress bar whose visibility follows viewModel.loading. It is kept private, so only this
   * binding touches it.
   */
  @NonNull
  private final android.widget.ProgressBar mboundView2;

  public OpenVipActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private OpenVipActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Declares 3 local fields: slot 0 is loading, slot 1 is renew and slot 2 is goods. These match
    // the ids used by updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.webkit.WebView) bindings[5]
        );
    // Clears the tags on the bound views once mapping no longer needs them.
    this.titleText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    this.payButton.setTag(null);
    this.loadingView.setTag(null);
    setRootTag(root);
    // Starts with a full refresh so the views get values even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending bits are replaced by the full-refresh bit 0x10.
        // The masks 0x19, 0x1a, 0x1c and 0x1d all include 0x10, so every bound view is refreshed.
        mDirtyFlags = 0x10L;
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts only variable id 13, the same id that setViewModel reports through
      // notifyPropertyChanged. Any other id returns false.
      if (13 == variableId) {
        setViewModel((com.teldatix.mockmap.ui.pay.OpenVipViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OpenVipViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in every section mask. A new model therefore re-reads all three LiveData values
      // and re-registers the observers on the new model's instances.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for loading, 1 for renew, 2
    // for goods. An unknown slot reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelRenew((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelGoods((androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // fieldId 0 means the LiveData's value itself changed. Only then is bit 0x1 set and true
    // returned, which tells the base class a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRenew(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRenew, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGoods(androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>> ViewModelGoods, int fieldId) {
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
    // Takes the pending bits and zeroes the field in one locked step. A change that arrives during
    // the rebind then sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelRenewGetValueTvCurTitle = null;
    int viewModelGoodsGetValueIsEmptyViewModelLoadingViewGONEViewVISIBLE = 0;
    int viewModelLoadingGetValueBooleanTrueViewVISIBLEViewGONE = 0;
    java.lang.Boolean viewModelLoadingGetValue = null;
    boolean safeUnboxViewModelLoadingGetValue = false;
    java.lang.String viewModelRenewGetValueTvPayToButtonTvPayButton = null;
    java.util.List<galbedex.lib.entity.AppGoods> viewModelGoodsGetValue = null;
    java.lang.Boolean viewModelRenewGetValue = null;
    boolean safeUnboxViewModelRenewGetValue = false;
    boolean viewModelGoodsGetValueIsEmpty = false;
    boolean viewModelGoodsGetValueIsEmptyViewModelLoading = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
    androidx.lifecycle.MutableLiveData<java.util.List<galbedex.lib.entity.AppGoods>> viewModelGoods = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRenew = null;
    int viewModelGoodsGetValueIsEmptyViewINVISIBLEViewVISIBLE = 0;
    com.teldatix.mockmap.ui.pay.OpenVipViewModel viewModel = mViewModel;

    // 0x1f is the union of the five stored bits, so any one of them opens the computation sections
    // below.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 means loading, the model or a full refresh is pending. Registering slot 0 each time
        // moves the observer to whichever LiveData the current model returns, or clears it when
        // the model or LiveData is null.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read safeUnbox(viewModel.loading.getValue())
                safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            // safeUnbox turns a null Boolean into false, so a missing model or an unset value
            // hides the progress bar with GONE. Branch bits of 0x20 and above live only in this
            // local copy and record which side of each condition was taken; the later check for
            // 0x20 reads one of them.
            if((dirtyFlags & 0x19L) != 0) {
                if(safeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingGetValueBooleanTrueViewVISIBLEViewGONE = ((safeUnboxViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x1a means renew, the model or a full refresh is pending. A null model or a null value
        // counts as false and selects the else-branch strings.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.renew
                    viewModelRenew = viewModel.getRenew();
                }
                updateLiveDataRegistration(1, viewModelRenew);


                if (viewModelRenew != null) {
                    // read viewModel.renew.getValue()
                    viewModelRenewGetValue = viewModelRenew.getValue();
                }


                // read safeUnbox(viewModel.renew.getValue())
                safeUnboxViewModelRenewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRenewGetValue);
            if((dirtyFlags & 0x1aL) != 0) {
                if(safeUnboxViewModelRenewGetValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // The title and the pay-button text are picked together, so both always follow the
                // same renew value.
                if (safeUnboxViewModelRenewGetValue) {
                    viewModelRenewGetValueTvCurTitle = "立即续费VIP";
                    viewModelRenewGetValueTvPayToButtonTvPayButton = "立即续费";
                } else {
                    viewModelRenewGetValueTvCurTitle = "立即开通VIP";
                    viewModelRenewGetValueTvPayToButtonTvPayButton = "立即开通";
                }
        }

        // 0x1d means loading, goods, the model or a full refresh is pending. loading is included
        // because the loadingView result combines goods with loading. A null list leaves isEmpty
        // false, so it is treated like a non-empty list.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.goods
                    viewModelGoods = viewModel.getGoods();
                }
                updateLiveDataRegistration(2, viewModelGoods);


                if (viewModelGoods != null) {
                    // read viewModel.goods.getValue()
                    viewModelGoodsGetValue = viewModelGoods.getValue();
                }


                if (viewModelGoodsGetValue != null) {
                    // read viewModel.goods.getValue().isEmpty()
                    viewModelGoodsGetValueIsEmpty = viewModelGoodsGetValue.isEmpty();
                }
            if((dirtyFlags & 0x1dL) != 0) {
                if(viewModelGoodsGetValueIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x1c drops the loading bit because the pay button's visibility depends on goods
            // alone, so a loading change leaves it untouched.
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelGoodsGetValueIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // An empty list hides the pay button with INVISIBLE, which keeps its space in the
            // layout. A non-empty or null list shows it.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.goods.getValue().isEmpty() ? View.INVISIBLE : View.VISIBLE
                viewModelGoodsGetValueIsEmptyViewINVISIBLEViewVISIBLE = ((viewModelGoodsGetValueIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x20L) != 0) {

                // This runs when goods was found non-empty (bit 0x20). If only goods changed (bit
                // 0x4), the loading section was skipped and its value is still false, so loading
                // is read again here to give the combined expression its real value. Example:
                // loading is true and goods changes to one item, so the snapshot is 0x4. This read
                // makes loadingView GONE instead of VISIBLE.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read safeUnbox(viewModel.loading.getValue())
                safeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            // With only the goods bit pending, 0x4 & 0x19 is zero, so no loading branch bit is
            // recorded here.
            if((dirtyFlags & 0x19L) != 0) {
                if(safeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
    }

    // Combines both inputs: an empty list or a true loading flag hides loadingView with GONE.
    // Example: goods [a] with loading false gives VISIBLE, and goods [] with loading false gives
    // GONE.
    if ((dirtyFlags & 0x1dL) != 0) {

                // read viewModel.goods.getValue().isEmpty() ? true : safeUnbox(viewModel.loading.getValue())
                viewModelGoodsGetValueIsEmptyViewModelLoading = ((viewModelGoodsGetValueIsEmpty) ? (true) : (safeUnboxViewModelLoadingGetValue));
            if((dirtyFlags & 0x1dL) != 0) {
                if(viewModelGoodsGetValueIsEmptyViewModelLoading) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                viewModelGoodsGetValueIsEmptyViewModelLoadingViewGONEViewVISIBLE = ((viewModelGoodsGetValueIsEmptyViewModelLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // batch finished
    if ((dirtyFlags & 0x1aL) != 0) {

        // Both texts are written only when renew, the model or a full refresh is pending.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelRenewGetValueTvCurTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payButton, viewModelRenewGetValueTvPayToButtonTvPayButton);
    }
    // Each view is written only when its own mask intersects the snapshot, so an unrelated change
    // leaves it untouched.
    if ((dirtyFlags & 0x19L) != 0) {

        this.mboundView2.setVisibility(viewModelLoadingGetValueBooleanTrueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        this.payButton.setVisibility(viewModelGoodsGetValueIsEmptyViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1dL) != 0) {

        this.loadingView.setVisibility(viewModelGoodsGetValueIsEmptyViewModelLoadingViewGONEViewVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loading
      flag 1 (0x2L): viewModel.renew
      flag 2 (0x4L): viewModel.goods
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
