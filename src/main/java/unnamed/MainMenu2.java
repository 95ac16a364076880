/*
 * Holds the three menu items and routes their selection to the StartHost reached through the
 * owning MessageScreen. Play starts the sync when the host allows play and otherwise falls back to
 * the Buy item; Exit ends the app. A pending-request flag is set from outside and cleared when a
 * registration reply arrives, before the host handles it.
 */
package unnamed;

/** The trial gate's menu: Play, Buy, Exit. */
class MainMenu2 {

    final MessageScreen screen;
    final License license = License.getInstance();
    final MenuItem[] items;
    private boolean requestPending;

    MainMenu2(MessageScreen messageScreen) {
        screen = messageScreen;
        final MenuItem buy = new PurchaseItem(this, "Buy", 1);
        items = new MenuItem[] {new MenuItem("Play", 0) {
            public void onSelect() {
                if (getHost().getCanPlay()) {
                    getHost().startSync();
                } else {
                    buy.onSelect();
                }
            }
        }, buy, new MenuItem("Exit", 2) {
            public void onSelect() {
                getHost().notifyDestroyed();
            }
        }};
    }

    StartHost getHost() {
        return screen.getHost();
    }

    DialogFactory getOffer() {
        return DialogFactory.create("Crash Balls", getHost().getRegionalData());
    }

    static boolean isRequestPending(MainMenu2 menu) {
        return menu.requestPending;
    }

    static void setRequestPending(MainMenu2 menu, boolean pending) {
        menu.requestPending = pending;
    }

    /** The reply to a registration sent from the menu. */
    void handleResponse(ServerReply reply) {
        // Cleared first so the host's handler already sees no request outstanding.
        requestPending = false;
        getHost().handleResponse(reply);
    }
}
