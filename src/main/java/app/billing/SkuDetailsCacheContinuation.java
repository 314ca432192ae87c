/*
 * Coroutine body that runs for one SkuDetails result. It logs the product's title, trial period
 * and price, along with the trial length turned into a number of days. It then stores the details
 * through the SKU DAO's insertOrUpdate. The day count comes from matching the repository's regex
 * against the free-trial period text. The repository's localDatabase must already be set, or an
 * uninitialized-property exception is thrown before anything is stored.
 */
package app.billing;

import mivatec.whistlephonefinder.findphonebywhistle.billing.LocalDatabase;

import android.util.Log;

import dao.AugmentedSkuDetailsDao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.SkuDetails;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "mivatec.whistlephonefinder.findphonebywhistle.billing.BillingRepository$querySkuDetailsAsync$1$1$1", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class SkuDetailsCacheContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SkuDetails skuDetails;
    public final BillingRepository repository;

    public SkuDetailsCacheContinuation(SkuDetails details, BillingRepository repository, Continuation<? super SkuDetailsCacheContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.skuDetails = details;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(
            Object value, Continuation<?> completion) {
        // Creates a fresh instance for the same SkuDetails and repository, bound to the new
        // completion.
        return (Continuation) (new SkuDetailsCacheContinuation(this.skuDetails, this.repository, (Continuation) completion));
    }

    @Override
    public Object invoke(
            Object scope, Object continuation) {
        return ((SkuDetailsCacheContinuation) (Continuation) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows a failed resume value before any logging or storage.
        kotlin.ResultKt.throwOnFailure(value);

        // The message is built in stages, and the day count is appended once the loop below has
        // computed it.
        StringBuilder message = new StringBuilder().append("Title ")
                .append(this.skuDetails.b.optString("title"))
                .append(" Trail Period: ").append(this.skuDetails.getFreeTrialPeriod())
                .append("   Price ").append(this.skuDetails.getPrice())
                .append(" Duration ");

        String duration = this.skuDetails.getFreeTrialPeriod();
        Intrinsics.checkNotNullExpressionValue(duration, "it.freeTrialPeriod");

        // The pattern is compiled again on every run. The loop relies on its groups: groups 1, 3
        // and 5 mark whether a part is present, and groups 2, 4 and 6 hold that part's number.
        Pattern pattern = Pattern.compile(this.repository.regex);
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(REGEX)");
        Matcher matcher = pattern.matcher(duration);

        Intrinsics.checkNotNullExpressionValue(matcher, "pattern.matcher(duration)");
        // Example: a match where group 2 is 1, group 4 is 2 and group 6 is 3 gives 1*365 + 2*7 + 3
        // = 382. If nothing matches, the count stays 0.
        int totalDays = 0;

        // Sum years, weeks and days of the trial period into a day count
        while (matcher.find()) {
            if (matcher.group(1) != null) {
                // Integer.valueOf throws NumberFormatException if the group is not a decimal
                // integer. Each year counts as a flat 365 days.
                Number years = Integer.valueOf(matcher.group(2));
                Intrinsics.checkNotNullExpressionValue(years, "valueOf(matcher.group(2))");
                totalDays += (((int)years.intValue()) * 365);
            }
            if (matcher.group(3) != null) {
                // Each week adds 7 days, computed with int arithmetic.
                Number weeks = Integer.valueOf(matcher.group(4));
                Intrinsics.checkNotNullExpressionValue(weeks, "valueOf(matcher.group(4))");
                totalDays += (((int)weeks.intValue()) * 7);
            }
            if (matcher.group(5) != null) {
                // Days are added as they are, with no conversion.
                Number days = Integer.valueOf(matcher.group(6));
                Intrinsics.checkNotNullExpressionValue(days, "valueOf(matcher.group(6))");
                totalDays += ((int)days.intValue());
            }
        }

        message.append(totalDays).append(' ');

        // The day count is only logged and is not passed to the DAO.
        Log.d("BillingRepository", message.toString());

        LocalDatabase localDatabase = this.repository.localDatabase;
        if (localDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localDatabase");
            throw null;
        } else {
            AugmentedSkuDetailsDao entity = localDatabase.getSkuDao();
            SkuDetails details = this.skuDetails;
            Intrinsics.checkNotNullExpressionValue(details, "it");
            // The full SkuDetails is stored whether or not a trial period matched.
            entity.insertOrUpdate(details);
        }
        return Unit.INSTANCE;
    }
}
