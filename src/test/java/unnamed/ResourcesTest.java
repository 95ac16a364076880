/*
 * Checks that every resource path the game uses can be opened after the MIDlet has booted. PNG
 * paths must load through Image.createImage; the other paths must open as class-path streams,
 * which are then closed.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Every image and sound the code names ships, and the phone can open it. */
public class ResourcesTest
{
	/**
	 * Every path ends in ".png" or ".wav"; the loop tests only the ".png" suffix, so any other
	 * path is just checked to open as a stream.
	 */
	private static final String[] PATHS = {"/background.png", "/fontsLetras.png", "/fontsNumbers.png", "/balls.png",
			"/explodeBalls.png", "/effectAppear.png", "/button.png", "/buttonSmall.png", "/buttonBuy.png",
			"/chooseLevel.png", "/brick.png", "/grid.png", "/ingames.png", "/ingamesMini.png", "/logoBig.png",
			"/logoMini.png", "/tube.png", "/tubeSmall.png", "/tubeCapsula.png", "/capsula.png", "/capsulaPlaying.png",
			"/scoreBar.png", "/ballsBoard.png", "/ScoreBarHorizontalB.png", "/buttonTv.png", "/buttonLeft.png",
			"/buttonRight.png", "/buttonUp.png", "/buttonDown.png", "/ballsInstructions.png",
			"/ballsInstructions2.png", "/flechaLeft.png", "/flechaRight.png", "/flechaUp.png", "/flechaDown.png",
			"/big/keys.png", "/big/letters.png", "/big/shift.png", "/big/numbers.png", "/big/specialCharacters.png",
			"/big/space.png", "/big/enter.png", "/big/pointerButton.png", "/big/ok.png", "/big/backspace.png",
			"/big/moveLeft.png", "/big/moveRight.png", "/big/pointer.png", "/glass.wav", "/finLevel.wav"};

	@Test
	public void everyNamedResourceOpens() throws Exception
	{
		// Image.createImage is called only after the boot.
		Emulator.boot("app.GameMidlet");
		for (int i = 0; i < PATHS.length; i++)
		{
			if (PATHS[i].endsWith(".png"))
			{
				assertNotNull(PATHS[i], Image.createImage(PATHS[i]));
			}
			else
			{
				InputStream in = getClass().getResourceAsStream(PATHS[i]);
				// The path is the assertion message, so a failure names the resource that is
				// missing.
				assertNotNull(PATHS[i], in);
				in.close();
			}
		}
	}
}
