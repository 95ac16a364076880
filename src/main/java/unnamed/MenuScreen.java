/*
 * Holds a screen's buttons; the constructor calls buildItems, which subclasses override to fill
 * items.
 */
package unnamed;

public class MenuScreen {

    public ButtonSpec[] items;

    public GameImage context;

    public MenuScreen(GameImage context) {
        this.context = context;
        this.items = new ButtonSpec[0];
        buildItems();
    }

    public void buildItems() {
    }
}
