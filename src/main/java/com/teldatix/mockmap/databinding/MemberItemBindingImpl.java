/*
 * Finds the avatar, status image, tag and name views by id into slots 1 to 4 of five, slot 0 being
 * the root. setMember and invalidateAll set dirty bits and ask for a rebind; executeBindings only
 * clears them and writes nothing to the views.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teldatix.mockmap.R;

/**
 * Views of member_item by id; the member variable is held for the list, its texts are set by the screen.
 */
public class MemberItemBindingImpl extends MemberItemBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.statusImage, 2);
        sViewsWithIds.put(R.id.tagText, 3);
        sViewsWithIds.put(R.id.nameText, 4);
    }

    /**
     * Starts with every bit set so a new binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public MemberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        setRootTag(root);
        invalidateAll();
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 6 is the member; any other id returns false to tell the caller it was not
        // taken.
        if (6 == variableId) {
            setMember((galbedex.lib.entity.MockMapMember) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMember(@Nullable galbedex.lib.entity.MockMapMember value) {
        this.mMember = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Uses the same id 6 so observers of the binding hear of the new member.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (local field count 0), so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
