/*
 * Collects registration values through setters and serializes them into one form-encoded body.
 * Every field defaults to zero, false or an empty string, so values never set are still sent. Only
 * the SMS centre value is percent-encoded; numbers and booleans are appended as decimal or
 * true/false text, which needs no escaping.
 */
package unnamed;

/** The registration sent to the licence server, as application/x-www-form-urlencoded. */
final class RegistrationForm {

    private int licenseId;
    private int gameId;
    private int expiryTime;
    private boolean bought;
    private int platformId;
    private int screenWidth;
    private int screenHeight;
    /**
     * Starts empty so encode emits smsCenter= even when it was never set.
     */
    private String smsCenter = "";
    private int playCount;
    private int lastCount;
    private boolean pointerSupport;

    void setLicenseId(int licenseId) {
        this.licenseId = licenseId;
    }

    void setGameId(int gameId) {
        this.gameId = gameId;
    }

    void setExpiryTime(int expiryTime) {
        this.expiryTime = expiryTime;
    }

    void setBought(boolean bought) {
        this.bought = bought;
    }

    void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    void setSmsCenter(String smsCenter) {
        this.smsCenter = smsCenter;
    }

    void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }

    void setPointerSupport(boolean pointerSupport) {
        this.pointerSupport = pointerSupport;
    }

    /** key=value&... with the values percent-encoded. */
    String encode() {
        // Keys are written in a fixed order, and only the first lacks a leading ampersand.
        StringBuffer sb = new StringBuffer();
        sb.append("licenseId=").append(licenseId);
        sb.append("&gameId=").append(gameId);
        sb.append("&expiryTime=").append(expiryTime);
        sb.append("&bought=").append(bought);
        sb.append("&platformId=").append(platformId);
        sb.append("&screenWidth=").append(screenWidth);
        sb.append("&screenHeight=").append(screenHeight);
        sb.append("&smsCenter=");
        appendEncoded(sb, smsCenter);
        sb.append("&playCount=").append(playCount);
        sb.append("&lastCount=").append(lastCount);
        sb.append("&pointerSupport=").append(pointerSupport);
        return sb.toString();
    }

    private static void appendEncoded(StringBuffer sb, String value) {
        String hex = "0123456789ABCDEF";
        byte[] bytes;
        try {
            // UTF-8 is tried first, with the platform default charset as the fallback if UTF-8 is
            // unsupported.
            bytes = value.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            bytes = value.getBytes();
        }
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            // Letters, digits and - . _ * are kept as is; every other byte, space included,
            // becomes %XX.
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || b == '-' || b == '.' || b == '_' || b == '*') {
                sb.append((char) b);
            } else {
                // The high and low nibbles index the hex table: a plus sign, byte 43 = 0x2B, gives
                // %2B.
                sb.append('%').append(hex.charAt(b >> 4)).append(hex.charAt(b & 15));
            }
        }
    }
}
