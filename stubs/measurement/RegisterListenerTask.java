// Stand-in for the measurement library's queued listener registration: run on the client's
// executor, it registers the wrapper with the service, or logs that it could not.
package measurement;

import android.os.RemoteException;
import android.util.Log;

public final class RegisterListenerTask implements Runnable {
    public final MeasurementClient client;
    public final ListenerWrapper listener;

    public RegisterListenerTask(MeasurementClient client, ListenerWrapper listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        MeasurementService service = client.service;
        if (service == null) {
            Log.w("FA", "Failed to register event listener: not connected to the measurement service.");
            return;
        }
        try {
            service.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to register event listener", e);
        }
    }
}
