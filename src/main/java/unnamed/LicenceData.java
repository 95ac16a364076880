/*
 * Holder for four licence integers and a mutable loaded flag; static accessors read the fields of
 * a passed instance rather than acting as instance methods.
 */
package unnamed;

/** The values of the licence file (all zero without one). */
final class LicenceData {

    private final int valueA;
    private final int valueB;
    private final int valueC;
    private final int valueD;
    private boolean loaded;

    LicenceData(License license) {
        // With no decoded values, every value is zero.
        this(license, 0, 0, 0, 0, 0);
    }

    /**
     * The license reference and valueE are accepted but not stored; only the four other values are
     * kept.
     */
    LicenceData(License license, int valueA, int valueB, int valueC, int valueD, int valueE) {
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
    }

    static void setLoaded(LicenceData data, boolean loaded) {
        data.loaded = loaded;
    }

    static int getValueA(LicenceData data) {
        return data.valueA;
    }

    static int getValueB(LicenceData data) {
        return data.valueB;
    }

    static int getValueC(LicenceData data) {
        return data.valueC;
    }

    static int getValueD(LicenceData data) {
        return data.valueD;
    }
}
