/*
 * Callback that receives an integer event id.
 */
package unnamed;

public interface ProgressListener {
    void onEvent(int id);
}
