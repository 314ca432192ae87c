// Stand-in for Play services' parcel helpers: the class loader parcelables are read with.
package binder;

public final class ParcelSupport {
    public static final ClassLoader classLoader = ParcelSupport.class.getClassLoader();

    private ParcelSupport() {
    }
}
