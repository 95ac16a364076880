/*
 * Loads a single shared licence record from a bundled resource. getInstance builds it on first use
 * by reading the resource's bytes, passing 20 of them through Crypto.decrypt, and splitting the
 * result into five big-endian ints. If the resource is missing or unreadable, a default
 * LicenceData is made instead; otherwise the parsed record is marked as loaded. The four getters
 * read values A to D from whichever record was kept.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class License {
	private static License instance;
	private LicenceData licence;

	private License() {
		this.licence = loadLicence();
		if(licence == null) {
			licence = new LicenceData(this);
		} else {
			LicenceData.setLoaded(licence, true);
		}
	}

	/**
	 * Created lazily on the first call; later calls return the same object.
	 */
	public static License getInstance() {
		if(instance == null) {
			instance = new License();
		}
		return instance;
	}

	public int getLicenseId() {
		return LicenceData.getValueA(licence);
	}

	public int getExpiryTime() {
		return LicenceData.getValueB(licence);
	}

	public int getPlayLimit() {
		return LicenceData.getValueC(licence);
	}

	public int getCredits() {
		return LicenceData.getValueD(licence);
	}

	private LicenceData loadLicence() {
		byte[] bytes;
		try {
			bytes = readResource("/bg_32_ok.png");
			if(bytes == null) {
				return null;
			}
		} catch (IOException e) {
			System.out.println("Licence file is missing!!!");
			return null;
		}

		return parseLicence(bytes);
	}

	private LicenceData parseLicence(byte[] bytes) {
		byte[] key = new byte[20];
		// Copies the 20 bytes starting at offset 74; a resource shorter than 94 bytes makes
		// arraycopy throw IndexOutOfBoundsException.
		System.arraycopy(bytes, 74, key, 0, 20);
		byte[] decodedKey = Crypto.decrypt(key, Crypto.keyFor(227));
		byte[] data_value1 = new byte[4];
		System.arraycopy(decodedKey, 0, data_value1, 0, 4);
		byte[] data_value2 = new byte[4];
		System.arraycopy(decodedKey, 4, data_value2, 0, 4);
		byte[] data_value3 = new byte[4];
		System.arraycopy(decodedKey, 8, data_value3, 0, 4);
		byte[] data_value4 = new byte[4];
		System.arraycopy(decodedKey, 12, data_value4, 0, 4);
		byte[] data_value5 = new byte[4];
		System.arraycopy(decodedKey, 16, data_value5, 0, 4);
		// The decoded buffer is read as five 4-byte groups at offsets 0, 4, 8, 12 and 16, so it
		// must hold at least 20 bytes.
		return new LicenceData(this, this.bytesToInt(data_value1), this.bytesToInt(data_value2), this.bytesToInt(data_value3), this.bytesToInt(data_value4), this.bytesToInt(data_value5));
	}

	private int bytesToInt(byte[] bytes) {
		// Big-endian: bytes 0x01 0x02 0x03 0x04 give 0x01020304. Each byte is masked to 0-255 so
		// negative bytes do not sign-extend, and null or wrong-length input yields 0.
		return bytes != null && bytes.length == 4 ? (255 & bytes[0]) << 24 | (255 & bytes[1]) << 16 | (255 & bytes[2]) << 8 | (255 & bytes[3]) << 0 : 0;
	}

	private byte[] readResource(String path) throws IOException {
		InputStream in = this.getClass().getResourceAsStream(path);
		// A missing resource returns null rather than throwing, and loadLicence treats that the
		// same as an IOException.
		if(in == null) {
			return null;
		} else {
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			// Reads one byte at a time until read returns -1 at the end of the stream.
			for(int read = in.read(); read >= 0; read = in.read()) {
				out.write(read);
			}

			byte[] result = out.toByteArray();
			in.close();
			out.close();
			return result;

		}
	}

}
