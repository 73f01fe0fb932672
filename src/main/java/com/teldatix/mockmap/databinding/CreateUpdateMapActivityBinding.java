/*
 * Binds the create/update map screen: five views are looked up by id, and the name text field is
 * kept in two-way sync with the view model's name LiveData. setViewModel stores the model and
 * schedules a rebind. executeBindings then registers the name LiveData in observed slot 0 and
 * copies its value into the field, while the TextWatcher added in the constructor copies typed
 * text back. Each direction writes only when the texts differ, which stops the two paths from
 * feeding each other without end.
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
 * Binding of create_update_map_activity; the name input is bound two-way to viewModel.name.
 */
public class CreateUpdateMapActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDelete, 3);
        sViewsWithIds.put(R.id.tvSave, 4);
        sViewsWithIds.put(R.id.etName, 5);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDelete;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSave;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etName;
    @Nullable
    protected com.teldatix.mockmap.ui.mockmap.CreateUpdateMapViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public CreateUpdateMapActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CreateUpdateMapActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the name LiveData registered in executeBindings.
        super(bindingComponent, root, 1);
        this.ivBack = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.tvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tvDelete = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.tvSave = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.etName = (androidx.appcompat.widget.AppCompatEditText) bindings[5];
        this.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes the typed text back into the view model (two-way binding).
                com.teldatix.mockmap.ui.mockmap.CreateUpdateMapViewModel viewModel = mViewModel;
                MutableLiveData<String> live = viewModel != null ? viewModel.getName() : null;
                // When executeBindings pushes the LiveData value into the field, this watcher
                // fires with that same text, and the check stops it from writing the value back;
                // with a null model or LiveData the edit is not stored.
                if (live != null && !TextUtils.equals(s, live.getValue())) {
                    live.setValue(s.toString());
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static CreateUpdateMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.create_update_map_activity, null, false);
    }

    @NonNull
    public static CreateUpdateMapActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.create_update_map_activity, root, attachToRoot);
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
        // 13 is the variable id this binding treats as viewModel; any other id is refused with
        // false.
        if (13 == variableId) {
            setViewModel((com.teldatix.mockmap.ui.mockmap.CreateUpdateMapViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.teldatix.mockmap.ui.mockmap.CreateUpdateMapViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks flag 1 dirty before notifying observers of property 13 and scheduling
            // executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Nullable
    public com.teldatix.mockmap.ui.mockmap.CreateUpdateMapViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the observed name LiveData marks the binding dirty and returns true, so a
        // rebind is requested.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared first, under the lock, so a change arriving during the rebind
            // marks the binding dirty again rather than being lost.
            mDirtyFlags = 0;
        }
        com.teldatix.mockmap.ui.mockmap.CreateUpdateMapViewModel viewModel = mViewModel;
        LiveData<String> live0 = viewModel != null ? viewModel.getName() : null;
        // Registering slot 0 (or clearing it when null) makes later name changes call
        // onFieldChange; a new model replaces the old registration.
        updateLiveDataRegistration(0, live0);
        String text0 = live0 != null ? live0.getValue() : null;
        // Comparing first keeps the cursor in place and avoids a needless setText; e.g. after the
        // user types "Park", the LiveData holds "Park" too, so nothing is set.
        if (!TextUtils.equals(text0, etName.getText())) {
            etName.setText(text0);
        }
    }
}
