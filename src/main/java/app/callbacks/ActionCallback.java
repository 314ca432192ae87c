/*
 * Adapts several unrelated callback interfaces onto one class. Each constructor fixes kind and
 * stores two objects, and the callback method for that use casts first and second back to the
 * types that constructor took, so a method must only be called on an instance built for its kind.
 * The update path receives update info, starts the update flow through the kind-0 manager and
 * tells a listener the outcome. The billing path continues with entitlement work after a
 * successful acknowledgement. The other paths fan an error out to two handlers, settle a
 * completion task, or record upload outcomes through dispatch.
 */
package app.callbacks;

import android.app.Activity;
import android.util.Log;

import app.acknowledge.Acknowledgement;
import app.billing.BillingRepository;
import app.billing.DisburseEntitlementContinuation;
import app.common.NoOpHandlers;
import app.completion.CompletionSource;
import app.crash.ReportResult;
import app.deferred.Deferred;
import app.deferred.ValueProvider;
import app.metrics.LogEventDropped;
import app.report.ReportLog;
import app.reporting.ReportLogs;
import app.tasks.SuccessListener;
import app.transport.SyncAction;
import app.update.UpdateFactory;
import app.update.UpdateInfo;
import app.update.UpdateManager;
import app.update.UpdateOptions;
import app.uploads.Uploader;

import billingresult.BillingOutcome;

import com.android.billingclient.api.Purchase;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

// Shared callback; the meaning of first and second depends on kind.
public final class ActionCallback implements SuccessListener,
        Acknowledgement.Listener,
        Deferred.Handler,
        SyncAction {
    /**
     * Set by the constructors to 0, 1, 4, 5, 6 or 7; only dispatch reads it, taking the Iterable
     * branch for 4 and the Map branch for every other value.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind 0: first is an InAppUpdateManager from its Activity constructor, whose first, second
     * and third hold the Activity, the log tag and the UpdateManager; second is an optional
     * Function1 that is told whether an update was found.
     */
    public ActionCallback(InAppUpdateManager manager, Function1 listener) {
        this.kind = 0;
        this.first = manager;
        this.second = listener;
    }

    @Override
    public void onUpdateCheck(Object obj) {

        InAppUpdateManager manager = (InAppUpdateManager) first;
        Function1 listener = (Function1) second;

        UpdateInfo updateInfo = (UpdateInfo) obj;
        // The update starts only when availability equals 2 and a pending intent exists for the
        // options built from type 0; any other UpdateInfo takes the no-update branch, and the
        // listener receives FALSE.
        if (updateInfo.availability == 2 && updateInfo.pendingIntentFor(UpdateOptions.forType(0)) != null) {
            Log.e((String) manager.second, "checkUpdate: Available");
            UpdateManager updateManager = (UpdateManager) manager.third;
            // With a null manager no flow starts, but the listener still receives TRUE.
            if (updateManager != null) {
                updateManager.startUpdateFlowForResult(updateInfo, 0, (Activity) manager.first, 111);
            }
            if (listener != null) {
                listener.invoke(Boolean.TRUE);
            }
        } else {
            Log.e((String) manager.second, "checkUpdate: No Available");
            if (listener != null) {
                listener.invoke(Boolean.FALSE);
            }
        }
    }

    public ActionCallback(Purchase purchase, BillingRepository billingRepository) {
        this.kind = 1;
        this.first = purchase;
        this.second = billingRepository;
    }

    public void onAcknowledge(BillingOutcome result) {
        Purchase purchase = (Purchase) this.first;

        BillingRepository billingRepo = (BillingRepository) this.second;

        String tag = "BillingRepository";

        // A code of 0 launches the entitlement continuation on the IO dispatcher, in a scope built
        // on a fresh Job; the scope is not kept, so nothing here can cancel that work. Any other
        // code only logs the outcome message.
        if (result.code == 0) {
            Log.d(tag, "Purchases..... " + purchase);

            Job job = JobKt.Job(null);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            DisburseEntitlementContinuation coroutine = new DisburseEntitlementContinuation
                    (purchase, billingRepo, null);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        } else {
            Log.d(tag, "acknowledgeNonConsumablePurchasesAsync response is " +
                    result.message);
        }
    }

    public ActionCallback(Deferred.Handler firstHandler, Deferred.Handler secondHandler) {
        this.kind = 6;
        this.first = firstHandler;
        this.second = secondHandler;
    }

    @Override
    public void onError(ValueProvider provider) {
        Deferred.Handler firstHandler = (Deferred.Handler) this.first;
        Deferred.Handler secondHandler = (Deferred.Handler) this.second;
        Deferred.Handler<Object> noOpHandler = NoOpHandlers.noOp;

        // The first handler runs before the second; if it throws, the second is never reached.
        firstHandler.onError(provider);
        secondHandler.onError(provider);
    }

    public ActionCallback(CompletionSource completionSource, ReportResult reportResult) {
        this.kind = 7;
        this.first = completionSource;
        this.second = reportResult;
    }

    @Override
    public void onFailure(Exception e) {
        CompletionSource task = (CompletionSource) this.first;
        ReportResult result = (ReportResult) this.second;
        ReportLog logger = ReportLogs.instance;
        // A non-null exception fails the task; a null one completes it with the ReportResult
        // stored at construction.
        if (e != null) {
            task.setException(e);
        } else {
            task.setResult(result);
        }
    }

    public ActionCallback(Uploader uploader, Iterable iterable) {
        this.kind = 4;
        this.first = uploader;
        this.second = iterable;
    }

    public ActionCallback(Uploader uploader,
                          Map map) {
        this.kind = 5;
        this.first = uploader;
        this.second = map;
    }

    @Override
    public Object dispatch() {
        // Kind 4 records the whole Iterable as stored. The default branch treats second as a Map
        // from String key to Integer count, so an entry "a"=3 becomes recordDropped(3,
        // INVALID_PAYLOD, "a").
        switch (this.kind) {
            case 4: {
                Uploader uploader = (Uploader) this.first;
                Iterable iterable = (Iterable) this.second;
                uploader.eventStore.recordSuccess(iterable);
                return null;
            }
            default: {
                Uploader uploader = (Uploader) this.first;
                Map map = (Map) this.second;
                Objects.requireNonNull(uploader);
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    uploader.clientHealth.recordDropped(((Integer) entry.getValue()).intValue(),
                            LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

}
