/*
 * Packs many unrelated helpers into one class whose three Object fields mean different things per
 * constructor, recorded in kind. The kinds are: an in-app update holder (0), two ad adapters with
 * a listener (1, 2), a scheduled-task cancel handle (3), an object encoder (4), snapshot copies
 * (5), a settings HTTP client (6) and a dependency-container instance registry (7). Each method
 * casts the fields to the types one constructor stores, so it only works on an instance of that
 * kind. For settings, buildQueryParams feeds createRequest, addHeaders decorates the request, and
 * parseSettingsResponse turns the reply into JSON through parseJson. For the registry,
 * registerDefinition picks a factory with createInstance and stores it through register or
 * registerIfAbsent.
 */
package app.callbacks;

import android.app.Activity;
import android.text.TextUtils;

import app.adcallbacks.AdCallback;
import app.adlisteners.LegacyAdListener;
import kotlin.jvm.functions.Function0;
import kotlin.NoWhenBranchMatchedException;
import app.completion.CompleteListener;
import app.completion.CompletionTask;
import app.crash.InstallIdProvider;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.Koin;
import org.koin.core.instance.InstanceContext;
import app.encoders.EncodingException;
import app.encoders.ObjectEncoder;
import app.encoding.EncoderContext;
import kotlin.reflect.KClass;
import app.gmsmediation.AdEventCallback;
import app.http.HttpRequest;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import app.internal.HttpResponse;
import app.internal.UpdateComponent;
import app.logs.AppLogger;
import app.mediation.AdEventListener;
import org.koin.core.parameter.DefinitionParameters;
import app.records.EntrySnapshot;
import app.records.InstallationSource;
import app.scheduling.TaskScheduler;
import org.koin.core.scope.Scope;
import app.settings.SettingsRequest;
import app.update.UpdateFactory;
import app.update.UpdateManager;
import app.update.UpdateModule;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONObject;

