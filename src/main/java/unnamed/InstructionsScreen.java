/*
 * Five-page instructions screen drawn into one shared image. Each showInstructions method covers
 * the image with the background, paints that page's pictures and text, records currentPage and
 * rebinds the navigation buttons. getValue is polled for input: button 9 steps back a page or
 * leaves from the first page, button 11 steps forward up to the fifth page, and button 5 leaves.
 * Leaving is signalled by returning 10 and staying by returning 0, and pages are repainted only
 * when the page changes.
 */
package unnamed;

public final class InstructionsScreen extends GameScreen{

    /**
     * Full-screen picture painted first on every page, covering whatever the previous page drew.
     */
    private GameImage background;
    /**
     * Off-screen image that every page paints into and that the button panel is bound to.
     */
    private GameImage screen; 
    private TextLabel drawList;
    /**
     * Supplies tileWidth and tileHeight for cutting single balls out of the balls sheet on pages 4
     * and 5; it is also handed to the superclass.
     */
    private TileRenderer config;
        
    /**
     * Zero-based page index, 0 to 4, that getValue reads to decide where the back and forward
     * buttons lead.
     */
    private int currentPage;
        
    public InstructionsScreen(GameImage img, GameImage background, TextLabel drawList, TileRenderer config)
    {
        super(config);
        this.screen= img;
        this.drawList = drawList;
        this.config = config;
        this.background = background;

        GameImage buttonSmall = GameImage.load("/buttonSmall.png");
        // The panel must exist before showInstructions1 runs, because every page calls
        // target.setup on it rather than creating it.
        target = new ButtonPanel(screen, 0 ,0, new NavMenu(buttonSmall), drawList);
        target.setFrames(0, 1);

        showInstructions1(true);

    }

    /**
     * Create the main instructions page with an image explaining the ball rules
     * Also, have a button to move to the next page of instructions
     */

    private void showInstructions1(boolean isShow){
        currentPage = 0;
        // A new Painter is opened on the shared image for each page, so the page is rebuilt from
        // the background up every time.
        Painter g = new Painter(screen);

        drawBackground(g, background);

        GameImage titleImg = GameImage.load("/ballsInstructions.png");

        FrameSprite.drawAligned(g, titleImg, 320, 128, 1, 16);       

        // The single TextLabel is reused, so each layoutText must be followed by its own draw
        // before the next text is laid out.
        drawList.layoutText(320, 110, 1, 16, "INSTRUCTIONS 1/5");
        drawList.draw(g);

        drawList.layoutText(320, 177, 1, 16, Texts.ballRulesLines);
         drawList.draw(g);

        GameImage buttonSmall = GameImage.load("/buttonSmall.png");
        // Rebinding after painting gives the page a fresh NavMenu; the button image is reloaded
        // from resources on every page change.
        target.setup(screen, 0 ,0, new NavMenu(buttonSmall), drawList);


    }

    /**
     * Create the second instructions page with an image explaining the level rules
     * Also, have a button to move to the next or previous pages
     *
     */
    private void showInstructions2(boolean isShow){
       currentPage = 1;
       Painter g = new Painter(screen);

       drawBackground(g, background);

       GameImage titleImg = GameImage.load("/ballsInstructions2.png");

       FrameSprite.drawAligned(g, titleImg, 320, 128, 1, 16);

       drawList.layoutText(320, 110, 1, 16, "INSTRUCTIONS 2/5");
        drawList.draw(g);

        drawList.layoutText(320, 187, 1, 16, Texts.levelRulesLines);
         drawList.draw(g);

        GameImage buttonSmall = GameImage.load("/buttonSmall.png");
        target.setup(screen, 0 ,0, new NavMenu(buttonSmall), drawList);

    }

    /**
     * Third page: the arrow keys, laid out relative to the left arrow image size.
     */
    private void showInstructions3(boolean isShow){
        currentPage = 2;
        Painter g = new Painter(screen);

        drawBackground(g, background);

        GameImage titleImg = GameImage.load("/flechaLeft.png");
        // Arrow positions derive from the left arrow's size. With a 40-pixel-wide image the right
        // arrow sits at 145 + 40 + 20 = 205, and the down and up arrows sit midway at 145 + 60 / 2
        // = 175.
        int valueXmargin2 = 145 + titleImg.image.getWidth() + ((titleImg.image.getWidth() * 2) / 4);
        int valueXmargin = 145 + (valueXmargin2 - 145)/2;

        // Rows step down by one and a half image heights: a 40-pixel-tall image puts the down
        // arrow at 160 + 60 = 220 and the up arrow at 280.
        int valueYmargin2 = 160 + titleImg.image.getHeight() + ((titleImg.image.getHeight() * 2) / 4);
        int valueYmargin3 = valueYmargin2 + titleImg.image.getHeight() + ((titleImg.image.getHeight() * 2) / 4);

        FrameSprite.drawAligned(g, titleImg, 145, 160, 4, 16);

        // Every description on this page starts at x 235 with the same flags, so the three text
        // blocks line up beside the arrows.
        drawList.layoutText(235, 160, 4, 16, Texts.moveLines);
        drawList.draw(g);

        titleImg = GameImage.load("/flechaRight.png");
        FrameSprite.drawAligned(g, titleImg, valueXmargin2, 160, 4, 16);

        titleImg = GameImage.load("/flechaDown.png");
        FrameSprite.drawAligned(g, titleImg, valueXmargin, valueYmargin2, 4, 16);
        drawList.layoutText(235, valueYmargin2, 4, 16, Texts.dropLines);
        drawList.draw(g);

        titleImg = GameImage.load("/flechaUp.png");
        FrameSprite.drawAligned(g, titleImg, valueXmargin, valueYmargin3, 4, 16);
        drawList.layoutText(235, valueYmargin3, 4, 16, Texts.swapLines);
        drawList.draw(g);

        // The title is drawn last here, after the arrows and descriptions, at the same position
        // the other pages use.
        drawList.layoutText(320, 110, 1, 16, "INSTRUCTIONS 3/5");
        drawList.draw(g);



        GameImage buttonSmall = GameImage.load("/buttonSmall.png");
        target.setup(screen, 0 ,0, new NavMenu(buttonSmall), drawList);

    }

