package nc.renaelcrepus.tna.clean;

public final class HttpMethodUtil {

    // True for every method except GET and HEAD
    public static final boolean isUnsafeMethod(String method) {
        Preconditions.checkNotNull(method, "method");
        return !Preconditions.areEqual(method, "GET") && !Preconditions.areEqual(method, "HEAD");
    }
}
