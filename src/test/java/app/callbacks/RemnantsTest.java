/*
 * Tests four behaviors reached through InAppUpdateManager and CallbackDispatcher: registering Koin
 * bean definitions under primary and secondary type keys, building and answering a settings
 * request, encoding objects by their exact class, and a transport that posts gzipped JSON over
 * HTTP. Each test stops the global Koin context afterwards so the next starts without one.
 */
package app.callbacks;

import static org.junit.Assert.*;

import app.encoders.EncodingException;
import app.encoders.ObjectEncoder;
import app.http.HttpRequest;
import app.internal.HttpResponse;
import app.records.InstallationSource;
import app.settings.SettingsRequest;
import cct.TransportBackend;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.koin.core.definition.Properties;
import java.util.zip.GZIPInputStream;
import jsonencoding.JsonDataEncoder;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import logresponse.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.*;
import org.koin.core.instance.*;
import org.koin.core.qualifier.QualifierKt;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemnantsTest {
    @After
    public void stopKoin() { GlobalContext.INSTANCE.stop(); }

    static KClass<?> k(Class<?> c) { return JvmClassMappingKt.getKotlinClass(c); }

    /**
     * Every definition built here has CharSequence as its secondary type, so each registration
     * also touches the CharSequence key. override sets the definition's own override option.
     */
    static BeanDefinition<Object> def(Class<?> type, Kind kind, boolean override) {
        return new BeanDefinition<>(QualifierKt.named("root"), k(type), null, (s, p) -> new Object(), kind,
                Collections.singletonList(k(CharSequence.class)), new Options(false, override, false), new Properties(new HashMap<>()));
    }

    @Test
    public void registryOverrideRulesAndInstanceKinds() {
        Koin koin = GlobalContext.INSTANCE.get();
        InAppUpdateManager reg = new InAppUpdateManager(koin, koin.getScopeRegistry().getRootScope());
        Map<?, ?> map = (Map<?, ?>) reg.first;
        String str = BeanDefinitionKt.indexKey(k(String.class), null), cs = BeanDefinitionKt.indexKey(k(CharSequence.class), null);
        // A single is stored under both its primary and its secondary key, and both scopes get one
        // shared instance.
        reg.registerDefinition(def(String.class, Kind.Single, false), false);
        InstanceFactory<?> single = (InstanceFactory<?>) map.get(str);
        assertSame(single, map.get(cs));
        assertSame(single.get(reg.createScope(null)), single.get(reg.createScope(null)));
        // Registering a second String definition with neither override flag is refused with
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> reg.registerDefinition(def(String.class, Kind.Factory, false), false));

        // Integer's CharSequence binding neither replaces the String single nor throws, as the
        // next assertion shows.
        reg.registerDefinition(def(Integer.class, Kind.Factory, false), false);
        InstanceFactory<?> factory = (InstanceFactory<?>) map.get(BeanDefinitionKt.indexKey(k(Integer.class), null));
        assertSame(single, map.get(cs));
        assertNotSame(factory.get(reg.createScope(null)), factory.get(reg.createScope(null)));

        // With the definition's own override option, the String key and the CharSequence key both
        // move to the new factory.
        reg.registerDefinition(def(String.class, Kind.Factory, true), false);
        assertNotSame(single, map.get(str));
        assertSame(map.get(str), map.get(cs));
        // Passing true as the second argument allows the override even when the definition does
        // not ask for it. The key then holds a new SingleInstanceFactory.
        reg.registerDefinition(def(String.class, Kind.Single, false), true);
        assertTrue(map.get(cs) instanceof SingleInstanceFactory && map.get(cs) != single);
    }

    @Test
    public void settingsRequestHeadersParamsAndResponseCodes() {
        InAppUpdateManager m = new InAppUpdateManager("https://s/x", new InstallationSource() {});
        // An empty instance value is left out, so only build version, display version and source
        // appear, and source 4 is written as the string "4".
        Map<String, String> q = m.buildQueryParams(new SettingsRequest("app", null, "b", "d", () -> "iid", "", "1.0", "7", 4));
        assertEquals(Map.of("build_version", "7", "display_version", "1.0", "source", "4"), q);
        HttpRequest r = m.addHeaders(m.createRequest(q), new SettingsRequest("app", null, "b", "d", () -> "iid", "inst", "1.0", "7", 4));
        assertEquals("https://s/x", r.url);
        assertSame(q, r.queryParams);
        assertEquals("app", r.headers.get("X-CRASHLYTICS-GOOGLE-APP-ID"));
        assertEquals("iid", r.headers.get("X-CRASHLYTICS-INSTALLATION-ID"));
        // A null device model leaves that header out instead of sending an empty one.
        assertFalse(r.headers.containsKey("X-CRASHLYTICS-DEVICE-MODEL"));
        assertEquals("inst", m.buildQueryParams(new SettingsRequest("a", "m", "b", "d", null, "inst", "1", "7", 4)).get("instance"));
        assertThrows(NullPointerException.class, () -> new InAppUpdateManager("u", null).createRequest(q));

        // 200 and 203 are parsed while 199 and 204 give null. A body that is not JSON also gives
        // null instead of an exception.
        assertEquals(1, m.parseSettingsResponse(new HttpResponse(200, "{\"a\":1}")).optInt("a"));
        assertNotNull(m.parseSettingsResponse(new HttpResponse(203, "{}")));
        assertNull(m.parseSettingsResponse(new HttpResponse(204, "{}")));
        assertNull(m.parseSettingsResponse(new HttpResponse(199, "{}")));
        assertNull(m.parseSettingsResponse(new HttpResponse(200, "no json")));
    }

    @Test
    public void encodeUsesTheExactClassEncoder() throws Exception {
        ObjectEncoder enc = (v, c) -> c.output.write(v.toString().getBytes());
        // Encoders are looked up by the value's own class; the third argument is the fallback,
        // here null.
        InAppUpdateManager m = new InAppUpdateManager(Map.of(String.class, enc, Number.class, enc), new HashMap<>(), (ObjectEncoder) null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        m.encode("hi", out);
        m.encode(null, out);
        assertEquals("hi", out.toString());
        // 5 is an Integer, and the Number encoder does not match it, so encoding fails with
        // EncodingException.
        assertThrows(EncodingException.class, () -> m.encode(5, out));
    }

    @Test
    public void transportSendsGzippedJsonAndMapsAnswers() throws Exception {
        String[] got = new String[3];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the method, content encoding, unzipped body and api key of each request, then
        // answers by path. /ok gets 200 with a wait time, /redirect gets 302 with a Location
        // header, and anything else gets 503.
        server.createContext("/", ex -> {
            got[0] = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Content-Encoding");
            got[1] = new String(new GZIPInputStream(ex.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            got[2] = ex.getRequestHeaders().getFirst("X-Goog-Api-Key");
            String p = ex.getRequestURI().getPath();
            if (p.equals("/redirect")) ex.getResponseHeaders().add("Location", "http://127.0.0.1/next");
            byte[] b = "{\"nextRequestWaitMillis\":42}".getBytes();
            int code = p.equals("/ok") ? 200 : p.equals("/redirect") ? 302 : 503;
            // A length of -1 tells HttpServer there is no body, so only the 200 answer carries
            // one.
            ex.sendResponseHeaders(code, code == 200 ? b.length : -1);
            if (code == 200) ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        CallbackDispatcher send = new CallbackDispatcher(new TransportBackend(new JsonDataEncoder(), 5000));
        RequestBody body = new RequestBody(Map.of("k", "v"));
        try {
            TransportBackend.Response ok = (TransportBackend.Response) send.apply(new TransportBackend.Request(new URL(base + "/ok"), body, "key"));
            assertEquals(200, ok.code);
            assertEquals(42L, ok.millis);
            assertArrayEquals(new String[]{"POST gzip", "{\"k\":\"v\"}", "key"}, got);
            TransportBackend.Response moved = (TransportBackend.Response) send.apply(new TransportBackend.Request(new URL(base + "/redirect"), body, null));
            assertEquals(302, moved.code);
            assertEquals(new URL("http://127.0.0.1/next"), moved.redirect);
            // A null api key leaves the header out of the request.
            assertNull(got[2]);
            assertEquals(503, ((TransportBackend.Response) send.apply(new TransportBackend.Request(new URL(base + "/x"), body, null))).code);
        } finally {
            server.stop(0);
        }
        // Binding and then closing a socket yields a port with nothing listening, so the
        // connection is refused.
        ServerSocket unused = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = unused.getLocalPort();
        unused.close();
        TransportBackend.Response refused = (TransportBackend.Response) send.apply(new TransportBackend.Request(new URL("http://127.0.0.1:" + port + "/"), body, null));
        // A failed connection is reported as code 500 with no redirect, not as an exception.
        assertEquals(500, refused.code);
        assertNull(refused.redirect);
    }
}
