// Stand-in for the Play in-app update manager: there is no store to ask here, so every check
// answers "no update" (availability 1) and no update flow can start.
package app.update;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

import app.tasks.PendingTask;

public class UpdateManager {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public PendingTask requestUpdateInfo() {
        return new PendingTask(new UpdateInfo(UPDATE_NOT_AVAILABLE));
    }

    // Starts the flow only when the info holds an intent for the type; returns whether it started.
    public boolean startUpdateFlowForResult(UpdateInfo info, int updateType, Activity activity, int requestCode) {
        PendingIntent intent = info.pendingIntentFor(UpdateOptions.forType(updateType));
        if (intent == null) {
            return false;
        }
        try {
            activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            return false;
        }
        return true;
    }
}
