/*
 * A Room entity with one row per sku, the primary key. Every field is final and set only in the
 * constructor. A changed value therefore means a new object written over the row, or the DAO's
 * update of canPurchase. The constructor's parameter order is the order readRow and insertOrUpdate
 * pass values in.
 */
package mivatec.whistlephonefinder.findphonebywhistle.billing;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A cached SKU with the store's details and whether it can still be bought. canPurchase turns
 * false once the SKU's purchase has been disbursed.
 */
@Entity
public final class AugmentedSkuDetails {
    /**
     * Stored in the table as the integer 1 or 0.
     */
    private final boolean canPurchase;
    /**
     * Non-null because it is the primary key; a REPLACE insert with the same sku overwrites the
     * earlier row.
     */
    @PrimaryKey
    @NonNull
    private final String sku;
    /**
     * This and the other strings may be null and are then stored as NULL.
     */
    private final String type;
    private final String price;
    private final String title;
    private final String description;
    private final String originalJson;
    private final String introductoryPrice;
    private final String freeTrialPeriod;
    private final String priceCurrencyCode;

    public AugmentedSkuDetails(boolean canPurchase, @NonNull String sku, String type, String price, String title,
                               String description, String originalJson, String introductoryPrice,
                               String freeTrialPeriod, String priceCurrencyCode) {
        this.canPurchase = canPurchase;
        this.sku = sku;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
        this.originalJson = originalJson;
        this.introductoryPrice = introductoryPrice;
        this.freeTrialPeriod = freeTrialPeriod;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public boolean getCanPurchase() {
        return canPurchase;
    }

    @NonNull
    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    public String getFreeTrialPeriod() {
        return freeTrialPeriod;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
