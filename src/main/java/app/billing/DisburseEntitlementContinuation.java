/*
 * Coroutine body that grants a non-consumable entitlement after a purchase. It acts only when the
 * purchased SKU equals the first entry of BillingSkus.SKU_LIST and that SKU's cached details row
 * still reports it can be purchased. In that case it writes false for the SKU through the SKU DAO.
 * Purchases of any other SKU return at once without touching the database.
 */
package app.billing;

import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;
import mivatec.whistlephonefinder.findphonebywhistle.billing.LocalDatabase;

import dao.AugmentedSkuDetailsDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.Purchase;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "mivatec.whistlephonefinder.findphonebywhistle.billing.BillingRepository$disburseNonConsumableEntitlement$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class DisburseEntitlementContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Purchase purchase;
    public final BillingRepository repository;

    public DisburseEntitlementContinuation(Purchase purchase, BillingRepository repository, Continuation<? super DisburseEntitlementContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.purchase = purchase;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(
            Object value, Continuation<?> completion) {
        // Builds a fresh instance that shares the same purchase and repository but uses the given
        // completion, so each launch keeps its own continuation state.
        return (Continuation) (new DisburseEntitlementContinuation(this.purchase, this.repository, (Continuation) completion));
    }

    @Override
    public Object invoke(
            Object scope, Object continuation) {
        // The scope is only cast and passed to create. The body then starts with Unit as its input
        // value.
        return ((DisburseEntitlementContinuation) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the resumed value carries a failure, before any database work is done.
        kotlin.ResultKt.throwOnFailure(value);

        if (Intrinsics.areEqual(this.purchase.getSku(), BillingSkus.SKU_LIST.get(0))) {
            LocalDatabase localDatabase = this.repository.localDatabase;
            // The repository's localDatabase must be assigned before this runs. Otherwise an
            // uninitialized-property exception is thrown here.
            if (localDatabase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localDatabase");
                throw null;
            }

            AugmentedSkuDetails augmentedSkuDetails = localDatabase.getSkuDao().getById(BillingSkus.SKU_LIST.get(0));
            // The write happens only while getCanPurchase() is true. A missing row (null) or a row
            // already reading false leaves the database untouched, so redelivering the purchase
            // changes nothing more.
            if (augmentedSkuDetails != null && augmentedSkuDetails.getCanPurchase()) {
                LocalDatabase localDatabase2 = this.repository.localDatabase;
                if (localDatabase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localDatabase");
                    throw null;
                }
                AugmentedSkuDetailsDao skuDao = localDatabase2.getSkuDao();
                String sku = this.purchase.getSku();
                // The SKU is checked to be non-null before it is handed to the DAO update.
                Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
                skuDao.update(sku, false);
            }
        }
        return Unit.INSTANCE;
    }
}
