package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.get;
import static unnamed.Emulator.set;
import static unnamed.Emulator.state;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/** The canvas flow as GameMidlet builds it: splash, sound prompt, main menu, pause, name entry, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScreensTest
{
	/**
	 * Tests run in name order, a_ to z_. Each starts where the previous one left the canvas, and
	 * z_ runs last because it ends the MIDlet.
	 */
	private static MainCanvas canvas;
	private static final Vector requests = new Vector();
	/**
	 * Volatile: set by the emulator's thread through the proxy and read by the test thread.
	 */
	private static volatile boolean destroyed;

	@BeforeClass
	public static void boot() throws Exception
	{
		// Taken from the MIDlet's field, since the canvas may not be current yet; a_ waits for
		// that.
		canvas = (MainCanvas) get(Emulator.boot("app.GameMidlet"), "gameCanvas");
		// Every call other than these two is passed on to the real emulator.
		final MicroEmulator real = MIDletBridge.getMicroEmulator();
		// records what the MIDlet asks of the phone: platformRequest and notifyDestroyed
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
				new Class[] {MicroEmulator.class}, (p, m, a) -> {
					if (m.getName().equals("platformRequest"))
					{
						requests.addElement(a[0]);
						// In MIDP, false means the MIDlet need not exit for the request to be
						// served.
						return Boolean.FALSE;
					}
					if (m.getName().equals("notifyDestroyed"))
					{
						destroyed = true;
						// Swallowed, so the MIDlet and the emulator keep running for any later
						// test.
						return null;
					}
					try
					{
						return m.invoke(real, a);
					}
					catch (InvocationTargetException e)
					{
						// Unwraps the reflection wrapper, so callers see the real emulator's own
						// exception.
						throw e.getCause();
					}
				}));
	}

	/** Waits for the canvas to reach the state with a scene of the class (null: no scene). */
	private static void await(int state, Class scene)
	{
		if (!Emulator.waitFor(() -> state(canvas) == state
				&& (scene == null ? get(canvas, "scene") == null : scene.isInstance(get(canvas, "scene")))))
			fail("state " + state(canvas) + " scene " + get(canvas, "scene") + ", wanted " + state + " " + scene);
	}

	/** Taps the middle of a 135x38 button whose corner is at x, y. */
	private static void tap(int x, int y)
	{
		// An offset of 60, 19 lands near the middle of a 135x38 button.
		canvas.pointerPressed(x + 60, y + 19);
	}

	@Test
	public void a_startShowsSplashThenSoundPromptThenMainMenu() throws Exception
	{
		// the canvas and its thread come with startApp, once the MIDlet is current, not with the constructor
		final Object[] built = {"not run"};
		// Built on another thread, starting from "not run", so null shows the constructor ran and
		// created no canvas.
		Thread other = new Thread(() -> built[0] = get(new app.GameMidlet(), "gameCanvas"));
		other.start();
		other.join();
		assertNull(built[0]);
		Emulator.waitFor(() -> Emulator.current() == canvas);
		assertSame(canvas, Emulator.current());
		assertEquals(640, canvas.getWidth());
		assertEquals(360, canvas.getHeight());
		await(14, SplashScreen.class);
		await(24, SoundPromptScreen.class);
		// Cleared first, so the assert below shows that YES turned sound on.
		SoundManager.soundsEnabled = false;
		tap(373, 188); // YES
		await(3, MainMenuScreen.class);
		assertTrue(SoundManager.soundsEnabled);
	}

	@Test
	public void b_soundPromptNoTurnsSoundOff() throws Exception
	{
		set(canvas, "state", 23);
		// From state 23 the canvas moves on to the sound prompt, 24, by itself.
		await(24, SoundPromptScreen.class);
		tap(133, 188); // NO
		await(3, MainMenuScreen.class);
		assertFalse(SoundManager.soundsEnabled);
	}

	@Test
	public void c_moreGamesOpensTheStore() throws Exception
	{
		await(3, MainMenuScreen.class);
		tap(253, 240); // MORE GAMES
		Emulator.waitFor(() -> !requests.isEmpty());
		assertEquals("[http://vendor.example/ovi/publisher/]", requests.toString());
		// platformRequest answers false, so the main menu stays open.
		assertEquals(3, state(canvas));
	}

	@Test
	public void d_pKeyPausesTheGameAndMenuReturns() throws Exception
	{
		await(3, MainMenuScreen.class);
		set(canvas, "state", 4); // where the ad's SKIP leads
		// From state 4 the canvas moves on to play, 7.
		await(7, PlayScreen.class);
		canvas.keyPressed('p');
		tap(253, 206); // MENU of the pause panel (in play a tap touches the board)
		await(3, MainMenuScreen.class);
	}

	@Test
	public void e_highScoreNameIsTypedAndSaved() throws Exception
	{
		await(3, MainMenuScreen.class);
		SaveScoreScreen.setScore(1234);
		set(canvas, "state", 17);
		await(26, MainMenuScreen.class);
		canvas.pointerPressed(279 + 40, 257 + 16); // NEXT
		await(27, null);
		Emulator.waitFor(() -> Emulator.current() instanceof KeyboardCanvas);
		KeyboardCanvas keys = (KeyboardCanvas) Emulator.current();
		int w = ((Integer) get(keys, "keyWidth")).intValue();
		int h = ((Integer) get(keys, "keyHeight")).intValue();
		// Keys are located by the sizes the canvas reports, so the test follows any change in key
		// size.
		press(keys, w / 2, 2 * h + h / 2); // q
		press(keys, w + w / 2, 2 * h + h / 2); // w
		press(keys, w / 2, h); // OK
		await(16, HighScoreScreen.class);
		// After OK the game canvas is current again.
		assertSame(canvas, Emulator.current());
		ScoreTable table = (ScoreTable) get(canvas, "scoreRecords");
		assertEquals("qw", table.getName(0, 0));
		assertEquals(1234, table.getScore(0, 0));
		RecordStore rs = RecordStore.openRecordStore("rmsScore0", false);
		String saved = new String(rs.enumerateRecords(null, null, false).nextRecord());
		rs.closeRecordStore();
		assertTrue(saved, saved.startsWith("1234,qw,"));
		set(canvas, "state", 2);
		// Back on the main menu, where z_ expects to start.
		await(3, MainMenuScreen.class);
	}

	private static void press(KeyboardCanvas keys, int x, int y)
	{
		keys.pointerPressed(x, y);
		// Both events are sent, as a real tap would give.
		keys.pointerReleased(x, y);
	}

	@Test
	public void f_keyboardTypesOnlyAllowedCharactersUpTo20() throws Exception
	{
		KeyboardCanvas keys = new KeyboardCanvas(1, 0, 0, false, "q");
		// the text box scrolls by rows of its own (large) font
		assertEquals(((Integer) get(keys, "layoutHeight")).intValue() / Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE).getHeight(),
				((Integer) get(get(keys, "textEditor"), "visibleRows")).intValue());
		final String[] typed = new String[1];
		// The listener checks the request id, so a reply for another request shows up as "wrong
		// id".
		final int id = keys.generateRandom();
		keys.setMaxLength(20);
		keys.setListener((reqId, text) -> typed[0] = reqId == id ? text : "wrong id");
		int w = ((Integer) get(keys, "keyWidth")).intValue();
		int h = ((Integer) get(keys, "keyHeight")).intValue();
		// Only "q" is allowed, so this w is dropped.
		press(keys, w + w / 2, 2 * h + h / 2); // w: not allowed
		// 25 presses against a maximum of 20: the last 5 are dropped, leaving 20 q's.
		for (int i = 0; i < 25; i++)
			press(keys, w / 2, 2 * h + h / 2); // q
		press(keys, w / 2, h); // OK
		assertEquals("qqqqqqqqqqqqqqqqqqqq", typed[0]);
	}

	@Test
	public void z_exitEndsTheMidlet() throws Exception
	{
		await(3, MainMenuScreen.class);
		tap(406, 240); // EXIT
		Emulator.waitFor(() -> destroyed);
		assertTrue(destroyed);
	}
}
