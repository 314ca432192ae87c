// Stand-in for the component framework's boxed value, unwrapped by app.listeners.AuthCallbacks kind 1.
package values;

public final class ValueHolder {
    private final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object unwrap() {
        return value;
    }
}
