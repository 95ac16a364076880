/*
 * Button panel that also prints a two-column table. After the panel draws itself, each row of the
 * ScoreTable for the selected index is drawn as a name, with its score valueOffset pixels to the
 * right. Rows are spaced rowHeight pixels apart, starting at originX, originY.
 */
package unnamed;

public final class OptionListButton extends ButtonPanel{

    private ScoreTable items;

    private TextLabel drawList;

    private int textWidth = 4;
    private int textHeight = 16;

    /**
     * Selects which table the rows come from; setSelectedIndex changes it and the next draw shows
     * the new rows.
     */
    private int selectedIndex2;

    public int originX = 0;
    public int originY = 0;
    public int valueOffset = 100;
    public int rowHeight = 18;


    public OptionListButton(int selectedIndex,
                            ScoreTable items,
                            TextLabel drawList,
                            GameImage screen,
                            int x,
                            int y,
                            MenuScreen menu,
                            TextLabel textLabel)
{

        super(screen, 0, 0, menu, textLabel);

        this.items = items;
        this.drawList = drawList;
        this.selectedIndex2 = selectedIndex;
    }

    public final void setSelectedIndex(int idx)
    {
        this.selectedIndex2 = idx;
    }

    public final void draw(Painter g)
    {

        super.draw(g);
        int total = this.items.getSize();

        for (int i = 0; i < total; i++) {

            // Row i sits at originY + i * rowHeight, so with the defaults row 3 is at y 54 and its
            // score at x 100.
            drawList.layoutText(originX, originY + (i * rowHeight), textWidth, textHeight,  this.items.getName(this.selectedIndex2, i));
            drawList.draw(g);
            drawList.layoutText(originX + valueOffset, originY + (i * rowHeight), textWidth, textHeight, this.items.getScore(this.selectedIndex2, i) +"");
            drawList.draw(g);
        }
    }

}
