/*
 * Binds a search-address screen to a SearchAddrViewModel. The city LiveData fills a text view, and
 * the keyword LiveData fills an edit text in both directions. The loading LiveData shows or hides
 * a progress bar. LiveData changes and setViewModel set bits in mDirtyFlags and ask for a rebind;
 * executeBindings then takes and clears those bits, re-reads and re-observes only the LiveData
 * whose bits are set, and writes to the views. The included title binding is invalidated, given
 * the lifecycle owner and executed along with this one, and text typed in the field flows back
 * through keywordListener.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

public class SearchAddrActivityBindingImpl extends SearchAddrActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array size 9 matches the nine view slots that mapBindings fills; the one include,
        // title_view, is declared under the root (index 0) and is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {4},
            new int[] {R.layout.title_view});
        // Views found by id go into slots 5 to 8, after the tagged views in slots 0 to 3 and the
        // include in slot 4; the private constructor's casts rely on these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelCity, 5);
        sViewsWithIds.put(R.id.tvChangeCity, 6);
        sViewsWithIds.put(R.id.searchView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView2;
    /**
     * Progress bar whose visibility executeBindings sets from viewModel.loading.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // writes the edited text back into viewModel.getKeyword()
    private InverseBindingListener keywordListener = new InverseBindingListener() {
        // Runs when the text in mboundView2 changes. It copies the text into
        // viewModel.getKeyword(); if the view model or its keyword LiveData is null, the edit is
        // dropped and nothing is stored.
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.teldatix.mockmap.ui.selectaddr.SearchAddrViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetKeyword = null;
            boolean viewModelGetKeywordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGetKeyword = viewModel.getKeyword();

                viewModelGetKeywordJavaLangObjectNull = (viewModelGetKeyword) != (null);
                if (viewModelGetKeywordJavaLangObjectNull) {

                    viewModelGetKeyword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public SearchAddrActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the nine slots, which the private
        // constructor then picks apart by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchAddrActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, ids 0 to 3, that onFieldChange switches on;
        // each cast must match the slot assigned in sIncludes or sViewsWithIds.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.teldatix.mockmap.databinding.TitleViewBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        // Registers the included title binding as a child of this one; the titleView field is set
        // by the super constructor, so it is usable here.
        setContainedBinding(this.titleView);
        setRootTag(root);
        // Sets the full-rebind flag, so the first executeBindings writes every view and attaches
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 is inside each read mask (0x20 & 0x31, 0x20 & 0x32
                // and 0x20 & 0x34 are all non-zero), so every LiveData is re-read, and 0x20 alone
                // also re-attaches the text watcher.
                mDirtyFlags = 0x20L;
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
        // Pending work in the included title binding also counts as pending for this screen.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 13 return false, so the caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 13 is the variable id of viewModel
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.selectaddr.SearchAddrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.teldatix.mockmap.ui.selectaddr.SearchAddrViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside all three read masks (0x31, 0x32 and 0x34), so a new view model
            // makes the next pass re-read loading, keyword and city.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding also gets the owner, so its LiveData observers follow the same
        // lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 loading, 1 keyword, 2
        // city), plus 3 for the title binding. A true result sets a dirty bit and asks for a
        // rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelKeyword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTitleView((com.teldatix.mockmap.databinding.TitleViewBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observed object changed
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKeyword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(com.teldatix.mockmap.databinding.TitleViewBinding TitleView, int fieldId) {
        // Bit 0x8 lies outside the 0x37 read mask, so a title change re-reads nothing here; the
        // title binding still runs through executeBindingsOn at the end of every pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelKeywordGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelLoadingViewModelLoadingGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelKeyword = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String viewModelCityGetValue = null;
        com.teldatix.mockmap.ui.selectaddr.SearchAddrViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;

        // 0x37 combines the loading, keyword, city, viewModel and full-rebind bits; a pass
        // triggered only by the title bit (0x8) skips every read.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves the observer in slot 0 to the current loading LiveData, or to none
                    // when it is null, so a later value change reaches onFieldChange(0).
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset loading value hides the progress bar.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewModelLoadingGetValueViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keyword
                        viewModelKeyword = viewModel.getKeyword();
                    }
                    // Slot 1 observes the keyword LiveData; a change to it sets bit 0x2, which
                    // passes the 0x32 mask below.
                    updateLiveDataRegistration(1, viewModelKeyword);


                    if (viewModelKeyword != null) {
                        // read viewModel.keyword.getValue()
                        viewModelKeywordGetValue = viewModelKeyword.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.city
                        viewModelCity = viewModel.getCity();
                    }
                    // Slot 2 observes the city LiveData; if the view model is null, the old
                    // observer is dropped and the city text becomes null.
                    updateLiveDataRegistration(2, viewModelCity);


                    if (viewModelCity != null) {
                        // read viewModel.city.getValue()
                        viewModelCityGetValue = viewModelCity.getValue();
                    }
            }
        }
        // The writes happen after all reads and use the same masks, so a view is touched only when
        // one of its inputs changed.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCityGetValue);
        }
        // The setText adapter skips the write when the text already matches, so echoing the user's
        // own edit back from keywordListener does not loop.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelKeywordGetValue);
        }
        // The watcher is attached only on a full rebind (0x20) and not on every keyword change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, keywordListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs when loading, viewModel or full rebind is dirty. Example: loading holds true,
            // so safeUnbox gives true and the bar becomes VISIBLE; null or false gives GONE.
            this.mboundView3.setVisibility(viewModelLoadingViewModelLoadingGetValueViewVISIBLEViewGONE);
        }
        // Always runs the included title binding's own pending work at the end of the pass.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.keyword
        flag 2 (0x4L): viewModel.city
        flag 3 (0x8L): titleView
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): full rebind
        flag 6 (0x40L): loading is false
        flag 7 (0x80L): loading is true
    flag mapping end*/
}
