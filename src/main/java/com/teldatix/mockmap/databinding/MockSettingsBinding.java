/*
 * Holds direct references to the settings layout's views: two check boxes, four text views and a
 * guideline. inflate builds the mock_settings view tree and passes it to bind. bind finds each
 * view by id and builds the binding, or throws if any view is absent. Nothing is observed or
 * refreshed here; callers set view state through the public fields.
 */
package com.teldatix.mockmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatix.mockmap.R;

public final class MockSettingsBinding implements ViewBinding {
    /**
     * The root stays private and is reached only through getRoot, as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvChangeMode;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatCheckBox chkBackground;
    @NonNull
    public final AppCompatTextView labelMode;
    @NonNull
    public final AppCompatCheckBox chkJitter;
    @NonNull
    public final AppCompatTextView tvTips;
    @NonNull
    public final AppCompatTextView tvMode;

    private MockSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox chkBackground,
        @NonNull AppCompatCheckBox chkJitter, @NonNull Guideline guideline, @NonNull AppCompatTextView labelMode,
        @NonNull AppCompatTextView tvChangeMode, @NonNull AppCompatTextView tvMode,
        @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.tvChangeMode = tvChangeMode;
        this.guideline = guideline;
        this.chkBackground = chkBackground;
        this.labelMode = labelMode;
        this.chkJitter = chkJitter;
        this.tvTips = tvTips;
        this.tvMode = tvMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MockSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false so that the parent only supplies layout
        // parameters; attaching happens after that through addView. With attachToParent true the
        // parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.mock_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MockSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view, in the order chkBackground, chkJitter, guideline, labelMode, tvChangeMode,
        // tvMode, tvTips.
        missingId: {
            id = R.id.chkBackground;
            AppCompatCheckBox chkBackground = ViewBindings.findChildViewById(rootView, id);
            if (chkBackground == null) {
                break missingId;
            }

            id = R.id.chkJitter;
            AppCompatCheckBox chkJitter = ViewBindings.findChildViewById(rootView, id);
            if (chkJitter == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.labelMode;
            AppCompatTextView labelMode = ViewBindings.findChildViewById(rootView, id);
            if (labelMode == null) {
                break missingId;
            }

            id = R.id.tvChangeMode;
            AppCompatTextView tvChangeMode = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeMode == null) {
                break missingId;
            }

            id = R.id.tvMode;
            AppCompatTextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tvTips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when all seven views exist; the cast also requires the top view of the
            // layout to be a ConstraintLayout.
            return new MockSettingsBinding((ConstraintLayout) rootView, chkBackground, chkJitter, guideline,
                    labelMode, tvChangeMode, tvMode, tvTips);
        }
        // getResourceName gives the full package:type/entry name, so the message names the id
        // resource and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
