// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, served by no registry here):
// only the members the app's generated mapper overrides.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library class, this declares no getLayoutId or convertBrIdToString, so mappers need
 * not implement them.
 */
public abstract class DataBinderMapper {
    /** The binding for a layout's root view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose content is several root views (a merge root), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Other mappers to ask for layouts this one does not know. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
