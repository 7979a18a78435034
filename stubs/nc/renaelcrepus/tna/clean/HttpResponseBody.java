// Stand-in for OkHttp's ResponseBody (renamed copy in nc): a one-shot stream of the response bytes.
package nc.renaelcrepus.tna.clean;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public abstract class HttpResponseBody implements Closeable {
    // source(), contentLength() and contentType() go by a second name in the renamed copies (LazyScopeWrapper):
    // getScope(), getTimeMillis() and getSource(). A subclass overrides one name of each pair.
    public ByteSource source() {
        return getScope();
    }

    public ByteSource getScope() {
        return source();
    }

    // -1 when unknown
    public long contentLength() {
        return getTimeMillis();
    }

    public long getTimeMillis() {
        return contentLength();
    }

    // Content-Type header value, or null
    public String contentType() {
        ContentType type = getSource();
        return type == null ? null : type.value;
    }

    public ContentType getSource() {
        String type = contentType();
        return type == null ? null : new ContentType(type);
    }

    // Reads the whole body as text (charset from Content-Type, else UTF-8) and closes it.
    public final String string() throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            ByteSource src = source();
            int n;
            while ((n = src.read(chunk, 0, chunk.length)) != -1) {
                out.write(chunk, 0, n);
            }
            return new String(out.toByteArray(), charset());
        } finally {
            close();
        }
    }

    private Charset charset() {
        String type = contentType();
        if (type != null) {
            for (String part : type.split(";")) {
                String p = part.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    @Override
    public void close() {
        try {
            source().close();
        } catch (IOException ignored) {
        }
    }
}
