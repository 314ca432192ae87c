package mivatec.whistlephonefinder.findphonebywhistle.app;

import android.content.Context;
import android.os.RemoteException;

import app.logging.LogLevel;
import app.logging.Logger;

import di.AppModules;

import b4.b5_2;
import b4.g0_2;
import b4.t7_2;
import b4.u2_2;
import b4.y2_2;

import c8.l_2;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.internal.ads.c_2;

import d2.g_2;

import d8.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import k1.b_2;

import o7.d_2;

import u7.i_2;

import u8.a_2;

public final class AppClass extends b_2 {
   @Override
   public void onCreate() {
      super.onCreate();
      c_2 settingManager = c_2.a();
      // Flag d is set before any work starts. A RemoteException below therefore leaves it set, and
      // initialization is never retried on this object.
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
               // The session is marked only when the flag is off and b() does not end in "0".
               // Either condition alone leaves g untouched.
               if (!g0_2.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                  t7_2.b("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                  settingManager.g = new d_2(settingManager);
               }
            } catch (RemoteException e) {
               t7_2.e("MobileAdsSettingManager initialization failed", e);
            }
         }
      }
      // This runs even when the block above failed, because its RemoteException is caught.
      AudienceNetworkAds.initialize((Context)this);
      // Declares the Android context and loads the app modules into Koin.
      final class AppDeclaration extends e_2 implements l_2 {
         public AppDeclaration() {
            super(1);
         }

         @Override
         public Object i(Object o) {
            a_2 koinApplication = (a_2)o;
            AppClass context = AppClass.this;
            Logger koinLogger = (Logger)koinApplication.a.c;
            LogLevel koinLevel = LogLevel.INFO;
            if (koinLogger.isEnabled(koinLevel)) {
               Logger infoLogger = (Logger)koinApplication.a.c;
               infoLogger.log(koinLevel, "[init] declare Android Context");
            }

            g_2 koin = koinApplication.a;
            q8.b_2 contextDeclaration = new q8.b_2(context);
            int count = 0;
            // The Android context is declared before the app modules are loaded.
            g_2.n(koin, b.a_2.g(e.b_2.c(false, false, contextDeclaration, 3)), false, 2);
            List modules = b.a_2.g(AppModules.appModule);
            // The else branch loads the modules untimed. This branch times the call and sums
            // definitions across every scope.
            if (((Logger)koinApplication.a.c).isEnabled(koinLevel)) {
               double duration = p.b_2.d(new u8.b_2(koinApplication, modules));
               Iterable definitions = ((HashMap)((s6.d_2)koinApplication.a.a).a).values();
               // For example, scopes holding 3 and 5 definitions give "loaded 8 definitions".
               ArrayList sizes = new ArrayList<>(v7.b_2.w(definitions, 10));
               for (e9.b_2 scopeDefinition : (Iterable<e9.b_2>)definitions) {
                  sizes.add(Integer.valueOf(scopeDefinition.a.size()));
               }

               for (Number number : (ArrayList<Number>)sizes) {
                  count += number.intValue();
               }

               Logger infoLogger = (Logger)koinApplication.a.c;
               String msg = "loaded " + count + " definitions - " + duration + " ms";
               infoLogger.log(koinLevel, msg);
            } else {
               g_2.n(koinApplication.a, modules, false, 2);
            }

            return i_2.a;
         }
      }
      l_2<a_2, i_2> appDeclaration = new AppDeclaration();
      w8.a_2 koinContext = w8.a_2.b;
      // Registering the app, declaring modules and starting all happen under one lock. koinApp is
      // placed in the context before any declaration runs.
      synchronized(koinContext) {
         a_2 koinApp = a_2.b();
         koinContext.a(koinApp);
         appDeclaration.i(koinApp);
         koinApp.a();
      }
   }

   @Override
   public void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // This must run after super.attachBaseContext, because the application has no base context
      // before that call.
      k1.a_2.e(this);
   }
}
