/*
 * Callback that receives a ResultData through its single onResult method.
 */
package nc.renaelcrepus.tna.clean;

public interface ResultCallback2 {
    void onResult(ResultData result);
}
