/*
 * Copies one AppGoods into the goods row: its name, two prices with a currency sign, and a checked
 * state that sets the row colour. setGoods and invalidateAll set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock and, when either bit is
 * set, writes all four outputs together.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.teldatix.mockmap.BR;

import galbedex.lib.entity.AppGoods;

/**
 * Maps goods_item: name (slot 1), price (slot 2) and original price (slot 3) from the goods; the
 * chosen goods is drawn on a highlighted background.
 */
public class GoodsItemBindingImpl extends GoodsItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GoodsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots from the view tree, slot 0 being the root LinearLayout; no
        // includes or id table are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GoodsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that located these views during mapping are cleared once the views are held.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvOriginPrice.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it falls under the 0x3 mask in
                // executeBindings, so the first bind runs even with no goods set.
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
        if (BR.goods == variableId) {
            setGoods((AppGoods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable AppGoods Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            // Bit 0x1 marks the goods as changed; OR keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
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
            // Flags are copied and reset in one locked step, so a setGoods during binding sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppGoods goods = mGoods;
        String goodsName = null;
        String goodsNowPrice = null;
        String goodsOriginPrice = null;
        boolean goodsChecked = false;

        // Example: after setGoods only, flags are 0x1 and 0x1 & 0x3 is 1, so the views update;
        // with flags 0 nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null goods the locals keep null and false, so all three texts are cleared and
            // the row gets the unchecked colour.
            if (goods != null) {
                goodsName = goods.getName();
                goodsNowPrice = "¥" + goods.getNowPrice();
                goodsOriginPrice = "¥" + goods.getOriginPrice();
                goodsChecked = goods.getChecked();
            }
            TextViewBindingAdapter.setText(this.tvName, goodsName);
            TextViewBindingAdapter.setText(this.tvPrice, goodsNowPrice);
            TextViewBindingAdapter.setText(this.tvOriginPrice, goodsOriginPrice);
            // 0xFFFFFFFF is opaque white, used whenever the goods is unchecked or absent.
            this.mboundView0.setBackgroundColor(goodsChecked ? 0xFFFDF0DC : 0xFFFFFFFF);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): null
    flag mapping end*/
}
