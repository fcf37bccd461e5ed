// Stand-in for android.arch.lifecycle's ViewModelProvider: the view models of one owner, kept until
// the owner is destroyed, when each is cleared.
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelProvider {
    private static final Map<LifecycleOwner, ViewModelProvider> sStores = new HashMap<>();
    private final Map<Class<?>, ViewModel> mModels = new HashMap<>();

    static ViewModelProvider of(LifecycleOwner owner) {
        ViewModelProvider store = sStores.get(owner);
        if (store == null) {
            final ViewModelProvider created = new ViewModelProvider();
            sStores.put(owner, created);
            // This store is cleared on every ON_DESTROY of its owner, configuration changes
            // included. The library's view models outlive a configuration change.
            owner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    sStores.remove(source);
                    created.clear();
                }
            });
            store = created;
        }
        return store;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = mModels.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            mModels.put(modelClass, model);
        }
        return modelClass.cast(model);
    }

    private void clear() {
        for (ViewModel model : mModels.values()) {
            model.onCleared();
        }
        mModels.clear();
    }
}
