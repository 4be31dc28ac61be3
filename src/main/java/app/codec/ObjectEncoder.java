/*
 * Turns objects into bytes by looking up an encoder for each class. A Builder gathers encoders,
 * directly or through an EncoderModule, and build copies them into an ObjectEncoder. Each encode
 * call then hands those maps and the fallback to a fresh ObjectWriter bound to the target stream.
 */
package app.codec;

import encoders.Encoder;
import encoders.EncodingException;
import encoderconfig.EncoderModule;
import encoderconfig.EncoderRegistry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ObjectEncoder {
    /**
     * Per-class encoders copied out of the Builder, passed to every ObjectWriter together with the
     * fallback.
     */
    private final Map objectEncoders;
    private final Map valueEncoders;
    private final Encoder fallbackEncoder;

    ObjectEncoder(Map map, Map map2, Encoder encoder) {
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = encoder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void encode(Object obj, OutputStream outputStream) throws IOException {
        new ObjectWriter(outputStream, objectEncoders, valueEncoders, fallbackEncoder).write(obj);
    }

    /**
     * Collects the output in memory and returns whatever bytes were written.
     */
    public byte[] encodeToBytes(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encode(obj, byteArrayOutputStream);
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static final class Builder implements EncoderRegistry {
        /**
         * Default fallback: fails with an EncodingException naming the object's class.
         */
        private static final Encoder DEFAULT_FALLBACK_ENCODER = (obj, objectEncoderContext) -> {
            throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        };
        private final Map objectEncoders = new HashMap();
        private final Map valueEncoders = new HashMap();
        private Encoder fallbackEncoder = DEFAULT_FALLBACK_ENCODER;

        public ObjectEncoder build() {
            // Copying the maps keeps later registrations on this builder from reaching encoders
            // that were already built.
            return new ObjectEncoder(new HashMap(objectEncoders), new HashMap(valueEncoders), fallbackEncoder);
        }

        public Builder configure(EncoderModule encoderModule) {
            encoderModule.configure(this);
            return this;
        }

        @Override
        public Builder registerEncoder(Class cls, Encoder encoder) {
            objectEncoders.put(cls, encoder);
            // Removing any value encoder for the class leaves the object encoder as its only
            // entry.
            valueEncoders.remove(cls);
            return this;
        }
    }
}
