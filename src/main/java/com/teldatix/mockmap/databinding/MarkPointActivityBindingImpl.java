/*
 * Keeps the title, description and address views of the mark-point screen in step with three
 * MutableLiveData<String> values on MarkPointViewModel, two of them in both directions.
 * setViewModel and each observed LiveData change set a dirty bit and ask for a rebind.
 * executeBindings then re-reads only the values whose bits are set, re-registers the LiveData
 * observers and writes the texts into the views. User edits flow back through two
 * InverseBindingListeners, installed once on the full-refresh pass, which copy EditText text into
 * title and description; address is display only.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teldatix.mockmap.R;

public class MarkPointActivityBindingImpl extends MarkPointActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 4);
    sViewsWithIds.put(R.id.ivBack, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvSave, 7);
    sViewsWithIds.put(R.id.itemSelectAddr, 8);
    sViewsWithIds.put(R.id.ivArrow, 9);
    sViewsWithIds.put(R.id.rb0, 10);
    sViewsWithIds.put(R.id.rb1, 11);
    sViewsWithIds.put(R.id.rb2, 12);
    sViewsWithIds.put(R.id.rb3, 13);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final androidx.appcompat.widget.AppCompatEditText titleEdit;
  @NonNull
  private final androidx.appcompat.widget.AppCompatEditText descriptionEdit;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView addressText;
  // Writes the edited title back into viewModel.title
  private androidx.databinding.InverseBindingListener titleEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // The text is read from titleEdit as a String at the time of the change. When viewModel or
      // its title LiveData is null, the edit is dropped and nothing is written.
      java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleEdit);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.title
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
      // viewModel.title != null
      boolean viewModelTitleJavaLangObjectNull = false;
      // viewModel
      com.teldatix.mockmap.ui.mockmap.point.MarkPointViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelTitle = viewModel.getTitle();

        viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
        if (viewModelTitleJavaLangObjectNull) {




          // Writing the value notifies the slot 0 observer, so a rebind follows. setText then
          // finds the same text already shown and leaves the EditText and its cursor alone.
          viewModelTitle.setValue(((java.lang.String) text));
        }
      }
    }
  };
  // Writes the edited description back into viewModel.description
  private androidx.databinding.InverseBindingListener descEdittextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Works the same way as the title listener but writes into viewModel.description. A null
      // model or a null LiveData quietly discards the edit.
      java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionEdit);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.description != null
      boolean viewModelDescriptionJavaLangObjectNull = false;
      // viewModel.description
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
      // viewModel
      com.teldatix.mockmap.ui.mockmap.point.MarkPointViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelDescription = viewModel.getDescription();

        viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
        if (viewModelDescriptionJavaLangObjectNull) {




          viewModelDescription.setValue(((java.lang.String) text));
        }
      }
    }
  };

  /**
   * The bits are 0x1 for the title LiveData, 0x2 for description, 0x4 for address, 0x8 for the
   * view model and 0x10 for a full refresh. The all-ones start keeps hasPendingBindings true until
   * the first pass.
   */
  private long mDirtyFlags = -1L;
  public MarkPointActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fourteen slots: 0 is the root, 1 to 3 are the title, description and address views, and 4 to
    // 13 are the views found by id in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14
        , sIncludes, sViewsWithIds));
  }
  private MarkPointActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observed local fields: slot 0 is the title LiveData, 1 the description and 2 the
    // address, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.RelativeLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
    this.titleEdit.setTag(null);
    this.descriptionEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
    this.descriptionEdit.setTag(null);
    this.addressText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.addressText.setTag(null);
    setRootTag(root);
    // The full-refresh bit makes the first pass install the text watchers. No later pass installs
    // them unless invalidateAll is called again.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only id 13 sets the view model; any other id returns false and changes nothing.
    if (13 == variableId) {
      setViewModel((com.teldatix.mockmap.ui.mockmap.point.MarkPointViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.teldatix.mockmap.ui.mockmap.point.MarkPointViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The view-model bit is part of all three masks, so a new model re-reads title, description
      // and address together.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that was passed to updateLiveDataRegistration, and the object is
    // cast to the LiveData type kept in that slot.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
    // A LiveData change arrives as fieldId 0. Only then is the title marked dirty and true
    // returned, which tells the base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
    // Marks only the description bit, so the next pass refreshes just descriptionEdit unless other
    // bits are also set.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAddress, int fieldId) {
    // Marks only the address bit, so the next pass refreshes just addressText unless other bits
    // are also set.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so changes that arrive during the pass
      // set new bits and cause another pass.
      mDirtyFlags = 0;
    }
    java.lang.String viewModelAddressGetValue = null;
    java.lang.String viewModelTitleGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
    java.lang.String viewModelDescriptionGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress = null;
    com.teldatix.mockmap.ui.mockmap.point.MarkPointViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x1fL) != 0) {


      // Mask 0x19 is title (0x1), view model (0x8) and full refresh (0x10). Example: a title
      // change alone gives 0x1, which passes here but fails the 0x1a and 0x1c checks, so only the
      // title is re-read.
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
          }
        // Moves the slot 0 observer onto the current LiveData; with a null model it passes null,
        // and the previous LiveData stops being observed. LiveData changes reach the binding only
        // while it has a lifecycle owner.
        updateLiveDataRegistration(0, viewModelTitle);


        // When the model or the LiveData is null, the value stays null and the EditText shows no
        // text.
        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
      }
      // Mask 0x1a is the description bit (0x2) together with the view-model and full-refresh bits.
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
            // read viewModel.description
            viewModelDescription = viewModel.getDescription();
          }
        updateLiveDataRegistration(1, viewModelDescription);


        if (viewModelDescription != null) {
          // read viewModel.description.getValue()
          viewModelDescriptionGetValue = viewModelDescription.getValue();
        }
      }
      // Mask 0x1c is the address bit (0x4) together with the view-model and full-refresh bits.
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
            // read viewModel.address
            viewModelAddress = viewModel.getAddress();
          }
        updateLiveDataRegistration(2, viewModelAddress);


        if (viewModelAddress != null) {
          // read viewModel.address.getValue()
          viewModelAddressGetValue = viewModelAddress.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // setText skips the write when the shown text already equals the value, so the round trip
      // from the inverse listener does not reset what the user typed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEdit, viewModelTitleGetValue);
    }
    // Only the full-refresh bit installs the watchers, so they are attached on the first pass and
    // not replaced on every model or text change.
    if ((dirtyFlags & 0x10L) != 0) {

      // The before, on and after callbacks are passed as null, so only the inverse listener reacts
      // to typing.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleEdittextandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descEdittextandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEdit, viewModelDescriptionGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // Address binding is one-way: addressText gets no watcher, and nothing writes its text back
      // to the model.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelAddressGetValue);
    }
  }
}
