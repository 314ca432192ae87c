// Stand-in for the measurement library's connection to its service: takes logged events and
// listener registrations. The service side is not part of this build.
package measurement;

import android.os.RemoteException;

public interface MeasurementService {
    void logEvent(String origin, String name, Object params, boolean fromApp) throws RemoteException;

    void registerOnMeasurementEventListener(ListenerWrapper listener) throws RemoteException;
}
