/*
 * Menu item that starts a purchase flow when selected. While a request is pending it does nothing.
 * After the trial with no server reply yet, it marks a request pending, shows a waiting screen and
 * sends a registration form. Otherwise it shows the purchase page using the stored reply's text,
 * or the offer's text while the trial runs.
 */
package unnamed;

class PurchaseItem extends MenuItem {

    private final MainMenu2 owner;

    PurchaseItem(MainMenu2 owner, String name, int retryItemId) {
        super(name, retryItemId);
        this.owner = owner;
    }

    public void onSelect() {
        if (MainMenu2.isRequestPending(owner)) {
            // a registration request is already running
        } else if (owner.screen.getHost().isTrialOver()) {
            if (owner.screen.getHost().getResponse() == null) {
                // Set before sending, so selecting again while waiting hits the pending guard.
                MainMenu2.setRequestPending(owner, true);

                owner.screen.showWaiting();

                RegistrationForm form = new RegistrationForm();
                form.setLicenseId(owner.license.getLicenseId());
                form.setGameId(227);
                form.setExpiryTime(owner.license.getExpiryTime());
                form.setBought(false);
                form.setPlatformId(Integer.parseInt("14"));
                form.setScreenWidth(MessageScreen.screenWidth);
                form.setScreenHeight(MessageScreen.screenHeight);
                form.setSmsCenter(owner.getHost().getSmsNumber());
                form.setPlayCount(owner.getHost().getPlayed());
                form.setLastCount(owner.getHost().getLastCount());
                form.setPointerSupport(owner.screen.hasPointerEvents());

                RegistrationSender formSender = new RegistrationSender(form, owner);
                formSender.send();
            } else {
                // A reply already exists, so its title, detail and message fill the purchase page
                // without a new request.
                owner.screen.showPurchase(owner.getHost().getRegionalData(), owner.getHost().getResponse().getTitle(), owner.getHost().getResponse().getDetail(), owner.getHost().getResponse().getMessage());
            }
        } else {
            owner.screen.showPurchase(owner.getHost().getRegionalData(), owner.getOffer().getOfferTitle(), owner.getOffer().getOfferDetail(), owner.getOffer().getOfferMessage());
        }
    }
}
