/*
 * Application startup. After attachBaseContext installs multidex support, onCreate runs a one-time
 * ad settings initialization on a shared singleton under that singleton's lock. It then
 * initializes the Audience Network ads SDK and starts Koin. Koin startup creates a
 * KoinApplication, registers it in GlobalContext, and runs AppDeclaration to bind the Android
 * context and load AppModules.appModule. It then creates eager instances. When Koin's logger is at
 * INFO, module loading is also timed and the total definition count is logged.
 */
package mivatec.whistlephonefinder.findphonebywhistle.app;

import android.content.Context;
import android.os.RemoteException;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

import di.AppModules;

import b4.b5_2;
import b4.g0_2;
import b4.t7_2;
import b4.u2_2;
import b4.y2_2;

import kotlin.jvm.functions.Function1;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.c_2;

import org.koin.core.Koin;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import androidx.multidex.MultiDexApplication;

import o7.d_2;

import kotlin.Unit;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.time.MeasureKt;
import org.koin.core.scope.ScopeDefinition;
import org.koin.android.ext.koin.KoinExtKt;
import kotlin.collections.CollectionsKt;
import androidx.multidex.MultiDex;

public final class AppClass extends MultiDexApplication {
   @Override
   public void onCreate() {
      super.onCreate();
      c_2 settingManager = c_2.a();
      // Both flags are tested under the object's lock, and d is set to true before the work
      // starts. A second entry, from this thread or another, therefore skips the block even if
      // this run throws.
      synchronized (settingManager.b) {
         if (!settingManager.d && !settingManager.e) {
            settingManager.d = true;
            try {
               // keeps the RemoteException handler below legal
               if (false) {
                  throw (RemoteException) null;
               }
               if (d_2.p == null) {
                  d_2.p = new d_2(6);
               }
               d_2.p.h(this, null);
               settingManager.c(this);
               settingManager.c.N0(new b5_2());
               settingManager.c.b();
               settingManager.c.y0(null, new z3.b_2<>(null));
               Objects.requireNonNull(settingManager.f);
               Objects.requireNonNull(settingManager.f);
               y2_2.a(this);
               u2_2<Boolean> flag = y2_2.d;
               // The notice is logged and g is assigned only when the flag read through g0_2 is
               // false and the string from b() does not end in "0"; otherwise g is left as it is.
               if (!g0_2.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                  t7_2.b("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                  settingManager.g = new d_2(settingManager);
               }
            } catch (RemoteException e) {
               // A RemoteException is only logged. Because d stays true, the initialization is not
               // retried.
               t7_2.e("MobileAdsSettingManager initialization failed", e);
            }
         }
      }
      // This runs outside the synchronized block and whether or not that block was skipped.
      AudienceNetworkAds.initialize((Context)this);
      // Declares the Android context and loads the app modules into Koin.
      final class AppDeclaration extends Lambda implements Function1 {
         public AppDeclaration() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            KoinApplication koinApplication = (KoinApplication)o;
            AppClass context = AppClass.this;
            Logger koinLogger = koinApplication.getKoin().getLogger();
            Level koinLevel = Level.INFO;
            // The isAt check keeps this message from being logged when Koin's logger is above
            // INFO.
            if (koinLogger.isAt(koinLevel)) {
               Logger infoLogger = koinApplication.getKoin().getLogger();
               infoLogger.log(koinLevel, "[init] declare Android Context");
            }

            Koin koin = koinApplication.getKoin();
            int count = 0;
            KoinExtKt.androidContext(koinApplication, context);
            List modules = CollectionsKt.listOf(AppModules.appModule);
            if (koinApplication.getKoin().getLogger().isAt(koinLevel)) {
               // In the timed path, loadModules runs inside measureDuration and the definitions of
               // every scope definition are then summed. With two scopes holding 3 and 5
               // definitions, count is 8 and the log reads "loaded 8 definitions - <duration> ms".
               double duration = MeasureKt.measureDuration(() -> { koin.loadModules(modules, false); return Unit.INSTANCE; });
               Collection<ScopeDefinition> definitions = koinApplication.getKoin().getScopeRegistry().getScopeDefinitions().values();
               ArrayList sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(definitions, 10));
               for (ScopeDefinition scopeDefinition : definitions) {
                  sizes.add(Integer.valueOf(scopeDefinition.getDefinitions().size()));
               }

               for (Number number : (ArrayList<Number>)sizes) {
                  count += number.intValue();
               }

               Logger infoLogger = koinApplication.getKoin().getLogger();
               String msg = "loaded " + count + " definitions - " + duration + " ms";
               infoLogger.log(koinLevel, msg);
            } else {
               // Without INFO logging, modules are loaded with no timing or counting.
               koin.loadModules(modules, false);
            }

            return Unit.INSTANCE;
         }
      }
      Function1<KoinApplication, Unit> appDeclaration = new AppDeclaration();
      GlobalContext koinContext = GlobalContext.INSTANCE;
      // Registering before invoking makes the application reachable through GlobalContext while
      // modules load. Eager instances are created only after the modules are loaded. Holding
      // GlobalContext's lock keeps another start from interleaving with these steps.
      synchronized(koinContext) {
         KoinApplication koinApp = KoinApplication.init();
         koinContext.register(koinApp);
         appDeclaration.invoke(koinApp);
         koinApp.createEagerInstances();
      }
   }

   @Override
   public void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // MultiDex.install makes classes in secondary dex files loadable before onCreate uses them.
      MultiDex.install(this);
   }
}
