// Stand-in for the Mobile Ads SDK's ad size record that app.adsize.AdSize wraps: a width, a height
// and their description; equal when both dimensions are.
package adformat;

public final class AdDimensions {
    public final int width;
    public final int height;
    public final String description;

    public AdDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        this.description = width + "x" + height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdDimensions)) {
            return false;
        }
        AdDimensions other = (AdDimensions) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
