/*
 * Binds the member-add screen's phone field two ways to the view model's phone LiveData, and hands
 * binding work on to an included title layout. setViewModel and the LiveData change callbacks set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * pushes the current phone value into etPhone. Edits in etPhone come back through
 * etPhoneAndroidTextAttrChanged, which writes the text into the same LiveData.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.mockmap.member.AddMemberViewModel;

public class MockMapMemberAddActivityBindingImpl extends MockMapMemberAddActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has four bound slots; slot 0, the root, includes the title layout, and that
        // layout's binding lands in slot 2 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {2},
            new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        // tvAdd is found by its id and stored in slot 3, which the constructor passes to the base
        // class as the RoundTextView.
        sViewsWithIds.put(R.id.tvAdd, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private InverseBindingListener etPhoneAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            String etPhoneAndroidTextString = TextViewBindingAdapter.getTextString(etPhone);
            // Set attribute to the data-binding field null != viewModel ? viewModel.phone : null
            MutableLiveData<String> viewModelPhone = null;
            AddMemberViewModel viewModel = mViewModel;
            Boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {
                viewModelPhone = viewModel.getPhone();

                boolean viewModelPhoneNotNull = (viewModelPhone != null);
                if (viewModelPhoneNotNull) {
                    viewModelPhone.setValue(((String) etPhoneAndroidTextString));
                }
            }
        }
    };

    // Constructor
    public MockMapMemberAddActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    // Constructor
    private MockMapMemberAddActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved: 0 for the title binding and 1 for viewModel.phone,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (AppCompatEditText) bindings[1], (TitleViewBinding) bindings[2]
            , (RoundTextView) bindings[3]
            );
        this.etPhone.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 instead of OR-ing still loses nothing, because every mask checked
                // in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        // The included title binding keeps its own dirty state, so it has to be invalidated
        // separately.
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
        if (13 == variableId) {
            setViewModel((AddMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 means the view model reference changed, so the next pass rereads phone and
            // re-registers its observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((TitleViewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only records the title change; no mask in executeBindings tests it,
                    // and the title binding runs on every pass anyway.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 means the phone value changed; any field id other than 0 returns
                    // false and schedules nothing.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so that its LiveData observers follow the
        // screen's lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhoneGetValue = null;
        MutableLiveData<String> viewModelPhone = null;
        AddMemberViewModel viewModel = mViewModel;

        // 0xe is 0x2|0x4|0x8, that is, a phone change, a new view model or a full invalidate; a
        // title-only change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
            // This is called even with null, so an observer on a LiveData from an earlier view
            // model is dropped.
            updateLiveDataRegistration(1, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // setText leaves etPhone alone when its text already equals the value, so an edit
            // echoed back through the inverse listener doesn't start a loop.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is installed only on a full invalidate (0x8), which the constructor
            // triggers, so it is added once and not on every phone change.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPhoneAndroidTextAttrChanged);
        }
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
