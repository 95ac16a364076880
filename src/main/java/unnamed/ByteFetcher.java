/*
 * Downloads the bytes at WebLoader's image URL on whichever thread runs it and reports through
 * WebLoader's image callback. The body is read one byte at a time into a buffer until end of
 * stream, and the status is checked only after the whole body has been read. A missing connection,
 * a thrown exception or a status other than 200 each call onError. The finally block then closes
 * the stream and the connection.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class ByteFetcher implements Runnable
{
    @Override
    public final void run() {
        HttpConnection httpConnection = null;
        InputStream openInputStream = null;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // Mode 1 is Connector.READ, and the true flag asks for timeout exceptions, so a
            // stalled read can surface in the catch block.
            httpConnection = (HttpConnection)Connector.open(WebLoader.getImageUrl(), 1, true);
            if (httpConnection != null) {
                httpConnection.setRequestMethod("GET");
                httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                openInputStream = httpConnection.openInputStream();
                while (true) {
                    final int read = openInputStream.read();
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(read);
                }
                if (httpConnection.getResponseCode() != 200) {
                    WebLoader.getImageCallback().onError();
                }
            }
            else {
                WebLoader.getImageCallback().onError();
            }
        }
        catch (Exception ex) {
            WebLoader.getImageCallback().onError();
        }
        finally {
            // whatever was received is always handed over, even after an error
            WebLoader.getImageCallback().onLoaded(byteArrayOutputStream.toByteArray());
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
