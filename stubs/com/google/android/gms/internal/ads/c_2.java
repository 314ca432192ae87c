// Stand-in for the Mobile Ads SDK's settings manager (the object AppClass initializes the SDK
// through). No network and no SDK service: the client only keeps what it is handed.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import b4.b5_2;

import o7.d_2;

import z3.b_2;

public final class c_2 {
    /** The SDK's version; the stand-in's does not end in "0". */
    public static final String VERSION = "stand-in-1";

    private static c_2 instance;

    /** Lock for the initialization state. */
    public final Object b = new Object();
    /** The settings client, created by c(Context). */
    public Client c;
    /** Initialization started. */
    public boolean d;
    /** Initialization finished. */
    public boolean e;
    /** The request configuration: nothing is configured here. */
    public final Bundle f = new Bundle();
    /** The session's initialization status, when one was set. */
    public d_2 g;

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public String b() {
        return VERSION;
    }

    public void c(Context context) {
        if (c == null) {
            c = new Client(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /** The settings client: keeps the adapter creator and the values it is handed. */
    public static final class Client {
        public final Context context;
        public b5_2 adapterCreator;
        public boolean initialized;
        public String id;
        public b_2<?> wrapper;

        public Client(Context context) {
            this.context = context;
        }

        public void N0(b5_2 adapterCreator) {
            this.adapterCreator = adapterCreator;
        }

        /** Initializes the client; there is no service to reach. */
        public void b() {
            initialized = true;
        }

        public void y0(String id, b_2<?> wrapper) {
            this.id = id;
            this.wrapper = wrapper;
        }
    }
}
