/*
 * Fills a path item's order number and address from a MockRoutePoint. setPoint stores the point,
 * marks it dirty and requests a rebind. executeBindings then reads both values once and writes
 * them into the two text views. Nothing is observed, so later changes inside the same point object
 * show only after setPoint or invalidateAll runs again.
 */
package com.teldatix.mockmap.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;

import galbedex.lib.entity.MockRoutePoint;

public class MockPathItemBindingImpl extends MockPathItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvArrow is found by id into slot 3 and becomes arrowView; no expression targets it, so
        // this binding never writes to it.
        sViewsWithIds.put(R.id.tvArrow, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // Constructor
    public MockPathItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    // Constructor
    private MockPathItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local field slots: nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]
            , (RoundTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressView.setTag(null);
        this.orderNumView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and bit 0x1 a new point; the 0x3 mask in
                // executeBindings covers both.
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
        if (9 == variableId) {
            setPoint((MockRoutePoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoint(@Nullable MockRoutePoint Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        MockRoutePoint point = mPoint;
        String addressPointAddress = null;
        // Typed as Object so that the string concatenation below works with whatever getOrderNum
        // returns.
        Object orderNumPoint = null;
        String javaLangObjectOrderNumPointOrderNum = null;

        // With a null point both values stay null: the address view gets null text and the order
        // view shows the text null, since concatenating a null reference yields "null"; with
        // orderNum 3 it shows 3.
        if ((dirtyFlags & 0x3L) != 0) {


                if (point != null) {
                    // read point.address
                    addressPointAddress = point.getAddress();
                    // read point.orderNum
                    orderNumPoint = point.getOrderNum();
                }


                // read "" + point.orderNum
                javaLangObjectOrderNumPointOrderNum = "" + orderNumPoint;
        }
        // Both views are set in the same pass, so they always show values from one point.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressView, addressPointAddress);
            TextViewBindingAdapter.setText(this.orderNumView, javaLangObjectOrderNumPointOrderNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
