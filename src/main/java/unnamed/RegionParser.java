package unnamed;

final class RegionParser {

    /**
     * The billing region of an SMS centre number (String[4], [3] non-empty = supported). The list of regions
     * belongs to the billing service, which is not here: no region is known.
     */
    static String[] parse(String smsNumber) {
        return null;
    }
}
