/*
 * Single-method callback that receives one result of type T.
 */
package nc.renaelcrepus.tna.clean;

public interface ResultCallback<T> {
    void onResult(T result);
}
