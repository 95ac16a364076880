/*
 * Ball kind with no state of its own; copy just makes a new MineBall.
 */
package unnamed;

public class MineBall extends Copyable{
    
    
    public final Copyable copy()
    {return new MineBall();}
        
}
