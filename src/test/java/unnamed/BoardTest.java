/*
 * Builds a PlayScreen for mode 0 with the game's fonts, reads its Game and grid through
 * reflection, and empties the board before each test. Tests place settled balls with put, advance
 * frames through getValue as the canvas does, and judge removal by a null target and the result of
 * Game.getScore. The cases cover landing, row and diagonal matches, fury, mine, bomb and
 * multiplier balls, level-up, game over, the row timer after a pause, and a ball replaced within a
 * frame.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.get;

import org.junit.Before;
import org.junit.Test;

/** The board rules, through Game as PlayScreen builds it for a game, on boards set up by hand. */
public class BoardTest
{
	/**
	 * The screen, its Game and that game's grid, rebuilt before every test.
	 */
	private PlayScreen screen;
	private Game game;
	private CellSprite[][] grid;

	@Before
	public void newGame() throws Exception
	{
		// boot starts the emulator only once per JVM; later calls return the MIDlet that is
		// already running.
		Emulator.boot("app.GameMidlet");
		TextLabel letters = new TextLabel("/fontsLetras.png", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00b7\u00c7\u00ac\u20ac\u00aa0123456789\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1\u00d1 _`{|}~!\"#$%&'()*-,-./:;<=>?@[\\]^\u00bf\u00a1", LevelData.levelLayouts);
		ScoreDisplay numbers = new ScoreDisplay(GameImage.load("/fontsNumbers.png"), LevelData.levelSizes);
		screen = new PlayScreen(new GameImage(640, 360), letters, new TileRenderer(), numbers, new SoundManager());
		screen.setMode(0, false);
		screen.updateGame();
		// game and grid are read only after setMode and one updateGame call.
		game = (Game) get(screen, "game");
		grid = (CellSprite[][]) get(game, "grid");
		// With an empty board, each test sets up only the balls it needs.
		clearBoard();
	}

	/** Removes every ball on the board (the level's starting rows); the falling pair stays. */
	private void clearBoard()
	{
		for (int r = 0; r < grid.length; r++)
		{
			for (int c = 0; c < grid[r].length; c++)
			{
				if (grid[r][c] instanceof GridMover)
				{
					LevelBoard.removePiece((GridMover) grid[r][c], grid);
				}
			}
		}
	}

	private static RandomValue ball(int colour)
	{
		// A plain ball with its colour fixed through value; range 3 matches level 0's pieceRange.
		RandomValue v = new RandomValue(3);
		v.value = colour;
		return v;
	}

	/**
	 * Sets the colour of a special ball such as FuryBall or MultiplierBall, both of which extend
	 * RandomValue.
	 */
	private static RandomValue colour(RandomValue v, int colour)
	{
		v.value = colour;
		return v;
	}

	/** A settled ball at (col,row); one over an empty cell falls when the board runs. */
	private GridMover put(int col, int row, Copyable target) throws Exception
	{
		// The piece comes from the game's ball template, and then its target is replaced with the
		// ball kind under test.
		GridMover piece = LevelBoard.placePiece(grid, (GridMover) get(game, "ballTemplate"), col, row);
		piece.target = target;
		return piece;
	}

	/** Runs the board like MainCanvas state 7; returns the first result that is not 0. */
	private int run(int frames)
	{
		for (int i = 0; i < frames; i++)
		{
			// Each getValue call advances one frame; a non-zero result stops the run early, such
			// as 10 when the game ends.
			int result = screen.getValue();
			if (result != 0)
			{
				return result;
			}
		}
		return 0;
	}

	private boolean gone(GridMover piece)
	{
		// A cleared piece is recognised by its null target.
		return piece.target == null;
	}

	@Test
	public void dropSettlesOnTheBallBelow() throws Exception
	{
		// The pair's colours 1 and 2 differ from colour 0 below, so landing makes no match and
		// scores nothing.
		GridMover below = put(1, 10, ball(0));
		Object pair = get(game, "ballSet");
		GridMover first = (GridMover) get(pair, "first");
		first.target = ball(1);
		((GridMover) get(pair, "second")).target = ball(2);
		// Key 1 sends the pair down column 1, where first settles at row 9 on top of the ball at
		// row 10.
		screen.handleKey(1, ' ');
		assertEquals(0, run(60));
		assertSame(first, grid[9][1]);
		// A settled piece reports state -1.
		assertEquals(-1, first.getState());
		assertSame(below, grid[10][1]);
		assertEquals(0, Game.getScore());
	}

	@Test
	public void threeInARowClearScoreAndLeaveANewBall() throws Exception
	{
		GridMover a = put(1, 10, ball(0));
		GridMover b = put(2, 10, ball(0));
		// It falls from row 4 to (3,10) and completes three of colour 0 on row 10.
		GridMover falling = put(3, 4, ball(0));
		run(40);
		assertTrue(gone(a) && gone(b) && gone(falling));
		assertEquals(10, Game.getScore());
		// A new ball fills the cleared cell (1,10); it is a different object from a.
		assertTrue(grid[10][1] instanceof GridMover && grid[10][1] != a);
	}

	@Test
	public void aDiagonalNeedsFour() throws Exception
	{
		GridMover b = put(2, 9, ball(0));
		put(2, 10, ball(1));
		put(3, 10, ball(2));
		put(3, 9, ball(1));
		GridMover c = put(3, 8, ball(0));
		put(4, 10, ball(1));
		put(4, 9, ball(2));
		put(4, 8, ball(1));
		// d falls onto column 4's stack and settles at (4,7), so colour 0 runs diagonally through
		// (2,9), (3,8) and (4,7), only three long.
		GridMover d = put(4, 3, ball(0));
		run(40);
		assertFalse(gone(b) || gone(c) || gone(d));
		assertEquals(0, Game.getScore());
		// a falls down the empty column to (1,10) and extends the diagonal to four; four balls
		// score 30.
		GridMover a = put(1, 3, ball(0));
		run(40);
		assertTrue(gone(a) && gone(b) && gone(c) && gone(d));
		assertEquals(30, Game.getScore());
	}

	@Test
	public void furyClearsItsColourMineItsNeighboursBombItsColumn() throws Exception
	{
		GridMover a = put(1, 10, ball(0));
		put(2, 10, ball(0));
		GridMover far = put(9, 10, ball(0));
		GridMover other = put(8, 10, ball(1));
		// The fury ball lands at (3,10) and completes the row; far is also colour 0 and goes too,
		// while other, colour 1, stays, for 10 plus 20.
		put(3, 4, colour(new FuryBall(3), 0));
		run(40);
		assertTrue(gone(far));
		assertFalse(gone(other));
		assertEquals(10 + 20, Game.getScore());

		GridMover left = put(5, 10, ball(1));
		GridMover leftUp = put(5, 9, ball(2));
		GridMover right = put(7, 10, ball(2));
		GridMover farther = put(11, 10, ball(2));
		// The mine falls to (6,10) between left and right; those two go, and so does leftUp at
		// (5,9) diagonally, while farther at column 11 stays, scoring 3 × 10.
		GridMover mine = put(6, 4, new MineBall());
		run(40);
		assertTrue(gone(left) && gone(leftUp) && gone(right) && gone(mine));
		assertFalse(gone(farther));
		assertEquals(30 + 3 * 10, Game.getScore());

		GridMover low = put(12, 10, ball(0));
		GridMover high = put(12, 9, ball(1));
		// The bomb settles at (12,8) on top of its column and clears the two balls beneath it for
		// 2 × 10, leaving farther in column 11.
		GridMover bomb = put(12, 3, new BombBall());
		run(40);
		assertTrue(gone(low) && gone(high) && gone(bomb));
		assertFalse(gone(farther));
		assertEquals(60 + 2 * 10, Game.getScore());
	}

	@Test
	public void aRowAndADiagonalThroughOneBallClearEachBallOnce() throws Exception
	{
		// the falling ball ends a row of three on row 10 and a diagonal of four up to (7,7)
		put(2, 10, ball(0));
		put(3, 10, ball(0));
		put(5, 10, ball(1));
		put(5, 9, ball(0));
		put(6, 10, ball(2));
		put(6, 9, ball(1));
		put(6, 8, ball(0));
		put(7, 10, ball(1));
		put(7, 9, ball(2));
		put(7, 8, ball(1));
		GridMover top = put(7, 7, ball(0));
		// It falls to (4,10), ending the row (2..4,10) and the diagonal (4,10), (5,9), (6,8),
		// (7,7).
		GridMover falling = put(4, 4, ball(0));
		run(40);
		assertTrue(gone(top) && gone(falling));
		assertEquals(10 + 3 * 20, Game.getScore()); // six balls, the shared one counted once
	}

	@Test
	public void aPausedGameKeepsItsRowTimer() throws Exception
	{
		((SpawnWeights) get(game, "currentLevel")).effectId = 40000; // as from level 5 on
		// The timer is resumed before the event arrives, so the check is that handling it after a
		// pause still restarts the timer.
		game.pause();
		game.resumeRowTimer();
		game.onEvent(2); // the timer ran out: a row drops and the timer starts again
		assertTrue(((ProgressBar) get(game, "rowTimer")).isRunning());
	}

	@Test
	public void multiplierBallsMultiplyThePoints() throws Exception
	{
		put(1, 10, ball(0));
		put(2, 10, ball(0));
		// Scale 4 on a three-ball row worth 10 gives 40; the next one, with scale 6, adds 60.
		put(3, 4, colour(new MultiplierBall(3, 1, 4), 0));
		run(40);
		assertEquals(40, Game.getScore());
		put(6, 10, ball(1));
		put(7, 10, ball(1));
		put(8, 4, colour(new MultiplierBall(3, 2, 6), 1));
		run(40);
		assertEquals(40 + 60, Game.getScore());
	}

	@Test
	public void aFullBarRaisesTheLevelAndTheColourCount() throws Exception
	{
		// Level 0's target is 8, so the loop clears eight rows of three.
		int matches = StageRegistry.getWeights(0).target;
		for (int i = 0; i < matches; i++)
		{
			clearBoard();
			put(1, 10, ball(0));
			put(2, 10, ball(0));
			put(3, 4, ball(0));
			// None of these matches may end the game.
			assertEquals(0, run(40));
		}
		SpawnWeights level = (SpawnWeights) get(game, "currentLevel");
		assertEquals(1, level.levelIndex);
		// Level 1's table row gives pieceRange 4, and the ball template's range follows it.
		assertEquals(4, level.pieceRange);
		assertEquals(4, ((RandomValue) ((GridMover) get(game, "ballTemplate")).target).range);
	}

	@Test
	public void aBallSettlingInTheExitRowEndsTheGame() throws Exception
	{
		// Fills column 1 from row 3 to row 10 with alternating colours 0 and 1, so no three in a
		// column match.
		for (int row = 3; row <= 10; row++)
		{
			put(1, row, ball(row % 2));
		}
		assertEquals(0, run(5));
		// The ball comes to rest at row 2, above the stack, and run returns 10.
		put(1, 1, ball(2));
		assertEquals(10, run(40));
	}

	@Test
	public void aBallRemovedEarlierInTheFrameIsNotMatchedAgain() throws Exception
	{
		// the pair lands on row 9 in one frame; the fury's match removes the first ball and puts
		// the new ball (colour 0: range 1) in its cell, where it matches the two supports of colour 0
		((GridMover) get(game, "ballTemplate")).target = new RandomValue(1);
		put(1, 10, ball(0));
		put(2, 10, ball(0));
		put(3, 10, ball(2));
		put(3, 9, ball(1));
		Object pair = get(game, "ballSet");
		((GridMover) get(pair, "first")).target = ball(1);
		((GridMover) get(pair, "second")).target = colour(new FuryBall(3), 1);
		screen.handleKey(1, ' ');
		assertEquals(0, run(60));
		// The total stays at 20 after 60 frames, so the ball that replaced the removed one is not
		// counted in a second match.
		assertEquals(20, Game.getScore());
	}
}
