/*
 * Callbacks for a close event, a text message, and showing a Displayable.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public interface DisplayListener
{
	void onClose();
	void onMessage(String msg);
	void onDisplay(Displayable disp);
}
