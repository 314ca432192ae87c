/*
 * Routes many unrelated callback interfaces through one class. Each constructor stores a target
 * object and a kind number, and each interface method either switches on kind or casts target
 * directly to run the code for that target. The kind must match the method being called, because
 * default branches and single-purpose methods cast target without checking, so a mismatched call
 * throws ClassCastException. The handled work includes activity results, purchase-flag updates in
 * shared preferences, drawer navigation, store and scheduler tasks, crash report completion, a
 * gzip JSON POST mapped to a response object, and grouping cursor rows into a map.
 */
package app.callbacks;

import eventstore.EventStore;
import eventstore.EventStoreHandle;
import eventstore.MetricsStoreHandle;

import mivatec.whistlephonefinder.findphonebywhistle.R;
import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;
import mivatec.whistlephonefinder.findphonebywhistle.ui.MainActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.MelodyActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SplashActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SubscriptionActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import crashreports.ReportExecutors;
import crashreports.ReportUploader;
import crashreports.StoredReport;

import logresponse.ParsedResponse;
import logresponse.RequestBody;
import logresponse.ResponseParser;

import transportruntime.EventContext;

import kotlin.collections.CollectionsKt;
import app.billing.BillingRepository;
import app.billing.SkuDetailsCacheContinuation;
import billingresult.BillingOutcome;
import cct.TransportBackend;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import app.listeners.MainMenuClickListener;
import crashlogging.CrashLogger;
import crashlogging.NativeComponent;
import crashlogging.NativeComponentSlot;
import databinding.SubscriptionBinding;
import deferred.DeferredSource;
import deferred.ValueProvider;
import encoders.DataEncoder;
import encoders.EncodingFailure;
import encoding.PayloadEncoding;
import app.utils.ToastHelper;
import jsonencoding.JsonDataEncoder;
import sqlite.SqlDatabase;
import support.RuntimeUtils;
import synchronization.Guard;
import tasks.TaskContinuation;
import tasks.TaskResult;
import uploader.WorkInitializer;

/**
 * Implements every callback interface at once, so one instance type can be handed to any of these
 * APIs. The only state is the final kind and target pair, which never changes after construction.
 */
