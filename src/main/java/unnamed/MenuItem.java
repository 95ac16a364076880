package unnamed;

/**
 * Named menu entry; subclasses supply onSelect, and the id is not stored.
 */
abstract class MenuItem {

    final String name;

    MenuItem(String name, int id) {
        this.name = name;
    }

    public abstract void onSelect();
}
