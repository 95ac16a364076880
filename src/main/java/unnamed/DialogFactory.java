/*
 * Builds dialog texts from one stored game name; each getter returns that name alone or inside a
 * fixed English sentence, and the factory holds no other state.
 */
package unnamed;

/** Fixed texts of the trial gate's dialogs. */
final class DialogFactory {

    private final String game;

    private DialogFactory(String game) {
        this.game = game;
    }

    /**
     * The region argument is ignored; only the game name shapes the texts.
     */
    static DialogFactory create(String game, String[] region) {
        return new DialogFactory(game);
    }

    String getAlertTitle() {
        return game;
    }

    String getAlertMessage() {
        return game + " is not available in your region.";
    }

    String getOfferTitle() {
        return game;
    }

    String getOfferDetail() {
        return "Full version";
    }

    String getOfferMessage() {
        return "Buy the full version of " + game + " to keep playing.";
    }
}
