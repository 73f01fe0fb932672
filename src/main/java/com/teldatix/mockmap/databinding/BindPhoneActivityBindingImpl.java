/*
 * Keeps seven observed sources in sync with the phone-binding views: the included title binding
 * and six LiveData fields of BindPhoneViewModel. Each change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, re-reads only the affected
 * LiveData, re-registers its observers and updates only the views that depend on it. Edits flow
 * the other way through two inverse listeners that write edit text into the model's code and phone
 * LiveData. Two click callbacks forward to the model's sendCode and bind methods.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.generated.callback.ViewClickListener;
import com.teldatix.mockmap.ui.login.BindPhoneViewModel;

/**
 * Implementing ClickCallback lets each ViewClickListener route its click into
 * _internalCallbackOnClick with its numeric id.
 */
public class BindPhoneActivityBindingImpl extends BindPhoneActivityBinding implements ViewClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight binding slots, 0 to 7: the tagged child in slot 0 includes title_view, and that
    // included binding lands in slot 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"title_view"},
        new int[] {7},
        new int[] {R.layout.title_view});
    // Null: no extra views are collected by id beyond the tagged ones.
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final View mboundView3;

  @NonNull
  private final AppCompatTextView mboundView4;

  @NonNull
  private final ProgressBar mboundView6;

  /**
   * Click listener with id 2; the first full bind attaches it to bindButton, and it dispatches to
   * viewModel.bind().
   */
  @Nullable
  private final View.OnClickListener mCallback14;

  /**
   * Click listener with id 1; the first full bind attaches it to mboundView4, and it dispatches to
   * viewModel.sendCode().
   */
  @Nullable
  private final View.OnClickListener mCallback13;

  /**
   * Runs when codeEdit's text changes and writes the new text into viewModel.code; if the model or
   * its code LiveData is null, the edit is dropped. The setValue comes back through the slot-2
   * registration as bit 0x4, which rebinds codeEdit with that text.
   */
  private InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.code.getValue()
      //         is viewModel.code.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.code.setValue((java.lang.String) callbackArg_0)
      boolean viewModelCodeJavaLangObjectNull = false;
      // viewModel.code
      MutableLiveData<String> viewModelCode = null;
      // viewModel
      BindPhoneViewModel viewModel = BindPhoneActivityBindingImpl.this.viewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelCode = viewModel.getCode();

        viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
        if (viewModelCodeJavaLangObjectNull) {

          viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same round trip for phoneEdit and viewModel.phone; the resulting change sets bit 0x10.
   */
  private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.phone.getValue()
      //         is viewModel.phone.setValue((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
      // viewModel.phone
      MutableLiveData<String> viewModelPhone = null;
      // viewModel.phone.setValue((java.lang.String) callbackArg_0)
      boolean viewModelPhoneJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      BindPhoneViewModel viewModel = BindPhoneActivityBindingImpl.this.viewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelPhone = viewModel.getPhone();

        viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
        if (viewModelPhoneJavaLangObjectNull) {

          viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Pending-work bits. Bits 0x1 to 0x40 follow local field ids 0 to 6, 0x80 means the viewModel
   * variable was replaced and 0x100 means full invalidation. The field starts at -1, so everything
   * is dirty until invalidateAll overwrites it.
   */
  private long mDirtyFlags = -1L;

  public BindPhoneActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tagged views into the 8-slot array, which the private constructor then
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private BindPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the local field count and matches ids 0 to 6 in onFieldChange; the slot order comes
    // from the layout tags: 1 phoneEdit, 2 codeEdit, 5 bindButton, 7 the title binding.
    super(bindingComponent, root, 7
        , (AppCompatEditText) bindings[2]
        , (AppCompatEditText) bindings[1]
        , (TitleViewBinding) bindings[7]
        , (RoundTextView) bindings[5]
        );
    // Clears the binding tags left by mapBindings once each view has been captured.
    this.codeEdit.setTag(null);
    this.phoneEdit.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (ProgressBar) bindings[6];
    this.mboundView6.setTag(null);
    // Links the included title binding to this one as its containing binding.
    setContainedBinding(this.titleView);
    this.bindButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback14 = new ViewClickListener(this, 2);
    mCallback13 = new ViewClickListener(this, 1);
    // Sets the full-invalidation bit and schedules the first bind; the click listeners must exist
    // before this, because that bind attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: 0x100 is inside every mask that executeBindings checks, so
        // the next pass refreshes every view whatever other bits were set.
        mDirtyFlags = 0x100L;
    }
    // The included binding keeps its own flags, so it is invalidated separately.
    titleView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending when this binding has any bit set or the included title binding still has work.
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
    // 13 is the generated id of the viewModel variable
    if (13 == variableId) {
      // A value that is not a BindPhoneViewModel makes this cast throw ClassCastException; other
      // ids return false, so callers know the variable was not used here.
      setViewModel((BindPhoneViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BindPhoneViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x80 is in all six LiveData masks, so a new model makes every model-backed view
      // re-read and re-register its LiveData.
      mDirtyFlags |= 0x80L;
    }
    // Notifies observers of this binding that property 13 changed.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding observes its LiveData on the same lifecycle.
    titleView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration (1 to 6) or the included
    // binding (0); unknown ids are ignored and return false.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleView((TitleViewBinding) object, fieldId);
      case 1 :
        return onChangeViewModelChecking((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelCode((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelCanNext((MutableLiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelCodeRequired((MutableLiveData<Boolean>) object, fieldId);
      case 6 :
        return onChangeViewModelSendText((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleView(TitleViewBinding TitleView, int fieldId) {
    // Only a whole-object change, fieldId 0, marks the flag; returning true tells the base class
    // that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelChecking(MutableLiveData<Boolean> ViewModelChecking, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCode(MutableLiveData<String> ViewModelCode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCanNext(MutableLiveData<Boolean> ViewModelCanNext, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCodeRequired(MutableLiveData<Boolean> ViewModelCodeRequired, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSendText(MutableLiveData<String> ViewModelSendText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a change that arrives while views are
      // updating sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindPhoneViewModel viewModel = this.viewModel;
    int viewModelCodeRequiredVisibility = 0;
    java.lang.String viewModelCheckingBindButtonText = null;
    java.lang.String viewModelCodeGetValue = null;
    boolean viewModelCanNextGetValue = false;
    java.lang.String viewModelPhoneGetValue = null;
    java.lang.String viewModelSendTextGetValue = null;
    int viewModelCheckingProgressVisibility = 0;

    // 0x1fe covers bits 0x2 to 0x100, which is everything except the title-binding bit, so a
    // title-only change skips all model reads.
    if ((dirtyFlags & 0x1feL) != 0) {
        // 0x182 combines checking (0x2), a new model (0x80) and full invalidation (0x100). If only
        // phone changed, the flags are 0x10, which misses this mask, so the button text and
        // progress bar stay untouched.
        if ((dirtyFlags & 0x182L) != 0) {
            LiveData<Boolean> viewModelChecking = null;
            if (viewModel != null) {
                // read viewModel.checking
                viewModelChecking = viewModel.getChecking();
            }
            // Moves the slot-1 observer onto the current LiveData, or drops it when that is null,
            // so a replaced model's old LiveData stops triggering rebinds.
            updateLiveDataRegistration(1, viewModelChecking);

            // read viewModel.checking.getValue()
            boolean viewModelCheckingValue = ViewDataBinding.safeUnbox(viewModelChecking != null ? viewModelChecking.getValue() : null);
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModelCheckingValue) {
                    dirtyFlags |= 0x400L | 0x4000L;
                }
                else {
                    dirtyFlags |= 0x200L | 0x2000L;
                }
            }
            // While checking, the button text is emptied and the progress bar is shown; otherwise
            // the fixed label returns and the bar is gone.
            viewModelCheckingBindButtonText = ((viewModelCheckingValue) ? ("") : ("绑定"));
            viewModelCheckingProgressVisibility = ((viewModelCheckingValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x184L) != 0) {
            LiveData<String> viewModelCode = null;
            if (viewModel != null) {
                // read viewModel.code
                viewModelCode = viewModel.getCode();
            }
            updateLiveDataRegistration(2, viewModelCode);

            if (viewModelCode != null) {
                // read viewModel.code.getValue()
                viewModelCodeGetValue = viewModelCode.getValue();
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            LiveData<Boolean> viewModelCanNext = null;
            if (viewModel != null) {
                // read viewModel.canNext
                viewModelCanNext = viewModel.getCanNext();
            }
            updateLiveDataRegistration(3, viewModelCanNext);

            // read viewModel.canNext.getValue()
            viewModelCanNextGetValue = ViewDataBinding.safeUnbox(viewModelCanNext != null ? viewModelCanNext.getValue() : null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            LiveData<String> viewModelPhone = null;
            if (viewModel != null) {
                // read viewModel.phone
                viewModelPhone = viewModel.getPhone();
            }
            updateLiveDataRegistration(4, viewModelPhone);

            if (viewModelPhone != null) {
                // read viewModel.phone.getValue()
                viewModelPhoneGetValue = viewModelPhone.getValue();
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            LiveData<Boolean> viewModelCodeRequired = null;
            if (viewModel != null) {
                // read viewModel.codeRequired
                viewModelCodeRequired = viewModel.getCodeRequired();
            }
            updateLiveDataRegistration(5, viewModelCodeRequired);

            // read viewModel.codeRequired.getValue()
            boolean viewModelCodeRequiredValue = ViewDataBinding.safeUnbox(viewModelCodeRequired != null ? viewModelCodeRequired.getValue() : null);
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModelCodeRequiredValue) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (!viewModelCodeRequiredValue) {
                viewModelCodeRequiredVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            LiveData<String> viewModelSendText = null;
            if (viewModel != null) {
                // read viewModel.sendText
                viewModelSendText = viewModel.getSendText();
            }
            updateLiveDataRegistration(6, viewModelSendText);

            if (viewModelSendText != null) {
                // read viewModel.sendText.getValue()
                viewModelSendTextGetValue = viewModelSendText.getValue();
            }
        }
    }

    // codeEdit, mboundView3 and mboundView4 share one visibility value, so they appear and
    // disappear together.
    if ((dirtyFlags & 0x1a0L) != 0) {
        this.codeEdit.setVisibility(viewModelCodeRequiredVisibility);
        this.mboundView3.setVisibility(viewModelCodeRequiredVisibility);
        this.mboundView4.setVisibility(viewModelCodeRequiredVisibility);
    }
    if ((dirtyFlags & 0x184L) != 0) {
        TextViewBindingAdapter.setText(this.codeEdit, viewModelCodeGetValue);
    }
    // Reached only on full invalidation, so the text watchers and click listeners are attached
    // once per invalidateAll, not on every model change.
    if ((dirtyFlags & 0x100L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeEditandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
        this.mboundView4.setOnClickListener(mCallback13);
        this.bindButton.setOnClickListener(mCallback14);
    }
    if ((dirtyFlags & 0x190L) != 0) {
        TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGetValue);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView4, viewModelSendTextGetValue);
    }
    // The progress bar and the button text both depend on checking, so they update under the same
    // mask.
    if ((dirtyFlags & 0x182L) != 0) {
        this.mboundView6.setVisibility(viewModelCheckingProgressVisibility);
        TextViewBindingAdapter.setText(this.bindButton, viewModelCheckingBindButtonText);
    }
    if ((dirtyFlags & 0x188L) != 0) {
        this.bindButton.setEnabled(viewModelCanNextGetValue);
    }
        // trigger child bindings
        executeBindingsOn(titleView);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // sourceId is the id given to each ViewClickListener in the constructor; a null model turns
    // the click into a no-op, and any other id is ignored.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BindPhoneViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.bind();
        }
        break;
      }
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        BindPhoneViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          viewModel.sendCode();
        }
        break;
      }
    }
  }
}
