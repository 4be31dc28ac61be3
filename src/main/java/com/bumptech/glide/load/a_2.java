/*
 * Finds an image's orientation or type by asking each header parser in list order and stopping at
 * the first one that gives a known answer. The public methods come in three pairs: one takes a
 * rewindable file descriptor, one an input stream and one a byte buffer. Each wraps its source in
 * a one-parser callback that reads and then returns the source to its start, so every parser sees
 * the same leading bytes. The private loops d and h run these callbacks over the list and return
 * -1 or UNKNOWN when no parser gives an answer.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import imaging.RecyclableInputStream;
import pool.ArrayPool;

public abstract class a_2 {

    /**
     * Each parser gets a new RecyclableInputStream opened on the descriptor just after rewinding
     * it. The finally block releases that stream to the pool and rewinds again, so the next parser
     * and the caller start from the beginning even if a parser throws.
     */
    public static int a(final List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool byteArrayPool) throws IOException {
        return d(parsers,
                new a_2.g_2() {
                    public int a(ImageHeaderParser parser) throws IOException {
                        RecyclableInputStream is = null;

                        int orientation;
                        try {
                            is = new RecyclableInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                                    byteArrayPool);
                            orientation = parser.getOrientation(is, byteArrayPool);
                        } finally {
                            if (is != null) {
                                is.release();
                            }

                            // The rewind runs after release so that the descriptor is back at its
                            // start once this parser is done.
                            rewinder.rewindAndGet();
                        }

                        return orientation;
                    }
                });
    }

    public static int b(final List<ImageHeaderParser> parsers, final InputStream is,
            final ArrayPool byteArrayPool) throws IOException {
        // A null stream returns -1 without consulting any parser.
        if (is == null) {
            return -1;
        } else {
            // A stream without mark support is wrapped so that mark and reset work. The mark limit
            // is 5 * 1024 * 1024 = 5242880 bytes, and by the InputStream contract a reset is only
            // guaranteed while no more than that has been read since the mark.
            final InputStream markedIs = is.markSupported() ? is : new RecyclableInputStream(is, byteArrayPool);
            markedIs.mark(5242880);
            return d(parsers,
                    new a_2.g_2() {
                        public int a(ImageHeaderParser parser) throws IOException {
                            int orientation;
                            try {
                                orientation = parser.getOrientation(markedIs, byteArrayPool);
                            } finally {
                                // The reset in finally returns the stream to the mark, so the next
                                // parser reads from the same position.
                                markedIs.reset();
                            }

                            return orientation;
                        }
                    });
        }
    }

    public static int c(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer,
            final ArrayPool byteArrayPool) throws IOException {
        // A null buffer gives -1. Otherwise the buffer is rewound to position 0 after each parser,
        // whether that parser returns or throws.
        return byteBuffer == null ? -1 : d(parsers,
                new a_2.g_2() {
                    public int a(ImageHeaderParser parser) throws IOException {
                        int orientation;
                        try {
                            orientation = parser.getOrientation(byteBuffer, byteArrayPool);
                        } finally {
                            byteBuffer.rewind();
                        }

                        return orientation;
                    }
                });
    }

    /**
     * Returns the first result that is not -1. For example, if parser A gives -1 and parser B
     * gives 6, the result is 6 and any later parser is not called. An empty list, or a list where
     * every parser gives -1, returns -1. An IOException from a parser ends the loop at once.
     */
    private static int d(List<ImageHeaderParser> parsers,
            a_2.g_2 parser) throws IOException {
        int parsersSize = parsers.size();

        for(int i = 0; i < parsersSize; ++i) {
            int result = parser.a(parsers.get(i));
            if (result != -1) {
                return result;
            }
        }

        return -1;
    }

    /**
     * Works the same way as the descriptor orientation lookup, but calls getType and takes no
     * array pool for the parser call.
     */
    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers,
            final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new a_2.h_2() {
            public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableInputStream is = null;

                ImageHeaderParser.ImageType type;
                try {
                    is = new RecyclableInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                            byteArrayPool);
                    type = parser.getType(is);
                } finally {
                    if (is != null) {
                        is.release();
                    }

                    rewinder.rewindAndGet();
                }

                return type;
            }
        });
    }

    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, final InputStream is,
            final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives UNKNOWN. Otherwise the same mark and reset wrapping as the
        // orientation stream path is used, with the same 5242880-byte limit.
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            final InputStream markedIs = is.markSupported() ? is : new RecyclableInputStream(is, byteArrayPool);
            markedIs.mark(5242880);
            return h(parsers, new a_2.h_2() {
                public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                    ImageHeaderParser.ImageType type;
                    try {
                        type = parser.getType(markedIs);
                    } finally {
                        markedIs.reset();
                    }

                    return type;
                }
            });
        }
    }

    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
            throws IOException {
        // A null buffer gives UNKNOWN. The buffer is rewound after each parser.
        return byteBuffer == null ? ImageHeaderParser.ImageType.UNKNOWN : h(parsers,
                new a_2.h_2() {
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
                        ImageHeaderParser.ImageType type;
                        try {
                            type = parser.getType(byteBuffer);
                        } finally {
                            byteBuffer.rewind();
                        }

                        return type;
                    }
                });
    }

    /**
     * Returns the first type that is not UNKNOWN, checking parsers in list order. An empty list
     * gives UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List<ImageHeaderParser> parsers, a_2.h_2 parser) throws IOException {
        int parsersSize = parsers.size();

        for(int i = 0; i < parsersSize; ++i) {
            ImageHeaderParser.ImageType type = parser.a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * The callback used by h: it runs one parser against the captured source.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * The callback used by d: it runs one parser and returns its orientation, with -1 meaning no
     * answer.
     */
    private interface g_2 {
        int a(ImageHeaderParser parser) throws IOException;
    }
}
