// Stand-in for the Mobile Ads SDK's flag store: answers each flag's value.
package b4;

public final class FlagValues {
    /** No flag is overridden here, so the value is the flag's default. */
    public <T> T a(u2_2<T> flag) {
        return flag.b;
    }
}
