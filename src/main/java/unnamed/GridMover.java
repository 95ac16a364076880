/*
 * Drives one piece on a cell grid through a state machine, advanced one step per call to layer,
 * which returns a result code describing what happened in that step. The state selects the
 * behaviour: resting with a check for the cell below, walking left or right between blocked cells,
 * falling with growing velocity, a stepwise vertical slide, short waits, or timed single-row
 * drops. Movement writes the mover into the shared CellSprite grid and fills the cell it left with
 * LevelBoard.emptyTile, so the grid and the row and column fields stay in step. Other code starts
 * moves through park, startMove and the tryMove methods.
 */
package unnamed;

public class GridMover extends GridSprite {
    private float speed;
    private float velocity;
    private float baseVelocity;
    public boolean moving;
    private int state;
    /**
     * Upper bound for velocity while falling in advance; the static initializer sets it to zero.
     */
    public static float speedCap;
    public int offsetY3;
    private int moveCount;
    private int moveTotal;
    private int resultCode;
    private float pixelX;
    private float targetX;
    private int nextCol;
    private int nextRow;
    private int waitCount;
    /**
     * Number of layer calls that state 10 waits before it tries a one-row drop.
     */
    private int waitLimit;
    private int idleCount;
    /**
     * Cell classes are compared by exact class with getClass, so a subclass of either one never
     * matches.
     */
    private static Class passableClass = EmptyCell.class;
    private static Class blockedClass = WallCell.class;

    static {
        GridMover.speedCap = 0f;
    }

    /**
     * baseVelocity keeps the starting velocity so that falls can restart from it. The waits and
     * idle count begin at zero.
     */
    public GridMover(Copyable actor, GameImage img, BoardConfig ctx, int col, int row, float spd, float vel, int initState) {
        super(actor, img, ctx, col, row);
        this.waitLimit = 20;
        this.state = initState;
        if(this.state == 10) {
            this.idleCount = 0;
        }
        this.speed = spd;
        this.velocity = vel;
        this.baseVelocity = vel;
        this.moving = false;
        this.resultCode = 0;
        this.computePosition();
    }

    // Resolves a class by name, failing the same way a missing class literal would
    private static Class getClassByName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public final void register() {
        this.config.drawTile(this);
    }

    /**
     * Only constructor-level values are carried over, and the current velocity becomes the copy's
     * base velocity; waitCount, moveCount and idleCount start again at zero.
     */
    public final GridSprite copy() {
        return new GridMover(this.target.copy(), this.image, this.config, this.column, this.row, this.speed, this.velocity, this.state);
    }

