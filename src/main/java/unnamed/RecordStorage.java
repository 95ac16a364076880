/*
 * Keeps one string per RMS record store name, through a single instance created eagerly. save
 * deletes any existing store of that name and writes the text as the first record of a new store,
 * so it lands in record ID 1, which load reads. Each public call opens and closes the store
 * itself. Failures surface as RmsException codes: 0 general, 1 store missing at open, 2 store
 * full, 3 not open at close, 4 missing store, record or open handle.
 */
package unnamed;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStorage
{
	private RecordStore store;
	private static RecordStorage instance = new RecordStorage();
	
	public static RecordStorage getInstance()
	{
		return instance;
	}

	public final void save(String recordName, String text) throws RmsException
	{
		try
		{
			// This open does not create the store; if the store is missing, openStore throws
			// RmsException, which the last catch swallows so that a first save goes on.
			this.openStore(recordName, false);
			this.closeStore();
			RecordStore.deleteRecordStore(recordName);
		}
		catch (RecordStoreNotFoundException e)
		{
			throw new RmsException(4, recordName);
		}
		catch (RecordStoreException e)
		{
			throw new RmsException(0, recordName);
		}
		catch (RmsException e)
		{
		}

		try
		{
			// The second argument to openRecordStore is createIfNecessary, so this open creates
			// the fresh store.
			this.openStore(recordName, true);
			// getBytes here and new String in load both use the platform default encoding.
			byte[] data = text.getBytes();
			this.store.addRecord(data, 0, data.length);
			this.closeStore();
		}
		catch (RecordStoreNotOpenException e)
		{
			throw new RmsException(4, recordName);
		}
		catch (RecordStoreFullException e)
		{
			throw new RmsException(2, recordName);
		}
		catch (RecordStoreException e)
		{
			throw new RmsException(0, recordName);
		}
	}

	public final String load(String recordName) throws RmsException
	{
		try
		{
			this.openStore(recordName, false);
			byte[] data = new byte[this.store.getRecordSize(1)];
			this.store.getRecord(1, data, 0);
			String value = new String(data, 0, data.length);
			this.closeStore();
			return value;
		}
		catch (RecordStoreNotOpenException e)
		{
			throw new RmsException(4, recordName);
		}
		catch (InvalidRecordIDException e)
		{
			throw new RmsException(4, recordName);
		}
		catch (RecordStoreFullException e)
		{
			throw new RmsException(2, recordName);
		}
		catch (RecordStoreException e)
		{
			throw new RmsException(0, recordName);
		}
	}

	private void openStore(String recordName, boolean readOnly) throws RmsException
	{
		try
		{
			this.store = RecordStore.openRecordStore(recordName, readOnly);
		}
		catch (RecordStoreFullException e)
		{
			throw new RmsException(2, recordName);
		}
		catch (RecordStoreNotFoundException e)
		{
			throw new RmsException(1, recordName);
		}
		catch (RecordStoreException e)
		{
			throw new RmsException(0, recordName);
		}
	}

	private void closeStore() throws RmsException
	{
		try
		{
			this.store.closeRecordStore();
		}
		catch (RecordStoreNotOpenException e)
		{
			throw new RmsException(3);
		}
		catch (RecordStoreException e)
		{
			throw new RmsException(0);
		}
	}
}
