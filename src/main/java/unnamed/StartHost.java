package unnamed;

/** What the trial gate's screens and threads ask of StartScreen. */
interface StartHost {

    boolean isTrialOver();

    ServerReply getResponse();

    String getSmsNumber();

    int getPlayed();

    int getLastCount();

    String[] getRegionalData();

    void handleResponse(ServerReply reply);

    void startSync();

    void resumeApp();

    void suspendGame();

    boolean getCanPlay();

    int getCredits();

    void notifyDestroyed();
}
