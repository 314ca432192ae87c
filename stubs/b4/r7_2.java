// Stand-in for the Mobile Ads SDK's dispatcher that a broadcast receiver registry
// (app.broadcast.ReceiverRegistry) is built with; the registry only keeps it.
package b4;

public final class r7_2 {
}
