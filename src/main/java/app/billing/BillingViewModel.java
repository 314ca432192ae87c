/*
 * Holds billing state for a screen. On construction it gets the single shared BillingRepository,
 * gives it a new Play billing client bound to the application context, starts the connection and
 * attaches the local database. It then exposes the repository's SKU details list as LiveData. The
 * repository is shared, so each new view model assigns it another billing client and calls connect
 * again.
 */
package app.billing;

import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;
import mivatec.whistlephonefinder.findphonebywhistle.billing.LocalDatabase;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingClientImpl;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BillingViewModel extends AndroidViewModel {
    /**
     * Assigned only at the end of the constructor, after the repository is fully set up.
     */
    public LiveData<List<AugmentedSkuDetails>> skuDetailsLiveData;


    public final String tag;
    public BillingRepository repository;

    @Override
    public void onCleared() {
        // Only logs. The shared repository and its billing client are not released here.
        Log.d(this.tag, "onCleared");
    }

    public BillingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        tag = "BillingViewModel";

        // Shared repository instance, created once under the companion lock
        BillingRepository.Companion lock = BillingRepository.lock;
        Intrinsics.checkNotNullParameter(application, "application");
        // Double-checked creation. The read outside the lock skips locking once an instance
        // exists. The second read inside the lock stops two threads that both saw null from each
        // building a repository.
        BillingRepository instance = BillingRepository.instance;
        if (instance == null) {
            synchronized (lock) {
                instance = BillingRepository.instance;
                if (instance == null) {
                    instance = new BillingRepository(application);
                    BillingRepository.instance = instance;
                }
            }
        }

        this.repository = instance;

        Log.d("BillingRepository", "startDataSourceConnections");

        // A null application context stops construction before any client is built or assigned.
        Context applicationContext = instance.application.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        BillingClientImpl billingClient = new BillingClientImpl(null, applicationContext, instance);
        Intrinsics.checkNotNullParameter(billingClient, "<set-?>");
        instance.billingClient = billingClient;

        instance.connectToPlayBillingService();

        instance.localDatabase = LocalDatabase.Companion.getInstance(instance.application);

        // Reads the value held by the repository's field once. The cast expects it to be a
        // LiveData of the SKU list.
        this.skuDetailsLiveData = (LiveData) this.repository.skuDetailsLiveData.getValue();

    }
}
