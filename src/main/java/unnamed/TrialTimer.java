package unnamed;

/** Counts the trial's credits while the game runs: one a second; when all are used the game is suspended. */
class TrialTimer extends Thread {

    private final StartHost host;

    TrialTimer(StartHost host) {
        this.host = host;
    }

    public void run() {
        PlayerStore store = PlayerStore.getInstance();
        int used = store.getLastCount();
        while (used < host.getCredits()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            used++;
            store.setLastCount(used);
        }
        host.suspendGame();
    }
}
