// Stand-in for the Play in-app update library's component: provides one update manager, the
// same one on every get().
package app.internal;

import app.update.UpdateManager;
import app.update.UpdateModule;

public final class UpdateComponent {
    public interface Provider<T> {
        T get();
    }

    public final Provider<UpdateManager> managerProvider;

    public UpdateComponent(UpdateModule module) {
        UpdateManager manager = new UpdateManager(module.context);
        this.managerProvider = () -> manager;
    }
}
