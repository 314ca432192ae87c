// Stand-in for the data transport's encoding exception: a value the encoder cannot write.
package encoders;

public class EncodingFailure extends RuntimeException {
    public EncodingFailure(String message) {
        super(message);
    }
}
