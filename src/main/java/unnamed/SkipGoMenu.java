/*
 * Two-button menu with SKIP (id 17) at x 67 and GO (id 16) at x 438, both at y 303 and sharing the
 * 135 by 38 frame pair.
 */
package unnamed;

public final class SkipGoMenu extends MenuScreen{


    public SkipGoMenu(GameImage img)
        {super(img);}


    public final void buildItems()
    {

         items = new ButtonSpec[2];

         ButtonSpec b0;
         b0 = new LabelButton(17, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 67, 303, false, "SKIP", context);
         items[0] = b0;

         ButtonSpec b1;
         b1 = new LabelButton(16, new Rect(0, 0, 135, 38), new Rect(135, 0, 135, 38), 438, 303, false, "GO", context);
         items[1] = b1;
    }
}
