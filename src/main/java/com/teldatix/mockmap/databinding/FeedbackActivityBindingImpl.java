/*
 * Implements the feedback screen binding: the content and contact text fields mirror the view
 * model's content and contact LiveData, and the included title layout is rebound alongside.
 * executeBindings reads and clears the dirty bits, then re-reads only the LiveData whose own bit
 * or the model bit is set. It registers them in observed slots 0 and 1 and pushes their values
 * into the fields. InverseBindingListeners, installed on full invalidation, copy typed text back
 * into the LiveData, and the title binding is invalidated, checked, given the lifecycle owner and
 * executed together with this one.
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
import com.teldatix.mockmap.ui.feedback.FeedbackViewModel;

/**
 * Maps feedback_activity: content (slot 1) and contact (slot 2) are bound two-way to the view
 * model's content and contact; slot 3 is the included title_view.
 */
public class FeedbackActivityBindingImpl extends FeedbackActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, content 1, contact 2, the title include 3 (placed under the root at
        // index 0), and submitButton 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {3},
            new int[] {R.layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.submitButton, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Reads the field's current text and stores it in content; nothing is stored when the model or
     * its content LiveData is null.
     */
    private InverseBindingListener contentEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contentEdit);
            FeedbackViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getContent() != null) {
                viewModel.getContent().setValue(callbackArg_0);
            }
        }
    };
    private InverseBindingListener contactEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(contactEdit);
            FeedbackViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getContact() != null) {
                viewModel.getContact().setValue(callbackArg_0);
            }
        }
    };

    public FeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields (content, contact, title include); the parent takes contactEdit
        // first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
            , (com.teldatix.mockmap.databinding.TitleViewBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentEdit.setTag(null);
        this.contactEdit.setTag(null);
        // Registers the include as a child so it rebinds with this binding.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 4 is set, yet it falls in both masks 0x19 and 0x1a, so the next rebind
                // reloads both fields and reinstalls the text watchers.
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
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of the viewModel property before super.requestRebind schedules
        // executeBindings; bit 0x8 makes both field blocks run.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (BR._all) of slots 0 to 2 count, and each sets its own bit;
        // e.g. contact slot 1 sets 0x2.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelContent = null;
        MutableLiveData<String> viewModelContact = null;
        String viewModelContentGetValue = null;
        String viewModelContactGetValue = null;

        // 0x19 covers content (0x1), viewModel (0x8) and full invalidation (0x10), so a new model
        // or a content change re-reads content.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelContent = viewModel.getContent();
            }
            updateLiveDataRegistration(0, viewModelContent);
            if (viewModelContent != null) {
                viewModelContentGetValue = viewModelContent.getValue();
            }
        }
        // 0x1a does the same for contact (0x2): a contact-only change sets 0x2, so this block runs
        // and the content block is skipped.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelContact = viewModel.getContact();
            }
            updateLiveDataRegistration(1, viewModelContact);
            if (viewModelContact != null) {
                viewModelContactGetValue = viewModelContact.getValue();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its text already matches,
            // so a typed value coming back from the LiveData does not reset the cursor.
            TextViewBindingAdapter.setText(this.contentEdit, viewModelContentGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.contactEdit, viewModelContactGetValue);
        }
        // Watchers are set only on full invalidation, so they are installed once per invalidateAll
        // rather than on every value change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contentEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.contactEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contactEditandroidTextAttrChanged);
        }
        // Runs any pending bindings of the title include after this binding's own.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.contact
        flag 2 (0x4L): titleView
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
