// Stand-in for the Play in-app update library's module: carries the context the update manager
// is built with.
package app.update;

import android.content.Context;

public final class UpdateModule {
    public final Context context;

    // The int is the library's own flag; this stand-in has no use for it.
    public UpdateModule(Context context, int flag) {
        this.context = context;
    }
}
