package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** A copy the test marks as bought (a fresh JVM: its RMS starts empty) goes straight to the game. */
public class LicenceBoughtTest
{
	static void write(String name, String value) throws Exception
	{
		RecordStore rs = RecordStore.openRecordStore(name, true);
		if (rs.getNumRecords() == 0)
			rs.addRecord(value.getBytes(), 0, value.length());
		else
			rs.setRecord(1, value.getBytes(), 0, value.length());
		rs.closeRecordStore();
	}

	@Test
	public void boughtCopyStartsTheGame() throws Exception
	{
		Object standIn = Class.forName("StandInServer").getMethod("start", int.class).invoke(null, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(standIn.getClass().getMethod("port").invoke(standIn)));
		try
		{
			MIDlet midlet = Emulator.boot("unnamed.StartScreen");
			for (int i = 0; i < 200 && !(Emulator.current() instanceof MessageScreen); i++)
				Emulator.sleep(50);
			write("trialLocked", "0"); // the refusal shown by the first start locked it
			write("trialBought", "1");
			((StartScreen) midlet).startApp();
			for (int i = 0; i < 40 && !(Emulator.current() instanceof GameScreen2); i++)
				Emulator.sleep(50);
			assertTrue(String.valueOf(Emulator.current()), Emulator.current() instanceof GameScreen2);
		}
		finally
		{
			standIn.getClass().getMethod("stop").invoke(standIn);
		}
	}
}
