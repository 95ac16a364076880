/*
 * Turns a list of button specs into toggle sprites and keeps two separate pieces of state about
 * them: a selection index that moves over enabled buttons, and the id reported by the most recent
 * touch. setup builds the sprites and applies the initial selection. moveUp, moveDown and
 * clampSelection change the index, and refreshButtons then presses only the selected sprite and
 * releases the rest. pressAt records the hit button's level as the pressed id, which stays until
 * clearPressed, so a caller reads getPressedId and then clears it. After dispose, every method
 * that reads the button array skips it.
 */
package unnamed;

public class ButtonPanel {
    private GameImage background;
    private MenuScreen specs; //group of button info (id, location, dimensions, etc)
    protected ToggleSprite[] buttons; // the buttons
    /**
     * -1 means no button is selected, which is also the starting value when no spec is initially
     * selected.
     */
    protected int selectedIndex; // the current button selected by the user
    /**
     * 0 means nothing is pressed; setup and clearPressed both reset it to 0.
     */
    private int pressedId; // id of the button being pressed
    private int x;
    private int y;
    private int idleFrame = 0;
    private int activeFrame = 0;

    public ButtonPanel(GameImage background, int x, int y, MenuScreen buttons, TextLabel vm) {
        setup(background, x, y, buttons, vm);
    }

    /**
     * Builds the buttons described by the given specs.
     *
     * @param background the background image drawn behind the buttons, may be null.
     * @param x          the x position of the background image.
     * @param y          the y position of the background image.
     * @param buttons    metadata which describes the location and the size of all button areas (active, idle).
     * @param vm         the text renderer used by labelled buttons.
     */
    public final void setup(GameImage background, int x, int y, MenuScreen buttons, TextLabel vm) {
        this.pressedId = 0;
        this.background = background;
        this.x = x;
        this.y = y;
        this.specs = buttons;
        // One sprite per spec, in spec order, so an index here is also a valid selectedIndex.
        this.buttons = new ToggleSprite[this.specs.items.length];
        ToggleSprite button = null;
        this.selectedIndex = -1;
        for (int i = 0; i < this.specs.items.length; ++i) {
            ButtonSpec spec = this.specs.items[i];
            // Labelled specs get a sprite that also draws its label text through vm.
            if( spec instanceof LabelButton) {
                button = new LabelledButton(spec.image, spec.frame, vm, ((LabelButton)spec).label);
            } else {
                button = new ToggleSprite(spec.image, spec.frame);
            }
            // The press area feeds the active look and the hover area feeds the idle look.
            button.paintActive(spec.pressArea.x, spec.pressArea.y, spec.pressArea.width, spec.pressArea.height);
            button.paintIdle(spec.hoverArea.x, spec.hoverArea.y, spec.hoverArea.width, spec.hoverArea.height);
            button.x = spec.x;
            button.y = spec.y;
            button.setPressed(spec.initiallySelected);
            button.setEnabled(spec.enabled);
            // If several specs start selected, the last one wins, because each overwrites
            // selectedIndex.
            if (spec.initiallySelected)
                this.selectedIndex = i;
            this.buttons[i] = button;
        }
        // Syncs press state with selectedIndex; with no selection (-1) every button is released.
        this.refreshButtons();
    }

    /**
     * Stores both frame values and copies them onto the offsetX3 and offsetY4 of every labelled
     * button; plain toggle sprites are left as they are.
     */
    public final void setFrames(int ci, int ca) {
        if (this.buttons == null)
            return;
        this.idleFrame = ci;
        this.activeFrame = ca;
        LabelledButton btn = null;
        for (int i = 0; i < this.buttons.length; ++i)
            if (this.buttons[i] instanceof LabelledButton) {
                btn = (LabelledButton) this.buttons[i];
                btn.offsetX3 = this.idleFrame;
                btn.offsetY4 = this.activeFrame;
            }
    }

    public final void clearPressed() {
        this.pressedId = 0;
    }

    public final void dispose() {
        this.background = null;
        this.specs = null;
        this.buttons = null;
    }

    /**
     * Scans in array order and stops at the first hit, so where buttons overlap the lower index
     * wins. Both edges are inclusive: a button at x 10 with width 20 accepts px 10 through 30. A
     * miss leaves pressedId unchanged.
     */
    public final void pressAt(int px, int py) {
        int output;
        if (this.buttons == null)
            return;
        output = 0;
        while (output < this.buttons.length) {

            if(px >= this.buttons[output].x &&
                    px <= this.buttons[output].x + this.buttons[output].getWidth() &&
                    py >= this.buttons[output].y &&
                    py <= this.buttons[output].y + this.buttons[output].getHeight()) {
                this.pressedId = ((ToggleSprite)this.buttons[output]).level;
                return;
            }

            ++output;
        }
    }

    /**
     * Returns the pressed button ID that was selected.
     *
     * @return the pressed id.
     */
    public final int getPressedId() {
        return this.pressedId;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Moves back only if a previous button exists and is enabled; a disabled neighbour blocks the
     * move rather than being skipped. From -1 nothing changes.
     */
    public void moveUp() {
        if (this.buttons == null)
            return;
        if (this.selectedIndex > 0 && this.buttons[this.selectedIndex - 1].isEnabled())
            --this.selectedIndex;
        this.refreshButtons();
    }

    /**
     * From -1 this selects button 0 if it is enabled; a disabled next button stops the move.
     */
    public void moveDown() {
        if (this.buttons == null)
            return;
        if (this.selectedIndex < this.buttons.length - 1 && this.buttons[this.selectedIndex + 1].isEnabled())
            ++this.selectedIndex;
        this.refreshButtons();
    }

    public void selectNext() {
        this.moveDown();
    }

    public void selectPrevious() {
        this.moveUp();
    }

    /**
     * Pulls the index into 0..length-1 (-1 becomes 0, and 7 on a five-button panel becomes 4),
     * then reports that button as pressed, so the next getPressedId returns its level.
     */
    public final void clampSelection() {
        if (this.buttons == null)
            return;
        if (this.selectedIndex < 0)
            this.selectedIndex = 0;
        else if (this.selectedIndex >= this.buttons.length)
            this.selectedIndex = this.buttons.length - 1;
        this.pressedId = ((ToggleSprite)this.buttons[this.selectedIndex]).level;
    }

    protected final void refreshButtons() {
        if (this.buttons == null)
            return;
        for (int i = 0; i < this.buttons.length; ++i) {
            if (i == this.selectedIndex)
                this.buttons[i].press();
            else
                this.buttons[i].release();
        }
    }

    /**
     * The background is drawn first, anchored with the values 4 and 16, so the buttons paint over
     * it.
     */
    public void draw(Painter p) {
        if (this.background != null) {
            FrameSprite.drawAligned(p, this.background, this.x, this.y, 4, 16);
        }
        if (this.buttons != null) {
            for (int i = 0; i < this.buttons.length; ++i)
                this.buttons[i].draw(p);
        }
    }
}
