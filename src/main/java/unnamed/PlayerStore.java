package unnamed;

/** The trial gate's values, each kept in its own RMS record store through RecordStorage. */
final class PlayerStore {

    private static PlayerStore instance;
    private final RecordStorage rms = RecordStorage.getInstance();

    static PlayerStore getInstance() {
        if (instance == null) {
            instance = new PlayerStore();
        }
        return instance;
    }

    boolean isLocked() {
        return readInt("trialLocked") == 1;
    }

    void setLocked(boolean locked) {
        write("trialLocked", locked ? "1" : "0");
    }

    /** Set by the billing service when the game is paid; billing is not here, so nothing in the app sets it. */
    boolean isBought() {
        return readInt("trialBought") == 1;
    }

    int getPlayCount() {
        return readInt("trialPlays");
    }

    void registerPlay() {
        write("trialPlays", String.valueOf(getPlayCount() + 1));
    }

    int getLastCount() {
        return readInt("trialLastCount");
    }

    void setLastCount(int count) {
        write("trialLastCount", String.valueOf(count));
    }

    void saveMessage(String message) {
        write("trialMessage", message);
    }

    private int readInt(String record) {
        try {
            return Integer.parseInt(rms.load(record));
        } catch (RmsException e) {
            return 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void write(String record, String value) {
        try {
            rms.save(record, value);
        } catch (RmsException e) {
            System.out.println(e.getMessage());
        }
    }
}
