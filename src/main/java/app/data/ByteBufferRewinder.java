/*
 * Lets a caller reread the same ByteBuffer: each rewindAndGet sets the position back to zero and
 * returns the same instance, not a copy, so every reader shares one buffer and its limit. The
 * nested factory makes one rewinder per buffer and reports ByteBuffer as the type it handles.
 * cleanup releases nothing.
 */
package app.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * Hands out a {@link ByteBuffer} rewound to its start.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        buffer.position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /** Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s. */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return buildRewinder(data);
        }

        public DataRewinder<ByteBuffer> buildRewinder(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
