/*
 * Plain holder of layout, colour, text and animation settings, all public and set in one
 * constructor call. A static helper reads the stored unlocked level for a given form id from
 * RecordStorage.
 */
package unnamed;

public class GameConfig {

    public int backgroundColor;
    public int borderColor;
    public int screenWidth;
    public int screenHeight;
    public int buttonWidth;
    public int buttonHeight;
    public String label;
    public String[] lines;
    public int offsetX;
    public int offsetY;
    public float targetX;
    public float targetY;
    public int endWidth;
    public int endHeight;
    public int duration;
    public float fromX;
    public float fromY;
    public int iconWidth;
    public int iconHeight;
    public TextLabel layer;

    /**
     * Loads the string stored under the key built from the form id and parses it. An RmsException
     * or an empty stored string gives 0, and a non-numeric string lets parseInt throw
     * NumberFormatException to the caller.
     */
    public static int readUnlockedLevel(int idForm){

        int uptoLevel = 0;

        RecordStorage appInstance = RecordStorage.getInstance();

        try {
            String infoInstancia;

            infoInstancia=appInstance.load("rmsNivelDescubierto"+idForm);

            if (!infoInstancia.equals(""))
                uptoLevel = Integer.parseInt(infoInstancia);

        }
        catch (RmsException ex){
          System.out.println("No Existe setting Tips RMS ID_CLIENTE");
        }

        return  uptoLevel;
    }

    public GameConfig(int backgroundColor, int borderColor, int screenWidth, int screenHeight, int buttonWidth, int buttonHeight, String label, String[] lines,
                      int offsetX, int offsetY, int targetX, int targetY, int endWidth, int endHeight, int duration, int iconWidth, int iconHeight, TextLabel layer)
    {
        this.backgroundColor=backgroundColor;
        this.borderColor=borderColor;
        this.screenWidth=screenWidth;
        this.screenHeight=screenHeight;
        this.buttonWidth=buttonWidth;
        this.buttonHeight=buttonHeight;
        this.label=label;
        this.lines=lines;
        this.offsetX=offsetX;
        this.offsetY=offsetY;
        this.targetX=targetX;
        this.targetY=targetY;
        this.endWidth=endWidth;
        this.endHeight=endHeight;
        this.duration=duration;
        // The start point is not taken from the arguments: every instance starts at (-320, 180),
        // while targetX and targetY arrive as ints and widen to float.
        this.fromX=-320.0F;
        this.fromY=180.0F;
        this.iconWidth=iconWidth;
        this.iconHeight=iconHeight;
        this.layer=layer;
    }


    /**
     * Leaves every field at its default of zero or null, for callers that fill the fields
     * directly.
     */
    public GameConfig(){

    }
}
