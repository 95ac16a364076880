/*
 * Starts background fetches of text or image data from a URL, keeping the URL, callback and state
 * for each kind in static fields exposed by package-private getters. Each fetch logs its URL and
 * starts a new thread. A second request of the same kind replaces the stored URL and callback, so
 * only one request of each kind is tracked at a time.
 */
package unnamed;

public final class WebLoader {
    /**
     * Starts at -1 and is set to 0 at each fetchData call.
     */
    private static int dataState = -1;
    private static String dataUrl;
    private static WebCallback dataCallback;
    private static int imageState = -1;
    private static String imageUrl;
    private static WebCallback imageCallback;

    public static void fetchData(int requestId, String s, WebCallback webplistener) {
        dataState = 0;
        dataCallback = webplistener;
        try {
            dataUrl = s;
            System.out.println(new StringBuffer("getWebData").append(dataUrl).append("\n").toString());
        } catch (Exception _ex) {
            dataCallback.onError();
            return;
        }
        (new Thread(new TextFetcher())).start();
    }

    public static void fetchImage(int requestId, String s, WebCallback webplistener) {
        imageState = 0;
        imageCallback = webplistener;
        try {
            imageUrl = s;
            System.out.println(new StringBuffer("getImageWebData").append(imageUrl).append("\n").toString());
        } catch (Exception _ex) {
            imageCallback.onError();
            return;
        }
        (new Thread(new ByteFetcher())).start();
    }

    static WebCallback getDataCallback() {
        return dataCallback;
    }

    static String getDataUrl() {
        return dataUrl;
    }

    static WebCallback getImageCallback() {
        return imageCallback;
    }

    static String getImageUrl() {
        return imageUrl;
    }
}
