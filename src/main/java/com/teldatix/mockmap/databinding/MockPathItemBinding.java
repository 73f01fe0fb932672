/*
 * Declares the views and the bindable route point of a path list item, plus static entry points
 * that inflate or attach the mock_path_item layout. Each inflate and bind overload ends in the
 * data binding library's inflateInternal or bind with that layout id. The library call builds the
 * concrete binding. setPoint is left abstract for the subclass, which stores the point and
 * schedules the rebind.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.wandersnail.widget.textview.RoundTextView;

import com.teldatix.mockmap.R;

import galbedex.lib.entity.MockRoutePoint;

public abstract class MockPathItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addressView;
    @NonNull
    public final AppCompatTextView arrowView;
    @NonNull
    public final RoundTextView orderNumView;
    /**
     * Read through getPoint; only setPoint in the subclass writes it and triggers a rebind.
     */
    @Bindable
    protected MockRoutePoint mPoint;

    protected MockPathItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView addressView,
        AppCompatTextView arrowView, RoundTextView orderNumView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressView = addressView;
        this.arrowView = arrowView;
        this.orderNumView = orderNumView;
    }

    @NonNull
    public static MockPathItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component argument fall back to the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MockPathItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MockPathItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.mock_path_item,
            root,
            attachToRoot,
            component
        );
    }

    @Deprecated
    @NonNull
    public static MockPathItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.mock_path_item, null, false,
            component
        );
    }

    public static MockPathItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MockPathItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a mock_path_item layout.
        return (MockPathItemBinding)bind(component, view, R.layout.mock_path_item);
    }

    @Nullable
    public MockRoutePoint getPoint() {
        return mPoint;
    }

    /**
     * An implementation must store the point and request a rebind so that the address and order
     * number refresh.
     */
    public abstract void setPoint(@Nullable MockRoutePoint Point);
}
