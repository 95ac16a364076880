/*
 * StandInServer: a local stand-in for the two outside hosts Crash Balls talks to, the inner-active ad
 * server (m2m1.inner-active.com) and the licence server (licence.vendor.example). It is NOT the real
 * services: it answers every request with fixed, made-up content. The game reaches it as the JVM's
 * HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N), so requests arrive in absolute-URI form
 * ("GET http://m2m1.inner-active.com/simpleM2M/clientRequestAd?... HTTP/1.1") with the real Host header.
 *   .../clientRequestAd   -> an ad reply (client id, click URL, image URL) in the form AdLoader parses
 *   the ad image URL      -> a flat-colour PNG of AD_WIDTH x AD_HEIGHT
 *   licence.vendor.example -> always a refusal (status=0)
 *   anything else         -> 404
 * Tests: start(0), port(), lastUri(path), lastBody(path), stop(). It is in package unnamed, with the
 * tests, which call it directly. Java 8 (the pom compiles test sources with --release 8).
 * Alone:  java -cp target/test-classes unnamed.StandInServer 8089
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StandInServer
{
	public static final String AD_HOST = "m2m1.inner-active.com";
	public static final String LICENCE_HOST = "licence.vendor.example";
	public static final String CLIENT_ID = "standin-client-4711";
	public static final String CLICK_URL = "http://" + AD_HOST + "/simpleM2M/click?ad=1&src=standin";
	public static final String IMAGE_PATH = "/simpleM2M/standInAd.png";
	public static final String IMAGE_URL = "http://" + AD_HOST + IMAGE_PATH + "?ad=1&w=300";
	public static final int AD_WIDTH = 300, AD_HEIGHT = 150;
	public static final String REFUSAL = "status=0\ntitle=Licence refused\ndetail=No licence for this copy\n"
			+ "message=This copy of Crash Balls has no licence. The application will now close.\n";

	private final HttpServer server;
	private final Map<String, String> lastUri = new ConcurrentHashMap<>();
	private final Map<String, String> lastBody = new ConcurrentHashMap<>();
	private final byte[] png;

	private StandInServer(int port) throws IOException
	{
		BufferedImage image = new BufferedImage(AD_WIDTH, AD_HEIGHT, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < AD_HEIGHT; y++)
			for (int x = 0; x < AD_WIDTH; x++)
				image.setRGB(x, y, 0x3366CC);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		png = out.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** Starts a stand-in on the port (0 = any free port). */
	public static StandInServer start(int port) throws IOException
	{
		return new StandInServer(port);
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	/** The last full request URI received for a path (e.g. "/simpleM2M/clientRequestAd"), or null. */
	public String lastUri(String path)
	{
		return lastUri.get(path);
	}

	/** The body of the last request received for a path (e.g. the POSTed registration form), or null. */
	public String lastBody(String path)
	{
		return lastBody.get(path);
	}

	private void handle(HttpExchange ex) throws IOException
	{
		URI uri = ex.getRequestURI();
		System.out.println("StandInServer: " + ex.getRequestMethod() + " " + uri + " " + ex.getProtocol());
		String host = uri.getHost();
		if (host == null)
			host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		String path = uri.getPath();
		lastUri.put(path, uri.toString());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int b; (b = ex.getRequestBody().read()) != -1;)
			body.write(b);
		lastBody.put(path, new String(body.toByteArray(), StandardCharsets.ISO_8859_1));
		if (host.equalsIgnoreCase(LICENCE_HOST))
			reply(ex, 200, "text/plain", REFUSAL.getBytes(StandardCharsets.ISO_8859_1));
		else if (host.equalsIgnoreCase(AD_HOST) && path.endsWith("/clientRequestAd"))
			reply(ex, 200, "text/xml", adXml().getBytes(StandardCharsets.UTF_8));
		else if (host.equalsIgnoreCase(AD_HOST) && path.equals(IMAGE_PATH))
			reply(ex, 200, "image/png", png);
		else
			reply(ex, 404, "text/plain", "Not found\n".getBytes(StandardCharsets.ISO_8859_1));
	}

	private static String adXml()
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<tns:Response Error=\"OK\" Version=\"Sm2m-1.5.1\" xmlns:tns=\"http://www.inner-active.com/SimpleM2M/M2MResponse\">\n"
				+ "<tns:Client Id=\"" + CLIENT_ID + "\"></tns:Client>\n"
				+ "<tns:Ad><tns:Text>Stand-in ad</tns:Text>\n"
				+ "<tns:URL>" + CLICK_URL.replace("&", "&amp;") + "</tns:URL>\n"
				+ "<tns:Image>" + IMAGE_URL.replace("&", "&amp;") + "</tns:Image>\n"
				+ "</tns:Ad>\n</tns:Response>\n";
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		start(port);
		System.out.println("StandInServer: proxy stand-in on 127.0.0.1:" + port);
	}
}
