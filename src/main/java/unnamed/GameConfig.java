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

    public static int readUnlockedLevel(int idForm){

        int uptoLevel = 0;

        RecordStorage appInstance = RecordStorage.getInstance();

        try {
            String infoInstancia;

            infoInstancia=appInstance.load("rmsNivelDescubierto"+1);

            if (!infoInstancia.equals(""))
                uptoLevel = Integer.parseInt(infoInstancia);

        }
        catch (RmsException ex){
          System.out.println("No Existe setting Tips RMS ID_CLIENTE");
        }

        return  uptoLevel;
    }

    public GameConfig(int screenWidth, int screenHeight, int color, int border, int offsetX, int offsetY, String label, String[] lines,
                      int endWidth, int endHeight, int width, int height, int startX, int startY, int iconWidth, int iconHeight, int endX, TextLabel layer)
    {
        this.backgroundColor=0x666666;
        this.borderColor=0x4A2073;
        this.screenWidth=640;
        this.screenHeight=360;
        this.buttonWidth=170;
        this.buttonHeight=170;
        this.label=label;
        this.lines=lines;
        this.offsetX=-320;
        this.offsetY=180;
        this.targetX=320.0F;
        this.targetY=180.0F;
        this.endWidth=720;
        this.endHeight=180;
        this.duration=1500;
        this.fromX=-320.0F;
        this.fromY=180.0F;
        this.iconWidth=70;
        this.iconHeight=70;
        this.layer=layer;
    }


    public GameConfig(){

    }
}
