// Stand-in for androidx.databinding:databinding-runtime (not served here): maps a layout id (and the
// root's "layout/NAME_0" tag) of one package to its generated binding class.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the packages whose layouts this package's layouts include. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
