// Stand-in for the Mobile Ads SDK's paid-event listener that app.ads.FullScreenAdCallbacks takes.
// Nothing calls its methods.
package paid;

public interface PaidEventListener {
}
