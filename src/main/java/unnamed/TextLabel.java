package unnamed;

/**
 * Bitmap-font text: each charset character is one frame rect cut from a single image, drawn line
 * by line.
 */
public class TextLabel extends FrameRectSprite {

    private String charset;
    protected int charSpacing;
    public int alignX;
    public int alignY;
    private String[] lines;

    public TextLabel(GameImage fd, String charset, int[][][] imageData) {
        // One frame per charset character, so the charset order must match the glyph order in
        // imageData.
        super(charset.length(), fd);
        loadFont(charset, imageData);
    }

    public TextLabel(String resource, String charset, int[][][] imageData) {
        super(charset.length(), resource);
        loadFont(charset, imageData);
    }

    /**
     * frames[0] is the single font image that every glyph is cut from.
     */
    protected final void init(int frameCount, GameImage fd) {
        super.init(frameCount, fd);
        if (frames[0] == null) {
            System.out.println("TEXTO SPRITE = NULL");
        } else {
            System.out.println("TEXTO SPRITE = OK");
        }
    }

    /**
     * Each imageData row is {glyph widths, {y, height}}, and glyphs in a row sit left to right.
     * E.g. widths {4,6,5} give x positions 0, 4 and 10.
     */
    private void loadFont(String charset, int[][][] imageData) {
        this.charset = charset;
        lines = new String[1];
        // Line spacing is the glyph height of the first row.
        charSpacing = imageData[0][1][1];

        int acumulador = 0;
        int size = imageData.length;
        for (int i = 0; i < size; i++) {
            int alto_fila = imageData[i][1][0];
            int altura_celda = imageData[i][1][1];
            int size2 = imageData[i][0].length;
            int offsetX = 0;

            for (int j = 0; j < size2; j++) {
                setFrameRect(acumulador, offsetX, alto_fila, imageData[i][0][j], altura_celda);
                acumulador++;
                offsetX += imageData[i][0][j];
            }
        }
    }

    /**
     * The array only ever grows. A shorter list nulls the leftover slots, e.g. 3 slots and 1 line
     * leave slots 1 and 2 null.
     */
    public void setLines(String[] lines) {
        if (lines.length > this.lines.length) {
            this.lines = new String[lines.length];
        }
        int size1 = this.lines.length;
        int size2 = lines.length;
        for (int j = 0; j < size1; j++) {
            if (j < size2) {
                this.lines[j] = lines[j];
            } else {
                this.lines[j] = null;
            }
        }
    }

    /**
     * index must be below the current array size, which starts at 1.
     */
    public void setLine(int index, String s) {
        lines[index] = s;
    }

    public final void layoutText(int x, int y, int alignX, int alignY, String[] lines) {
        this.x = x;
        this.y = y;
        this.alignX = alignX;
        this.alignY = alignY;
        setLines(lines);
    }

    /**
     * Clears every line, then puts text in slot 0.
     */
    public final void layoutText(int x, int y, int alignX, int alignY, String text) {
        this.x = x;
        this.y = y;
        this.alignX = alignX;
        this.alignY = alignY;
        int size = lines.length;
        for (int i = 0; i < size; i++) {
            lines[i] = null;
        }
        setLine(0, text);
    }

    public void draw(Painter painter) {
        if (lines == null) {
            return;
        }

        if (!visible) {
            return;
        }

        int destX;
        int destY = 0;
        int size1 = lines.length;
        for (int i = 0; i < size1; i++) {
            destX = 0;
            if (lines[i] != null) {
                String s = lines[i];
                int alignX = this.alignX;
                int dx = 0;
                int size2 = s.length();
                int width = 0;
                // Every character must be in charset; otherwise indexOf gives -1 and the array
                // access throws.
                for (int j = 0; j < size2; j++) {
                    int indice_frame = charset.indexOf(s.charAt(j));
                    width += frameRects[indice_frame][2];
                }
                // Uses the Graphics anchor values: 1 HCENTER, 4 LEFT, 8 RIGHT. E.g. a width of 30
                // centred gives dx -15.
                switch (alignX) {
                    case 1:
                        dx = -width / 2;
                        break;
                    case 4:
                        dx = 0;
                        break;
                    case 8:
                        dx = -width;
                        break;
                }
                int dy = 0;
                String[] lines2 = lines;
                int alignY = this.alignY;
                // Only non-null lines count toward height. E.g. 3 lines at spacing 10 with VCENTER
                // (2) give dy -15.
                int totalHeight = 0;
                int size3 = lines2.length;
                for (int j = 0; j < size3; j++) {
                    if (lines2[j] != null) {
                        totalHeight += charSpacing;
                    }
                }
                switch (alignY) {
                    case 2:
                        dy = -totalHeight / 2;
                        break;
                    case 16:
                        dy = 0;
                        break;
                    case 32:
                        dy = -totalHeight;
                        break;
                }
                size2 = lines[i].length();
                for (int j = 0; j < size2; j++) {
                    int indice_frame = charset.indexOf(lines[i].charAt(j));
                    painter.drawSprite(x + dx - offsetX[0] + destX, y + dy - offsetY[0] + destY,
                            frameRects[indice_frame][2], frameRects[indice_frame][3],
                            frames[0], frameRects[indice_frame][0], frameRects[indice_frame][1]);
                    destX += frameRects[indice_frame][2];
                }
            }
            // Null lines still advance destY, so an empty slot keeps its gap.
            destY += charSpacing;
        }
    }
}
