/*
 * Shows one of two RoundTextViews in a map cell, chosen by whether its MapCellItem is checked.
 * setItem records the item, raises a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the lock, reads item.getChecked() and gives the two views opposite
 * visibilities. The constructor calls invalidateAll, so the first pass runs even when no item has
 * been set, and both views then follow the unchecked state.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teldatix.mockmap.R;

public class MapCellItemBindingImpl extends MapCellItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // This is the only view found by id, and its slot 3 in the bindings array becomes the
    // inherited textView.
    sViewsWithIds.put(R.id.tv, 3);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final cn.wandersnail.widget.textview.RoundTextView uncheckedView;
  @NonNull
  private final cn.wandersnail.widget.textview.RoundTextView checkedView;

  /**
   * Bit 0x1 means the item changed and 0x2 means a full refresh. Starting with every bit set keeps
   * hasPendingBindings true until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;
  public MapCellItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the root layout, 1 and 2 are the two RoundTextViews, and 3 is the text view
    // named in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4
        , sIncludes, sViewsWithIds));
  }
  private MapCellItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The binding observes zero local fields, so onFieldChange never receives a change to act on.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.uncheckedView = (cn.wandersnail.widget.textview.RoundTextView) bindings[1];
    this.uncheckedView.setTag(null);
    this.checkedView = (cn.wandersnail.widget.textview.RoundTextView) bindings[2];
    this.checkedView.setTag(null);
    setRootTag(root);
    // Requests the first rebind with the full-refresh bit set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only variable id 4 is accepted, as the item. Any other id leaves the state untouched and
    // returns false, which tells the caller the value was not applied.
    if (4 == variableId) {
      setItem((com.teldatix.mockmap.entity.MapCellItem) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setItem(@Nullable com.teldatix.mockmap.entity.MapCellItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // The bit is OR-ed in, so a pending full refresh (0x2) is kept. The lock stops
      // executeBindings from clearing the flags at the same moment.
      mDirtyFlags |= 0x1L;
    }
    // Listeners registered for property 4 are told about the change before the rebind is
    // scheduled.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // With no observed fields, every change report is declined.
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock means a setItem that arrives during this pass
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemChecked = false;
    int itemViewVISIBLEViewGONE = 0;
    com.teldatix.mockmap.entity.MapCellItem item = mItem;
    int itemViewGONEViewVISIBLE = 0;

    // Mask 0x3 covers both the item bit and the full-refresh bit, so either one leads to a
    // recompute.
    if ((dirtyFlags & 0x3L) != 0) {

      // A null item counts as unchecked: itemChecked stays false, which leaves uncheckedView
      // VISIBLE and checkedView GONE.
      if (item != null) {
        // read item.checked
        itemChecked = item.getChecked();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(itemChecked) {
              dirtyFlags |= 0x8L;
              dirtyFlags |= 0x20L;
        }
        else {
              dirtyFlags |= 0x4L;
              dirtyFlags |= 0x10L;
        }
      }

      // read !item.checked ? View.GONE : View.VISIBLE
      itemViewGONEViewVISIBLE = itemChecked ? android.view.View.VISIBLE : android.view.View.GONE;
      // read !item.checked ? View.VISIBLE : View.GONE
      itemViewVISIBLEViewGONE = itemChecked ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // Example: when checked is true, uncheckedView becomes GONE and checkedView becomes VISIBLE.
    // When it is false the reverse happens, so exactly one of the two views shows.
    if ((dirtyFlags & 0x3L) != 0) {

      this.uncheckedView.setVisibility(itemViewVISIBLEViewGONE);
      this.checkedView.setVisibility(itemViewGONEViewVISIBLE);
    }
  }
}
