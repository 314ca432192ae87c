// Stand-in for the Mobile Ads SDK's video controller binder that app.ads.VideoControllerProvider
// supplies. Nothing calls its methods.
package video;

public interface VideoControllerBinder {
}
