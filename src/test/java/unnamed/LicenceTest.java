/*
 * Boots StartScreen with a local server set as HTTP proxy and waits until the refusal is drawn. It
 * then checks the registration form that was sent, the refusal text, the locked flag in RMS, and
 * that a second start ends the MIDlet. Other tests check PlayerStore's RMS records, that
 * RegistrationSender returns null when its proxy port is closed, and how ServerReply parses status
 * and region.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The trial/licence gate: no licence, so a start registers with the licence server (its stand-in refuses). */
public class LicenceTest
{
	private static StandInServer standIn;
	private static MIDlet midlet;

	@BeforeClass
	public static void bootAgainstStandIn() throws Exception
	{
		standIn = Emulator.startStandIn();
		midlet = Emulator.boot("unnamed.StartScreen");
		// Waiting for the drawn text, not just the screen class, ensures the server's reply has
		// been handled before the tests read it.
		Emulator.waitFor(() -> drawn(Emulator.current()).contains("Licence refused"));
	}

	@AfterClass
	public static void stopStandIn()
	{
		standIn.stop();
	}

	/** The strings a MessageScreen draws. */
	static String drawn(Displayable d)
	{
		final StringBuilder sb = new StringBuilder();
		if (d instanceof MessageScreen)
			((MessageScreen) d).paint(new Graphics()
			{
				public void setColor(int rgb) {}
				public void fillRect(int x, int y, int w, int h) {}
				public void drawString(String s, int x, int y, int anchor) { sb.append(s).append('\n'); }
			});
		return sb.toString();
	}

	static String record(String name) throws Exception
	{
		// Passing false means a store that was never created throws instead of being created
		// empty.
		RecordStore rs = RecordStore.openRecordStore(name, false);
		String value = new String(rs.getRecord(1));
		rs.closeRecordStore();
		return value;
	}

	@Test
	public void startWithoutLicenceRegistersShowsRefusalLocksAndNextStartEnds() throws Exception
	{
		// Each check keeps its '&' delimiters so that a longer value cannot match; the form must
		// carry the game id, the SMS centre, bought=false, the screen width and zero plays.
		String form = standIn.lastBody("/register");
		assertTrue(form, form.contains("gameId=227&"));
		assertTrue(form, form.contains("&smsCenter=%2B999999999&"));
		assertTrue(form, form.contains("&bought=false&"));
		assertTrue(form, form.contains("&screenWidth=" + MessageScreen.screenWidth + "&"));
		assertTrue(form, form.contains("&playCount=0&"));
		String shown = drawn(Emulator.current());
		assertTrue(shown, shown.contains("Licence refused\n"));
		assertTrue(shown, shown.contains("This copy of Crash Balls has no licence. The application will now close.\n"));
		// The refusal locks the trial in RMS.
		assertEquals("1", record("trialLocked"));
		assertNull(Emulator.get(midlet, "gameCanvas")); // no game runs behind the refusal

		assertSame(midlet, MIDletBridge.getCurrentMIDlet());
		((StartScreen) midlet).startApp();
		// With trialLocked at 1, a second startApp ends the MIDlet, so the bridge no longer holds
		// it.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void playerStoreKeepsCountersInRms() throws Exception
	{
		PlayerStore store = PlayerStore.getInstance();
		// Compared with the count read first, so the result does not depend on earlier starts in
		// this JVM.
		int plays = store.getPlayCount();
		store.registerPlay();
		assertEquals(String.valueOf(plays + 1), record("trialPlays"));
		store.setLastCount(42);
		assertEquals("42", record("trialLastCount"));
		assertEquals(42, store.getLastCount());
	}

	@Test
	public void registrationSenderGivesNullWithoutReply() throws Exception
	{
		// Binding port 0 and then closing it leaves a local port with nothing listening; used as
		// the proxy port, it makes the post fail to connect.
		ServerSocket socket = new ServerSocket(0);
		int dead = socket.getLocalPort();
		socket.close();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(dead));
		try
		{
			assertNull(new RegistrationSender(new RegistrationForm(), (StartHost) null).post());
		}
		finally
		{
			// Restored so the remaining tests still reach the server.
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void replyWithoutStatusIsNoReplyAndRegionNeedsFourFields()
	{
		// A reply with no status line, or with status "none", gives null; four ';'-separated
		// region fields give the array, while three, or none, give null.
		assertNull(ServerReply.parse("title=t\nmessage=m\n"));
		assertNull(ServerReply.parse("status=none\n"));
		assertArrayEquals(new String[] {"a", "b", "c", "d"}, ServerReply.parse("status=2\nregion=a;b;c;d\n").getRegionalData());
		assertNull(ServerReply.parse("status=2\nregion=a;b;c\n").getRegionalData());
		assertNull(ServerReply.parse("status=2\n").getRegionalData());
	}
}
