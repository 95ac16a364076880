/*
 * Builds a screen by painting fixed art onto the logo image and setting a selector as the input
 * target. The first constructor paints a background and two tube rows and wraps a MainMenu in a
 * GridSelector. The second paints the HUD, a panel and a prompt, and wraps a single button grid in
 * a ButtonPanel.
 */
package unnamed;

public class MainMenuScreen extends GameScreen {

    public MainMenuScreen(GameImage logo, GameImage background, TextLabel nameLabel, TileRenderer tileRenderer) {
        super(tileRenderer);
        Painter g = new Painter(logo);

        drawBackground(g, background);
        int barHeight = 153;
        // The second tube row sits 106 pixels below the first, at 153 + 106 = 259.
        int scoreHudY = barHeight + 106;
        GameScreen.drawTubeRow(g, barHeight);
        GameScreen.drawTubeRow(g, scoreHudY);

        GameImage nextButtonGrid = GameImage.load("/button.png");
        GameImage.load("/buttonBuy.png");
        MainMenu menu = new MainMenu(nextButtonGrid);

        target = new GridSelector(logo, 0, 0, menu, nameLabel);
        target.setFrames(0, 1);
    }

    public MainMenuScreen(GameImage logo, TextLabel nameLabel, TileRenderer tileRenderer) {
        super(tileRenderer);
        Painter g = new Painter(logo);

        setupHud(g, nameLabel);
        GameScreen.drawPanelBack(g);
        GameScreen.drawPanelClip(g);
        nameLabel.layoutText(320, 145, 1, 2, "Press Next to submit your score");
        nameLabel.draw(g);

        GameImage nextButtonGrid = GameImage.load("/buttonSmall.png");
        NextButtonGrid nextButton = new NextButtonGrid(nextButtonGrid);

        target = new ButtonPanel(logo, 0, 0, nextButton, nameLabel);
        target.setFrames(0, 1);
    }
}
