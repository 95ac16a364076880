/*
 * Shows the high-score table for one game mode inside an OptionListButton. The header gives the
 * page as mode + 1 of 1, and a title names the mode. getValue polls the button's last pressed id
 * and clears it on each call. Id 5 is returned to the caller, 9 and 11 step the mode down or up,
 * and every other id, including none, yields 0.
 */
package unnamed;

public final class HighScoreScreen extends GameScreen
{
    private int mode;
    private TextLabel textWriter;
    
    public HighScoreScreen(final int mode, final GameImage gameImage, final GameImage overlayImage, final TextLabel textWriter, final TileRenderer tileRenderer, final ScoreTable scoreTable) {
        super(tileRenderer);
        this.mode = mode;
        this.textWriter = textWriter;
        this.setBackground(new Painter(gameImage), overlayImage);
        final GameImage load = GameImage.load("/buttonSmall.png");
        this.target = new OptionListButton(mode, scoreTable, textWriter, gameImage, 0, 0, new ButtonImage(load), textWriter);
        ((OptionListButton)this.target).originX = 220;
        ((OptionListButton)this.target).originY = 150;
        ((OptionListButton)this.target).valueOffset = 170;
        ((OptionListButton)this.target).rowHeight = 16;
        this.target.setFrames(0, 1);
    }
    
    @Override
    public final void render(final Painter painter) {
        super.render(painter);
        this.textWriter.layoutText(320, 50, 1, 2, new StringBuffer("HIGH SCORES ").append(this.mode + 1).append("/").append(1).toString());
        this.textWriter.draw(painter);
        switch (this.mode) {
            case 0: {
                this.textWriter.layoutText(320, 25, 1, 16, "CLASSIC".toUpperCase());
                this.textWriter.draw(painter);
                break;
            }
            case 1: {
                this.textWriter.layoutText(320, 25, 1, 16, "ADVENTURE".toUpperCase());
                this.textWriter.draw(painter);
                break;
            }
        }
    }
    
    public final int getValue() {
        if (this.target != null) {
            final int action = this.target.getPressedId();
            this.target.clearPressed();
            // only one mode is available, so the mode is clamped to 0
            switch (action) {
                case 5: {
                    return 5;
                }
                // If the screen was built with mode 1, id 9 moves it to mode 0 and selects that
                // row in the list; from mode 0 it stays at 0 and the list is not touched.
                case 9: {
                    --this.mode;
                    if (this.mode < 0) {
                        this.mode = 0;
                        break;
                    }
                    if (this.target != null) {
                        ((OptionListButton)this.target).setSelectedIndex(this.mode);
                    }
                    break;
                }
                case 11: {
                    // Any step up from 0 is clamped straight back, so the list selection is left
                    // as it was.
                    ++this.mode;
                    if (this.mode > 0) {
                        this.mode = 0;
                        break;
                    }
                    if (this.target != null) {
                        ((OptionListButton)this.target).setSelectedIndex(this.mode);
                    }
                    break;
                }
            }
        }
        // 0 is also returned when the screen has no target.
        return 0;
    }
}
