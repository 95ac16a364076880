package unnamed;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

/** On-screen keyboard for entering text with a pointer or with the game keys. */
public final class KeyboardCanvas extends GameCanvas {
    /** Width of one key cell, a third of the keys image. */
    private int keyWidth;
    /** Height of one key cell, the height of the keys image. */
    private int keyHeight;
    /** Total pixel width of the keyboard control grid. */
    private int keyboardWidth;
    /** Total pixel height of the keyboard, six key rows. */
    private int keyboardHeight;
    /** Selects the resource set and fonts; 1 picks the large set. */
    private int fontMode;
    /** Text field drawn above the keys. */
    private WrappedTextEditor textEditor;
    /** All controls checked for pointer hits, in hit-test order. */
    private GameLayer[] controls;
    /** Control currently under the pointer, or null. */
    private GameLayer activeControl;
    /** Selected control's hashCode(), used as a selection identifier; -1 when none. */
    private int activeIndex = -1;
    /** Grid of printable characters for the current layout. */
    private CharTileMap keyGrid;
    /** Letters button; frame 1 while lowercase, frame 2 while uppercase. */
    private SpriteObject letterToggle;
    /** Numbers mode button. */
    private SpriteObject numberToggle;
    /** Special characters mode button. */
    private SpriteObject symbolToggle;
    private SpriteControl shiftButton;
    private SpriteControl spaceButton;
    private SpriteControl enterButton;
    private SpriteControl backspaceButton;
    private SpriteControl moveLeftButton;
    private SpriteControl moveRightButton;
    private SpriteControl okButton;
    /** Button that shows or hides the key-driven pointer. */
    private SpriteObject pointerButton;
    /** Pointer sprite moved with the game keys while visible. */
    private Sprite pointer;
    /** Shows the pointer button when true. */
    private boolean pointerEnabled;
    /** Resource directory prefix: "/big" or "/small"; every image path uses it. */
    private String resourcePrefix;
    /** Path of the shared key spritesheet. */
    private String keysImagePath = "/keys.png";
    /** Drawing context of this canvas. */
    private Graphics graphics;
    /** Top of the character grid. */
    private int keyboardY;
    /** Left edge of the character grid. */
    private int originX;
    /** Drawing origin; all painted controls are offset by this position. */
    private int offsetX = 0;
    /** Drawing origin; all painted controls are offset by this position. */
    private int offsetY = 0;
    /**
     * Holds the sprite buttons; the character grid and the pointer are painted separately in
     * redraw.
     */
    private LayerManager layers;
    /** Lowercase 3x10 key layout. */
    private char[][] lowerLayout = {{'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o', 'p'}, {'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'Ã'}, {'z', 'x', 'c', 'v', 'b', 'n', 'm', ',', '.', '?'}};
    /** Shifted variant of lowerLayout; same dimensions and ordering. */
    private char[][] upperLayout = {{'Q', 'W', 'E', 'R', 'T', 'Y', 'U', 'I', 'O', 'P'}, {'A', 'S', 'D', 'F', 'G', 'H', 'J', 'K', 'L', 'Ã'}, {'Z', 'X', 'C', 'V', 'B', 'N', 'M', ',', '.', '?'}};
    /** Digits and symbols layout. */
    private char[][] symbolLayout = {{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'}, {'{', '}', '[', ']', '+', '-', '#', '*', '/', '\\'}, {'!', '|', '"', '\'', '@', ':', ';', '.', '$', '%'}};
    /** Further symbols layout; unused cells hold '\0'. */
    private char[][] altLayout = {{'Ã', 'Ã', 'Ã', 'Ã', 'Ã', 'Ã', 'Ã', 'Ã', 'Ã', 'Ã'}, {'_', '~', '&', '<', '>', '=', '?', '\0', '\0', '\0'}, new char[10]};
    /** Pixel width of the editor drawn above the keyboard. */
    private int layoutWidth;
    /** Pixel height of the editor drawn above the keyboard. */
    private int layoutHeight;
    /** X where the text editor is drawn. */
    private int drawX;
    /** Y where the text editor is drawn. */
    private int drawY;
    /** Receives the entered text. */
    private StringCallback listener;
    /** Random id passed to the listener together with the text. */
    private int randomValue;
    /** Font of the text editor. */
    private Font primaryFont;
    /** Font of the character keys. */
    private Font secondaryFont;
    /** Fill color behind the keyboard. */
    private int backgroundColor = 0xFFFFFF;
    /** Characters that may be typed. */
    private String allowedChars;

    /** Builds the keyboard; only allowedCharacters is used, the other arguments are ignored. */
    public KeyboardCanvas(int callback, int x, int y, boolean resourceMode, String allowedCharacters) {
        super(true);
        setFullScreenMode(true);
        offsetX = 0;
        offsetY = 0;
        pointerEnabled = false;
        fontMode = 1;
        allowedChars = allowedCharacters;
        controls = new GameLayer[12];
        // This is the GameCanvas off-screen buffer; nothing drawn here shows until flushGraphics
        // is called.
        graphics = getGraphics();
        layers = new LayerManager();
        // fontMode is set to 1 just above, so the "/big" set and the large fonts are the ones
        // taken.
        switch (fontMode) {
            case 1:
                resourcePrefix = "/big";
                primaryFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
                secondaryFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
                break;
            default:
                resourcePrefix = "/small";
                primaryFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
                secondaryFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                break;
        }
        // The key sheet holds three key images side by side. loadImage returns null on failure, so
        // a missing sheet throws NullPointerException here.
        Image controlImage = loadImage(keysImagePath);
        keyWidth = controlImage.getWidth() / 3;
        keyHeight = controlImage.getHeight();
        // Example: a 96x24 sheet gives 32x24 keys, a keyboard 320 wide and 144 high, and a 224x48
        // editor.
        keyboardWidth = keyWidth * lowerLayout[0].length;
        keyboardHeight = keyHeight * 6;
        layoutHeight = keyHeight << 1;
        // Seven keys wide: the ten-key row minus the one-key OK button on the left and the two-key
        // backspace on the right.
        layoutWidth = lowerLayout[0].length * keyWidth - keyWidth * 3;
        drawX = offsetX + keyWidth;
        drawY = offsetY;
        textEditor = new WrappedTextEditor(layoutWidth, layoutHeight);
        textEditor.setFont(primaryFont);
        Image pointerImage = loadImage("/pointer.png");
        pointer = new Sprite(pointerImage);
        // Centres the pointer on the top-left key cell; togglePointer repeats this formula.
        pointer.setPosition(offsetX + keyWidth / 2 - pointer.getWidth() / 2, offsetY + keyHeight / 2 - pointer.getHeight() / 2);
        pointer.setVisible(false);
        // The same sheet again, cut into key-sized frames for drawing the character keys.
        Image keyButtonsImage = loadImage(keysImagePath);
        Sprite keyButtonsSprite = new Sprite(keyButtonsImage, keyWidth, keyHeight);
        // Character rows start right under the two-row editor area.
        keyboardY = offsetY + layoutHeight;
        originX = offsetX;
        keyGrid = new KeyGridControl(this, lowerLayout, keyWidth, keyHeight, keyButtonsImage, keyButtonsSprite);
        keyGrid.setPosition2(originX, keyboardY);
        keyGrid.setFont(secondaryFont);
        // First entry, so the grid wins the hit test over any overlapping button.
        controls[0] = keyGrid;
        // Fifth of the six key rows: two editor rows plus three character rows.
        int shiftedControlsY = keyboardY + keyHeight * 3;
        // Each button advances controlX by its width; 1+1+1+1+4+1+1 keys fill the ten-key row.
        int controlX = originX;
        shiftButton = new ShiftControl(this, new Sprite(loadImage("/shift.png"), keyWidth, keyHeight));
        shiftButton.setPosition2(controlX, shiftedControlsY);
        layers.append(shiftButton.getLayer());
        controlX += shiftButton.getLayer().getWidth();
        controls[1] = shiftButton;
        letterToggle = new LettersControl(this, new Sprite(loadImage("/letters.png"), keyWidth, keyHeight));
        letterToggle.setPosition2(controlX, shiftedControlsY);
        // Frame 1 marks lowercase, matching the lowerLayout the grid starts with.
        letterToggle.setFrame2(1);
        layers.append(letterToggle.getLayer());
        controlX += letterToggle.getLayer().getWidth();
        controls[2] = letterToggle;
        numberToggle = new NumbersControl(this, new Sprite(loadImage("/numbers.png"), keyWidth, keyHeight));
        numberToggle.setPosition2(controlX, shiftedControlsY);
        layers.append(numberToggle.getLayer());
        controlX += numberToggle.getLayer().getWidth();
        controls[3] = numberToggle;
        symbolToggle = new SpecialCharactersControl(this, new Sprite(loadImage("/specialCharacters.png"), keyWidth, keyHeight));
        symbolToggle.setPosition2(controlX, shiftedControlsY);
        layers.append(symbolToggle.getLayer());
        controlX += symbolToggle.getLayer().getWidth();
        controls[4] = symbolToggle;
        spaceButton = new SpaceControl(this, new Sprite(loadImage("/space.png"), keyWidth * 4, keyHeight));
        spaceButton.setPosition2(controlX, shiftedControlsY);
        layers.append(spaceButton.getLayer());
        controlX += spaceButton.getLayer().getWidth();
        controls[5] = spaceButton;
        enterButton = new EnterControl(this, new Sprite(loadImage("/enter.png"), keyWidth, keyHeight));
        enterButton.setPosition2(controlX, shiftedControlsY);
        layers.append(enterButton.getLayer());
        controlX += enterButton.getLayer().getWidth();
        controls[6] = enterButton;
        pointerButton = new PointerControl(this, new Sprite(loadImage("/pointerButton.png"), keyWidth, keyHeight));
        pointerButton.setPosition2(controlX, shiftedControlsY);
        layers.append(pointerButton.getLayer());
        controlX += pointerButton.getLayer().getWidth();
        controls[7] = pointerButton;
        // Hidden, yet it still occupies its slot in the row and in controls.
        if (!pointerEnabled) pointerButton.getLayer().setVisible(false);
        // Two keys tall, left of the editor.
        okButton = new OkControl(this, new Sprite(loadImage("/ok.png"), keyWidth, keyHeight * 2));
        okButton.setPosition2(offsetX, offsetY);
        layers.append(okButton.getLayer());
        controls[8] = okButton;
        // Two keys wide at the top right, ending at the keyboard's right edge.
        backspaceButton = new DeleteCharControl(this, new Sprite(loadImage("/backspace.png"), keyWidth * 2, keyHeight));
        backspaceButton.setPosition2(offsetX + keyboardWidth - keyWidth * 2, offsetY);
        layers.append(backspaceButton.getLayer());
        controls[9] = backspaceButton;
        // The left and right arrows share the row under backspace, one key each.
        moveLeftButton = new MoveLeftControl(this, new Sprite(loadImage("/moveLeft.png"), keyWidth, keyHeight));
        moveLeftButton.setPosition2(offsetX + keyboardWidth - keyWidth * 2, offsetY + keyHeight);
        layers.append(moveLeftButton.getLayer());
        controls[10] = moveLeftButton;
        moveRightButton = new MoveRightControl(this, new Sprite(loadImage("/moveRight.png"), keyWidth, keyHeight));
        moveRightButton.setPosition2(offsetX + keyboardWidth - keyWidth, offsetY + keyHeight);
        layers.append(moveRightButton.getLayer());
        controls[11] = moveRightButton;
    }

    /** Clears the editor, repaints and returns a new random id that the listener receives later. */
    public final int generateRandom() {
        // Clears and repaints first, so each new id starts with an empty editor.
        textEditor.clear();
        redraw();
        // Non-negative except for Integer.MIN_VALUE, which Math.abs returns unchanged.
        randomValue = Math.abs(new Random().nextInt());
        return randomValue;
    }

    /** Paints background, editor, controls, keys and pointer. */
    private void redraw() {
        // Order matters: later steps draw over earlier ones, so the background is wiped first and
        // the pointer stays on top.
        graphics.setColor(backgroundColor);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        textEditor.paint(graphics, drawX, drawY);
        layers.paint(graphics, 0, 0);
        keyGrid.paint(graphics);
        pointer.paint(graphics);
        flushGraphics();
    }

    /**
     * Also reached from FIRE with the pointer's position.
     */
    protected final void pointerPressed(int x, int y) {
        selectControl(x, y);
        redraw();
    }

    /** Releases the selected control and clears the selection. */
    protected final void pointerReleased(int x, int y) {
        // The held control's update() runs only on release; a release with nothing selected just
        // repaints.
        if (activeControl != null) {
            activeControl.update();
            activeControl = null;
            activeIndex = -1;
        }
        redraw();
    }

    /**
     * Dragging re-runs the hit test, so sliding onto another control moves the selection to it.
     */
    protected final void pointerDragged(int x, int y) {
        selectControl(x, y);
        redraw();
    }

    /** Moves the visible pointer by one key, wrapping at the edges; FIRE presses at the pointer. */
    protected final void keyPressed(int keyCode) {
        // Limits are the pointer positions centred on the first and last key of the six-row area.
        // Example: 32x24 keys and an 8x8 pointer give x 12..300 and y 8..128.
        int minX = offsetX + keyWidth / 2 - pointer.getWidth() / 2;
        int maxX = offsetX + keyboardWidth - keyWidth / 2 - pointer.getWidth() / 2;
        int minY = offsetY + keyHeight / 2 - pointer.getHeight() / 2;
        int maxY = offsetY + keyboardHeight - keyHeight / 2 - pointer.getHeight() / 2;
        // Game keys do nothing while the pointer is hidden.
        if (pointer.isVisible()) {
            int pointerX = pointer.getX();
            int pointerY = pointer.getY();
            switch (getGameAction(keyCode)) {
                case UP:
                    // Stepping past an edge jumps to the opposite edge rather than stopping.
                    pointerY = ((pointerY - keyHeight < minY)) ? maxY : (pointerY - keyHeight);
                    break;
                case LEFT:
                    pointerX = ((pointerX - keyWidth < minX)) ? maxX : (pointerX - keyWidth);
                    break;
                case RIGHT:
                    pointerX = ((pointerX + keyWidth > maxX)) ? minX : (pointerX + keyWidth);
                    break;
                case DOWN:
                    pointerY = ((pointerY + keyHeight > maxY)) ? minY : (pointerY + keyHeight);
                    break;
                // Presses at the sprite's top-left corner, which lies inside the key while the
                // pointer is centred on it. Returns early because pointerPressed already repaints.
                case FIRE:
                    pointerPressed(pointerX, pointerY);
                    return;
            }
            pointer.setPosition(pointerX, pointerY);
            redraw();
        }
    }

    /** Releasing FIRE releases at the pointer while it is visible. */
    protected final void keyReleased(int keyCode) {
        if (pointer.isVisible() && getGameAction(keyCode) == FIRE) {
            pointerReleased(pointer.getX(), pointer.getY());
        }
    }

    /**
     * Holding a key keeps stepping the pointer; a held FIRE presses again without a release in
     * between.
     */
    protected final void keyRepeated(int keyCode) {
        keyPressed(keyCode);
    }

    /** Selects the control under a point and deselects the one selected before. */
    private void selectControl(int x, int y) {
        GameLayer selectedControl = null;
        int selectedIndex = -1;
        // The first control whose testCollision matches wins, so array order decides overlaps.
        for (int candidate = 0; candidate < controls.length; ++candidate) {
            if (controls[candidate].testCollision(x, y)) {
                // The control's hashCode serves as its selection id and is compared with
                // activeIndex.
                selectedIndex = controls[candidate].hashCode();
                selectedControl = controls[candidate];
                break;
            }
        }
        // Nothing changes while the point stays on the same control.
        if (selectedIndex != activeIndex) {
            if (activeIndex != -1) {
                // The grid is handed the previous id through setIndex instead of being deselected.
                if (activeControl == null || !(activeControl instanceof CharTileMap)) {
                    activeControl.deselect();
                } else {
                    ((CharTileMap) activeControl).setIndex(activeIndex);
                }
            }
            if (selectedIndex != -1) {
                selectedControl.select();
            }
            activeControl = selectedControl;
            activeIndex = selectedIndex;
        }
    }

    /** Loads an image from the current resource set; returns null on failure. */
    private Image loadImage(String name) {
        // The path is the prefix plus the name, e.g. "/big" and "/keys.png" give "/big/keys.png".
        Image result = null;
        try {
            result = Image.createImage(new StringBuffer(String.valueOf(resourcePrefix)).append(name).toString());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /** The argument is ignored; a fixed color is used. */
    public final void setLightColor(int value) {
        textEditor.setBackgroundColor(14736330);
    }

    /** The argument is ignored; a fixed color is used. */
    public final void setDarkColor(int value) {
        textEditor.setBorderColor(263287);
    }

    /** The argument is ignored; a fixed color is used. */
    public final void setAccentColor(int value) {
        textEditor.setTextColor(13260);
    }

    /** Replaces the editor's text and repaints. */
    public final void typeString(String text) {
        textEditor.setText(text);
        redraw();
    }

    /** The argument is ignored; a fixed color is used. */
    public final void setBackgroundDark(int value) {
        backgroundColor = 4498716;
    }

    /** The argument is ignored; 20 is always passed. */
    public final void setMaxLength(int value) {
        textEditor.setMaxLength(20);
    }

    /**
     * A null callback is allowed; notifyListener then does nothing.
     */
    public final void setListener(StringCallback callback) {
        listener = callback;
    }

    /** Selects the pointer button if it is shown. */
    public final void pressPointerButton() {
        // pointerEnabled is false, so the button starts hidden and this does nothing unless it is
        // shown.
        if (pointerButton.getLayer().isVisible()) {
            pointerButton.select();
        }
    }

    /** Types the selected key if it is an allowed character. */
    static void typeCurrentChar(KeyboardCanvas canvas) {
        char typedChar = canvas.keyGrid.getSelectedChar();
        // Keys outside allowedChars are ignored; the '\0' cells of altLayout only type if
        // allowedChars contains '\0'.
        if (canvas.allowedChars.indexOf(typedChar) != -1) {
            canvas.textEditor.insertChar(typedChar);
        }
    }

    /** Switches between the lowercase and uppercase layouts. */
    static void toggleCase(KeyboardCanvas canvas) {
        int state = canvas.letterToggle.getFrame2();
        // Any frame other than 1 counts as uppercase and flips back to lowercase.
        if (state == 1) {
            canvas.letterToggle.setFrame2(2);
            canvas.keyGrid.setCells(canvas.upperLayout);
        } else {
            canvas.letterToggle.setFrame2(1);
            canvas.keyGrid.setCells(canvas.lowerLayout);
        }
        canvas.numberToggle.deselect();
        canvas.symbolToggle.deselect();
    }

    /** Shows the lowercase layout and deselects the other mode buttons. */
    static void showLowercase(KeyboardCanvas canvas) {
        canvas.keyGrid.setCells(canvas.lowerLayout);
        canvas.numberToggle.deselect();
        canvas.symbolToggle.deselect();
    }

    /** Shows the digits and symbols layout and deselects the other mode buttons. */
    static void showSymbols(KeyboardCanvas canvas) {
        canvas.keyGrid.setCells(canvas.symbolLayout);
        canvas.letterToggle.deselect();
        canvas.symbolToggle.deselect();
    }

    /** Shows the special characters layout and deselects the other mode buttons. */
    static void showSpecialCharacters(KeyboardCanvas canvas) {
        canvas.keyGrid.setCells(canvas.altLayout);
        canvas.letterToggle.deselect();
        canvas.numberToggle.deselect();
    }

    /** Types a space if spaces are allowed. */
    static void typeSpace(KeyboardCanvas canvas) {
        if (canvas.allowedChars.indexOf(' ') != -1) {
            canvas.textEditor.insertChar(' ');
        }
    }

    /** Types a line break if line breaks are allowed. */
    static void typeNewline(KeyboardCanvas canvas) {
        if (canvas.allowedChars.indexOf('\n') != -1) {
            canvas.textEditor.insertChar('\n');
        }
    }

    /** Hides the pointer, or shows it on the first key. */
    static void togglePointer(KeyboardCanvas canvas) {
        if (canvas.pointer.isVisible()) {
            canvas.pointer.setVisible(false);
            canvas.pointerButton.deselect();
        } else {
            // Showing always restarts from the top-left key.
            canvas.pointer.setPosition(canvas.offsetX + canvas.keyWidth / 2 - canvas.pointer.getWidth() / 2, canvas.offsetY + canvas.keyHeight / 2 - canvas.pointer.getHeight() / 2);
            canvas.pointer.setVisible(true);
        }
    }

    /** Passes the random id and the entered text to the listener, if one is set. */
    static void notifyListener(KeyboardCanvas canvas) {
        if (canvas.listener != null) {
            canvas.listener.onResult(canvas.randomValue, canvas.textEditor.getText());
        }
    }

    static void deleteChar(KeyboardCanvas canvas) {
        canvas.textEditor.backspace();
    }

    static void moveCursorLeft(KeyboardCanvas canvas) {
        canvas.textEditor.moveCursorLeft();
    }

    static void moveCursorRight(KeyboardCanvas canvas) {
        canvas.textEditor.moveCursorRight();
    }
}
