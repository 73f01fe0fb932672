/*
 * Binds the create/update path screen: eight views are looked up by id and cast into fields whose
 * names differ from their ids. The title and description text fields are kept in two-way sync with
 * the view model's title and description LiveData, while the point count, add button and list are
 * only exposed, not bound. setViewModel schedules a rebind, and executeBindings registers the two
 * LiveData in observed slots 0 and 1 and copies their values into the fields. The two TextWatchers
 * copy typed text back, and each side writes only when the text differs.
 */
package com.teldatix.mockmap.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatix.mockmap.R;

/**
 * Binding of create_update_path_activity; title and description inputs are bound two-way to the view model.
 */
public class CreateUpdatePathActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSave, 3);
        sViewsWithIds.put(R.id.etTitle, 4);
        sViewsWithIds.put(R.id.etDescription, 5);
        sViewsWithIds.put(R.id.tvPointCount, 6);
        sViewsWithIds.put(R.id.tvAdd, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView saveView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText titleEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText descriptionEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pointCountView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView addView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable
    protected com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public CreateUpdatePathActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids of sViewsWithIds at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CreateUpdatePathActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the title LiveData and 1 for the description LiveData.
        super(bindingComponent, root, 2);
        // Field names do not follow the ids: slot 1 (R.id.ivBack) is backView, slot 4
        // (R.id.etTitle) is titleEdit, and slot 6 (R.id.tvPointCount) is pointCountView.
        this.backView = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.saveView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.titleEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[4];
        this.descriptionEdit = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.pointCountView = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.addView = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the typed text back into the view model (two-way binding).
                com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathViewModel viewModel = mViewModel;
                MutableLiveData<String> live = viewModel != null ? viewModel.getTitle() : null;
                // When executeBindings sets the title from the LiveData, this watcher sees equal
                // text and writes nothing; without a model or LiveData the edit is not stored.
                if (live != null && !TextUtils.equals(s, live.getValue())) {
                    live.setValue(s.toString());
                }
            }
        });
        this.descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the typed text back into the view model (two-way binding).
                com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathViewModel viewModel = mViewModel;
                MutableLiveData<String> live = viewModel != null ? viewModel.getDescription() : null;
                // Applies the same equality check as the title watcher, against the description
                // LiveData.
                if (live != null && !TextUtils.equals(s, live.getValue())) {
                    live.setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static CreateUpdatePathActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.create_update_path_activity, null, false);
    }

    @NonNull
    public static CreateUpdatePathActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.create_update_path_activity, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 13 is accepted, as viewModel; other ids return false.
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets flag 1 only; executeBindings does not test which bits are set and rebinds both
            // fields either way.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Nullable
    public com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Either LiveData slot sets the same single flag, so a change to the title also re-reads
        // the description, which the equality checks leave untouched if unchanged.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so that changes during the rebind mark the binding
            // dirty again.
            mDirtyFlags = 0;
        }
        com.teldatix.mockmap.ui.mockmap.path.CreateUpdatePathViewModel viewModel = mViewModel;
        LiveData<String> live0 = viewModel != null ? viewModel.getTitle() : null;
        // Observes the title in slot 0, replacing any LiveData previously registered there; null
        // clears the slot.
        updateLiveDataRegistration(0, live0);
        String text0 = live0 != null ? live0.getValue() : null;
        // Writes only on a difference; e.g. LiveData "Loop" and field "Loop" means no setText,
        // which keeps the cursor and does not wake the title watcher.
        if (!TextUtils.equals(text0, titleEdit.getText())) {
            titleEdit.setText(text0);
        }
        LiveData<String> live1 = viewModel != null ? viewModel.getDescription() : null;
        // Slot 1 observes the description in the same way.
        updateLiveDataRegistration(1, live1);
        String text1 = live1 != null ? live1.getValue() : null;
        if (!TextUtils.equals(text1, descriptionEdit.getText())) {
            // A null description value empties the field if it held text, since the null does not
            // equal the field's text.
            descriptionEdit.setText(text1);
        }
    }
}