    private void showInstructions4(boolean isShow){
        currentPage = 3;
        Painter g = new Painter(screen);

        drawBackground(g, background);

        GameImage titleImg;

        int valueXmargin =100;

        int valueYmargin3 = 150;

        drawList.layoutText(320, 110, 1, 16, "INSTRUCTIONS 4/5");
        drawList.draw(g);

        titleImg = GameImage.load("/balls.png");        
        // Each ball is a tileWidth by tileHeight cut of the balls sheet. The last two arguments
        // are negative multiples of the tile size, moving one more column and one more row per
        // line: (0, -1), (-1, -2) and (-2, -3) tiles.
        FrameSprite.drawOffset(g, titleImg, valueXmargin, valueYmargin3,
                config.tileWidth, config.tileHeight, 0, -config.tileHeight);        


        FrameSprite.drawOffset(g, titleImg, valueXmargin, 203,
                config.tileWidth, config.tileHeight, -config.tileWidth,-config.tileHeight*2);
        
        FrameSprite.drawOffset(g, titleImg, valueXmargin, 256,
                config.tileWidth, config.tileHeight, -config.tileWidth*2,-config.tileHeight*3);
        

        // Descriptions start one and a half tiles right of the ball column: with tileWidth 32 that
        // is 100 + 48 = 148.
        drawList.layoutText(valueXmargin+((config.tileWidth*3)/2), valueYmargin3, 4, 16, Texts.multiplierX4Lines);
        drawList.draw(g);
        
        drawList.layoutText(valueXmargin+((config.tileWidth*3)/2), 203, 4, 16, Texts.multiplierX6Lines);
        drawList.draw(g);
        
        drawList.layoutText(valueXmargin+((config.tileWidth*3)/2), 256, 4, 16, Texts.furyLines);
        drawList.draw(g);

        GameImage buttonSmall = GameImage.load("/buttonSmall.png");
        target.setup(screen, 0 ,0, new NavMenu(buttonSmall), drawList);

    }

    private void showInstructions5(boolean isShow){
        currentPage = 4;
        Painter g = new Painter(screen);

        drawBackground(g, background);

        GameImage titleImg;

        int valueXmargin = 100;

        int valueYmargin3 = 150;

        drawList.layoutText(320, 110, 1, 16, "INSTRUCTIONS 5/5");
        drawList.draw(g);

        titleImg = GameImage.load("/balls.png");


        // Both balls on this page come from the sheet row offset by -4 tiles, with column offsets
        // 0 and -1.
        FrameSprite.drawOffset(g, titleImg, valueXmargin, valueYmargin3,
                config.tileWidth, config.tileHeight, 0, -config.tileHeight*4);

        FrameSprite.drawOffset(g, titleImg, valueXmargin, 203,
                config.tileWidth, config.tileHeight, -config.tileWidth,-config.tileHeight*4);


        drawList.layoutText(valueXmargin+((config.tileWidth*3)/2), valueYmargin3, 4, 16, Texts.mineLines);
        drawList.draw(g);

        drawList.layoutText(valueXmargin+((config.tileWidth*3)/2), 203, 4, 16, Texts.bombLines);
        drawList.draw(g);

        drawList.layoutText(valueXmargin, 256, 4, 16, "");
        drawList.draw(g);

        GameImage buttonSmall = GameImage.load("/buttonSmall.png");
        target.setup(screen, 0 ,0, new NavMenu(buttonSmall), drawList);

    }

    /**
     * Reads the pressed button id and clears it on each poll, so one press acts only once. Page
     * changes repaint and fall through to return 0; only leaving returns 10.
     */
    public final int getValue()
    {
        // Without a panel there is no input, so the screen stays by returning 0.
        if (target != null) {
            int andar = target.getPressedId();
            
            target.clearPressed();

            switch (andar) {
                
                // Back: from page 0 this leaves the screen; from any later page it redraws the
                // previous page.
                case 9:
                    switch (currentPage) {
                        case 0:
                            return 10;                         
                        case 1:
                            showInstructions1(false);
                            break;
                        case 2:
                           showInstructions2(false);
                           break;
                        case 3:
                            showInstructions3(false);
                            break;
                        case 4:
                            showInstructions4(false);
                            break;
                    }
                    break;
                    // Forward: on page 4 no case matches, so the last page stays shown.
                    case 11:
                        switch (currentPage) {                      
                            case 0:
                               showInstructions2(true);
                               break;
                            case 1:
                                showInstructions3(true);
                                break;
                            case 2:
                               showInstructions4(true);
                            break;
                            case 3:
                                showInstructions5(true);
                                break;
                        }
                    break;
                  // Button 5 leaves from any page.
                  case 5:
                        return 10;
            }
        }
        return 0;
    }



}
