// Stand-in for the Mobile Ads SDK's client-side singleton that holds the flag store.
package b4;

public final class g0_2 {
    public static final g0_2 d = new g0_2();

    public final FlagValues c = new FlagValues();
}
