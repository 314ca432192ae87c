/*
 * singletonList is immutable, so SKU_LIST has exactly one entry and any attempt to add to it
 * throws.
 */
package app.billing;

import java.util.Collections;
import java.util.List;

/**
 * The SKUs the app sells. Only the first entry unlocks the subscriber features.
 */
public final class BillingSkus {
    public static final List<String> SKU_LIST = Collections.singletonList("sku_monthly_whistle");

    private BillingSkus() {
    }
}
