package unnamed;

class SmsCenterReader {

    private final String value;

    SmsCenterReader(String value) {
        this.value = value;
    }

    /** The SMS centre number, or null when there is none. */
    String read() {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        return value.trim();
    }
}
