// Stand-in for the Play billing library's billing flow parameters: the SKUs to buy and the
// optional extras of a buy request.
package billingflow;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class FlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String skuToReplace;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
}
