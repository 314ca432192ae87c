// Stand-in for the encoder library's per-class encoder: writes one object into the encoder context.
package app.encoders;

import java.io.IOException;

import app.encoding.EncoderContext;

public interface ObjectEncoder {
    void encode(Object value, EncoderContext context) throws IOException;
}
