/*
 * Runs the MIDlet lifecycle for the game canvas. The first startApp builds and shows the canvas,
 * and later starts show it again and pause its scene. The DisplayListener callbacks let other code
 * close the app, hand a request to the platform or switch screens.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.MainCanvas;
import unnamed.DisplayListener;

public class GameMidlet extends MIDlet implements DisplayListener {

    private MainCanvas gameCanvas;
    private Display display;
    /**
     * Stays true until the first startApp, so the canvas is created only once.
     */
    private boolean started = true;

    public GameMidlet() {
        super();
        display = Display.getDisplay(this);
    }

    protected void startApp() throws MIDletStateChangeException {
        if (started) {
            System.out.println("START APP INICIO INICIO");
            started = false;
            gameCanvas = new MainCanvas(this);
            display.setCurrent(gameCanvas);
        } else {
            display.setCurrent(gameCanvas);
            gameCanvas.pauseScene();
        }
    }

    protected void pauseApp() {
        gameCanvas.pauseScene();
    }

    protected void destroyApp(boolean unconditional) {
    }

    public final void onClose() {
        destroyApp(false);
        notifyDestroyed();
    }

    public final void onMessage(String message) {
        try {
            // Any exception from the platform request is ignored, so the caller gets no failure
            // notice.
            platformRequest(message);
        } catch (Exception e) {
        }
    }

    public final void onDisplay(Displayable displayable) {
        display.setCurrent(displayable);
    }
}
