/*
 * Base canvas for full-screen screens. paint wraps the MIDP Graphics in one reused Painter and
 * passes it to paintScreen. Key presses become numbered actions for onKeyAction, and text entry
 * runs through a KeyboardCanvas whose answer returns via onResult and then onDialogResult.
 * Subclasses override the empty hooks, and screenHost must be set before exitScreen, showDialog or
 * onMessage run.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class BaseCanvas extends GameCanvas implements StringCallback
{
	protected DisplayListener screenHost;

	protected SoundManager currentScreen;

	private Painter buffer;

	private KeyboardCanvas dialog;

	private int currentReqID;

	protected BaseCanvas()
	{
		super(false);
		setFullScreenMode(true);
		buffer = new Painter();
	}

	public final void onMessage(String optionKey)
	{
		screenHost.onMessage(optionKey);
	}

	/**
	 * Only the Painter's graphics is replaced each frame; the Painter itself is reused.
	 */
	public void paint(Graphics g)
	{
		buffer.graphics = g;
		paintScreen(buffer);
	}

	public void paintScreen(Painter toolkit)
	{
	}

	/**
	 * Releases the sound object first, then runs onShow, then tells the host; returns true in
	 * every case.
	 */
	public final boolean exitScreen()
	{
		if (currentScreen != null)
		{
			currentScreen.release();
			currentScreen = null;
		}

		onShow();
		screenHost.onClose();
		return true;
	}

	public void onShow()
	{
	}

	public void keyPressed(int key)
	{
		String keyMsg = new StringBuffer("KEY=").append(key).toString();
		System.out.println(keyMsg);

		// soft keys leave the current screen
		if (key == -11 || key == -12 || key == -10)
		{
			System.out.println("KEY_SOFTKEY_SALIR");
			onSoftKeyExit();
			return;
		}

		// 'p' gives action 5 and then still goes through the game-action mapping below.
		switch (key)
		{
			case 'p':
				onKeyAction(5, 'p');
				break;
		}

		int gameAction;
		switch (gameAction = getGameAction(key))
		{
			case UP:
				onKeyAction(0, '\u00b0');
				return;
			case LEFT:
				onKeyAction(2, '\u00b0');
				break;
			case RIGHT:
				onKeyAction(3, '\u00b0');
				return;
			case DOWN:
				onKeyAction(1, '\u00b0');
				return;
			case FIRE:
				onKeyAction(4, '\u00b0');
				return;
		}
	}

	public void keyReleased(int key)
	{
	}

	public void onSoftKeyExit()
	{
	}

	public void onKeyAction(int key, char c)
	{
	}

	public void pointerPressed(int click, int clack)
	{
		onPointer(click, clack);
	}

	public void onPointer(int click, int clack)
	{
	}

	/**
	 * The dialog is built once and reused until an answer arrives. Each call takes a fresh request
	 * id, caps input at 20 characters and clears the text.
	 */
	public final void showDialog(String val)
	{
		if (dialog == null)
		{
			dialog = new KeyboardCanvas(1, 0, 0, false, val);
			dialog.setLightColor(0xe0dbca);
			dialog.setDarkColor(0x040477);
			dialog.setAccentColor(0x0033cc);
			dialog.setBackgroundDark(0x44a51c);
			dialog.pressPointerButton();
			dialog.setListener(this);
		}
		currentReqID = dialog.generateRandom();
		dialog.setMaxLength(20);
		dialog.typeString("");
		screenHost.onDisplay(dialog);
	}

	/**
	 * Answers carrying an older request id are ignored. A match restores this canvas and drops the
	 * dialog, so the next showDialog builds a new one.
	 */
	public final void onResult(int reqID, String response)
	{
		if (reqID == currentReqID)
		{
			screenHost.onDisplay(this);
			dialog = null;
			onDialogResult(response);
		}
	}

	public void onDialogResult(String answer)
	{
	}
}
