// Stand-in for the encoder library's exception: no encoder for a value's class.
package app.encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
