/*
 * Runnable that asks the host to resume the app when run.
 */
package unnamed;

class SyncRunnable implements Runnable {

    private final StartHost host;

    SyncRunnable(StartHost host) {
        this.host = host;
    }

    public void run() {
        host.resumeApp();
    }
}
