/*
 * Menu with a single BACK label button, id 9, whose two frame rectangles sit side by side on the
 * button image.
 */
package unnamed;

public final class BackMenu extends MenuScreen {

    public BackMenu(GameImage img)
        {super(img);}

    public final void buildItems()
    {

         items = new ButtonSpec[1];


         ButtonSpec b0;
         b0 = new LabelButton(9, new Rect(  0, 0,  82, 32), new Rect( 82, 0,  82, 32), 279, 275, false, "BACK", context);
         items[0] = b0;
    }
}
