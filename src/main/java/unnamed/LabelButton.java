/*
 * A ButtonSpec that also holds a public text label; all other arguments go unchanged to
 * ButtonSpec.
 */
package unnamed;

public final class LabelButton extends ButtonSpec {
	public String label;

	public LabelButton(int id, Rect clickArea, Rect hoverArea, int x, int y, boolean initiallySelected, String label, GameImage gameImage){
		super(id, clickArea, hoverArea, x, y, initiallySelected, gameImage);
		this.label = label;
	}
}
