/*
 * Keeps the banner and image visibility in step with a RecommendAppViewModel. Setting the view
 * model, or a change in either of its two LiveData values, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears the flags under the lock, re-registers both
 * LiveData, and recomputes both visibilities from their current values. Every method that touches
 * the flag word does so inside a block synchronized on this.
 */
package galbedex.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.youth.banner.Banner;

import galbedex.lib.BindingVariableIds;
import galbedex.lib.R;
import galbedex.lib.entity.RecommendApp;
import galbedex.lib.ui.recommendapp.RecommendAppViewModel;

/**
 * Shows the banner (several apps) or the single image (one app) once the view model's show is true.
 */
public class RecommendAppFragmentBindingImpl extends RecommendAppFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the mapped array is the root. These ids fill slots 1 to 3 in the order the
        // private constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.close, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public RecommendAppFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecommendAppFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field 0 is viewModel.show and field 1 is viewModel.app.
        super(bindingComponent, root, 2
            , (Banner) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the null flag, replacing the all-ones start value. Because
                // executeBindings tests all four bits, this alone forces a full pass.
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
        // Accepts only the viewModel id, and any other id returns false. The cast throws a
        // ClassCastException for a value of another type.
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((RecommendAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecommendAppViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 marks the view model itself as changed. notifyPropertyChanged then informs
            // observers of this binding's viewModel property.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the catch-all field id counts. A narrower property change is ignored and returns
        // false, so no rebind follows.
        if (fieldId != BindingVariableIds.all) {
            return false;
        }
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true asks the
        // library for a rebind.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1 :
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
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that lands during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendAppViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<Boolean> viewModelShow = viewModel != null ? viewModel.getShow() : null;
            // Re-registering on each pass moves the observer onto the LiveData of the current view
            // model.
            updateLiveDataRegistration(0, viewModelShow);
            MutableLiveData<RecommendApp> viewModelApp = viewModel != null ? viewModel.getApp() : null;
            updateLiveDataRegistration(1, viewModelApp);
            // safeUnbox turns a null value into false, so with no view model or no value both
            // views are GONE. Example: show true with app holding a value gives single true, so
            // banner is GONE and image is VISIBLE. Show true with app empty gives banner VISIBLE
            // and image GONE.
            boolean show = ViewDataBinding.safeUnbox(viewModelShow != null ? viewModelShow.getValue() : null);
            boolean single = viewModelApp != null && viewModelApp.getValue() != null;
            this.banner.setVisibility(show && !single ? View.VISIBLE : View.GONE);
            this.image.setVisibility(show && single ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.show
        flag 1 (0x2L): viewModel.app
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
