// Stand-in for the component framework's handler that does nothing.
package app.common;

import app.deferred.Deferred;

public final class NoOpHandlers {
    public static final Deferred.Handler<Object> noOp = provider -> {
    };

    private NoOpHandlers() {
    }
}
