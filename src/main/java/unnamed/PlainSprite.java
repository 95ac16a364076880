package unnamed;

public class PlainSprite extends Copyable{
    
    
    public final Copyable copy()
    {return new PlainSprite();}
        
}
