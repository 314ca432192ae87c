// Stand-in for the encoder library's encoding context: the output stream, the encoders by class
// (for objects and for plain values) and the fallback encoder.
package app.encoding;

import java.io.OutputStream;
import java.util.Map;

import app.encoders.ObjectEncoder;

public final class EncoderContext {
    public final OutputStream output;
    public final Map<Class<?>, ObjectEncoder> objectEncoders;
    public final Map<Class<?>, ?> valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public EncoderContext(OutputStream output, Map<Class<?>, ObjectEncoder> objectEncoders, Map<Class<?>, ?> valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
