/*
 * Fetches the text at WebLoader's data URL on whichever thread runs it, in the same way as the
 * byte fetcher but building a String. A missing connection, a thrown exception or a status other
 * than 200 each call onError. The status is checked only after the body has been read, and the
 * finally block closes the stream and the connection.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class TextFetcher implements Runnable
{
    @Override
    public final void run() {
        HttpConnection httpConnection = null;
        InputStream openInputStream = null;
        final StringBuffer sb = new StringBuffer();
        try {
            // Without a mode argument, Connector.open opens for reading and writing and without
            // timeout exceptions.
            httpConnection = (HttpConnection)Connector.open(WebLoader.getDataUrl());
            if (httpConnection != null) {
                httpConnection.setRequestMethod("GET");
                httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                openInputStream = httpConnection.openInputStream();
                while (true) {
                    final int read = openInputStream.read();
                    if (read == -1) {
                        break;
                    }
                    // Each byte becomes the char with the same code, 0 to 255, so multi-byte
                    // encodings such as UTF-8 are not decoded.
                    sb.append((char)read);
                }
                if (httpConnection.getResponseCode() != 200) {
                    WebLoader.getDataCallback().onError();
                }
            }
            else {
                WebLoader.getDataCallback().onError();
            }
        }
        catch (Exception ex) {
            WebLoader.getDataCallback().onError();
        }
        finally {
            // whatever was received is always handed over, even after an error
            WebLoader.getDataCallback().onLoaded(sb.toString());
            try {
                if (openInputStream != null) {
                    openInputStream.close();
                }
                httpConnection.close();
            }
            catch (Exception ex) {}
        }
    }
}
