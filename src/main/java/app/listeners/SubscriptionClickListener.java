/*
 * Handles taps on the subscription screen: action 0 closes it, and any other action starts a
 * purchase of the monthly subscription. The purchase path finds that SKU in the view model's
 * loaded details, checks the SKU list and fills the purchase-flow parameters. It then walks the
 * billing client's capability checks and reports any unsupported feature to the client's purchase
 * listener. When all checks pass, it builds a buy-intent callable, runs it on the client's
 * executor with a five-second wait, and either opens ProxyBillingActivity with the returned
 * pending intent or reports the failure or timeout back through the client.
 */
package app.listeners;

import mivatec.whistlephonefinder.findphonebywhistle.billing.AugmentedSkuDetails;
import mivatec.whistlephonefinder.findphonebywhistle.ui.SubscriptionActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.billing.BillingRepository;
import app.billing.BillingViewModel;

import billingflow.BillingResponses;
import billingflow.BuyIntentCallable;
import billingflow.ExtraParamsBuyIntentCallable;
import billingflow.FlowParams;
import billingflow.PurchaseListener;

import billinglog.BillingLog;

import billingresult.BillingOutcome;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the activity and the action code; the view model and billing client are fetched
 * afresh on every tap, so details loaded after construction are seen.
 */
public final class SubscriptionClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;
    public final int action;

    public SubscriptionClickListener(SubscriptionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SubscriptionActivity closingActivity = this.activity;
                Intrinsics.checkNotNullParameter(closingActivity, "this$0");
                // Action 0 only finishes this screen, which returns to whichever activity is below
                // it.
                closingActivity.finish();
                return;
            default:
                SubscriptionActivity subscriptionActivity = this.activity;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                // Find the monthly subscription among the loaded SKU details.
                AugmentedSkuDetails augmentedSkuDetails = null;
                // The view model is read twice, once for the lookup and once for the repository,
                // and a null view model throws NullPointerException from requireNonNull.
                BillingViewModel viewModel = subscriptionActivity.getViewModel();
                Objects.requireNonNull(viewModel);
                // If details have not loaded yet, the LiveData value is null and the lookup is
                // skipped. That case, or a list without the monthly id, leaves augmentedSkuDetails
                // null, and the tap then does nothing.
                if (viewModel.skuDetailsLiveData.getValue() != null) {
                    Object o = viewModel.skuDetailsLiveData.getValue();
                    Intrinsics.checkNotNull(o);
                    Iterator it = ((List) o).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else {
                            AugmentedSkuDetails candidate = (AugmentedSkuDetails) it.next();
                            // The first entry with the monthly id wins, and later duplicates are
                            // never looked at.
                            if (Intrinsics.areEqual(candidate.getSku(), "sku_monthly_whistle")) {
                                augmentedSkuDetails = candidate;
                                break;
                            }
                        }
                    }
                }
                if (augmentedSkuDetails != null) {
                    BillingViewModel viewModel2 = subscriptionActivity.getViewModel();
                    Objects.requireNonNull(viewModel2);
                    BillingRepository billingRepository = viewModel2.repository;
                    Objects.requireNonNull(billingRepository);

                    // Only the stored JSON string is carried over into a billing-library
                    // SkuDetails, and the list starts with exactly that one entry.
                    String originalJson = augmentedSkuDetails.getOriginalJson();
                    Intrinsics.checkNotNull(originalJson);
                    SkuDetails details = new SkuDetails(originalJson);
                    ArrayList<SkuDetails> skuDetails = new ArrayList<>();
                    skuDetails.add(details);

                    // These list rules are checked before any billing call: at least one entry and
                    // no null entries. Each breach is an IllegalArgumentException thrown out of
                    // onClick.
                    if (skuDetails.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                    int skuCount = skuDetails.size();
                    for (int i = 0; i < skuCount; i++) {
                        if (((SkuDetails) skuDetails.get(i)) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    // With several SKUs, all must share the first one's type and package name unless
                    // either side has type "play_pass_subs". A mismatch throws
                    // IllegalArgumentException.
                    if (skuDetails.size() > 1) {
                        Object obj = skuDetails.get(0);
                        SkuDetails firstDetails = (SkuDetails) obj;
                        // The first SKU's type is the reference that every other SKU is compared
                        // with; comparing it with itself at index 0 always passes.
                        String skuType = firstDetails.getType();
                        int typeCount = skuDetails.size();
                        for (int i = 0; i < typeCount; i++) {
                            SkuDetails skuDetailsParams = (SkuDetails) skuDetails.get(i);
                            // Example: a first SKU of type subs and a second of type inapp throw,
                            // but the pair is accepted if either type is play_pass_subs.
                            if (!skuType.equals("play_pass_subs") && !skuDetailsParams.getType().equals("play_pass_subs")) {
                                if (!skuType.equals(skuDetailsParams.getType())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                        }
                        // The play_pass_subs exemption is again tested on the SKU types, while the
                        // equality test here is on package names.
                        String packageName = firstDetails.getPackageName();
                        int packageCount = skuDetails.size();
                        for (int i = 0; i < packageCount; i++) {
                            SkuDetails skuDetailsParams2 = (SkuDetails) skuDetails.get(i);
                            if (!skuType.equals("play_pass_subs") && !skuDetailsParams2.getType().equals("play_pass_subs")) {
                                if (!packageName.equals(skuDetailsParams2.getPackageName())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                    }

                    FlowParams paramsBuilder = new FlowParams();
                    // True exactly when the first SKU's package name is non-empty. This flag alone can trip
                    // the extra-params check below.
                    paramsBuilder.hasPackageName = true ^ skuDetails.get(0).getPackageName().isEmpty();
                    // With skuToReplace left null, the subscription-update check below can never
                    // stop the flow, and the non-bundle path takes the three-argument
                    // BuyIntentCallable.
                    paramsBuilder.accountId = null;
                    paramsBuilder.obfuscatedProfileId = null;
                    paramsBuilder.skuToReplace = null;
                    paramsBuilder.oldSkuPurchaseToken = null;
                    paramsBuilder.prorationMode = 0;
                    // The parameters hold a reference to this list, not a copy; skuList below is
                    // the copy.
                    paramsBuilder.skuDetailsList = skuDetails;
                    paramsBuilder.vrPurchaseFlow = false;

                    // Capability failures are reported to the listener held by the client's
                    // broadcast manager, with a null purchase list, and onClick itself returns
                    // nothing.
                    BillingClientImpl billingClient = billingRepository.getClient();
                    PurchaseListener listener;
                    // When the client is not ready, the flow stops here with SERVICE_UNAVAILABLE.
                    if (!billingClient.isReady()) {
                        BillingOutcome notReadyResult = BillingResponses.SERVICE_UNAVAILABLE;
                        listener = billingClient.broadcastManager.receiver.listener;
                        listener.onResult(notReadyResult, null);
                    } else {
                        // The SKUs are copied into a fresh list, whose first entry supplies the
                        // SKU passed to the callable, the item type and the package name used
                        // below.
                        ArrayList skuList = new ArrayList();
                        skuList.addAll(paramsBuilder.skuDetailsList);

                        // mSkuType decides which capability checks apply: only "subs" needs
                        // subscription support.
                        SkuDetails mSkuDetails = (SkuDetails) skuList.get(0);
                        String mSkuType = mSkuDetails.getType();
                        // These checks run in order and the first failure wins. For example, a
                        // "subs" SKU without subscription support reports SUBSCRIPTIONS_NOT_SUPPORTED even if
                        // later checks would also fail.
                        if (mSkuType.equals("subs") && !billingClient.subscriptionsSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support subscriptions.");
                            BillingOutcome d = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
                            listener = billingClient.broadcastManager.receiver.listener;
                            listener.onResult(d, null);

                        } else if (paramsBuilder.skuToReplace != null && !billingClient.subscriptionUpdateSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support subscriptions update.");
                            BillingOutcome d2 = BillingResponses.SUBSCRIPTION_UPDATE_NOT_SUPPORTED;
                            listener = billingClient.broadcastManager.receiver.listener;
                            listener.onResult(d2, null);

                        } else if (paramsBuilder.vrPurchaseFlow | (paramsBuilder.accountId != null)
                                | (paramsBuilder.obfuscatedProfileId != null) | (paramsBuilder.prorationMode != 0)
                                | paramsBuilder.hasPackageName
                                && !billingClient.extraParamsSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            BillingOutcome d3 = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED;
                            listener = billingClient.broadcastManager.receiver.listener;
                            listener.onResult(d3, null);

                        } else if (skuList.size() > 1 && !billingClient.multiItemSupported) {
                            BillingLog.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                            BillingOutcome d4 = BillingResponses.MULTI_ITEM_NOT_SUPPORTED;
                            listener = billingClient.broadcastManager.receiver.listener;
                            listener.onResult(d4, null);

                        } else {
                            // Builds a comma-separated summary used only in log messages. Example:
                            // entries A and B give "A, B", since the separator follows every entry
                            // but the last.
                            String skusStr = "";
                            int index = 0;
                            while (index < skuList.size()) {
                                String str = (String) skusStr;
                                Object item = skuList.get(index);
                                skusStr = String.valueOf(str).concat(String.valueOf(item));
                                if (index < skuList.size() - 1) {
                                    skusStr = String.valueOf(skusStr).concat(", ");
                                }
                                index++;
                            }
                            // The capacity is only a size hint: 41 is the 28 characters of the
                            // first fixed text plus the 13 of ", item type: ".
                            StringBuilder sb = new StringBuilder(String.valueOf(skusStr).length() + 41 + mSkuType.length());
                            sb.append("Constructing buy intent for ");
                            sb.append(skusStr);
                            sb.append(", item type: ");
                            sb.append(mSkuType);
                            BillingLog.verbose("BillingClient", sb.toString());

                            Callable callable;
                            // With extra parameters supported, every parameter travels in a Bundle. Otherwise one of
                            // two BuyIntentCallable forms is used, chosen by whether skuToReplace
                            // is set.
                            if (billingClient.extraParamsSupported) {
                                boolean api9Supported = billingClient.api9Supported;
                                boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
                                String libraryVersion = billingClient.libraryVersion;
                                String profileId = paramsBuilder.obfuscatedProfileId;
                                String accountId = paramsBuilder.accountId;
                                ArrayList skus = skuList;
                                Bundle bundle = new Bundle();
                                // The library version is always sent, while each optional key
                                // below is added only when its value is non-empty, non-zero or
                                // true, so fields left at their defaults add nothing.
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                if (paramsBuilder.prorationMode != 0) {
                                    bundle.putInt("prorationMode", paramsBuilder.prorationMode);
                                }
                                if (!TextUtils.isEmpty(accountId)) {
                                    bundle.putString("accountId", accountId);
                                }
                                if (!TextUtils.isEmpty(profileId)) {
                                    bundle.putString("obfuscatedProfileId", profileId);
                                }
                                if (paramsBuilder.vrPurchaseFlow) {
                                    bundle.putBoolean("vr", true);
                                }
                                String skuToReplace = paramsBuilder.skuToReplace;
                                if (!TextUtils.isEmpty(skuToReplace)) {
                                    // A single replaced SKU is still sent as a one-element list
                                    // under skusToReplace.
                                    List singletonList = Arrays.asList(skuToReplace);
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(singletonList));
                                }
                                String oldPurchaseToken = paramsBuilder.oldSkuPurchaseToken;
                                if (!TextUtils.isEmpty(oldPurchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", oldPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are enabled only when API 9 is supported and the app enabled them.
                                if (api9Supported && pendingPurchasesEnabled) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                int size = skus.size();
                                boolean hasOfferIdToken = false;
                                boolean hasOfferId = false;
                                boolean hasOfferType = false;
                                // One pass over the SKUs fills three parallel lists (offer id
                                // tokens, offer ids and offer types) with one entry per SKU even
                                // when the value is empty, so index i in each list refers to the
                                // same SKU. The has-flags record whether any entry is non-empty or
                                // non-zero. skuDetailsTokens, by contrast, skips empty tokens.
                                for (int i = 0; i < size; i++) {
                                    SkuDetails sku = (SkuDetails) skus.get(i);
                                    if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                    }
                                    String offerIdToken = sku.a;
                                    // A string that is not valid JSON, or JSON without
                                    // offer_id_token, yields an empty token instead of ending the
                                    // purchase.
                                    try {
                                        JSONObject json = new JSONObject(offerIdToken);
                                        offerIdToken = json.optString("offer_id_token");
                                    } catch (JSONException e) {
                                        offerIdToken = "";
                                    }
                                    String offerId = sku.b.optString("offer_id");
                                    // optInt returns 0 when offer_type is missing, and 0 counts as
                                    // no offer type for hasOfferType.
                                    int offerType = sku.b.optInt("offer_type");
                                    offerIdTokens.add(offerIdToken);
                                    if (!TextUtils.isEmpty(offerIdToken)) {
                                        hasOfferIdToken = true;
                                    }
                                    offerIds.add(offerId);
                                    if (!TextUtils.isEmpty(offerId)) {
                                        hasOfferId = true;
                                    }
                                    offerTypes.add(Integer.valueOf(offerType));
                                    if (offerType != 0) {
                                        hasOfferType = true;
                                    }
                                }
                                // The skuDetailsTokens key is sent only when at least one SKU
                                // carried a token.
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                // An offer token without offer token support ends the flow with
                                // OFFER_TOKENS_NOT_SUPPORTED, before anything is launched.
                                if (hasOfferIdToken) {
                                    // This early return skips the launch and the five-second wait;
                                    // the token list is attached only when the client supports it.
                                    if (!billingClient.offerTokensSupported) {
                                        BillingOutcome offerTokenResult = BillingResponses.OFFER_TOKENS_NOT_SUPPORTED;
                                        listener = billingClient.broadcastManager.receiver.listener;
                                        listener.onResult(offerTokenResult, null);
                                        return;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                // The offer id and offer type lists are sent only when at least
                                // one SKU has a non-empty id or a non-zero type.
                                if (hasOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (hasOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                // packageNameSet records whether skuPackageName went into the
                                // bundle, and the launch mode choice below reads it.
                                boolean packageNameSet = false;
                                if (!TextUtils.isEmpty(mSkuDetails.getPackageName())) {
                                    bundle.putString("skuPackageName", mSkuDetails.getPackageName());
                                    packageNameSet = true;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // Only the first SKU is handed to the callable directly; the rest
                                // are listed by id and type starting from index 1, and a
                                // single-SKU list adds neither key.
                                if (skus.size() > 1) {
                                    // Both lists are sized for every SKU after the first, for
                                    // example 2 for a list of three SKUs.
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                    for (int i = 1; i < skus.size(); i++) {
                                        additionalSkus.add(((SkuDetails) skus.get(i)).getSku());
                                        additionalSkuTypes.add(((SkuDetails) skus.get(i)).getType());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }

                                int launchMode = 0;
                                // The proxy package comes from the intent that started the
                                // subscription screen. Its version is looked up through the
                                // client's context, and a package that is not installed records
                                // "package not found" instead of failing.
                                if (!TextUtils.isEmpty(this.activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = this.activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                billingClient.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (
                                            PackageManager.NameNotFoundException e2) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Launch mode is 15 only when API 15 is supported and a package name
                                // went into the bundle. Otherwise it is 9 with API 9, 7 for a VR
                                // flow, and 6 for the rest.
                                if ((!billingClient.api15Supported) || (!packageNameSet)) {
                                    // Reached when API 15 support or packageNameSet is missing;
                                    // for example, api15Supported with an empty package name still
                                    // lands here and gets 9, 7 or 6.
                                    if ((!billingClient.api9Supported)) {
                                        if ((!paramsBuilder.vrPurchaseFlow)) {
                                            launchMode = 6;
                                        } else {
                                            launchMode = 7;
                                        }
                                    } else {
                                        launchMode = 9;
                                    }
                                } else {
                                    launchMode = 15;
                                }

                                // The callable receives the launch mode, the first SKU and its
                                // type, the parameters and the finished bundle, and nothing is
                                // added to the bundle after this point.
                                callable = new ExtraParamsBuyIntentCallable(billingClient, launchMode, mSkuDetails, mSkuType,
                                        paramsBuilder, bundle);
                            } else {
                                callable = paramsBuilder.skuToReplace != null
                                        ? new BuyIntentCallable(billingClient, paramsBuilder, mSkuDetails)
                                        : new BuyIntentCallable(billingClient, mSkuDetails, mSkuType);
                            }

                            // The callable gets a 5000 ms limit on the client's executor, and the
                            // get below waits the same 5000 ms on the thread that delivered the
                            // click, so the tap handler can hold for up to five seconds.
                            Future future = billingClient.executeAsync(callable, 5000L, null);
                            // Everything from the wait up to starting the proxy activity sits
                            // inside this try, so an exception from any of it is caught by the
                            // handlers below.
                            try {
                                // 5 second timer
                                Bundle bundle2 = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                // Code 0 opens ProxyBillingActivity with the returned BUY_INTENT.
                                // Any other code is logged and reported with its debug message.
                                int responseCode = BillingLog.responseCodeOf(bundle2, "BillingClient");
                                String debugMessage = BillingLog.debugMessageOf(bundle2, "BillingClient");
                                if (responseCode == 0) {
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) bundle2.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } else {
                                    // Unlike the capability checks, a non-zero code goes through
                                    // reportFailure and carries the service's own code and debug
                                    // message rather than a fixed BillingResponses value.
                                    StringBuilder sb2 = new StringBuilder(52);
                                    sb2.append("Unable to buy item, Error response code: ");
                                    sb2.append(responseCode);
                                    BillingLog.warn("BillingClient", sb2.toString());
                                    BillingOutcome failure = new BillingOutcome();
                                    failure.code = responseCode;
                                    failure.message = debugMessage;
                                    billingClient.reportFailure(failure);
                                }
                            } catch (TimeoutException | CancellationException e3) {
                                // A timed-out or cancelled wait is reported as TIMED_OUT; the log
                                // text suggests reconnecting, but nothing here retries.
                                StringBuilder sb3 = new StringBuilder(String.valueOf(skusStr).length() + 68);
                                sb3.append("Time out while launching billing flow: ");
                                sb3.append("; for sku: ");
                                sb3.append(skusStr);
                                sb3.append("; try to reconnect");
                                BillingLog.warn("BillingClient", sb3.toString());
                                BillingOutcome timeoutResult = BillingResponses.TIMED_OUT;
                                listener = billingClient.broadcastManager.receiver.listener;
                                listener.onResult(timeoutResult, null);

                            } catch (Exception e4) {
                                // Any other failure, such as an exception raised inside the
                                // callable and rethrown by get, is reported as
                                // SERVICE_UNAVAILABLE, the same result as an unready client.
                                StringBuilder sb4 = new StringBuilder(String.valueOf(skusStr).length() + 69);
                                sb4.append("Exception while launching billing flow: ");
                                sb4.append("; for sku: ");
                                sb4.append(skusStr);
                                sb4.append("; try to reconnect");
                                BillingLog.warn("BillingClient", sb4.toString());
                                BillingOutcome errorResult = BillingResponses.SERVICE_UNAVAILABLE;
                                listener = billingClient.broadcastManager.receiver.listener;
                                listener.onResult(errorResult, null);

                            }
                        }
                    }
                }
                // Paths that did not return early end here, and results reach the app only through
                // the listener, reportFailure or the started activity.
                return;
        }
    }
}
