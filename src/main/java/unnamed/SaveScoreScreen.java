package unnamed;

final public class SaveScoreScreen extends InputHandler
{
	private static int selectedIndex;

	public final void update()
	{
	}

	public final void render(Painter g)
	{
		super.render(g);
	}

	public static int getSelectedIndex()
	{
		return selectedIndex;
	}
	
	public static void setSelectedIndex(int value)
	{
		selectedIndex = value;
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
