/*
 * Builds fixed message screens by painting once into the given image inside the constructor and
 * attaching a ButtonPanel for input. One overload shows the about text with a back button, another
 * the game-over text with a full-size button. The third shows the level-complete or final
 * congratulations message and also records unlocked progress.
 */
package unnamed;

import app.AboutText;

public class NoticeScreen extends GameScreen {

    public NoticeScreen(GameImage img, GameImage background, TextLabel drawList, TileRenderer s)
    {
        super(s);

        Painter g = new Painter(img);

        // The background is painted at the origin first so the backdrop, tubes, logo and frame
        // layers drawn next cover it.
        FrameSprite.drawAligned(g, background, 0, 0, 4, 16);
        
        drawBackdrop(g);
        drawTubes(g, true, true, true, true);
        drawLogo(g);
        drawTubeRow(g, 207);
        drawFrame(g);
        drawButtonTv(g);

        drawList.layoutText(320,  143, 1, 16, AboutText.lines);
        drawList.draw(g);

        GameImage buttonSmall = GameImage.load("/buttonSmall.png");
        target = new ButtonPanel(img, 0, 0, new BackMenu(buttonSmall), drawList);

        target.setFrames(0, 1);
    }

    /**
     * Game-over variant: panel background and clip, the game-over lines, and a button skin built
     * from the full-size button image.
     */
    public NoticeScreen(GameImage img, TextLabel drawList, TileRenderer s)
    {

         super(s);
        
         Painter g = new Painter(img);
         
         drawPanelBack(g);
         drawPanelClip(g);
         
         drawList.layoutText(320, 125, 1, 16, Texts.gameOverLines);
         drawList.draw(g);
         
         GameImage button = GameImage.load("/button.png");
         target = new ButtonPanel(img, 0, 0, new PlainSkin(button), drawList);
         target.setFrames(0, 1);
         
    }

    public NoticeScreen(GameImage img, TextLabel drawList, TileRenderer s, int idLevelo, int levelAmount)
    {
        super(s);

         Painter g = new Painter(img);

         drawPanelBack(g);
         drawPanelClip(g);
         GameImage buttonSmall = GameImage.load("/buttonSmall.png");

         // idLevelo is zero-based: with 5 levels, finishing index 4 gives 5 >= 5, which shows the
         // congratulations text and an EndScreen instead of NextScreen.
         if (idLevelo+1 >= levelAmount) {
            drawList.layoutText(320, 125, 1, 16, Texts.congratulationsLines);
            drawList.draw(g);
            target = new ButtonPanel(img, 0, 0, new EndScreen(buttonSmall), drawList);

         } else {
            drawList.layoutText(320, 125, 1, 16, "LEVEL COMPLETE");
            drawList.draw(g);
            target = new ButtonPanel(img, 0, 0, new NextScreen(buttonSmall), drawList);
         }


        target.setFrames(0, 1);

        // Progress is always stored under form id 1, the same key that
        // GameConfig.readUnlockedLevel(1) reads back.
        String idClave = "rmsNivelDescubierto"+1;
            int masUno = idLevelo+1;
            int upToLevel = GameConfig.readUnlockedLevel(1);
           
                
                // store the newly unlocked level
                if (masUno > upToLevel && ModeScreen.getMode()==1 ) {

                    // The save happens only when the next level index exceeds the stored value and
                    // the mode is 1, so replaying an earlier level never lowers progress. A save
                    // failure is printed and otherwise ignored.
                    RecordStorage appInstance = RecordStorage.getInstance();
                    int valorGuardar = masUno;
                    try
                    {
                        appInstance.save(idClave,""+valorGuardar);
                    }
                    catch (RmsException ex){
                        System.out.println("Error guardando RMS ID_CLIENTE");
                    }

                }
            
    }
}
