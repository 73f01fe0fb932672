/*
 * Builds the web view screen binding: the include table places title_view in slot 1 under the
 * root, ids put the progress bar in slot 2 and the WebView in slot 3, and slot 0 is the root
 * LinearLayout. Two dirty bits are kept, 0x2 set by invalidateAll and 0x1 set by a BR._all change
 * on local field 0. Each rebind clears both and runs the title bar's pending bindings, and
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the title bar.
 */
package com.teldatix.mockmap.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatix.mockmap.BR;
import com.teldatix.mockmap.R;

/**
 * Maps web_view_activity; slot 1 is the included title_view.
 */
public class WebViewActivityBindingImpl extends WebViewActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Index 0 of the include table is the root; the include goes to slot 1 with layout
        // title_view.
        sIncludes.setIncludes(0, 
            new String[] {"title_view"},
            new int[] {1},
            new int[] {R.layout.title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WebViewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves index 0 for the observable that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[2]
            , (TitleViewBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Runs after super so titleView is already set when it is linked as a child binding.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, apart from bit 0x1 used by onFieldChange; any nonzero value
                // counts as pending.
                mDirtyFlags = 0x2L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear, so a dirty title bar still makes this return true.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a BR._all notice on field 0 marks bit 0x1; a change reported for a single
                // property id returns false and no rebind follows, and any other field index also
                // returns false.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Bindings of the title bar run after this binding's flags are cleared.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
