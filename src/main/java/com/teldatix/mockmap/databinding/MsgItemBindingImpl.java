/*
 * Fills in the msg_item binding by locating its views, keeping a bit set of pending changes, and
 * copying msg.content into the content text view when a rebind runs. setMsg and invalidateAll set
 * a bit and request a rebind. executeBindings later takes and clears those bits under the object
 * lock and applies only what they cover. Bit 0x1 means the Msg changed and bit 0x2 forces a full
 * refresh.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

public class MsgItemBindingImpl extends MsgItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slots in the bindings array: image goes to slot 2, timeText to 3,
   * refuseButton to 4 and agreeButton to 5. Slots 0 and 1 (the root and content) are filled from
   * the layout's binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv, 2);
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.tvRefuse, 4);
    sViewsWithIds.put(R.id.tvAgree, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public MsgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and returns an array of 6 slots in the order set by
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MsgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because msg.content is read as a plain field and is not observed. That
    // is also why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags on the root and content views once mapping no longer needs them.
    this.mboundView0.setTag(null);
    this.content.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only the full-refresh bit remains. This is how the
        // constructor replaces the all-ones initial value of mDirtyFlags.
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
      // Only variable id 7 is accepted, the same id that setMsg reports. Any other id returns
      // false so the caller knows the value was ignored.
      if (7 == variableId) {
        setMsg((galbedex.lib.entity.Msg) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setMsg(@Nullable galbedex.lib.entity.Msg Msg) {
    this.mMsg = Msg;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String msgContent = null;
    galbedex.lib.entity.Msg msg = this.mMsg;

    // 0x3 covers both the Msg bit and the full-refresh bit. With a null msg, msgContent stays null
    // and the content text is set to null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (msg != null) {
          // read msg.content
          msgContent = msg.content;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, msgContent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): msg
      flag 1 (0x2L): null
    flag mapping end*/
}
