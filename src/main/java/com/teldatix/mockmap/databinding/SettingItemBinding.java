/*
 * Abstract binding for a settings-list row that exposes an icon view and a title view. Each static
 * inflate or bind method ends in a ViewDataBinding helper called with the setting_item layout,
 * which builds the concrete binding. The overloads without a component argument first fetch
 * DataBindingUtil's default component.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatix.mockmap.R;

public abstract class SettingItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    protected SettingItemBinding(Object dataBindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatImageView ivIcon,
            androidx.appcompat.widget.AppCompatTextView tvTitle) {
        // The base class uses localFieldCount to size its observed-field slots.
        super(dataBindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        @NonNull
        Object bindingComponent = DataBindingUtil.getDefaultComponent();
        // This overload inflates with no parent and without attaching.
        return inflate(inflater, bindingComponent);
    }

    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        @NonNull
        Object bindingComponent = DataBindingUtil.getDefaultComponent();
        // With attachToRoot true and a non-null root, the row is added to root; with false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates setting_item and returns the binding built for it, cast to this
        // type.
        return (SettingItemBinding)ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (SettingItemBinding)ViewDataBinding.<SettingItemBinding>inflateInternal(inflater, R.layout.setting_item, null, false, bindingComponent);
    }

    public static SettingItemBinding bind(@NonNull View view) {
        @NonNull
        Object bindingComponent = DataBindingUtil.getDefaultComponent();
        // Binds a view that already exists, using the default component.
        return bind(view, bindingComponent);
    }

    @Deprecated
    public static SettingItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SettingItemBinding)bind(bindingComponent, view, R.layout.setting_item);
    }
}
