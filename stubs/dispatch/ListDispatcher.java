// Stand-in for a library's list dispatcher: hands a keyed list of items to its receiver
// (app.listeners.SplashTask's default kind).
package dispatch;

import java.util.List;

public final class ListDispatcher {
    public final Receiver receiver;

    public ListDispatcher(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void receive(String key, List items);
    }
}
