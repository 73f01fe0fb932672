/*
 * Binds the phone login screen to PhoneLoginViewModel. executeBindings copies the phone and
 * password LiveData into the two edit fields and canLogin into the button's enabled state; text
 * watchers push typed text back into the same LiveData, and a click listener calls login(). Each
 * source owns one bit in mDirtyFlags: onFieldChange and setViewModel set bits, and executeBindings
 * reads and clears them under the lock, then refreshes only the views whose bits are set. The
 * included title bar is invalidated, checked and executed together with this binding.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.teldatix.mockmap.BR;
import com.teldatix.mockmap.R;
import com.teldatix.mockmap.generated.callback.ViewClickListener;
import com.teldatix.mockmap.ui.login.PhoneLoginViewModel;

/**
 * Maps phone_login_activity: phone (slot 1) and password (slot 2) bound two-way to the view model,
 * the login button (slot 3) enabled by canLogin and calling login(); slot 4 is the title bar.
 */
public class PhoneLoginActivityBindingImpl extends PhoneLoginActivityBinding implements ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five view slots in all; slot 0 (the root) includes title_view, whose binding is placed
        // at slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {4},
            new int[] {R.layout.title_view});
        // No views are looked up by id alone; every slot is either bound or included.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Used by the login button; its id 1 is the sourceId later passed to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Reverse half of the two-way phone binding: it runs when the user edits phoneEdit and copies
     * the text into viewModel.phone. If no view model or no phone LiveData is set, the typed text
     * is not stored anywhere.
     */
    private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
            PhoneLoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPhone() != null) {
                viewModel.getPhone().setValue(callbackArg_0);
            }
        }
    };
    /**
     * Same as the phone listener but for codeEdit, which feeds viewModel.password.
     */
    private InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            PhoneLoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPassword() != null) {
                viewModel.getPassword().setValue(callbackArg_0);
            }
        }
    };

    public PhoneLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-entry array, indexed as in
        // sIncludes, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhoneLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields: the phone, password and canLogin LiveData at
        // local ids 0 to 2 and the title bar at id 3, matching flags 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (com.teldatix.mockmap.databinding.TitleViewBinding) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that held the binding markers frees them for normal use; setRootTag
        // then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.phoneEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.loginButton.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // listeners
        mCallback1 = new ViewClickListener(this, 1);
        // The first pass has flag 5 set, so executeBindings fills all three views and installs the
        // watchers and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 5 is set, yet each update mask (0x31, 0x32, 0x34) includes 0x20, so
                // every view is refreshed and the listeners are attached.
                mDirtyFlags = 0x20L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so a caller waiting on this method
        // sees both bindings settled.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4 is part of every value mask, so a new view model re-reads and re-registers
            // all three LiveData but does not reinstall the listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner so that its own LiveData is observed with the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object change notices for local ids 0 to 3; anything else is reported
        // as unhandled. Example: a new value in viewModel.password arrives as id 1 and sets 0x2.
        // The next pass updates only codeEdit, because 0x2 & 0x31 and 0x2 & 0x34 are both zero.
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
        // Flags are read and cleared together under the lock, so a change that lands during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneLoginViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelPhone = null;
        MutableLiveData<String> viewModelPassword = null;
        MutableLiveData<Boolean> viewModelCanLogin = null;
        String viewModelPhoneGetValue = null;
        String viewModelPasswordGetValue = null;
        boolean viewModelCanLoginGetValue = false;

        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                viewModelPhone = viewModel.getPhone();
            }
            // Re-registering slot 0 moves observation to the current phone LiveData, or drops it
            // when null, so later changes come back through onFieldChange with id 0.
            updateLiveDataRegistration(0, viewModelPhone);
            if (viewModelPhone != null) {
                viewModelPhoneGetValue = viewModelPhone.getValue();
            }
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(1, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordGetValue = viewModelPassword.getValue();
            }
            TextViewBindingAdapter.setText(this.codeEdit, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                viewModelCanLogin = viewModel.getCanLogin();
            }
            updateLiveDataRegistration(2, viewModelCanLogin);
            if (viewModelCanLogin != null) {
                // safeUnbox turns a null Boolean into false, so the button stays disabled until
                // canLogin holds true, and also whenever no view model is set.
                viewModelCanLoginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanLogin.getValue());
            }
            this.loginButton.setEnabled(viewModelCanLoginGetValue);
        }
        // Only the invalidateAll pass has flag 5 set, so the watchers and click listener are
        // installed then rather than on every value change.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeEditandroidTextAttrChanged);
            this.loginButton.setOnClickListener(mCallback1);
        }
        // Runs any pending bindings of the included title bar after this layout's own views are
        // updated.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because the login button is the only click source; with no view
        // model set, the tap does nothing.
        PhoneLoginViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.login();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel.canLogin
        flag 3 (0x8L): titleBar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
