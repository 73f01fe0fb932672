/*
 * Drives the refund-request screen's progress bar and empty-state text from two LiveData values on
 * the view model, loading and items. Setting the view model, or a change in either LiveData, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock, re-registers the LiveData it reads so later changes arrive through
 * onFieldChange, and derives the two visibilities. The title bar, back button, title and list are
 * only located and handed to the parent.
 */
package galbedex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import galbedex.lib.BindingVariableIds;
import galbedex.lib.R;
import galbedex.lib.entity.RefundRequest;
import galbedex.lib.ui.order.MyRefundRequestViewModel;

public class MyRefundRequestActivityBindingImpl extends MyRefundRequestActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2, the progress bar and the empty text, have no entry here. mapBindings
        // fills them without an id mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final AppCompatTextView mboundView2;

    public MyRefundRequestActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyRefundRequestActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for viewModel.loading and slot 1 for
        // viewModel.items. These match the indices used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[4]
            , (RecyclerView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit mapped to null below. It lies inside both the 0xf and 0xd masks,
                // so an invalidate refreshes both views.
                mDirtyFlags = 0x8L;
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
        // Any id other than viewModel yields false, so the caller can tell that the variable is
        // not part of this layout.
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((MyRefundRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyRefundRequestViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside the 0xf and 0xd masks, so a new view model re-reads loading and
            // recomputes both visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast relies on slot 0 only being registered with viewModel.loading
                // and slot 1 with viewModel.items.
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((MutableLiveData<List<RefundRequest>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only the catch-all field id marks the view dirty. Returning true tells the caller that a
        // rebind is needed.
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(MutableLiveData<List<RefundRequest>> ViewModelItems, int fieldId) {
        if (fieldId == BindingVariableIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a change arriving during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyRefundRequestViewModel viewModel = this.viewModel;
        List<RefundRequest> viewModelItemsGetValue = null;
        int emptyTextVisibility = 0;
        boolean viewModelLoadingValue;
        int progressVisibility;

        if ((dirtyFlags & 0xfL) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-registering on every pass moves the observer to whatever LiveData the current
                // view model returns, or drops it when that value is null.
                updateLiveDataRegistration(0, viewModelLoading);

                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            // The 0x10 and 0x20 bits record which branch loading took. 0x10, meaning not loading,
            // is what later gates the read of items.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelLoadingValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: with 0x4 set and loading true, 0x4 & 0xd is nonzero and the bar gets
            // VISIBLE. With loading false, the same mask yields GONE.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelLoadingValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (safeUnbox(viewModel.loading.getValue())) ? View.VISIBLE : View.GONE
                progressVisibility = ((dirtyFlags & 0xdL) != 0 && !viewModelLoadingValue) ? View.GONE : View.VISIBLE;
        }
        else {
            // These defaults are not written to any view, because the setters below only run when
            // the same masks are set.
            progressVisibility = 0;
            viewModelLoadingValue = false;
        }

        boolean hideEmptyText = true;
        boolean viewModelItemsNotEmpty;
        // Items are read only when loading is false. While loading, the empty text is hidden
        // whatever the list holds, and the slot 1 registration is left as it was.
        if ((dirtyFlags & 0x10L) != 0) {
                LiveData<List<RefundRequest>> viewModelItems = null;
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(1, viewModelItems);
                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }

                // a missing list counts as not empty
                viewModelItemsNotEmpty = !(viewModelItemsGetValue != null ? viewModelItemsGetValue.isEmpty() : false);
        }
        else {
            // False here only matters when loading is true, and in that case hideEmptyText stays
            // true anyway.
            viewModelItemsNotEmpty = false;
        }

        // Worked cases: loading true keeps hideEmptyText true. Loading false with an empty list
        // gives not-empty false, so the text becomes VISIBLE. Loading false with a null list or
        // null view model gives not-empty true, so the text stays GONE.
        if ((dirtyFlags & 0xfL) != 0) {
                // the empty text stays hidden while loading or when there are items
                if (!viewModelLoadingValue) {
                    hideEmptyText = viewModelItemsNotEmpty;
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(hideEmptyText) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                emptyTextVisibility = hideEmptyText ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // Views are touched only for the bits that changed. An items-only change (0x2) gives
            // 0x2 & 0xd = 0, so it skips the progress bar but still updates the empty text.
            this.mboundView1.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.mboundView2.setVisibility(emptyTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
