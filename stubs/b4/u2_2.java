// Stand-in for a Mobile Ads SDK feature flag: a key and its default value.
package b4;

public final class u2_2<T> {
    public final String a;
    public final T b;

    public u2_2(String key, T defaultValue) {
        this.a = key;
        this.b = defaultValue;
    }
}
