package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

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
		// Boots only once per JVM: later calls return the first MIDlet, even if they name another
		// class.
		if (midlet == null)
		{
			org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "640", "360",
					"--rms", "memory", midletClass});
			// Polls up to 200 times at 50 ms, about 10 s. If no MIDlet appears, midlet stays null,
			// and the next call boots again.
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
		// Only meaningful after boot has set midlet.
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Lets the MIDlet's threads run for ms milliseconds. */
	public static void sleep(long ms)
	{
		// An interrupt ends the sleep early and is swallowed, which leaves the thread's interrupt
		// flag cleared.
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}

	/** Waits up to 15 s for the condition, looking every 50 ms; returns whether it holds. */
	static boolean waitFor(BooleanSupplier condition)
	{
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
			sleep(50);
		// Checks once more after the loop, so a condition that became true during the last sleep
		// still counts.
		return condition.getAsBoolean();
	}

	/** MainCanvas's state: which screen the canvas is on. */
	static int state(MainCanvas canvas)
	{
		return ((Integer) get(canvas, "state")).intValue();
	}

	/** Waits for the canvas to reach the state; fails if it does not. */
	static void waitState(MainCanvas canvas, int wanted)
	{
		waitFor(() -> state(canvas) == wanted);
		// The result of waitFor is ignored here; the assert reports the state the canvas actually
		// reached.
		assertEquals(wanted, state(canvas));
	}

	/** Starts the stand-in server on a free port as this JVM's HTTP proxy. */
	static StandInServer startStandIn() throws IOException
	{
		StandInServer standIn = StandInServer.start(0);
		// These properties are JVM-wide: every later HTTP connection in this JVM goes to
		// StandInServer.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
		return standIn;
	}

	/** The value of a field of o, private or declared in a superclass. */
	static Object get(Object o, String name)
	{
		try
		{
			return field(o, name).get(o);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Sets a field of o, private or declared in a superclass. */
	static void set(Object o, String name, Object value)
	{
		try
		{
			field(o, name).set(o, value);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Field field(Object o, String name)
	{
		// Walks up the superclasses because getDeclaredField sees only the fields of that exact
		// class. If a name is shadowed, the subclass field wins.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		throw new IllegalArgumentException("no field " + name + " in " + o.getClass());
	}
}
