/*
 * Drives the message screen's progress bar, empty-state image and empty-state text from two
 * MsgViewModel LiveData fields, loading and messages. Observer callbacks and setViewModel set bits
 * in mDirtyFlags and request a rebind. executeBindings takes the bits, reads loading first, reads
 * messages only when not loading, and derives two visibilities from them. The RecyclerView is only
 * passed to the base class, and the included title binding shares lifecycle, pending state and
 * rebind passes.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.msg.MsgViewModel;

import java.util.List;

import galbedex.lib.entity.Msg;

public class MsgActivityBindingImpl extends MsgActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 to 3 are the root, the progress bar, the image and the text; 4 holds the
        // included title binding, and 5 holds the RecyclerView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {4},
            new int[] {R.layout.title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final AppCompatTextView mboundView3;

    // Constructor
    public MsgActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    // Constructor
    private MsgActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for loading, 1 for messages and 2 for the title binding,
        // matching onFieldChange.
        super(bindingComponent, root, 3, (RecyclerView) bindings[5], (TitleViewBinding) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 loading, 0x2 messages, 0x4 title, 0x8 view model, 0x10 full rebind.
                // 0x10 enters every block that checks 0x19 or 0x1b, and the 0x20 block follows
                // from those.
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
        if (13 == variableId) {
            setViewModel((MsgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MsgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x8, which rereads both LiveData fields and re-registers their
            // observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMessages((MutableLiveData<List<Msg>>) object, fieldId);
            case 2 :
                return onChangeTitleView((TitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessages(MutableLiveData<List<Msg>> ViewModelMessages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleView(TitleViewBinding TitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in neither 0x19 nor 0x1b, so a title change recomputes no
                    // visibility here.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes during this pass set
            // fresh bits for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgViewModel viewModel = mViewModel;
        int viewModelLoadingBooleanViewVISIBLEViewGONE = 0;
        MutableLiveData<List<Msg>> viewModelMessages = null;
        int ViewModelMessagesIsEmptyViewGoneViewVisibl = 0;
        List<Msg> viewModelMessagesGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
        boolean viewModelMessagesNotEmpty = false;
        boolean viewModelLoadingOrMessagesNotEmpty = true;
        MutableLiveData<Boolean> viewModelLoading = null;

        // 0x1b covers loading, messages, view model and full rebind; a change to messages alone
        // still rereads loading, because the empty state depends on both.
        if ((dirtyFlags & 0x1bL) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            // Passing null when there is no view model drops any observer left over from an
            // earlier one.
            updateLiveDataRegistration(0, viewModelLoading);


                // safeUnbox below turns a null value into false, so an unset loading value counts
                // as not loading.
                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            // Bits from 0x20 up live only in the local copy: 0x20 marks the not-loading case that
            // gates the messages read below, and 0x40 the loading case.
            if((dirtyFlags & 0x1bL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Only changes that touch loading (0x19: loading, view model, full rebind) record the
            // progress-bar branch in 0x80 or 0x100.
            if((dirtyFlags & 0x19L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingBooleanViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) ? View.VISIBLE : View.GONE;
        }

        // the message list is only read while not loading
        if ((dirtyFlags & 0x20L) != 0) {

                // Example: with loading true, 0x40 is set instead of 0x20, so messages is neither
                // read nor re-registered in this pass.
                if (viewModel != null) {
                    // read viewModel.messages
                    viewModelMessages = viewModel.getMessages();
                }
            // Slot 1 is registered only on this branch, so while loading, the observer from an
            // earlier pass stays in place.
            updateLiveDataRegistration(1, viewModelMessages);


                if (viewModelMessages != null) {
                    // read viewModel.messages.getValue()
                    viewModelMessagesGetValue = viewModelMessages.getValue();
                }


                // read !viewModel.messages.getValue().isEmpty(), a missing list counts as not empty
                viewModelMessagesNotEmpty = !(viewModelMessagesGetValue != null ? viewModelMessagesGetValue.isEmpty() : false);
        }
        // viewModelLoadingOrMessagesNotEmpty starts true, so while loading it stays true and the
        // empty hint is hidden; when not loading, it takes the messages result.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read loading || !viewModel.messages.getValue().isEmpty()
                if (!androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                    // Example: loading false with an empty list gives false here, so the image and
                    // text become VISIBLE.
                    viewModelLoadingOrMessagesNotEmpty = viewModelMessagesNotEmpty;
                }
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelLoadingOrMessagesNotEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // the empty hint shows only when not loading and the list is empty
                ViewModelMessagesIsEmptyViewGoneViewVisibl = (viewModelLoadingOrMessagesNotEmpty) ? View.GONE : View.VISIBLE;
        }
        // The progress bar is VISIBLE only when loading unboxes to true; otherwise it is GONE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setVisibility(viewModelLoadingBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // The image and the text share one visibility, so they always appear and disappear
            // together.
            this.mboundView2.setVisibility(ViewModelMessagesIsEmptyViewGoneViewVisibl);
            this.mboundView3.setVisibility(ViewModelMessagesIsEmptyViewGoneViewVisibl);
        }
        // The title binding runs its own pending work on every pass, whatever bits were set here.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
