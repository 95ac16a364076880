/*
 * Random-value ball kind; copy keeps both its range and its current value.
 */
package unnamed;

public class FuryBall extends RandomValue
{
	public FuryBall(int range)
	{
		super(range);
	}

	public final Copyable copy()
	{
		FuryBall p = new FuryBall(range);
		p.value = value;
		
		return p;
	}
}
