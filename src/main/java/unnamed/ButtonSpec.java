/*
 * Plain data for one button: image and frame, hover and press areas, screen position and initial
 * selection; enabled starts true and can be changed afterwards through the public field.
 */
package unnamed;

public class ButtonSpec {
    public int frame;
    public Rect hoverArea;
    public Rect pressArea;
    public int x;
    public int y;
    public boolean initiallySelected;
    public GameImage image;
    public boolean enabled;

    public ButtonSpec(int frameCme, Rect areaHover, Rect areaPress, int sendX, int sendY, boolean initiallySelected, GameImage image) {
        frame = frameCme;
        hoverArea = areaHover;
        pressArea = areaPress;
        x = sendX;
        y = sendY;
        this.initiallySelected = initiallySelected;
        this.image = image;
        this.enabled = true;
    }
}
