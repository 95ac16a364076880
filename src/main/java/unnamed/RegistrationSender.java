/*
 * Runs one registration on its own thread: run posts the encoded form and passes the parsed reply
 * to whichever owner the constructor set. Each constructor sets exactly one of menu and host. Any
 * failure, including a status other than 200 or a body without a parseable status, yields a null
 * reply.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/** Posts a registration to the licence server and hands the reply (null on any failure) to handleResponse. */
class RegistrationSender extends Thread {

    static final String URL = "http://licence.vendor.example/register";

    private final RegistrationForm form;
    private final StartHost host;
    private final MainMenu2 menu;

    RegistrationSender(RegistrationForm form, StartHost host) {
        this.form = form;
        this.host = host;
        this.menu = null;
    }

    RegistrationSender(RegistrationForm form, MainMenu2 menu) {
        this.form = form;
        this.host = null;
        this.menu = menu;
    }

    /**
     * Starts the thread, so one sender can be sent only once.
     */
    void send() {
        start();
    }

    public void run() {
        ServerReply reply = post();
        if (menu != null) {
            menu.handleResponse(reply);
        } else {
            host.handleResponse(reply);
        }
    }

    ServerReply post() {
        HttpConnection connection = null;
        try {
            connection = (HttpConnection) Connector.open(URL);
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] body = form.encode().getBytes("UTF-8");
            // The body is encoded once so the declared length matches the bytes written.
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            OutputStream out = connection.openOutputStream();
            out.write(body);
            out.close();
            // The status is read only after the body is written and its stream closed.
            if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.openInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            // Reads byte by byte to end of stream, buffering the whole body before decoding it as
            // UTF-8.
            for (int read = in.read(); read >= 0; read = in.read()) {
                data.write(read);
            }
            in.close();
            return ServerReply.parse(new String(data.toByteArray(), "UTF-8"));
        } catch (IOException e) {
            System.out.println("Registration failed: " + e);
            return null;
        } catch (RuntimeException e) {
            System.out.println("Registration failed: " + e);
            return null;
        } finally {
            // Closed on every path, early returns included; a failure to close is ignored.
            if (connection != null) {
                try {
                    connection.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
