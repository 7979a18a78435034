/*
 * One-method listener that receives a single result of type T.
 */
package nc.renaelcrepus.tna.clean;

public interface Callback<T> {
    void onResult(T result);
}
