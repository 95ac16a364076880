/*
 * Empty class; its constructor takes a Listener but keeps no reference.
 */
package unnamed;

public final class GameHolder
{
	public GameHolder(Listener listener)
	{
	}
}
