// Stand-in for androidx.databinding:databinding-runtime (not served here): asks every joined mapper
// in turn. Mappers can be joined by class name (as the runtime does for feature modules); a name
// whose class is not in the build is skipped.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MergedDataBinderMapper extends DataBinderMapper {
    private final Set<Class<? extends DataBinderMapper>> existingMappers = new HashSet<>();
    private final List<DataBinderMapper> mappers = new CopyOnWriteArrayList<>();
    private final List<String> featureMappers = new CopyOnWriteArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (existingMappers.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    protected void addMapper(String featureMapper) {
        featureMappers.add(featureMapper);
    }

    private synchronized void loadFeatures() {
        for (String name : featureMappers) {
            try {
                Class<?> cls = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(cls)) {
                    addMapper((DataBinderMapper) cls.getDeclaredConstructor().newInstance());
                }
            } catch (ClassNotFoundException ignored) {
                // that package is not in this build
            } catch (ReflectiveOperationException e) {
                // A feature mapper whose class loads but cannot be built throws here in this stub,
                // unlike the databinding runtime, which logs the error and goes on.
                throw new IllegalStateException("unable to create " + name, e);
            }
        }
        featureMappers.clear();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // This stub loads named features before every lookup; the runtime asks joined mappers
        // first and loads features only after a miss, then retries.
        loadFeatures();
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        loadFeatures();
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        loadFeatures();
        for (DataBinderMapper mapper : mappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        loadFeatures();
        for (DataBinderMapper mapper : mappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
