// Stand-in for the data transport's payload encoding label (the name of a stored payload's format).
package encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
