/*
 * Menu screen holding a single labelled END button, built with id 5 when buildItems is called.
 */
package unnamed;

public final class EndScreen extends MenuScreen
{
    public EndScreen(final GameImage gameImage) {
        super(gameImage);
    }
    
    @Override
    public final void buildItems() {
        this.items = new ButtonSpec[1];
        this.items[0] = new LabelButton(5, new Rect(0, 0, 82, 32), new Rect(82, 0, 82, 32), 279, 257, false, "END", this.context);
    }
}
