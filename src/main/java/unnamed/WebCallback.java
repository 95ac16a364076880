/*
 * Callback for a load that ends in an error, text, or bytes.
 */
package unnamed;

public interface WebCallback
{
	void onError();

	void onLoaded(String data);

	void onLoaded(byte[] data);
}
