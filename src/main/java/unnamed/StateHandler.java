/*
 * Callback interface for a tick, an action and a cancel.
 */
package unnamed;

public interface StateHandler
{
	void onTick();
	void onAction();
	void onCancel();
}