    /**
     * resultCode is cleared first, so a state with no case returns 0. Each case sets a code and
     * may switch the state for the next call.
     */
    public final int layer(CellSprite[][] grid) {
        this.resultCode = 0;
        
        switch(this.state) {
            case -1: {
                // Resting: if the cell directly below is passable, the mover resets velocity,
                // switches to falling and takes its first fall step in the same call.
                if(grid[this.row + 1][this.column].getClass() == (GridMover.passableClass != null ? GridMover.passableClass : (GridMover.passableClass = getClassByName("eh")))) {
                    this.velocity = this.baseVelocity;
                    this.state = 4;
                    this.resultCode = 1;
                    this.advance(grid);
                }
                break;
            }
            case 1: {
                // Walking left: the column is probed a third of a cell ahead of the new pixel x.
                // With cellWidth 30 and pixelX 50 the probe is (50 - 10) / 30 = 1.
                this.pixelX = this.x - this.speed;
                this.nextCol = (int)((this.pixelX - this.config.cellWidth / 3) / this.config.cellWidth);
                this.nextRow = this.y / this.config.cellHeight;
                if(this.nextCol <= 0) {
                    this.nextCol = 0;
                }
                if(grid[this.nextRow][this.nextCol].getClass() != (GridMover.blockedClass != null ? GridMover.blockedClass : (GridMover.blockedClass = getClassByName("ck")))) {
                    this.resultCode = 3;
                    this.x = (int)this.pixelX;
                    this.y = this.computePixelY();
                    this.computeCell();
                } else {
                    // A blocked cell turns the mover around without moving it this step.
                    this.resultCode = 7;
                    this.state = 2;
                }
                break;
            }
            case 2: {
                this.pixelX = this.x + this.speed;
                // Walking right probes a third of a cell past the new x and clamps to the last
                // column, as the left walk clamps to column 0.
                this.nextCol = (int)((this.pixelX + this.config.cellWidth / 3) / this.config.cellWidth);
                this.nextRow = this.y / this.config.cellHeight;
                if(this.nextCol >= grid[0].length) {
                    this.nextCol = grid[0].length - 1;
                }
                if(grid[this.nextRow][this.nextCol].getClass() != (GridMover.blockedClass != null ? GridMover.blockedClass : (GridMover.blockedClass = getClassByName("ck")))) {
                    this.resultCode = 2;
                    this.x = (int)this.pixelX;
                    this.y = this.computePixelY();
                    this.computeCell();
                } else {
                    this.resultCode = 6;
                    this.state = 1;
                }
                break;
            }
            case 6: {
                this.resultCode = 12;
                // States 6 to 9 count a wait, and once waitCount is positive they recompute the
                // position and return to resting with codes 16 to 19.
                this.waitCount++;
                if(this.waitCount > 0) {
                    this.computePosition();
                    this.state = -1;
                    this.resultCode = 16;
                } else {
                    this.x += this.config.cellWidth / 0;
                }
                break;
            }
            case 3: {
                // Vertical slide set up by startMove: it runs for moveTotal calls and then returns
                // to resting with code 11.
                this.resultCode = 5;
                ++this.moveCount;
                if(this.moveCount >= this.moveTotal) {
                    this.resultCode = 11;
                    this.computePosition();
                    this.state = -1;
                } else {
                    // Each step moves cellHeight / moveTotal pixels up; with cellHeight 40 and
                    // moveTotal 5 that is 8 pixels.
                    this.y -= this.config.cellHeight / this.moveTotal;
                }
                break;
            }
            case 4: {
                this.advance(grid);
                break;
            }
            case 7: {
                this.resultCode = 13;
                this.waitCount++;
                if(this.waitCount > 0) {
                    this.computePosition();
                    this.state = -1;
                    this.resultCode = 17;
                } else {
                    this.x -= this.config.cellWidth / 0;
                }
                break;
            }
            case 9: {
                this.resultCode = 14;
                this.waitCount++;
                if(this.waitCount > 0) {
                    this.computePosition();
                    this.state = -1;
                    this.resultCode = 18;
                } else {
                    this.y += this.config.cellWidth / 0;
                }
                break;
            }
            case 8: {
                this.resultCode = 15;
                this.waitCount++;
                if(this.waitCount > 0) {
                    this.computePosition();
                    this.state = -1;
                    this.resultCode = 19;
                } else {
                    this.y -= this.config.cellWidth / 0;
                }
                break;
            }
            case 10: {
                // The idle count must exceed waitLimit, so with 20 the drop check runs on the 21st
                // call and the count then restarts.
                ++this.idleCount;
                if(this.idleCount > this.waitLimit) {
                    this.idleCount = 0;
                    this.nextRow = this.row + 1;
                    if(this.nextRow < grid.length) {
                        if(grid[this.nextRow][this.column].getClass() == (GridMover.passableClass != null ? GridMover.passableClass : (GridMover.passableClass = getClassByName("eh")))) {
                            this.resultCode = 20;
                            this.row = this.nextRow;
                            this.computePosition();
                        } else {
                            this.state = -1;
                            this.resultCode = 21;
                        }
                    } else {
                        // Reached when the row below lies past the grid; only a debug line is
                        // printed.
                        System.out.println(new StringBuffer("************* newGridy=").append(this.nextRow).toString());
                    }
                }
                break;
            }
        }
        return this.resultCode;
    }

