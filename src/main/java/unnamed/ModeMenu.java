/*
 * Two-button menu offering CLASSIC (id 25) and ADVENTURE (id 26). Both use the same 135 by 38
 * frame pair and sit on one row at y 188, x 133 and 373.
 */
package unnamed;

public final class ModeMenu extends MenuScreen {


    public ModeMenu(GameImage img)
        {super(img);}
    


    public final void buildItems()
    {
         items = new ButtonSpec[2];
         
         ButtonSpec b0;
         b0 = new LabelButton(25, new Rect(  0, 0,  135, 38), new Rect( 135, 0,  135, 38), 133, 188, false, "CLASSIC", context);
         items[0] = b0;
         
         ButtonSpec b1;
         b1 = new LabelButton(26, new Rect(  0, 0,  135, 38), new Rect( 135, 0,  135, 38), 373, 188, false, "ADVENTURE", context);
         items[1] = b1;
    }
}