// Shared holder; the meaning of first, second and third depends on kind.
public class InAppUpdateManager implements AdEventListener,
        AdEventCallback,
        CompleteListener
{

    // Fields
    public Object first;
    public Object second;
    public Object third;
    /**
     * Every constructor sets it, and only clone reads it: kind 5 is deep-copied, and any other
     * kind goes to Object.clone.
     */
    public int kind;

    /**
     * Null values are skipped, so a missing field leaves its header out of the request.
     */
    public void putHeader(HttpRequest request, String key, String str) {
        if (str != null) {
            request.headers.put(key, str);
        }
    }

    /**
     * Kind 6 only: the URL in second and the given query map build the request, then two fixed
     * headers are added. A null installation source throws NullPointerException before any request
     * exists.
     */
    public HttpRequest createRequest(Map<String, String> appData) {
        InstallationSource firebaseInstallationId = (InstallationSource) this.first;
        String string = (String) this.second;
        Objects.requireNonNull(firebaseInstallationId);
        HttpRequest request = new HttpRequest(string, appData);
        request.headers.put("User-Agent", "Crashlytics Android SDK/18.2.7");
        request.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
        return request;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (kind) {
            case 5:
                // The copy's first is a clone of this first, and its constructor then sets its
                // second to a clone of that copy, not of this second. Each snapshot in third is
                // cloned, so the two lists share no entries.
                InAppUpdateManager manager = new InAppUpdateManager(((EntrySnapshot) this.first).clone());
                Iterator iterator = ((List) this.third).iterator();
                while (iterator.hasNext()) {
                    ((List) manager.third).add(((EntrySnapshot) iterator.next()).clone());
                }
                return manager;
            default:
                return super.clone();
        }
    }

    public InAppUpdateManager() {
        kind = 5;
        first = new EntrySnapshot("", 0L, null);
        second = new EntrySnapshot("", 0L, null);
        third = new ArrayList();
    }

    @Override
    public void cancelScheduled(CompletionTask request) {
        // Kind 3: the command is removed from the pending map under that map's own lock, then the
        // future is cancelled with false, so a task already running is not interrupted.
        TaskScheduler dispatchQueue = (TaskScheduler) first;
        String command = (String) second;
        ScheduledFuture<?> scheduledFuture = (ScheduledFuture<?>) third;
        synchronized (dispatchQueue.pending) {
            dispatchQueue.pending.remove(command);
        }
        scheduledFuture.cancel(false);
    }

    public JSONObject parseSettingsResponse(HttpResponse response) {
        JSONObject create = null;
        int jsonData = response.code;

        ((AppLogger) third).debug("Settings response code was: " + jsonData);
        // Only status codes 200 to 203 count as success. Any other code, including other 2xx
        // values, logs an error naming the URL and returns null.
        boolean equals = jsonData == 200 || jsonData == 201 || jsonData == 202 || jsonData == 203;
        if (equals) {
            String str = response.body;
            create = parseJson(str);
        } else {
            ((AppLogger) third).error("Settings request failed; (status: " + jsonData + ") from " + ((String) second));
        }
        return create;
    }

    public void registerDefinition(BeanDefinition<?> definition, boolean override) {
        // If the definition allows override or the caller forces it, existing entries are
        // replaced; the primary key and all secondary keys share one factory.
        boolean allowOverride = definition.getOptions().getOverride() || override;
        InstanceFactory<?> bean = createInstance((Koin) second, definition);
        // The primary key always goes through register, which throws IllegalStateException when
        // the key exists and override is off.
        register(BeanDefinitionKt.indexKey(definition.getPrimaryType(), definition.getQualifier()), bean, allowOverride);
        for (KClass<?> some : definition.getSecondaryTypes()) {
            // Secondary keys never throw. For a definition with primary A and secondary B, an
            // already registered B keeps its old factory without override, while a clash on A
            // still throws.
            if (allowOverride) {
                register(BeanDefinitionKt.indexKey(some, definition.getQualifier()), bean, allowOverride);
            } else {
                registerIfAbsent(BeanDefinitionKt.indexKey(some, definition.getQualifier()), bean);
            }
        }
    }

    public JSONObject parseJson(String str) {
        JSONObject jsonObject = null;
        try {
            // Malformed or null input is logged as a warning with the URL, the raw body is traced,
            // and null is returned; parseSettingsResponse passes that null on.
            jsonObject = new JSONObject(str);
        } catch (Exception e) {
            ((AppLogger) third).warn(new StringBuilder("Failed to parse settings JSON from ").append(((String) second)).toString(), e);
            ((AppLogger) third).trace("Settings response " + str);
        }
        return jsonObject;
    }

    public void encode(Object obj, OutputStream outputStream) throws IOException {
        // Kind 4: the context is built from all three fields even for a null obj, which then
        // writes nothing.
        EncoderContext context = new EncoderContext(outputStream, (Map) this.first, (Map) this.second, (ObjectEncoder) this.third);
        if (obj != null) {
            // The runtime class is the lookup key, so an object whose class has no entry in first
            // throws EncodingException.
            ObjectEncoder encoder = (ObjectEncoder) ((Map) this.first).get(obj.getClass());
            if (encoder != null) {
                encoder.encode(obj, context);
            } else {
                throw new EncodingException("No encoder for " + obj.getClass());
            }
        }
    }

    // Constructor
    public InAppUpdateManager(Activity activity) {
        kind = 0;
        this.first = activity;
        this.second = "MyInAppUpdate";
        UpdateComponent component;
        // The shared component is built once under a lock on UpdateFactory.class, so concurrent
        // constructors cannot create two. It falls back to the activity itself when
        // getApplicationContext returns null.
        synchronized (UpdateFactory.class) {
            if (UpdateFactory.component == null) {
                UpdateModule module = new UpdateModule(activity.getApplicationContext() != null ? activity.getApplicationContext() : activity, 0);
                UpdateFactory.component = new UpdateComponent(module);
            }
            component = UpdateFactory.component;
        }
        // ActionCallback and MainActivity2 read this UpdateManager back from third; it may be
        // null, and both callers check for that.
        this.third = (UpdateManager) component.managerProvider.get();

    }

    /**
     * Kind 7: combines the container in second and the scope in third with the caller's parameter
     * supplier.
     */
    public InstanceContext createScope(Function0<? extends DefinitionParameters> bundle) {
        return new InstanceContext((Koin) this.second, (Scope) this.third, bundle);
    }

    public void register(String str, InstanceFactory<?> bVar, boolean allowOverride) {
        if (((HashMap) this.first).containsKey(str) && !allowOverride) {
            throw new IllegalStateException(("InstanceRegistry already contains index '" + str + '\'').toString());
        }
        ((HashMap) this.first).put(str, bVar);
    }

    public void registerIfAbsent(String str, InstanceFactory<?> bVar) {
        if (!((HashMap) this.first).containsKey(str)) {
            ((HashMap) this.first).put(str, bVar);
        }
    }

    public Map<String, String> buildQueryParams(SettingsRequest big) {
        Map<String, String> map = new HashMap<>();
        map.put("build_version", big.buildVersion);
        map.put("display_version", big.displayVersion);
        // source is written in decimal, so 4 becomes "4"; instance is added only when it is
        // neither null nor empty.
        map.put("source", Integer.toString(big.source));
        String str = big.instanceId;
        if (!TextUtils.isEmpty(str)) {
            map.put("instance", str);
        }
        return map;
    }

    public HttpRequest addHeaders(HttpRequest request, SettingsRequest eVar) {
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", eVar.appId);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.2.7");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", eVar.deviceModel);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", eVar.osBuildVersion);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", eVar.osDisplayVersion);
        // The installation id is fetched anew on each call and, like every header here, is omitted
        // when null.
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallIdProvider) eVar.installIdProvider).getInstallId());
        return request;
    }

    public InstanceFactory<?> createInstance(Koin scope, BeanDefinition<?> definition) {
        // The ordinal of the definition's kind chooses the factory: 0 gives a single shared
        // instance, 1 a new instance per request, and anything else throws
        // NoWhenBranchMatchedException.
        int ordinal = definition.getKind().ordinal();
        InstanceFactory<?> value;
        if (ordinal == 0) {
            value = new SingleInstanceFactory<>(scope, definition);
        } else if (ordinal == 1) {
            value = new FactoryInstanceFactory<>(scope, definition);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return value;
    }

    // Constructors
    public InAppUpdateManager(com.google.ads.mediation.customevent.CustomEventAdapter callback, com.google.ads.mediation.customevent.CustomEventAdapter callbacks, LegacyAdListener list) {
        // Kinds 1 and 2 store the first adapter argument in third, the second in first and the
        // listener in second.
        kind = 1;
        this.third = callback;
        this.first = callbacks;
        this.second = list;
    }

    public InAppUpdateManager(com.google.android.gms.ads.mediation.customevent.CustomEventAdapter callback, com.google.android.gms.ads.mediation.customevent.CustomEventAdapter lVar, AdCallback lVar1) {
        kind = 2;
        this.third = callback;
        this.first = lVar;
        this.second = lVar1;
    }

    public InAppUpdateManager(Koin scope, Scope bundle) {
        kind = 7;
        this.second = scope;
        this.third = bundle;
        this.first = new HashMap<String, InstanceFactory<?>>();
    }

    public InAppUpdateManager(EntrySnapshot request) {
        kind = 5;
        this.first = request;
        // first keeps the caller's snapshot itself, while second starts as a clone of it.
        this.second = request.clone();
        this.third = new ArrayList();
    }

    public InAppUpdateManager(String string, InstallationSource firebaseInstallationId) {
        this(string, firebaseInstallationId, AppLogger.defaultLogger);
    }

    public InAppUpdateManager(String str, InstallationSource firebaseInstallationId, AppLogger d2) {
        kind = 6;
        // A null URL is rejected here, so createRequest and the log messages always have one.
        if (str == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.third = d2;
        this.first = firebaseInstallationId;
        this.second = str;
    }

    public InAppUpdateManager(Map objects, Map map, ObjectEncoder encoder) {
        kind = 4;
        this.first = objects;
        this.second = map;
        this.third = encoder;
    }

    public InAppUpdateManager(TaskScheduler dispatchQueue, String command, ScheduledFuture<?> scheduledFuture) {
        kind = 3;
        this.first = dispatchQueue;
        this.second = command;
        this.third = scheduledFuture;
    }

}
