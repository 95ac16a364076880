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
		// Record ids start at 1, so an empty store gets its first record and a filled one has
		// record 1 overwritten.
		if (rs.getNumRecords() == 0)
			rs.addRecord(value.getBytes(), 0, value.length());
		else
			rs.setRecord(1, value.getBytes(), 0, value.length());
		rs.closeRecordStore();
	}

	@Test
	public void boughtCopyStartsTheGame() throws Exception
	{
		StandInServer standIn = Emulator.startStandIn();
		try
		{
			MIDlet midlet = Emulator.boot("unnamed.StartScreen");
			// The first start has no licence and shows a refusal; the records are written after
			// it, so the second startApp reads them.
			Emulator.waitFor(() -> Emulator.current() instanceof MessageScreen);
			write("trialLocked", "0"); // the refusal shown by the first start locked it
			write("trialBought", "1");
			((StartScreen) midlet).startApp();
			Emulator.waitFor(() -> Emulator.current() instanceof MainCanvas);
			assertTrue(String.valueOf(Emulator.current()), Emulator.current() instanceof MainCanvas);
		}
		finally
		{
			standIn.stop();
		}
	}
}
