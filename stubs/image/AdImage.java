// Stand-in for the Mobile Ads SDK's native ad image type that app.ads.NativeAdMapper lists. Only
// the SDK would make one; nothing reads its members.
package image;

public abstract class AdImage {
}
