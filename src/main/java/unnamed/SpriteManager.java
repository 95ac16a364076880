/*
 * Keeps the short-lived AnimatedSprites spawned on one image and board, draws them each frame and
 * drops each one once it reports finished.
 */
package unnamed;

public final class SpriteManager
{
    private ItemList sprites;
    private GameImage image;
    private BoardConfig owner;
    private AnimatedSprite current;
    
    public SpriteManager(final GameImage image, final BoardConfig owner) {
        this.sprites = new ItemList();
        this.image = image;
        this.owner = owner;
    }
    
    public final void spawn(final int kind, final int column, final int row) {
        this.sprites.add(new AnimatedSprite(new IntBox(kind), this.image, this.owner, column, row));
    }
    
    public final void clear() {
        for (int i = this.sprites.size - 1; i >= 0; --i) {
            this.sprites.removeAt(i);
        }
    }
    
    public final void drawAll(final Painter painter) {
        if (this.sprites == null) {
            return;
        }
        // Walking from the end means removing the current sprite shifts only sprites already drawn
        // this pass, so none is skipped.
        for (int i = this.sprites.size - 1; i >= 0; --i) {
            this.current = this.sprites.get(i);
            this.current.draw(painter);
            if (this.current.isFinished()) {
                // A finished sprite is still drawn once on this pass, then disposed before it is
                // removed.
                this.current.dispose();
                this.sprites.remove(this.current);
            }
        }
    }
}