public final class CallbackDispatcher implements ActivityResultCallback, NavigationView.OnNavigationItemSelectedListener,
        Observer, Guard.CriticalSection, EventStore.StoreFunction, DeferredSource.ReadyHandler, TaskContinuation {
    /**
     * Picks the branch in each switch. It is fixed by the constructor that was used.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, cast to the type that branch expects.
     */
    public final Object target;

    /**
     * Kind 0 selects the permission branch of onActivityResult.
     */
    public CallbackDispatcher(MainActivity2 target) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object p0) {
        switch (this.kind) {
            case 0: {
                MainActivity2 this$0 = (MainActivity2) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Continues only when every permission is held, so a partial grant does nothing
                // here.
                if (this$0.hasAllPermissions()) {
                    this$0.onPermissionsGranted();
                }
                break;
            }
            // Reached for kind 3. p0 is cast to ActivityResult without a check.
            default: {
                MelodyActivity this$0 = (MelodyActivity) target;
                ActivityResult activityResult = (ActivityResult) p0;
                int i = MelodyActivity.SCREEN_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = null;
                // A cancelled or failed pick leaves intent null, so nothing further happens.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    intent = activityResult.getData();
                }
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        // A bad, missing or forbidden file is logged and shown as a toast instead
                        // of crashing. Other exception types still propagate.
                        try {
                            this$0.handlePickedUri(data);
                        } catch (IllegalArgumentException | FileNotFoundException | SecurityException e) {
                            Log.e("MelodyActivity", "Cannot use the picked melody " + data, e);
                            ToastHelper.showToast(this$0, "This melody file cannot be opened");
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Kind 3 uses the melody branch, which is the default case of onActivityResult.
     */
    public CallbackDispatcher(MelodyActivity target) {
        this.kind = 3;
        this.target = target;
    }

    /**
     * Kind 4 selects the splash branch of onChanged.
     */
    public CallbackDispatcher(SplashActivity target) {
        this.kind = 4;
        this.target = target;
    }

    @Override
    public void onChanged(Object p0) {
        switch (this.kind) {
            // Sets the stored purchase flag from the SKU list delivered by the observed data. An
            // empty list leaves the flag untouched.
            case 4: {
                SplashActivity this$0 = (SplashActivity) target;
                List<AugmentedSkuDetails> skuList = (List<AugmentedSkuDetails>) p0;
                int i = SplashActivity.SCREEN_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(skuList, "skuList");
                int i2 = 0;
                Iterator it = skuList.iterator();
                while (it.hasNext()) {
                    int i3 = i2 + 1;
                    // Throws only if the running index has wrapped negative, which would need more
                    // than Integer.MAX_VALUE elements. The index is otherwise unused.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AugmentedSkuDetails it2 = (AugmentedSkuDetails) it.next();
                    // Only the monthly SKU decides the flag; every other SKU is skipped.
                    if (Intrinsics.areEqual(it2.getSku(), "sku_monthly_whistle")) {
                        SharedPreferences.Editor editor;
                        // A SKU that can no longer be purchased counts as owned. For example,
                        // canPurchase false writes KEY_IS_PURCHASED true, and canPurchase true
                        // writes false.
                        if (!it2.getCanPurchase()) {
                            SharedPreferences prefs = this$0.getSharedPreferences("WhistlePhoneFinder", 0);
                            Intrinsics.checkNotNullExpressionValue(prefs, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                            editor = prefs.edit();
                            editor.putBoolean("KEY_IS_PURCHASED", true);
                        } else {
                            SharedPreferences prefs2 = this$0.getSharedPreferences("WhistlePhoneFinder", 0);
                            Intrinsics.checkNotNullExpressionValue(prefs2, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                            editor = prefs2.edit();
                            editor.putBoolean("KEY_IS_PURCHASED", false);
                        }
                        // apply saves asynchronously. If the list holds the monthly SKU more than
                        // once, the last entry decides the flag.
                        editor.apply();
                    }
                    i2 = i3;
                }
                break;
            }
            // Reached for kind 5, the subscription screen.
            default: {
                SubscriptionActivity this$0 = (SubscriptionActivity) target;
                List<AugmentedSkuDetails> skuList = (List<AugmentedSkuDetails>) p0;
                int i = SubscriptionActivity.SCREEN_ID;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(skuList, "skuList");
                int i2 = 0;
                Iterator it = skuList.iterator();
                while (it.hasNext()) {
                    int i3 = i2 + 1;
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AugmentedSkuDetails it2 = (AugmentedSkuDetails) it.next();
                    Log.d("Subscription_Event", String.valueOf(it2.getTitle()));
                    if (Intrinsics.areEqual(it2.getSku(), "sku_monthly_whistle")) {
                        SubscriptionBinding binding = this$0.binding;
                        // Fails if binding has not yet been assigned by the activity.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Shows the monthly price whatever the purchase state.
                        binding.priceText.setText(it2.getPrice());
                        // For an owned SKU, records the purchase, shows a toast and switches to
                        // the main screen. A purchasable SKU changes no stored state here.
                        if (!it2.getCanPurchase()) {
                            SharedPreferences prefs3 = this$0.getSharedPreferences("WhistlePhoneFinder", 0);
                            Intrinsics.checkNotNullExpressionValue(prefs3, "activity.getSharedPrefer\u2026Constants.preferenceMode)");
                            SharedPreferences.Editor edit = prefs3.edit();
                            edit.putBoolean("KEY_IS_PURCHASED", true);
                            edit.apply();
                            ToastHelper.showToast(this$0, "SuccessFully Purchased");
                            // Finishes this activity and the ones below it in the task before the
                            // main screen starts.
                            this$0.finishAffinity();
                            this$0.startActivity(new Intent(this$0, MainActivity.class));
                        }
                    }
                    i2 = i3;
                }
                break;
            }
        }
    }

    /**
     * Kind 5 uses the default branch of onChanged.
     */
    public CallbackDispatcher(SubscriptionActivity target) {
        this.kind = 5;
        this.target = target;
    }

    /**
     * Ignores kind and always treats target as a BillingRepository, so only an instance built with
     * that constructor may receive this call.
     */
    public void onSkuDetailsResponse(BillingOutcome p0, List p1) {
        BillingRepository this$0 = (BillingRepository) this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Code 0 means success. Any other code only logs the outcome's message.
        if (p0.code == 0) {
            // A null or empty list ends without work.
            if (!(p1 == null ? CollectionsKt.emptyList() : p1).isEmpty()) {
                if (p1 != null) {
                    Iterator it = p1.iterator();
                    while (it.hasNext()) {
                        SkuDetails it2 = (SkuDetails) it.next();
                        // Each SKU gets its own job and an IO-dispatched scope. Caching therefore
                        // runs off the calling thread, a failure cancels only that SKU's job, and
                        // this method returns before caching finishes.
                        CompletableJob job = JobKt.Job(null);
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(dispatcher)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkuDetailsCacheContinuation(it2, this$0, null));
                    }
                    return;
                }
                return;
            }
            return;
        }
        Log.e("BillingRepository", p0.message);
    }

    /**
     * Kind 1 is used only by onSkuDetailsResponse, which does not read kind.
     */
    public CallbackDispatcher(BillingRepository target) {
        this.kind = 1;
        this.target = target;
    }

    /**
     * Kind 7 selects the HTTP send branch of apply.
     */
    public CallbackDispatcher(TransportBackend target) {
        this.kind = 7;
        this.target = target;
    }

    /**
     * Kind 2 serves onNavigationItemSelected, which casts target without checking kind.
     */
    public CallbackDispatcher(MainActivity target) {
        this.kind = 2;
        this.target = target;
    }

    // Each drawer item runs the main screen button of the same action, then the drawer closes.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity this$0 = (MainActivity) target;
        int id = item.getItemId();
        if (id == R.id.nav_setting) {
            new MainMenuClickListener(this$0, 0).onClick(null);
        } else if (id == R.id.nav_subscription) {
            new MainMenuClickListener(this$0, 1).onClick(null);
        } else if (id == R.id.nav_rate) {
            new MainMenuClickListener(this$0, 2).onClick(null);
        }
        // The drawer closes even when the id matches none of the three items.
        this$0.getDrawerLayout().closeDrawer(GravityCompat.START);
        // Returning true reports the selection as handled.
        return true;
    }

    /**
     * Kind 8 makes execute delegate to the event store handle.
     */
    public CallbackDispatcher(EventStoreHandle target) {
        this.kind = 8;
        this.target = target;
    }

    @Override
    public Object execute() {
        // Kinds 8 and 9 return whatever their handle produces. Any other kind is treated as a
        // WorkInitializer and returns null.
        switch (this.kind) {
            case 8: {
                return ((EventStoreHandle) target).perform();
            }
            case 9: {
                return ((MetricsStoreHandle) target).perform();
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) target;
                // Reschedules every stored context, passing 1 as the second argument. An empty
                // store schedules nothing.
                for (EventContext context : initializer.store.loadContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    public CallbackDispatcher(MetricsStoreHandle target) {
        this.kind = 9;
        this.target = target;
    }

    /**
     * Kind 10 is the instance DispatchRunnable kind 4 passes to the guard, so the rescheduling
     * loop in execute runs inside runCritical.
     */
    public CallbackDispatcher(WorkInitializer target) {
        this.kind = 10;
        this.target = target;
    }

    @Override
    public Object proceed(TaskResult p0) {
        // Kind 15 turns the task outcome into a Boolean. Kind 16 ignores the result and returns
        // null.
        switch (this.kind) {
            case 15: {
                ReportUploader this$0 = (ReportUploader) target;
                Objects.requireNonNull(this$0);
                boolean z = false;
                // The result is cast to StoredReport only on success, so a failed task never
                // reaches the file deletion.
                if (p0.isSuccessful()) {
                    StoredReport report = (StoredReport) p0.getResult();
                    CrashLogger logger = CrashLogger.INSTANCE;
                    logger.logDebug(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(report.id()).toString());
                    File reportFile = report.file();
                    // A failed delete only logs a warning; the result is still true because the
                    // report was enqueued.
                    if (reportFile.delete()) {
                        logger.logDebug(new StringBuilder("Deleted report file: ").append(reportFile.getPath()).toString());
                    } else {
                        logger.logWarning(new StringBuilder("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString());
                    }
                    z = true;
                } else {
                    // On failure the task's exception is logged and false is returned.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", p0.getException());
                }
                return Boolean.valueOf(z);
            }
            default: {
                CountDownLatch latch = (CountDownLatch) target;
                ExecutorService executorService = ReportExecutors.EXECUTOR;
                // Releases one count on the latch whatever the task outcome, so a thread waiting
                // on it can continue.
                latch.countDown();
                return null;
            }
        }
    }

    /**
     * Stores the newly available native component into the slot's component holder. The debug line
     * is written only when the tag is loggable at debug level, which is 3.
     */
    @Override
    public void onAvailable(ValueProvider p0) {
        NativeComponentSlot onDemandCounter = (NativeComponentSlot) target;
        Objects.requireNonNull(onDemandCounter);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        onDemandCounter.component.set((NativeComponent) p0.get());
    }

    /**
     * Kind 13 selects the cursor grouping branch, the default case of apply.
     */
    public CallbackDispatcher(Map target) {
        this.kind = 13;
        this.target = target;
    }

    /**
     * Kind 14 is used by onAvailable, which casts target without checking kind.
     */
    public CallbackDispatcher(NativeComponentSlot target) {
        this.kind = 14;
        this.target = target;
    }

    /**
     * Kind 15 selects the report-enqueue branch of proceed.
     */
    public CallbackDispatcher(ReportUploader target) {
        this.kind = 15;
        this.target = target;
    }

    /**
     * Kind 16 selects the latch branch, the default case of proceed.
     */
    public CallbackDispatcher(CountDownLatch target) {
        this.kind = 16;
        this.target = target;
    }

    @Override
    public Object apply(Object object) {
        // Every branch runs inside this try, so checked exceptions such as I/O errors leave
        // through rethrowUnchecked unwrapped and undeclared.
        try {
            switch (this.kind) {
                case 6: {
                    String str = (String) this.target;
                    SqlDatabase database = (SqlDatabase) object;
                    database.execute(str);
                    return null;
                }
                case 7: {
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.Request request = (TransportBackend.Request) object;
                    Objects.requireNonNull(backend);
                    RuntimeUtils.logDebugFormat("CctTransportBackend", "Making request to: %s", request.url);
                    // The connection is opened but not yet connected. All settings below must be
                    // applied before the output stream is requested.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds; the read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 is returned to
                    // the caller with its Location URL instead.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
                    // The body is sent as gzip-compressed JSON, and a gzip reply is accepted.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str2 = request.apiKey;
                    // The key header is added only when the request carries a non-null value.
                    if (str2 != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
                    }
                    // Streams close in reverse order of opening. A close failure during an error
                    // is attached as suppressed, so the first error is the one that surfaces.
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                DataEncoder encoder = backend.encoder;
                                RequestBody body = request.body;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                ((JsonDataEncoder) encoder).encode(body, bufferedWriter);
                            } catch (Throwable th3) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                                throw th3;
                            }
                            // Closing the gzip stream writes its trailer and closes the underlying
                            // stream, and this happens before the response code is read.
                            gZIPOutputStream.close();
                        } catch (Throwable th) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        // Connection failures map to a 500 response object instead of an
                        // exception.
                        RuntimeUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingFailure | IOException e) {
                        // Other encoding or I/O failures while sending map to 400. An IOException
                        // after this point, from reading the response, is not caught here and
                        // leaves through rethrowUnchecked.
                        RuntimeUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    RuntimeUtils.logDebug("CctTransportBackend", "Status Code: " + responseCode);
                    RuntimeUtils.logDebug("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    RuntimeUtils.logDebug("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: a 307 jumps to the redirect response, and a 404 returns code 404
                    // with no URL and 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new TransportBackend.Response(responseCode, null, 0L);
                        }
                        // Only a 200 reply is read. It is decompressed only when the server marked
                        // it gzip, and the parsed millis value becomes the response's third field.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                            return new TransportBackend.Response(responseCode, null, ((ParsedResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream)))).millis);
                        }
                    }
                    // A redirect without a Location header makes the URL constructor throw, and
                    // the exception propagates.
                    return new TransportBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                }
                default: {
                    // Groups rows by the long in column 0. Columns 1 and 2 become one metadata
                    // entry in that key's set, and the set is created the first time the key
                    // appears. Example: rows (5,a,b) and (5,c,d) give key 5 two entries.
                    Map<Long, Set<EventStore.MetadataEntry>> map = (Map) target;
                    Cursor cursor = (Cursor) object;
                    PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set<EventStore.MetadataEntry> set = map.get(j);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(j, set);
                        }
                        set.add(new EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // The throwable is passed on unchanged; it is neither wrapped nor logged.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, so the
        // original throwable is thrown as is. The method never returns normally, and its return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
