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
        this.control = new OptionListButton(mode, scoreTable, textWriter, gameImage, 0, 0, new ButtonImage(load), textWriter);
        ((OptionListButton)this.control).originX = 220;
        ((OptionListButton)this.control).originY = 150;
        ((OptionListButton)this.control).valueOffset = 170;
        ((OptionListButton)this.control).rowHeight = 16;
        this.control.setCursor(0, 1);
    }
    
    @Override
    public final void draw(final Painter painter) {
        super.draw(painter);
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
    
    public final int handleInput() {
        if (this.control != null) {
            final int action = this.control.getAction();
            this.control.clearAction();
            // only one mode is available, so the mode is clamped to 0
            switch (action) {
                case 5: {
                    return 5;
                }
                case 9: {
                    --this.mode;
                    if (this.mode < 0) {
                        this.mode = 0;
                        break;
                    }
                    if (this.control != null) {
                        ((OptionListButton)this.control).setSelectedIndex(this.mode);
                    }
                    break;
                }
                case 11: {
                    ++this.mode;
                    if (this.mode > 0) {
                        this.mode = 0;
                        break;
                    }
                    if (this.control != null) {
                        ((OptionListButton)this.control).setSelectedIndex(this.mode);
                    }
                    break;
                }
            }
        }
        return 0;
    }
}
