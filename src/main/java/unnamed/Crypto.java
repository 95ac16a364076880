package unnamed;

/** The licence file's cipher. The vendor's cipher and keys are not in the code: no key is known. */
final class Crypto {

    /** The key of a game: none is known. */
    static byte[] keyFor(int gameId) {
        return new byte[0];
    }

    /** XOR with the key, repeated; without a key nothing is decoded (all zeros). */
    static byte[] decrypt(byte[] data, byte[] key) {
        byte[] out = new byte[Math.max(data.length, 20)];
        for (int i = 0; i < data.length && key.length > 0; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
