/*
 * Wraps a MIDP Image, which is either created blank at a size, loaded from a resource path, or
 * decoded from a slice of a byte array.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameImage {

    public Image image;

    public GameImage(int _width, int _height)
    {
        image = Image.createImage(_width, _height);
    }

    private GameImage(Image img)
    {this.image=img;}

    public static GameImage load(String path)
    {
        Image i = null;

        System.out.println("Loading image in " + path);

         // Any load failure or null image ends the whole application through System.exit(1)
         // instead of returning, so callers of load never receive null.
         try {

                 i = Image.createImage(path);

          } catch (Exception ex) {
                 System.out.println(ex);
                 System.exit(1);
         }

        if (i == null) {
             System.out.println("Image is empty");
             System.exit(1);
        }


        GameImage res = new GameImage(i);

        return res;
    }

    public static GameImage loadFromBytes(byte[] data, int from, int to)
    {
        // to is exclusive: from 10 to 30 decodes the 20 bytes starting at index 10.
        int len = to - from;

        Image i = Image.createImage(data, from, len);

        GameImage res = new GameImage(i);

        return res;
    }
}
