/*
 * Keeps the finished game's score in a static field, so MainCanvas can set it from PlayScreen and
 * later read it to check and record a high score.
 */
package unnamed;

final public class SaveScoreScreen extends InputHandler
{
	private static int score;

	public final void update()
	{
	}

	public final void render(Painter g)
	{
		super.render(g);
	}

	public static int getScore()
	{
		return score;
	}
	
	public static void setScore(int value)
	{
		score = value;
	}
	
	public final void handleKey(int keyCode, char keyChar)
	{
	}
	
	public final int getValue()
	{	
		if((((Counter)null).getValue()) == 2)
		{
			return 10;
		}
		
		return 0;
	}
}
