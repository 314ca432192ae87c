// Stand-in for a library's on/off state, changed under one shared lock.
package toggle;

public final class ToggleController {
    public static final Object LOCK = new Object();

    public boolean on;

    public void update(boolean on) {
        synchronized (LOCK) {
            this.on = on;
        }
    }
}
