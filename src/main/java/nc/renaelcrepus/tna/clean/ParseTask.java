/*
 * Callable that runs StreamParser.parse on its stored stream and file name, so the parse can run
 * on an executor; the result comes back as an untyped Object.
 */
package nc.renaelcrepus.tna.clean;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class ParseTask implements Callable {
    public final InputStream stream;
    public final String fileName;

    @Override
    public Object call() {
        return StreamParser.parse(this.stream, this.fileName);
    }

    public ParseTask(InputStream inputStream, String str) {
        this.stream = inputStream;
        this.fileName = str;
    }
}
