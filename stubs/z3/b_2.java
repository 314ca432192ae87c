// Stand-in for the SDK's object wrapper: holds one value to hand across to the SDK.
package z3;

public final class b_2<T> {
    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
