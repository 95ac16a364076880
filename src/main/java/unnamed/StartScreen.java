/*
 * Adds a licence gate in front of the game MIDlet. startApp quits if the store is locked and
 * starts the game directly when it is bought. Otherwise it works out trial expiry, reads the SMS
 * center and regional data, and picks a menu, signup, welcome or alert screen. handleResponse
 * stores server replies and switches screens by status. startSync launches a play session and
 * counts the play, and updateState recomputes whether more play is allowed from the limit, credits
 * and last count.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDletStateChangeException;

import app.GameMidlet;

public class StartScreen extends GameMidlet implements StartHost {

    private Display display;
    private MessageScreen screen;
    /**
     * Static, so one session thread is shared by all instances and replaced on each startSync.
     */
    private static Thread worker;
    private TrialTimer autoTask;
    private int limit;
    private int played;
    private int lastCount;
    private int credits;
    private boolean canPlay;
    private boolean bought;
    private License settings;
    private PlayerStore store;
    /**
     * Holds four entries. A non-empty entry 3 is what makes a region valid.
     */
    private String[] regionalData;
    private String smsNumber;
    private boolean trialOver;
    /**
     * Null until handleResponse stores a server reply.
     */
    private ServerReply response;

    /**
     * Replaces the inherited start, so the game canvas is shown here only when the game is bought,
     * or later through resumeApp.
     */
    public void startApp() {
        settings = License.getInstance();
        store = PlayerStore.getInstance();
        if (store.isLocked()) {
            notifyDestroyed();
            return;
        }

        bought = store.isBought();
        if (bought) {
            try {
                System.out.println("APP BOUGHT");
                super.startApp();
            } catch (MIDletStateChangeException e) {
                notifyDestroyed();
            }
            return;
        }

        // Expiry is in seconds. A current time of 1000 s against expiry 900 gives 100 and ends the
        // trial, while an equal time does not.
        long secondsPast = System.currentTimeMillis() / 1000 - settings.getExpiryTime();
        trialOver = (secondsPast > 0);

        // "+999999999" stands for an unknown SMS center
        try {
            // A missing value and a denied property read both fall back to the unknown marker.
            smsNumber = new SmsCenterReader(System.getProperty("wireless.messaging.sms.smsc")).read();
            if (smsNumber == null) {
                smsNumber = "+999999999";
            }
        } catch (SecurityException e) {
            smsNumber = "+999999999";
        }

        regionalData = RegionParser.parse(smsNumber);
        if (regionalData == null) {
            // These defaults keep the regionalData[3] reads below from failing.
            regionalData = new String[]{"", "", "", ""};
        }
        System.out.println("RegionalData: " + regionalData[3]);


        if (trialOver) {

            if (screen == null) {
                // Page -1 creates the screen without a page, so showSignup can ask it for pointer
                // support.
                screen = new MessageScreen(this, -1);
            }
            if (this.isRegionValid(regionalData)) {
                System.out.println("RegionalData valid");

                refreshLimits();

                showMenu();
            } else {
                showSignup();
            }

        } else {

            // During the trial, an unknown SMS center skips the region check and shows page 4.
            if (smsNumber.equals("+999999999")) {
                showWelcome();
            } else {
                if (this.isRegionValid(regionalData)) {
                    this.refreshLimits();
                    this.showMenu();
                } else {
                    // Locking makes every later startApp quit at the store check.
                    store.setLocked(true);
                    this.showAlert(
                            DialogFactory.create("Crash Balls", regionalData).getAlertTitle(),
                            DialogFactory.create("Crash Balls", regionalData).getAlertMessage());
                }
            }
        }
    }

    private void showWelcome() {
        // The screen is created once with its first page, and later calls only switch pages.
        // showMenu and showOffer follow the same pattern with pages 0 and 8.
        if (screen == null) {
            screen = new MessageScreen(this, 4);
        } else {
            screen.showPage(4);
        }
        switchToScreen();
    }

    private void showMenu() {
        if (screen == null) {
            screen = new MessageScreen(this, 0);
        } else {
            screen.showPage(0);
        }
        switchToScreen();
    }

    private void showOffer() {
        if (screen == null) {
            screen = new MessageScreen(this, 8);
        } else {
            screen.showPage(8);
        }
        switchToScreen();
    }

    private void showAlert(String title, String body) {
        if (screen == null) {
            screen = new MessageScreen(this, -1);
        }
        screen.showMessage(title, body);
        switchToScreen();
    }

    private void switchToScreen() {
        // Also sets the display field that suspendGame later uses.
        display = Display.getDisplay(this);
        display.setCurrent(screen);
    }

    private boolean isRegionValid(String[] regionalData) {
        if (regionalData == null) {
            return false;
        } else {
            // The array needs at least four entries, and only entry 3 is checked.
            if (regionalData[3].equals("")) {
                return false;
            }
            return true;
        }
    }

    private void refreshLimits() {
        limit = settings.getPlayLimit();
        played = store.getPlayCount();
        lastCount = store.getLastCount();
        credits = settings.getCredits();

        // A zero limit means no play cap, so only credits decide. While a limit is set, zero
        // credits means no credit cap. For example, limit 5, played 3 and credits 0 give true,
        // while limit 0, credits 10 and lastCount 10 give false.
        if (limit != 0) {
            if (limit - played > 0 && (credits - lastCount > 0 || credits == 0)) {
                canPlay = true;
            } else {
                canPlay = false;
            }
        } else {
            if (credits - lastCount > 0) {
                canPlay = true;
            } else {
                canPlay = false;
            }
        }

    }

    private void showSignup() {
        // Sends whatever played and lastCount currently hold. Unless refreshLimits ran earlier,
        // both are still 0.
        RegistrationForm form = new RegistrationForm();
        form.setLicenseId(settings.getLicenseId());
        form.setGameId(227);
        form.setExpiryTime(settings.getExpiryTime());
        form.setBought(false);
        form.setPlatformId(Integer.parseInt("14"));
        form.setScreenWidth(MessageScreen.screenWidth);
        form.setScreenHeight(MessageScreen.screenHeight);
        form.setSmsCenter(smsNumber);
        form.setPlayCount(played);
        form.setLastCount(lastCount);
        form.setPointerSupport(screen.hasPointerEvents());

        RegistrationSender formSender = new RegistrationSender(form, this);
        formSender.start();
    }

    public void startSync() {
        // A non-zero limit blocks play once played reaches it. Limit 3 with played 3 returns
        // without starting anything.
        if (played >= limit && limit != 0) {

            System.out.println("LIMIT REACHED!!!!");
            return;

        } else {
            worker = new Thread(new SyncRunnable(this));
            worker.start();

            // The trial timer runs only for unbought copies that have a credit cap.
            if (!store.isBought() && credits != 0) {
                autoTask = new TrialTimer(this);
                autoTask.start();
            }
            store.registerPlay();
        }
    }

    public void stopWorker() {
        if (worker.isAlive()) {
            try {
                worker.interrupt();
                worker = null;
                System.gc();
                Thread.yield();
            } catch (SecurityException e) {
            }
        }
    }

    public void suspendGame() {
        // Setting lastCount to credits first makes the credit margin 0 in updateState. Play then
        // stays allowed only when credits is 0 and the limit still has room.
        store.setLastCount(credits);
        updateState();
        stopWorker();
        screen.setState(0);
        display.setCurrent(screen);
    }

    public void updateState() {
        played = store.getPlayCount();
        lastCount = store.getLastCount();
        if (limit != 0) {
            // Requires a margin above 9 credits, which is stricter than refreshLimits. With
            // credits 30 and lastCount 25 the margin is 5, so lastCount is raised to 30 and play
            // is refused.
            if (limit - played > 0 && (credits - lastCount > 9 || credits == 0)) {
                canPlay = true;
            } else {

                // When only the play limit fails, lastCount is raised only if the credit margin is
                // also 9 or less.
                if (credits - lastCount <= 9) {
                    store.setLastCount(credits);
                }
                canPlay = false;
            }
        } else {
            if (credits - lastCount > 9) {
                canPlay = true;
            } else {

                if (credits - lastCount <= 9) {
                    store.setLastCount(credits);
                }
                canPlay = false;
            }
        }

    }

    public void resumeApp() {
        try {
            // Calls the inherited start directly, skipping the licence checks in this class's
            // startApp.
            super.startApp();
        } catch (MIDletStateChangeException e) {
        }
    }

    public int getPlayed() {
        return played;
    }

    public int getLimit() {
        return limit;
    }

    public int getCredits() {
        return credits;
    }

    public int getLastCount() {
        return lastCount;
    }

    public boolean getCanPlay() {
        return canPlay;
    }

    public String[] getRegionalData() {
        return regionalData;
    }

    public boolean isTrialOver() {
        return trialOver;
    }

    public String getSmsNumber() {
        return smsNumber;
    }

    public ServerReply getResponse() {
        return response;
    }

    public void handleResponse(ServerReply reply) {
        // A missing reply closes the app without showing anything.
        if (reply == null) {
            notifyDestroyed();
            return;
        }
        response = reply;
        regionalData = defaultIfNull(reply.getRegionalData());
        // Status 0 locks the store and shows the reply as an alert, 1 saves its message and shows
        // page 8, and 2 recomputes limits and shows page 0. Any other status only keeps the reply
        // and its regional data.
        switch (response.getStatus()) {
            case 0:
                store.setLocked(true);
                showAlert(reply.getTitle(), reply.getMessage());
                break;
            case 1:
                store.saveMessage(reply.getMessage());
                showOffer();
                break;
            case 2:
                refreshLimits();
                showMenu();
                break;
        }
    }

    /**
     * Returns the same four empty entries that startApp uses, so isRegionValid can index entry 3.
     */
    private String[] defaultIfNull(String[] array) {
        if (array == null) {
            return new String[]{"", "", "", ""};
        } else {
            return array;
        }
    }
}
