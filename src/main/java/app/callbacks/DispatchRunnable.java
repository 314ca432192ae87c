/*
 * Runs one of several small actions on a stored target, chosen by the kind set in the constructor,
 * so one Runnable type can be posted for each. Any kind without its own case falls to the
 * ToggleController branch. Kind 4 passes work to CallbackDispatcher to run under a guard.
 */
package app.callbacks;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import roomdb.ChangeTracker;
import toggle.ToggleController;
import uploader.WorkInitializer;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(ToggleController target) {
        this.kind = 5;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity2 this$0 = (MainActivity2) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Resets the flag to false whenever this runnable runs.
                this$0.backPressedOnce = false;
                return;
            }
            case 1:
                ((ComponentActivity) target).invalidateOptionsMenu();
                break;
            case 2:
                ((Toolbar) target).showOverflowMenu();
                break;
            case 3: {
                ChangeTracker uri = (ChangeTracker) target;
                // Locks the tracker and then its table states, always in that order. Clearing
                // every table flag and setting needsSync happen together under both locks.
                synchronized (uri) {
                    uri.refreshPending = false;
                    ChangeTracker.TableStates synchronizationIdGenerator = uri.tableStates;
                    synchronized (synchronizationIdGenerator) {
                        boolean[] flagsArr = synchronizationIdGenerator.flags;
                        Arrays.fill(flagsArr, false);
                        synchronizationIdGenerator.needsSync = true;
                    }
                }
                return;
            }
            case 4: {
                WorkInitializer initializer = (WorkInitializer) target;
                // Runs the context rescheduling inside the guard's critical section instead of
                // directly on this thread.
                initializer.guard.runCritical(new CallbackDispatcher(initializer));
                return;
            }
            default: {
                ToggleController this$1 = (ToggleController) target;
                Object obj = ToggleController.LOCK;
                // Calls update with false on the controller; LOCK is only read, not held, here.
                this$1.update(false);
                break;
            }
        }
    }

    public DispatchRunnable(MainActivity2 target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchRunnable(ComponentActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchRunnable(Toolbar target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchRunnable(WorkInitializer target) {
        this.kind = 4;
        this.target = target;
    }
}
