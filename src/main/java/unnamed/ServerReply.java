/*
 * Parses the server's reply into a status, three display texts and an optional region string, and
 * splits that region into four fields on demand. A reply counts only if some line gives a status.
 */
package unnamed;

/** The licence server's reply: text/plain lines key=value. */
final class ServerReply {

    private int status;
    private String title = "";
    private String detail = "";
    private String message = "";
    private String region;

    /** The reply in text, or null when it has no parseable status. */
    static ServerReply parse(String text) {
        ServerReply reply = new ServerReply();
        boolean hasStatus = false;
        int start = 0;
        // Splits on newlines and trims each line, so CR LF endings also work; lines without '='
        // are skipped, and a later duplicate key overwrites the earlier value.
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            // The first '=' splits the line, so title=a=b keeps a=b as the value.
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq);
            String value = line.substring(eq + 1);
            if (key.equals("status")) {
                try {
                    reply.status = Integer.parseInt(value);
                    hasStatus = true;
                } catch (NumberFormatException e) {
                    // A non-numeric status rejects the whole reply, even if another line gives a
                    // valid status.
                    return null;
                }
            } else if (key.equals("title")) {
                reply.title = value;
            } else if (key.equals("detail")) {
                reply.detail = value;
            } else if (key.equals("message")) {
                reply.message = value;
            } else if (key.equals("region")) {
                reply.region = value;
            }
        }
        return hasStatus ? reply : null;
    }

    int getStatus() {
        return status;
    }

    String getTitle() {
        return title;
    }

    String getDetail() {
        return detail;
    }

    String getMessage() {
        return message;
    }

    /** The region fields a;b;c;d, or null without exactly four. */
    String[] getRegionalData() {
        if (region == null) {
            return null;
        }
        String[] fields = new String[4];
        int start = 0;
        // Requires exactly four fields: 'a;b;c;d' gives four, 'a;b;c' returns null when the third
        // field has no separator, and 'a;b;c;d;e' returns null when a fourth separator is found;
        // empty fields are allowed.
        for (int i = 0; i < 4; i++) {
            int end = region.indexOf(';', start);
            if (end < 0) {
                if (i != 3) {
                    return null;
                }
                end = region.length();
            } else if (i == 3) {
                return null;
            }
            fields[i] = region.substring(start, end);
            start = end + 1;
        }
        return fields;
    }
}
