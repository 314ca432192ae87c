/*
 * Robolectric tests of the subscription flow against BillingClientImpl, whose catalogue gives the
 * sku a $1.99 price and a P3D trial. They follow the sku from the catalogue into the LocalDatabase
 * row and the buy button through the billing checks in order. They also follow a recorded purchase
 * into the KEY_IS_PURCHASED preference, which the observers of both SplashActivity and
 * SubscriptionActivity write.
 */
package app.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import dao.AugmentedSkuDetailsDao;
import kotlin.Unit;
import mivatec.whistlephonefinder.findphonebywhistle.R;
import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;
import mivatec.whistlephonefinder.findphonebywhistle.billing.LocalDatabase;
import mivatec.whistlephonefinder.findphonebywhistle.ui.MainActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SplashActivity;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    static final String SKU = "sku_monthly_whistle", K = "KEY_IS_PURCHASED";
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("WhistlePhoneFinder", 0);

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stop();
    }

    /**
     * Runs both before and after each test, so a repository or open database left by one test is
     * never reused by the next. The database is closed before its reference is dropped.
     */
    @Before
    @After
    public void resetStatics() {
        BillingRepository.instance = null;
        if (LocalDatabase.instance != null) LocalDatabase.instance.close();
        LocalDatabase.instance = null;
    }

    /**
     * Polls up to 1000 times, running posted main-thread work and sleeping 10 ms each round, so
     * background work gets about ten seconds before the final assertion fails.
     */
    static void await(BooleanSupplier c) {
        for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(c.getAsBoolean());
    }

    AugmentedSkuDetailsDao dao() {
        return LocalDatabase.Companion.getInstance(app).getSkuDao();
    }

    AugmentedSkuDetails row() {
        return dao().getById(SKU);
    }

    static boolean logged(String end) {
        return ShadowLog.getLogsForTag("BillingRepository").stream().anyMatch(l -> l.msg.endsWith(end));
    }

    /**
     * Waiting for the price text proves the sku details reached the screen before a test clicks
     * anything.
     */
    SubscriptionActivity subscription() {
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        TextView price = a.findViewById(R.id.priceText);
        await(() -> "$1.99".equals(price.getText().toString()));
        return a;
    }

    static void buy(SubscriptionActivity a, String answer) {
        // Clearing the log first means the assertion can only match the message produced by this
        // click.
        ShadowLog.clear();
        a.findViewById(R.id.btnBuy).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("onPurchasesUpdated: " + answer));
    }

    @Test
    public void skuIsCachedFromCatalogueAndUnpaidBuyBuysNothing() {
        SubscriptionActivity a = subscription();
        AugmentedSkuDetails r = row();
        assertTrue(r.getCanPurchase());
        assertEquals("subs", r.getType());
        assertEquals("P3D", r.getFreeTrialPeriod());
        assertTrue(r.getOriginalJson().contains(app.getPackageName()));
        // The logged duration 3 is the trial length in days, taken from P3D.
        assertTrue(logged("Trail Period: P3D   Price $1.99 Duration 3 "));

        buy(a, "The billing stand-in takes no payment.");
        assertFalse(prefs.getBoolean(K, false));
        assertTrue(row().getCanPurchase());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.imgClose).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void buyChecksStopTheFlowInOrder() {
        SubscriptionActivity a = subscription();
        BillingRepository repo = BillingRepository.instance;
        BillingClientImpl c = repo.getClient();
        // A new client built with a null first argument gets the service-unavailable answer, the
        // first check. The original client is put back afterwards.
        repo.billingClient = new BillingClientImpl(null, app, repo);
        buy(a, "Service unavailable on device.");
        repo.billingClient = c;
        c.subscriptionsSupported = false;
        c.extraParamsSupported = false;
        // With both flags off only the subscriptions message is logged, which shows that check
        // runs before the extra-params one.
        buy(a, "Client does not support subscriptions.");
        c.subscriptionsSupported = true;
        buy(a, "Client does not support extra params.");
        c.extraParamsSupported = true;
        buy(a, "The billing stand-in takes no payment.");
        assertFalse(prefs.getBoolean(K, false));
    }

    @Test
    public void recordedPurchaseIsDisbursedAndStoredByBothObservers() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash observer writes the key even before any purchase. contains, together with the
        // true default below, proves that false was stored.
        await(() -> prefs.contains(K));
        assertFalse(prefs.getBoolean(K, true));

        BillingRepository.instance.getClient().recordPurchase(SKU);
        await(() -> prefs.getBoolean(K, false));
        assertFalse(row().getCanPurchase());

        // Replacing the stored details with a higher price updates the price but keeps canPurchase
        // false, so a refresh does not undo a purchase.
        dao().insertOrUpdate(new SkuDetails(BillingClientImpl.CATALOGUE[0].replace("1.99", "2.49")));
        assertFalse(row().getCanPurchase());
        assertEquals("$2.49", row().getPrice());

        splash.pause().stop().destroy();
        // With the splash gone and the preferences cleared, only the subscription screen's
        // observer can write the key again.
        prefs.edit().clear().commit();
        SubscriptionActivity a = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        await(() -> prefs.getBoolean(K, false));
        assertEquals("SuccessFully Purchased", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(row().getCanPurchase());
    }

    @Test
    public void trialDaysSumYearsWeeksAndDays() {
        BillingRepository r = new BillingRepository(app);
        r.localDatabase = LocalDatabase.Companion.getInstance(app);
        new SkuDetailsCacheContinuation(new SkuDetails("{\"productId\":\"t\",\"freeTrialPeriod\":\"P1Y2W3D\"}"), r, null)
                .invokeSuspend(Unit.INSTANCE);
        // P1Y2W3D counts 365 + 14 + 3 = 382 days. The double space shows that the missing price is
        // logged as empty.
        assertTrue(logged("P1Y2W3D   Price  Duration 382 "));
        assertEquals("P1Y2W3D", dao().getById("t").getFreeTrialPeriod());
    }
}
