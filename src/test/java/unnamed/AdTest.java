/*
 * Tests the ad shown before a game inside the headless emulator, with a local server set as HTTP
 * proxy. The game boots once per class, and the emulator is wrapped so that platformRequest URLs
 * are recorded instead of opened. Two tests play from the main menu to the ad and check the
 * request URI and the SKIP and GO paths. Two others call AdLoader directly to check the client id
 * kept in RMS and the error result for bad replies.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.get;
import static unnamed.Emulator.set;
import static unnamed.Emulator.waitState;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/** The ad before each game (GAPS.md section 4), against the local stand-in of the ad server. */
public class AdTest
{
	private static final String AD_PATH = "/simpleM2M/clientRequestAd";
	private static StandInServer server;
	/**
	 * URLs passed to platformRequest, recorded by the proxy set up in boot; goOpensTheClickUrl
	 * clears it before tapping GO.
	 */
	private static final Vector<String> opened = new Vector<String>();

	@BeforeClass
	public static void boot() throws Exception
	{
		server = Emulator.startStandIn();
		Emulator.boot("app.GameMidlet");
		// The real emulator is kept so that every call other than platformRequest is forwarded to
		// it.
		final MicroEmulator real = MIDletBridge.getMicroEmulator();
		// the device's platformRequest: remember the URL instead of opening a browser
		MIDletBridge.setMicroEmulator((MicroEmulator)Proxy.newProxyInstance(AdTest.class.getClassLoader(),
				new Class<?>[] {MicroEmulator.class}, (p, m, a) -> {
					if (m.getName().equals("platformRequest"))
					{
						opened.add((String)a[0]);
						return Boolean.TRUE;
					}
					return m.invoke(real, a);
				}));
	}

	@Test
	public void adIsShownAndSkipStartsTheGame() throws Exception
	{
		playToAd();
		String asked = lastAdUri();
		// Checks the fixed aid and po parameters and the 640x360 size, which matches the screen
		// the emulator booted with; on failure the message is the whole URI.
		assertTrue(asked, asked.contains("aid=Studio_CrashBalls_OVI&cid=") && asked.contains("&w=640&h=360&po=OVI_APP_ID"));
		tap(67, 303); // SKIP
		// State 7 is the canvas state that runs the board, the one BoardTest's run copies.
		waitState(game(), 7);
		assertTrue(scene() instanceof PlayScreen);
	}

	@Test
	public void goOpensTheClickUrlThenContinueStartsTheGame() throws Exception
	{
		playToAd();
		// Cleared so that only a URL opened by this GO counts.
		opened.clear();
		tap(438, 303); // GO
		waitFor(() -> scene() instanceof ContinueScreen);
		assertTrue(opened.toString(), opened.contains(StandInServer.CLICK_URL));
		tap(253, 257); // PRESS TO CONTINUE: OK
		waitState(game(), 7);
	}

	@Test
	public void clientIdIsKeptInRmsAndSentAsCidNextTime() throws Exception
	{
		try
		{
			// Deleting the store makes the first request start with no saved id; any exception,
			// such as the store not existing yet, is ignored.
			RecordStore.deleteRecordStore("idCliente");
		}
		catch (Exception none)
		{
		}
		// clientId is static and shared by every test in this JVM; -1 is what the first request
		// sends, as the cid=-1 check shows.
		setClientId("-1");
		Recorder first = new Recorder();
		new AdLoader(first, "idCliente").requestAd("http://m2m1.inner-active.com/simpleM2M", "A", 0, "", "", "P");
		// AdLoader reports a usable reply through onTick and a bad one through onAction, as
		// badRepliesGiveTheErrorResult shows.
		waitFor(() -> first.ticks > 0);
		assertTrue(lastAdUri().contains("cid=-1&"));
		final String id = StandInServer.CLIENT_ID;
		// The loader saved the id from the server's reply in the RMS store named in its
		// constructor.
		assertEquals(id, RecordStorage.getInstance().load("idCliente"));

		setClientId("-1"); // as after a restart: only RMS remembers the id
		Recorder next = new Recorder();
		new AdLoader(next, "idCliente").requestAd("http://m2m1.inner-active.com/simpleM2M", "A", 0, "", "", "P");
		waitFor(() -> next.ticks > 0);
		// With the static field reset, this id can only have come from RMS.
		assertTrue(lastAdUri().contains("cid=" + id + "&"));
	}

