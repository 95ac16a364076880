/*
 * Callback receiving an integer result code along with a string value.
 */
package unnamed;

public abstract interface StringCallback
{
	void onResult(int resultCode, String value);
}
