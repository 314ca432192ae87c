// Stand-in for the measurement library's queued event: run on the client's executor, it hands the
// event to the service, or logs that it could not.
package measurement;

import android.os.RemoteException;
import android.util.Log;

public final class LogEventTask implements Runnable {
    public final MeasurementClient client;
    public final String origin;
    public final String name;
    public final Object params;
    public final boolean fromApp;

    public LogEventTask(MeasurementClient client, String origin, String name, Object params, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        MeasurementService service = client.service;
        if (service == null) {
            Log.w("FA", "Failed to log event " + name + ": not connected to the measurement service.");
            return;
        }
        try {
            service.logEvent(origin, name, params, fromApp);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to log event " + name, e);
        }
    }
}
