/*
 * Room builds the queries from the annotations. insertOrUpdate is the one hand-written method and
 * combines getById and insert. getSkuDetails returns a LiveData that Room refreshes whenever the
 * AugmentedSkuDetails table changes.
 */
package dao;

import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * The SKU cache's queries. AugmentedSkuDetailsDao_Impl carries them out.
 */
@Dao
public abstract class AugmentedSkuDetailsDao {

    @Query("SELECT * FROM AugmentedSkuDetails")
    public abstract LiveData<List<AugmentedSkuDetails>> getSkuDetails();

    @Query("SELECT * FROM AugmentedSkuDetails WHERE sku = :sku")
    public abstract AugmentedSkuDetails getById(String sku);

    /**
     * REPLACE deletes the row with the same sku and writes the new one, so every column is
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(AugmentedSkuDetails augmentedSkuDetails);

    /**
     * Changes canPurchase only and leaves the store details as they are; a sku without a row
     * changes nothing.
     */
    @Query("UPDATE AugmentedSkuDetails SET canPurchase = :canPurchase WHERE sku = :sku")
    public abstract void update(String sku, boolean canPurchase);

    /**
     * Stores the store's details of a SKU. A SKU seen for the first time can be purchased; an
     * existing row keeps its canPurchase, so a disbursed purchase stays disbursed.
     */
    @Transaction
    public void insertOrUpdate(SkuDetails skuDetails) {
        String sku = skuDetails.getSku();
        AugmentedSkuDetails existing = getById(sku);
        // A missing row gives true. An existing row with canPurchase false keeps false even though
        // its other details are refreshed.
        boolean canPurchase = existing == null || existing.getCanPurchase();
        insert(new AugmentedSkuDetails(canPurchase, sku, skuDetails.getType(), skuDetails.getPrice(),
                skuDetails.b.optString("title"), skuDetails.b.optString("description"), skuDetails.a,
                skuDetails.b.optString("introductoryPrice"), skuDetails.getFreeTrialPeriod(),
                skuDetails.b.optString("price_currency_code")));
    }
}
