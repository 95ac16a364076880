package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

/** Boots MicroEmulator headless in this JVM (once: surefire gives each test class its own JVM). */
public final class Emulator
{
	private static MIDlet midlet;

	/** Starts the MIDlet class on a 640x360 phone with in-memory RMS and returns it once it runs. */
	public static synchronized MIDlet boot(String midletClass) throws InterruptedException
	{
		if (midlet == null)
		{
			org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "640", "360",
					"--rms", "memory", midletClass});
			for (int i = 0; i < 200 && (midlet = MIDletBridge.getCurrentMIDlet()) == null; i++)
			{
				Thread.sleep(50);
			}
		}
		return midlet;
	}

	/** What the MIDlet shows now. */
	public static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Lets the MIDlet's threads run for ms milliseconds. */
	public static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
