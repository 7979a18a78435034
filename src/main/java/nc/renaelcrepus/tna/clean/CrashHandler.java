/*
 * Keeps the main looper running after exceptions and shortens the stack traces of errors it
 * absorbs. loopSafely re-enters Looper.loop() endlessly; each throwable that escapes is rethrown
 * when debuggable is set, otherwise trimmed by trimStackTrace and dropped. dispatchUncaught
 * rethrows in debuggable mode and otherwise hands the exception to the given handler. The static
 * debuggable flag is shared by all three methods, so it must be set before they run to take
 * effect.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class CrashHandler {

    public static final String TAG = XorDecoder.decodeXor(
            new byte[]{}, new byte[]{});

    /**
     * When true, failures are rethrown rather than absorbed; it defaults to false.
     */
    public static boolean debuggable;

    public static final CrashHandler INSTANCE = new CrashHandler();

    // Removes the first frame belonging to obj's class from e's stack trace, causes first.
    public final void trimStackTrace(Throwable e, Object obj) {
        if (e == null) {
            return;
        }
        try {
            // The cause is trimmed before this throwable; the identity check stops a throwable
            // that lists itself as its own cause from recursing forever.
            if (e.getCause() != null && e.getCause() != e) {
                trimStackTrace(e.getCause(), obj);
            }

            StackTraceElement[] stackTrace = e.getStackTrace();
            if (stackTrace == null) {
                return;
            }

            ArrayList<StackTraceElement> stackTraceElements = new ArrayList();

            Preconditions.checkNotNullParameter(stackTraceElements, "<this>");
            Preconditions.checkNotNullParameter(stackTrace, "elements");
            stackTraceElements.addAll(CollectionUtils.asList(stackTrace));
            Iterator<StackTraceElement> it = stackTraceElements.iterator();
            Preconditions.checkNotNullExpressionValue(it, XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));

            while (it.hasNext()) {
                Object next = it.next();
                Preconditions.checkNotNullExpressionValue(next, XorDecoder.decodeXor(new byte[]{},
                        new byte[]{}));
                StackTraceElement target = (StackTraceElement) next;
                // Only one frame is removed, because the loop breaks at the first match: with obj
                // a CrashHandler, frames [A.run, CrashHandler.loopSafely, CrashHandler.x] become
                // [A.run, CrashHandler.x].
                if (TextUtils.equals((CharSequence) obj.getClass().getName(), (CharSequence) target.getClassName())) {
                    Preconditions.checkNotNull(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), target);
                    it.remove();
                    break;
                }
            }

            Object[] trimmed = stackTraceElements.toArray(new StackTraceElement[0]);
            if (trimmed == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            e.setStackTrace((StackTraceElement[]) trimmed);
        } catch (Throwable t) {
            if (debuggable) {
                throw t;
            }
        }
    }

    public static final void loopSafely(CrashHandler crashHandler) {
        Preconditions.checkNotNullParameter(crashHandler, XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));

        while(true) {
            try {
                // The surrounding while restarts the loop after each absorbed throwable and also
                // after a normal return.
                Looper.loop();
            } catch (Throwable t) {
                if (debuggable) {
                    throw t;
                }
                // The throwable loses its first CrashHandler frame and is then discarded, so
                // message processing resumes with the next loop pass.
                INSTANCE.trimStackTrace(t, crashHandler);
            }
        }
    }

    public static final void dispatchUncaught(Thread.UncaughtExceptionHandler handler, Thread t, Throwable e) {
        try {
            if (debuggable) {
                Preconditions.checkNotNullExpressionValue(e, XorDecoder.decodeXor(new byte[]{},
                        new byte[]{}));
                throw e;
            }

            if (handler != null) {
                handler.uncaughtException(t, e);
            }

        } catch (Throwable throwable) {
            // sneakyThrow lets the throwable escape without a throws clause, so both the
            // debuggable rethrow and any exception from the handler reach the caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
