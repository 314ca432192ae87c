/*
 * Checks that the registry keeps exactly one broadcast receiver registered while its receivers
 * list is non-empty or listening is true, and unregisters it when neither holds.
 */
package app.broadcast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;
import b4.r7_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverRegistryTest {
    @After
    public void stopKoin() { GlobalContext.INSTANCE.stop(); }

    @Test
    public void oneReceiverWhileAnythingListens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent ping = new Intent("test.PING");
        List<Intent> got = new ArrayList<>();
        ReceiverRegistry reg = new ReceiverRegistry(new r7_2(), new IntentFilter("test.PING"), app) {
            @Override public void onReceive(Context c, Intent i) { got.add(i); }
        };
        reg.receivers.add((ReceiverListener) e -> {});
        reg.updateRegistration();
        // A second call with nothing changed must not register a duplicate, so the shadow then
        // lists exactly the one receiver.
        reg.updateRegistration();
        assertEquals(List.of(reg.receiver), shadowOf(app).getReceiversForIntent(ping));
        app.sendBroadcast(ping);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        reg.receivers.clear();
        reg.updateRegistration();
        // Unregistering also clears the receiver field.
        assertNull(reg.receiver);
        assertFalse(shadowOf(app).hasReceiverForIntent(ping));
        // listening alone, with the list empty, is enough to register again.
        reg.listening = true;
        reg.updateRegistration();
        assertTrue(shadowOf(app).hasReceiverForIntent(ping));
        reg.listening = false;
        reg.updateRegistration();
        assertFalse(shadowOf(app).hasReceiverForIntent(ping));
    }
}