    /**
     * Falling step: y plus velocity gives the new vertical pixel position in targetX, and velocity
     * then grows by baseVelocity up to speedCap.
     */
    private void advance(CellSprite[][] grid) {
        this.targetX = this.y + this.velocity;
        this.velocity += this.baseVelocity;
        if (this.velocity > speedCap) {
            this.velocity = speedCap;
        }
        // Rounds to the row whose band holds the new position. With cellHeight 40 and targetX 70
        // this is (70 + 20) / 40 = 2.
        this.nextRow =
                (int)(this.targetX + this.config.cellHeight / 2) / this.config.cellHeight;
        if (this.nextRow >= grid.length) {
            this.nextRow = grid.length - 1;
        }
        this.resultCode = 4;
        // Inside the same row only the pixel y changes and the grid stays as it is.
        if (this.nextRow == this.row) {
            this.y = (int)this.targetX;
            return;
        }
        // A cell below that is not passable ends the fall with code 10 and returns the mover to
        // resting.
        if (grid[this.nextRow][this.column].getClass() !=
                (GridMover.passableClass != null
                        ? GridMover.passableClass
                        : (GridMover.passableClass = getClassByName("eh")))) {
            this.computePosition();
            this.state = -1;
            this.resultCode = 10;
        } else {
            // The mover leaves an empty tile behind and takes the new cell, so it appears only
            // once in the grid.
            grid[this.row][this.column] = LevelBoard.emptyTile;
            this.row = this.nextRow;
            grid[this.row][this.column] = this;
            this.y = (int)this.targetX;
        }
    }

    /**
     * Does nothing while already falling; otherwise it puts the mover into the grid at its cell
     * and starts a fall from base velocity.
     */
    public final void park(CellSprite[][] grid) {
        if (this.state == 4) {
            return;
        }
        this.velocity = this.baseVelocity;
        this.computePosition();
        grid[this.row][this.column] = this;
        this.state = 4;
    }

    /**
     * Puts the pixel position at the centre of the current cell, with offsetY3 added to the
     * vertical centre.
     */
    public final void updatePosition() {
        this.x = this.config.cellWidth * this.column + this.config.cellWidth / 2;
        this.y = this.config.cellHeight * this.row + this.config.cellHeight / 2 + this.offsetY3;
    }

    private int computePixelY() {
        return this.config.cellHeight * this.row + this.config.cellHeight / 2 + this.offsetY3;
    }

    /**
     * Moves one column right only when that neighbour is exactly the passable class; nextCol is
     * clamped to the last column first.
     */
    public final boolean tryMoveRight(CellSprite[][] grid) {
        this.nextCol = this.column + 1;
        if(this.nextCol >= grid[0].length) {
            this.nextCol = grid[0].length - 1;
        }
        Class neighborClass = grid[this.row][this.nextCol].getClass();
        Class passable = GridMover.passableClass != null ? GridMover.passableClass : (GridMover.passableClass = getClassByName("eh"));
        if(neighborClass == passable) {
            this.column++;
            this.computePosition();
            return true;
        }
        return false;
    }

    public final boolean tryMoveLeft(CellSprite[][] grid) {
        this.nextCol = this.column - 1;
        // nextCol is clamped to 0, so at column 0 the probe looks at column 0 itself.
        if(this.nextCol <= 0) {
            this.nextCol = 0;
        }
        Class neighborClass = grid[this.row][this.nextCol].getClass();
        Class passable = GridMover.passableClass != null ? GridMover.passableClass : (GridMover.passableClass = getClassByName("eh"));
        if(neighborClass == passable) {
            this.column--;
            this.computePosition();
            return true;
        }
        return false;
    }

    /**
     * Prepares the five-step slide of state 3.
     */
    public final void startMove(CellSprite[][] grid, int unused, boolean goingDown) {
        this.moveCount = 0;
        this.moveTotal = 5;
        if(goingDown) {
            // computePosition runs while row points one row lower, so any value it derives from
            // row reflects the lower cell; row is then restored.
            this.row++;
            this.computePosition();
            this.row--;
            grid[this.row][this.column] = this;
            this.state = 3;
        } else {
            this.nextRow = this.row - 1;
            // Moving up needs a target row above 0 that is passable; computePosition runs before
            // row changes, and the slide then carries y up toward the new row.
            if(this.nextRow > 0 && grid[this.nextRow][this.column].getClass() == (GridMover.passableClass != null ? GridMover.passableClass : (GridMover.passableClass = getClassByName("eh")))) {
                grid[this.row][this.column] = LevelBoard.emptyTile;
                this.computePosition();
                this.row = this.nextRow;
                grid[this.row][this.column] = this;
                this.state = 3;
            }
        }
    }

    public final int getState() {
        return this.state;
    }

}
