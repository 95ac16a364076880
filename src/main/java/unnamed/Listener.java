/*
 * Callback interface with a plain finish notice and a string message notice. FrameLimiter calls
 * onFinish once per tick.
 */
package unnamed;

public interface Listener {

    void onFinish();

    void onMessage(String message);
}
