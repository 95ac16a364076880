/*
 * Keeps one prefetched WAV player per resource path in a Hashtable. load creates a player once,
 * play rewinds and restarts it, and release closes them all and empties the table. Calling play on
 * a path that was never loaded, or whose load failed, does nothing.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager
{
	public static boolean soundsEnabled;

	private Hashtable players;

	public SoundManager()
	{
		players = new Hashtable();
	}

	public final void load(String res)
	{
		// A path that is already loaded keeps its player, so loading it twice costs nothing.
		if (players.get(res) != null)
		{
			return;
		}

		Player player = null;
		try
		{
			player = Manager.createPlayer(getClass().getResourceAsStream(res), "audio/x-wav");
			player.prefetch();
			players.put(res, player);
		}
		catch (Exception e)
		{
			System.out.println(e);
			// On failure the half-made player is closed and nothing is stored, so a later load of
			// the same path tries again.
			if (player != null)
			{
				player.close();
			}
		}
	}

	public final void play(String res)
	{
		Player player = (Player)players.get(res);
		if (player == null)
		{
			return;
		}

		try
		{
			// Stopping and rewinding first makes a sound that is still playing start over from its
			// beginning.
			player.stop();
			player.setMediaTime(0);
			player.start();
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}

	public final void release()
	{
		Enumeration e = players.elements();
		while (e.hasMoreElements())
		{
			((Player)e.nextElement()).close();
		}
		players.clear();
	}
}
