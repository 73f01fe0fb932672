/*
 * Abstract binding for a search-result row that exposes its icon, title and subtitle views. Each
 * static inflate or bind method ends in a ViewDataBinding helper called with the
 * search_result_item layout, which builds the concrete binding; the overloads without a component
 * argument first fetch DataBindingUtil's default component.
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

public abstract class SearchResultItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubTitle;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    protected SearchResultItemBinding(Object dataBindingComponent, View root, int localFieldCount,
            androidx.appcompat.widget.AppCompatImageView ivIcon,
            androidx.appcompat.widget.AppCompatTextView tvSubTitle,
            androidx.appcompat.widget.AppCompatTextView tvTitle) {
        // localFieldCount is passed on to the base class, which sizes its observed-field slots
        // from it.
        super(dataBindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        @NonNull
        Object bindingComponent = DataBindingUtil.getDefaultComponent();
        // This overload inflates with no parent and without attaching.
        return inflate(inflater, bindingComponent);
    }

    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        @NonNull
        Object bindingComponent = DataBindingUtil.getDefaultComponent();
        // A non-null root with attachToRoot true adds the row to that parent; with false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates the search_result_item layout and returns the binding attached
        // to it, cast to this type.
        return (SearchResultItemBinding)ViewDataBinding.<SearchResultItemBinding>inflateInternal(inflater, R.layout.search_result_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (SearchResultItemBinding)ViewDataBinding.<SearchResultItemBinding>inflateInternal(inflater, R.layout.search_result_item, null, false, bindingComponent);
    }

    public static SearchResultItemBinding bind(@NonNull View view) {
        @NonNull
        Object bindingComponent = DataBindingUtil.getDefaultComponent();
        // Binds a view that already exists to this layout's binding, using the default component.
        return bind(view, bindingComponent);
    }

    @Deprecated
    public static SearchResultItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SearchResultItemBinding)bind(bindingComponent, view, R.layout.search_result_item);
    }
}
