/*
 * Routes key codes and pointer presses to an optional ButtonPanel target, and lets callers read
 * its pressed id, draw it and flip a menu-active flag. Every target action does nothing while no
 * target is set.
 */
package unnamed;

public class InputHandler {

    protected ButtonPanel target;
    protected boolean menuActive = false;

    /**
     * Returns the target's pressed id and then clears it, so each press is read only once. Without
     * a target it returns 0.
     */
    public int getValue() {
        if (target != null) {
            int selected = target.getPressedId();
            target.clearPressed();
            return selected;
        }

        return 0;
    }

    /**
     * The update step is handed to the target's dispose call.
     */
    protected final void dispatchUpdate() {
        if (target != null) {
            target.dispose();
        }
    }

    public void update() {
        dispatchUpdate();
    }

    public void render(Painter g) {
        if (target != null) {
            target.draw(g);
        }
    }

    /**
     * Key codes 0 to 4 map to up, down, previous, next and clamp. Any other code is ignored.
     */
    public void handleKey(int key, char keyChar) {
        switch (key) {
            case 0:
                if (target != null) {
                    target.moveUp();
                    return;
                }
                break;

            case 1:
                if (target != null) {
                    target.moveDown();
                    return;
                }
                break;

            case 2:
                if (target != null) {
                    target.selectPrevious();
                    return;
                }
                break;

            case 3:
                if (target != null) {
                    target.selectNext();
                    return;
                }
                break;

            case 4:
                if (target != null) {
                    target.clampSelection();
                    return;
                }
                break;
        }
    }

    public void handlePointer(int x, int y) {
        if (target != null) {
            target.pressAt(x, y);
        }
    }

    public void activate() {
        menuActive = true;
    }

    public void deactivate() {
        menuActive = false;
    }

    /**
     * Goes through activate and deactivate rather than setting the flag, so subclass overrides of
     * those methods run.
     */
    public final void toggle() {
        if (menuActive) {
            deactivate();
        } else {
            activate();
        }
    }
}
