/*
 * Drives the game's menus through the emulator: a shared MainCanvas is booted once, its letter
 * font is swapped for a recording subclass, and each test checks which strings that font was asked
 * to lay out. Tests run in name order on the same static canvas and font, so each one that touches
 * the canvas must finish back in state 3 for the next to start from the main menu. Clearing `seen`
 * before an action keeps the recorded strings to those laid out by that action.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Emulator.get;
import static unnamed.Emulator.set;
import static unnamed.Emulator.state;
import static unnamed.Emulator.waitState;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.AboutText;

/** Menus of MainCanvas driven by keys and taps; each test starts and ends on the main menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest
{
	/** The game's letter font, noting every text laid out with it. */
	static final class Recorder extends TextLabel
	{
		/**
		 * Every string handed to either setter, in call order, with duplicates kept; tests clear
		 * it before the action they check.
		 */
		final Vector seen = new Vector();

		Recorder(String charset)
		{
			// Loads the same font image and level layouts as the game font, so text lays out as
			// before and only the recording is added.
			super(GameImage.load("/fontsLetras.png"), charset, LevelData.levelLayouts);
		}

		public void setLine(int index, String s)
		{
			// Delegates first so drawing is unchanged, then records the string.
			super.setLine(index, s);
			seen.addElement(s);
		}

		public void setLines(String[] lines)
		{
			super.setLines(lines);
			for (int i = 0; i < lines.length; i++)
				seen.addElement(lines[i]);
		}
	}

	static MainCanvas canvas;
	static Recorder font;

	@BeforeClass
	public static void toMainMenu() throws Exception
	{
		// Boots the MIDlet, waits until its MainCanvas is current, and waits for state 24 before
		// touching the font.
		Emulator.boot("app.GameMidlet");
		Emulator.waitFor(() -> Emulator.current() instanceof MainCanvas);
		canvas = (MainCanvas) Emulator.current();
		waitState(canvas, 24);
		// Reuses the charset read from the canvas's own font so glyph lookup matches, then puts
		// the recorder in its place by reflection.
		font = new Recorder((String) get(get(canvas, "letterFont"), "charset"));
		set(canvas, "letterFont", font);
		canvas.pointerPressed(200, 207); // NO to sound
		waitState(canvas, 3);
	}

	@Test
	public void aboutShowsCreditsAndFireGoesBack() throws Exception
	{
		font.seen.removeAllElements();
		canvas.pointerPressed(320, 153); // ABOUT
		waitState(canvas, 35);
		assertTrue(get(canvas, "scene") instanceof NoticeScreen);
		assertTrue(font.seen.contains(AboutText.lines[0]));
		assertTrue(font.seen.contains(AboutText.lines[5]));
		key(Canvas.FIRE); // the only button: BACK
		waitState(canvas, 3);
	}

	@Test
	public void highScoresShowTheStoredTableAndMenuReturns() throws Exception
	{
		// addScore writes table 0 to record store "rmsScore0" as "score,name,..." text, which the
		// next assert reads back.
		ScoreTable records = (ScoreTable) get(canvas, "scoreRecords");
		records.addScore(0, 4321, "ANA");
		assertTrue(RecordStorage.getInstance().load("rmsScore0").startsWith("4321,ANA,"));
		canvas.pointerPressed(160, 259); // HIGH SCORES
		waitState(canvas, 16);
		// Clearing after reaching state 16 and then painting explicitly makes the recorded strings
		// come from exactly one full paint.
		font.seen.removeAllElements();
		canvas.paintScreen(new Painter(new GameImage(640, 360)));
		assertTrue(font.seen.contains("HIGH SCORES 1/1"));
		assertTrue(font.seen.contains("ANA"));
		assertTrue(font.seen.contains("4321"));
		canvas.pointerPressed(320, 337); // MENU
		waitState(canvas, 3);
	}

	@Test
	public void instructionsPagesWithNextBackAndMenu() throws Exception
	{
		font.seen.removeAllElements();
		canvas.pointerPressed(470, 153); // INSTRUCTIONS
		waitState(canvas, 20);
		Object screen = get(canvas, "scene");
		assertTrue(font.seen.contains("INSTRUCTIONS 1/5"));
		// currentPage counts from 0, so pages 1..4 are the second to fifth pages, titled 2/5 to
		// 5/5.
		for (int page = 1; page <= 4; page++)
		{
			canvas.pointerPressed(470, 338); // NEXT
			waitPage(screen, page);
		}
		assertTrue(font.seen.contains("INSTRUCTIONS 5/5"));
		canvas.pointerPressed(470, 338); // NEXT on the last page stays
		// There is no page change to wait for here, so a fixed sleep gives the tap time to act
		// before checking that the page is still 4.
		Emulator.sleep(300);
		assertEquals(4, currentPage(screen));
		canvas.pointerPressed(170, 338); // BACK
		waitPage(screen, 3);
		key(Canvas.RIGHT); // BACK
		key(Canvas.RIGHT); // MENU
		key(Canvas.FIRE);
		waitState(canvas, 3);
	}

	@Test
	public void menuButtonsStopAtTheEndsAndSkipDisabled() throws Exception
	{
		ButtonPanel nav = new ButtonPanel(null, 0, 0, new NavMenu(GameImage.load("/buttonSmall.png")), font);
		// With nothing selected, moveUp leaves the index at -1; four moveDown calls stop at index
		// 2, the last button.
		nav.moveUp();
		assertEquals(-1, nav.getSelectedIndex());
		nav.moveDown();
		nav.moveDown();
		nav.moveDown();
		nav.moveDown();
		assertEquals(2, nav.getSelectedIndex());
		nav.clampSelection();
		assertEquals(11, nav.getPressedId());
		// A tap at (0, 0) leaves the pressed id at 11.
		nav.pressAt(0, 0);
		assertEquals(11, nav.getPressedId());
		// ButtonGrid enables items 0..itemCount only
		ButtonPanel levels = new ButtonPanel(null, 0, 0,
				new ButtonGrid(GameImage.load("/chooseLevel.png"), 8, 5, 33, 33, 640, 360, true, 1), font);
		levels.moveDown();
		levels.moveDown();
		levels.moveDown();
		// Three moveDown calls stop at index 1, so index 2 is not selectable.
		assertEquals(1, levels.getSelectedIndex());
		GameImage shot = new GameImage(640, 360);
		levels.draw(new Painter(shot));
		ToggleSprite locked = ((ToggleSprite[]) get(levels, "buttons"))[2];
		// The pixel just inside the corner of button 2 must have this colour, so the locked look
		// is drawn.
		assertEquals("a locked level is shown", 0x4682b4, pixel(shot, locked.x + 1, locked.y + 1));
	}

	@Test
	public void aLineIsDrawnWhicheverWayItRuns() throws Exception
	{
		GameImage shot = new GameImage(640, 360);
		Painter p = new Painter(shot);
		p.setColor(0x000000);
		// The endpoints are given right to left; the line through (300,200) and (100,100) rises 1
		// in 2, so x=200 falls at y=150.
		p.drawLine(300, 200, 100, 100);
		assertEquals(0x000000, pixel(shot, 200, 150));
	}

	static int pixel(GameImage image, int x, int y)
	{
		int[] rgb = new int[1];
		image.image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB returns ARGB; masking off the alpha byte lets callers compare against plain
		// 0xRRGGBB values.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void mainMenuGridMovesInsideThreeByTwo() throws Exception
	{
		GridSelector grid = new GridSelector(null, 0, 0, new MainMenu(GameImage.load("/button.png")), font);
		grid.moveDown();
		assertEquals(-1, grid.getSelectedIndex()); // nothing chosen yet: down does nothing
		grid.selectNext();
		assertEquals(0, grid.getSelectedIndex()); // right chooses the first entry
		grid.clampSelection();
		assertEquals(1, grid.getPressedId());
		grid.selectNext();
		grid.selectNext();
		grid.selectNext();
		assertEquals(2, grid.getSelectedIndex()); // no wrap
		// In the 3x2 grid down adds 3: 2 becomes 5, and a second down stays at 5. Then previous
		// gives 4, up gives 1, and the next up stays at 1.
		grid.moveDown();
		grid.moveDown();
		assertEquals(5, grid.getSelectedIndex());
		grid.selectPrevious();
		grid.moveUp();
		grid.moveUp();
		assertEquals(1, grid.getSelectedIndex());
	}

	@Test
	public void scoreTableKeepsSevenBestInOrderAndReloads() throws Exception
	{
		ScoreTable table = new ScoreTable(7, 1);
		for (int i = 1; i <= 8; i++)
			table.addScore(0, i * 100000, "P" + i);
		assertEquals(7, table.getSize());
		assertEquals(800000, table.getScore(0, 0));
		assertEquals(200000, table.getScore(0, 6));
		assertFalse(table.isHighScore(0, 200000));
		// Only a score strictly above the lowest kept one qualifies.
		assertTrue(table.isHighScore(0, 200001));
		// 450000 ranks after 800000, 700000, 600000 and 500000, so it lands at index 4 and pushes
		// 200000 out.
		table.addScore(0, 450000, "MID");
		assertEquals("MID", table.getName(0, 4));
		assertEquals(300000, table.getScore(0, 6));
		// A fresh table with the same sizes reads the stored records, so these asserts show that
		// the ranking was saved.
		ScoreTable again = new ScoreTable(7, 1);
		assertEquals("P8", again.getName(0, 0));
		assertEquals("MID", again.getName(0, 4));
		assertEquals(300000, again.getScore(0, 6));
		assertNotNull(again.getName(0, 6));
	}

	@Test
	public void mainMenuArrowsAndFireChooseAnEntry() throws Exception
	{
		// From no selection, RIGHT picks entry 0, DOWN moves to 3, RIGHT to 4, UP to 1; none of
		// these leaves state 3 until FIRE.
		key(Canvas.RIGHT); // PLAY
		key(Canvas.DOWN); // HIGH SCORES
		key(Canvas.RIGHT); // MORE GAMES
		key(Canvas.UP); // ABOUT
		Emulator.sleep(200);
		assertEquals(3, state(canvas));
		key(Canvas.FIRE);
		waitState(canvas, 35);
		key(Canvas.FIRE); // BACK
		waitState(canvas, 3);
	}

	static void key(int gameAction)
	{
		// Maps the game action to this canvas's key code so keyPressed gets what a device key
		// would send.
		canvas.keyPressed(canvas.getKeyCode(gameAction));
	}

	static int currentPage(Object screen)
	{
		return ((Integer) get(screen, "currentPage")).intValue();
	}

	static void waitPage(Object screen, int page)
	{
		Emulator.waitFor(() -> currentPage(screen) == page);
		assertEquals(page, currentPage(screen));
		Emulator.sleep(300); // the page is set before its buttons are rebuilt
	}
}
