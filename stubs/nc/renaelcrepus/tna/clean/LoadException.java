// Stand-in for the Glide image library's load failure (Glide is not served).
package nc.renaelcrepus.tna.clean;

public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
