package unnamed;

public class CopyableCell extends RandomValue
{
	public CopyableCell(int maxRandomValue)
	{
		super(maxRandomValue);
	}

	public final Copyable copy()
	{
		CopyableCell p = new CopyableCell(range);
		p.value = value;
		
		return p;
	}
}
