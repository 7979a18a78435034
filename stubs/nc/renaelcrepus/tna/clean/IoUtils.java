// Stand-in for Okio's Okio/Okio__JvmOkioKt helpers (renamed copy in nc): sinks and sources over files and streams.
package nc.renaelcrepus.tna.clean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    private IoUtils() {
    }

    // Kotlin default-args bridge of sink(File, append): bit 0 of mask set = append not given (false).
    public static ByteSink openSink(File file, boolean append, int mask) throws FileNotFoundException {
        if ((mask & 1) != 0) {
            append = false;
        }
        return sink(new FileOutputStream(file, append));
    }

    public static ByteSink sink(OutputStream out) {
        return new ByteSink() {
            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void flush() throws IOException {
                out.flush();
            }

            @Override
            public void close() throws IOException {
                out.close();
            }
        };
    }

    public static ByteSource source(InputStream in) {
        return new ByteSource() {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return in.read(b, off, len);
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }

    public static RealByteSink buffer(ByteSink sink) {
        return new RealByteSink(sink);
    }
}
