/*
 * Full-screen canvas that draws text lines followed by a list of choices and turns key or tap
 * input into a chosen index. Each show call replaces the page number, lines and choices, resets
 * the selection to the first choice and repaints; choose then dispatches on the current page to a
 * menu item, to the host, or back to the menu. Pages 1 to 3 are the message, waiting and purchase
 * states; 0, 4 and 8 come from showPage.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** The trial gate's screen: plain text and a list of choices (up/down/fire keys or a tap). */
class MessageScreen extends Canvas {

    static int screenWidth;
    static int screenHeight;

    private static final int MESSAGE = 1;
    private static final int WAITING = 2;
    private static final int PURCHASE = 3;

    private final StartHost host;
    private final MainMenu2 menu;
    private int page;
    private String[] lines = new String[0];
    private String[] choices = new String[0];
    private int selected;

    MessageScreen(StartHost host, int page) {
        this.host = host;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        menu = new MainMenu2(this);
        showPage(page);
    }

    StartHost getHost() {
        return host;
    }

    /** 0 the menu, 4 welcome, 8 the offer; any other page is blank. */
    void showPage(int page) {
        if (page == 0) {
            String[] names = new String[menu.items.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = menu.items[i].name;
            }
            show(0, new String[] {"Crash Balls"}, names);
        } else if (page == 4) {
            show(4, new String[] {"Crash Balls", "Welcome to the trial version."}, new String[] {"OK"});
        } else if (page == 8) {
            ServerReply reply = host.getResponse();
            // Page 8 needs a reply from the host; its title, detail and message become the three
            // lines.
            show(8, new String[] {reply.getTitle(), reply.getDetail(), reply.getMessage()}, new String[] {"Buy", "Exit"});
        } else {
            show(page, new String[0], new String[0]);
        }
    }

    void setState(int page) {
        showPage(page);
    }

    void showMessage(String title, String body) {
        show(MESSAGE, new String[] {title, body}, new String[] {"OK"});
    }

    void showWaiting() {
        show(WAITING, new String[] {"Please wait..."}, new String[0]);
    }

    void showPurchase(String[] region, String title, String detail, String message) {
        show(PURCHASE, new String[] {title, detail, message}, new String[] {"Back"});
    }

    private void show(int page, String[] lines, String[] choices) {
        this.page = page;
        this.lines = lines;
        this.choices = choices;
        selected = 0;
        repaint();
    }

    /**
     * On page 8, index 0 runs the Buy item and any other index exits; the message page's OK also
     * exits, and the purchase page's Back returns to the menu.
     */
    private void choose(int index) {
        if (page == 0) {
            menu.items[index].onSelect();
        } else if (page == 4) {
            host.startSync();
        } else if (page == 8 && index == 0) {
            menu.items[1].onSelect();
        } else if (page == 8 || page == MESSAGE) {
            host.notifyDestroyed();
        } else if (page == PURCHASE) {
            showPage(0);
        }
    }

    protected void paint(Graphics g) {
        screenWidth = getWidth();
        screenHeight = getHeight();
        Font font = Font.getDefaultFont();
        // Row height is the font height plus 4 pixels, the same step choiceTop and pointerPressed
        // use, so taps land on the drawn rows.
        int h = font.getHeight() + 4;
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 10, 10 + i * h, Graphics.LEFT | Graphics.TOP);
        }
        for (int i = 0; i < choices.length; i++) {
            g.drawString((i == selected ? "> " : "  ") + choices[i], 10, choiceTop() + i * h, Graphics.LEFT | Graphics.TOP);
        }
    }

    private int choiceTop() {
        // Leaves one blank row after the text: with one line and a 16-pixel font, choices start at
        // 10 + 2 * 20 = 50.
        return 10 + (lines.length + 1) * (Font.getDefaultFont().getHeight() + 4);
    }

    protected void keyPressed(int keyCode) {
        // Pages without choices ignore keys, which also keeps the modulo below from dividing by
        // zero.
        if (choices.length == 0) {
            return;
        }
        int action = getGameAction(keyCode);
        if (action == UP) {
            // Adding length minus one before the modulo wraps upward: with 3 choices, 0 becomes 2.
            selected = (selected + choices.length - 1) % choices.length;
            repaint();
        } else if (action == DOWN) {
            selected = (selected + 1) % choices.length;
            repaint();
        } else if (action == FIRE) {
            choose(selected);
        }
    }

    protected void pointerPressed(int x, int y) {
        // A tap up to one row above the choices still divides to index 0 because integer division
        // rounds toward zero, so the y check is what rejects it.
        int index = (y - choiceTop()) / (Font.getDefaultFont().getHeight() + 4);
        if (y >= choiceTop() && index < choices.length) {
            selected = index;
            choose(index);
        }
    }
}