	@Test
	public void badRepliesGiveTheErrorResult()
	{
		Recorder r = new Recorder();
		AdLoader loader = new AdLoader(r, "adTestId");
		// Each malformed reply adds exactly one onAction call: missing client id, then missing URL
		// tag, then missing Image tag, then image bytes that are not PNG.
		loader.onLoaded("<tns:Response><tns:URL>http://a/c</tns:URL><tns:Image>http://a/i.png</tns:Image></tns:Response>");
		assertEquals("no client id", 1, r.actions);
		loader.onLoaded("<tns:Client Id=\"c1\"></tns:Client><tns:Image>http://a/i.png</tns:Image>");
		assertEquals("no URL tag", 2, r.actions);
		loader.onLoaded("<tns:Client Id=\"c1\"></tns:Client><tns:URL>http://a/c</tns:URL>");
		assertEquals("no Image tag", 3, r.actions);
		loader.onLoaded("GIF89a, not a PNG".getBytes());
		assertEquals("not a PNG", 4, r.actions);
		// None of the bad replies may count as a success.
		assertEquals(0, r.ticks);
	}

	/** From wherever the game is to the main menu (state 3), PLAY, and wait until the ad image is shown. */
	private static void playToAd() throws Exception
	{
		// Acts only once the canvas state is above 1 and is neither 14 nor 23; state 24 is the
		// sound prompt, which is answered NO.
		waitFor(() -> state() > 1 && state() != 14 && state() != 23);
		if (state() == 24)
			tap(133, 188); // sound prompt: NO
		else if (state() != 3)
			set(game(), "state", Integer.valueOf(2)); // back to the menu, as the pause menu's MENU does
		waitState(game(), 3);
		tap(99, 134); // PLAY
		waitFor(() -> {
			Object s = scene();
			return s instanceof AdScreen && ((Integer)get(s, "state")).intValue() == 3;
		});
	}

	private static MainCanvas game()
	{
		return (MainCanvas)Emulator.current();
	}

	private static int state()
	{
		// Returns -1 while something other than the game canvas is shown, so polled conditions
		// never fail on the cast.
		return Emulator.current() instanceof MainCanvas ? Emulator.state(game()) : -1;
	}

	private static Object scene()
	{
		return get(game(), "scene");
	}

	/** Taps a button whose top left corner is (x, y). */
	private static void tap(int x, int y)
	{
		// The offsets move the press from the corner into the button; for example, PLAY at
		// (99,134) is pressed at (119,149).
		game().pointerPressed(x + 20, y + 15);
	}

	private static String lastAdUri()
	{
		return server.lastUri(AD_PATH);
	}

	private static void setClientId(String id) throws Exception
	{
		Field f = AdLoader.class.getDeclaredField("clientId");
		f.setAccessible(true);
		// The target is null because clientId is a static field.
		f.set(null, id);
	}

	private static void waitFor(BooleanSupplier condition)
	{
		// Emulator.waitFor polls for up to 15 s; a false result fails the test with "timed out".
		assertTrue("timed out", Emulator.waitFor(condition));
	}

	private static final class Recorder implements StateHandler
	{
		/**
		 * volatile so that counts set from the loader's side are seen by the test thread that
		 * polls them.
		 */
		volatile int ticks, actions;

		public void onTick()
		{
			ticks++;
		}

		public void onAction()
		{
			actions++;
		}

		public void onCancel()
		{
		}
	}
}
