/*
 * Declares the message screen's list, its included title binding and the bindable MsgViewModel,
 * plus static inflate and bind entry points for msg_activity. Each overload reaches the library's
 * inflateInternal or bind with that layout id. setViewModel is left to the subclass, which marks
 * the binding dirty and requests a rebind so the loading and empty states refresh.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatix.mockmap.R;
import com.teldatix.mockmap.ui.msg.MsgViewModel;

public abstract class MsgActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView messageList;
    /**
     * Written only through setViewModel; getViewModel returns the value last set, which may be
     * null.
     */
    @Bindable
    protected MsgViewModel mViewModel;
    /**
     * Binding of the included title layout, kept so that invalidation and the lifecycle owner can
     * be forwarded to it.
     */
    @NonNull
    public final TitleViewBinding titleView;

    protected MsgActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView messageList, TitleViewBinding titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageList = messageList;
        this.titleView = titleView;
    }

    @NonNull
    public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument the default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MsgActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MsgActivityBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.msg_activity,
            root,
            attachToRoot,
            component
        );
    }

    @Deprecated
    @NonNull
    public static MsgActivityBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable Object component
    ) {
        return ViewDataBinding.inflateInternal(
            inflater,
            R.layout.msg_activity, null, false,
            component
        );
    }

    public static MsgActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MsgActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an msg_activity layout.
        return (MsgActivityBinding)bind(component, view, R.layout.msg_activity);
    }

    @Nullable
    public MsgViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MsgViewModel viewModel);
}
