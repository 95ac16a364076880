/*
 * Runs one match-and-drop puzzle session. A rules object chosen by mode supplies the level data
 * and the starting grid, two spawner panels preview the next pieces, and a DualSprite pair is
 * moved, swapped and dropped through an on-screen button panel. loadLevel creates every per-level
 * object and must run before the update methods, updateLogic and draw. Each updateLogic call
 * applies the pending button, scans the grid for matches and special pieces, removes and scores
 * them, and returns a result code. The row timer reports back through onEvent, which drops new
 * pieces once no active piece is inside the grid.
 */
package unnamed;

public final class Game implements ProgressListener {


    private TileRenderer config;
    private SpawnWeights currentLevel;
    private SpriteManager explosions;
    private EffectManager hud;
    private ProgressBar rowTimer;

    private CellSprite[][] grid;
    private int levelWidth;
    private int levelHeight;

    private DualSprite ballSet;
    private RandomPieceSpawner leftPanel;
    private RandomPieceSpawner rightPanel;
    private GameImage sprites;
    private GameImage topFrame;
    private GameImage explosionImage;
    private GameImage footerImage;
    private GameImage brickImage;
    private GridMover ballTemplate;
    private ScoreDisplay numberRenderer;
    private TextLabel textRenderer;
    private ParticleSystem appearEffects;
    private TileAnimation slider;
    private boolean syncPending;
    /**
     * Outcome of the last updateLogic call: 0 keep playing, 1 a piece is in the exit row, 2 the
     * target was met without moving on to another level.
     */
    private int result;
    private UnitList matchedCells;
    private UnitList cellsToCheck;
    private GridMover currentCell;
    private SoundManager sounds;
    /**
     * Frame counter for the level banner; -1 hides it, and draw advances it from 0 up to 70.
     */
    private int bannerTimer = -1;
    private ButtonPanel buttonPanel;

    private int mode;
    private GameMode rules;
    /**
     * Set when a row-timer event arrives but the drop has to wait, because an active piece is
     * still inside the grid.
     */
    private boolean refreshPending;
    /**
     * Shared by all instances and created once in the static initializer; draw uses it as the tile
     * type to match when drawing bricks.
     */
    private static CellSprite brickCell;

    public Game(GameImage sprites, GameImage topFrame, GameImage explosionImage, GameImage footerImage, GameImage appearImage, ScoreDisplay numberRenderer, TextLabel textRenderer, SoundManager sounds) {
        this.config = new TileRenderer();
        this.sprites = sprites;
        this.topFrame = topFrame;
        this.explosionImage = explosionImage;
        this.footerImage = footerImage;
        this.numberRenderer = numberRenderer;
        this.textRenderer = textRenderer;
        this.sounds = sounds;
        this.brickImage = GameImage.load("/brick.png");
        // Sounds are loaded only when sound is enabled, and each play call below checks the same
        // flag.
        if (SoundManager.soundsEnabled) {
            sounds.load("/glass.wav");
            sounds.load("/finLevel.wav");
        }
        this.hud = new EffectManager(this.config, numberRenderer);
        // These are static values shared by every GridMover and GridSprite, so sprites created
        // later inherit this geometry. A cellWidth of 45 would give a speed cap of 15.
        GridMover.speedCap = this.config.cellWidth / 3;
        GridSprite.defaultOffsetX = this.config.gridOriginX;
        GridSprite.defaultOffsetY = this.config.gridOriginY;
        this.appearEffects = new ParticleSystem(appearImage, 52, 52);
        this.slider = new TileAnimation(appearImage, 52, 52);
        GameImage rightButtonImage = GameImage.load("/buttonRight.png");
        GameImage leftButtonImage = GameImage.load("/buttonLeft.png");
        GameImage upButtonImage = GameImage.load("/buttonUp.png");
        GameImage downButtonImage = GameImage.load("/buttonDown.png");
        // Four direction buttons with no background; updateLogic reads and clears their pressed id
        // once per call.
        this.buttonPanel =  new ButtonPanel(null, 0, 0, new ScreenButtons(leftButtonImage, rightButtonImage, upButtonImage, downButtonImage), this.textRenderer);
    }

    /**
     * Starts a mode from scratch: hides the banner and zeroes the shared score before choosing
     * rules, whereas setMode only swaps the rules and keeps both.
     */
    public final void beginMode(int m) {
        this.mode = m;
        this.bannerTimer = -1;
        EffectManager.resetCounter();
        this.selectRules();
    }

    public final void setMode(int m) {
        this.mode = m;
        this.selectRules();
    }

    /**
     * Mode 0 and any unknown mode use StageGenerator, and mode 1 uses StageLoader. Switching rules
     * also drops any pending grid refresh.
     */
    private void selectRules() {
        int mode;
        GameMode rules;
        switch (mode = this.mode) {
            case 0: {
                rules = new StageGenerator();
                break;
            }
            case 1: {
                rules = new StageLoader();
                break;
            }
            default: {
                rules = new StageGenerator();
            }
        }
        this.rules = rules;
        this.refreshPending = false;
    }

    /**
     * Returns 0 until a mode has been chosen.
     */
    public final int getLevelCount() {
        int i = 0;
        if (this.rules != null) {
            i = this.rules.getLevelCount();
        }
        return i;
    }

    /**
     * Stops animations and timers before dropping the objects built by the constructor and
     * loadLevel. The grid is emptied through LevelBoard while it is still set and is nulled last.
     * The second releaseRowTimer call finds the field already null and does nothing. draw and
     * updateLogic must not run after this.
     */
    public final void dispose() {
        if (this.ballTemplate != null) {
            this.ballTemplate.dispose();
            this.ballTemplate = null;
        }
        this.releaseRowTimer();
        if (this.hud != null) {
            this.hud.dispose();
            this.hud = null;
        }
        if (this.slider != null) {
            this.slider.stop();
            this.slider = null;
        }
        if (this.appearEffects != null) {
            this.appearEffects.stopAll();
            this.appearEffects = null;
        }
        if (this.buttonPanel != null) {
            this.buttonPanel.dispose();
            this.buttonPanel = null;
        }
        LevelBoard.removeAllPieces(this.grid);
        this.releaseRowTimer();
        if (this.leftPanel != null) {
            this.leftPanel.dispose();
            this.leftPanel = null;
        }
        if (this.rightPanel != null) {
            this.rightPanel.dispose();
            this.rightPanel = null;
        }
        if (this.ballSet != null) {
            this.ballSet.dispose();
            this.ballSet = null;
        }
        if (this.explosions != null) {
            this.explosions.clear();
            this.explosions = null;
        }
        this.config = null;
        this.sprites = null;
        this.topFrame = null;
        this.explosionImage = null;
        this.footerImage = null;
        this.currentLevel = null;
        this.grid = null;
    }

    /**
     * Pausing only halts the row timer; stopAll resets and discards it, so resumeRowTimer has
     * nothing to resume until loadLevel creates a new timer.
     */
    public final void pause() {
        this.pauseRowTimer();
    }

    public final void stopAll() {
        this.releaseRowTimer();
    }

    public static int getScore() {
        return EffectManager.getCounter();
    }

    /**
     * Order matters here. The row timer exists before startRowTimer reads it, and both panels
     * exist before the DualSprite, which exists before requestSync, because syncPanels hands the
     * panels' pieces to it. resetPanels runs again after the sync so the panels show fresh pieces
     * after theirs were handed over.
     */
    public final void loadLevel(int stage) {
        this.currentLevel = this.rules.getLevel(stage);
        this.levelWidth = this.currentLevel.width;
        this.levelHeight = this.currentLevel.height;
        this.explosions = new SpriteManager(this.explosionImage, this.config);
        RandomValue randomValue = new RandomValue(this.currentLevel.pieceRange);
        // Template piece with a random value in the level's range; it is reused for grid drops and
        // new pieces, and retargeted when the level changes.
        this.ballTemplate = new GridMover(randomValue, this.sprites, this.config, 0, 0, this.currentLevel.width, this.currentLevel.height, -1);
        this.grid = this.rules.buildGrid(this.ballTemplate, this.currentLevel, this.config);
        BarStyle barStyle = new BarStyle(2, 1, 222, 320, 196, 6, 13311775, 1.0f);
        this.rowTimer = new ProgressBar(barStyle);
        this.leftPanel = new RandomPieceSpawner(this.sprites, this.config, this.currentLevel);
        this.leftPanel.x = this.config.panelX;
        this.leftPanel.y = this.config.panelY;
        this.leftPanel.register();
        this.rightPanel = new RandomPieceSpawner(this.sprites, this.config, this.currentLevel);
        this.rightPanel.x = this.config.panelX + this.config.panelSpacing;
        this.rightPanel.y = this.config.panelY;
        this.rightPanel.register();
        this.resetPanels();
        this.ballSet = new DualSprite(this.sprites, this.config, this.config.ballOriginX, this.config.ballOriginY, this.levelWidth, this.levelHeight, 5);
        this.requestSync();
        this.resetPanels();
        this.startRowTimer();
        this.resumeRowTimer();
        // The HUD counts toward this level's target.
        this.hud.setup(this.currentLevel.target);
    }

    public final void resumeRowTimer() {
        if (this.rowTimer != null) {
            this.rowTimer.resume();
        }
    }

    public final void pauseRowTimer() {
        if (this.rowTimer != null) {
            this.rowTimer.pause();
        }
    }

    public final void update() {
        this.advanceBalls();
    }

    /**
     * Does nothing once the pair reports done; otherwise it starts the pair into the grid and asks
     * for new preview pieces.
     */
    private void advanceBalls() {
        if (this.ballSet != null) {
            if (this.ballSet.isDone()) {
                return;
            }
            this.ballSet.start(this.grid);
            this.requestSync();
        }
    }

    public final void swapPair() {
        if (this.ballSet != null) {
            this.ballSet.swap();
        }
    }

    public final void updateBalls() {
        this.advanceBalls();
    }

    public final void moveRight() {
        if (this.ballSet != null) {
            this.ballSet.moveRight(this.grid);
        }
    }

    public final void moveLeft() {
        if (this.ballSet != null) {
            this.ballSet.moveLeft(this.grid);
        }
    }

    public final void onTouch(int x, int y) {
        if (this.buttonPanel != null) {
            this.buttonPanel.pressAt(x, y);
        }
    }

    private void resetPanels() {
        this.leftPanel.chooseShape(this.currentLevel);
        this.leftPanel.register();
        this.rightPanel.chooseShape(this.currentLevel);
        this.rightPanel.register();
    }

    /**
     * Marks a sync as needed and tries it at once; if a piece is still unsettled the flag stays
     * set and updateLogic retries on each call.
     */
    private void requestSync() {
        this.syncPending = true;
        this.syncPanels();
    }

    /**
     * The panels' current targets are copied into the pair before resetPanels picks new shapes for
     * them, so the pair gets what the player saw.
     */
    private void syncPanels() {
        if (!LevelBoard.hasUnsettledPiece()) {
            Copyable[] copyables;
            (copyables = new Copyable[2])[0] = this.leftPanel.target;
            copyables[1] = this.rightPanel.target;
            this.ballSet.configure(copyables);
            this.ballSet.resetChildren(-1);
            this.syncPending = false;
            this.resetPanels();
        }
    }

    /**
     * Applies at most one button press per call, then checks each cell that collectMatching
     * returns, and returns the result code.
     */
    public final int updateLogic() {
        int buttonId;
        if (this.buttonPanel != null) {
            buttonId = this.buttonPanel.getPressedId();
            this.buttonPanel.clearPressed();
            // 20 moves left, 21 moves right, 22 swaps and 23 advances the pair; any other id,
            // including 0, does nothing.
            switch (buttonId) {
                case 20: {
                    this.moveLeft();
                    break;
                }
                case 21: {
                    this.moveRight();
                    break;
                }
                case 22: {
                    this.swapPair();
                    break;
                }
                case 23: {
                    this.advanceBalls();
                }
            }
        }
        this.result = 0;
        this.cellsToCheck = LevelBoard.collectMatching(this.grid);
        int i = 0;
        // count is read again on each pass, so pieces added to cellsToCheck during the loop are
        // also checked in the same call.
        while (i < this.cellsToCheck.count) {
            this.currentCell = this.cellsToCheck.get(i);
            // Visited marks are cleared before each count so the three scans do not block one
            // another.
            LevelBoard.clearVisited();
            int countA = LevelBoard.countLinked(this.grid, this.currentCell.row, this.currentCell.column);
            LevelBoard.clearVisited();
            int countB = LevelBoard.countAntiDiagonal(this.grid, this.currentCell.row, this.currentCell.column);
            LevelBoard.clearVisited();
            int countC = LevelBoard.countMainDiagonal(this.grid, this.currentCell.row, this.currentCell.column);
            // A match is 3 or more linked cells, or 4 or more along either diagonal; cells without
            // a target never match.
            if (this.currentCell.target != null && (countA >= 3 || countB >= 4 || countC >= 4)) {
                this.config.shakeFrames = 5;
                if (SoundManager.soundsEnabled) {
                    this.sounds.play("/glass.wav");
                }
                // A FuryBall clears every cell in the group with its value, instead of only the
                // linked run.
                if (this.currentCell.target instanceof FuryBall) {
                    this.matchedCells = LevelBoard.collectGroup(this.grid, ((FuryBall) this.currentCell.target).value);
                } else {
                    this.matchedCells = LevelBoard.collectLinked(this.grid, this.currentCell.row, this.currentCell.column, countA, countB, countC);
                }
                // Tracks the largest row among the matched cells, and ties keep the first one
                // found. If every matched cell is in row 0, the column also stays 0.
                int bestColumn = 0;
                int bestRow = 0;

                for (int j = 0; j < this.matchedCells.count; ++j) {
                    GridSprite matched = this.matchedCells.get(j);
                    this.explosions.spawn(0, matched.column, matched.row);
                    if (matched.row > bestRow) {
                        bestColumn = matched.column;
                        bestRow = matched.row;
                    }
                }

                // Scoring uses the current cell's screen position, so it runs before the pieces
                // are removed.
                boolean scored = this.hud.emitFor(this.currentCell.target, this.currentCell.x + this.currentCell.offsetX, this.currentCell.y + this.currentCell.offsetY, this.matchedCells.count);
                LevelBoard.removePieces(this.grid, this.matchedCells);
                if (scored) {
                    if (SoundManager.soundsEnabled) {
                        this.sounds.play("/finLevel.wav");
                    }
                    // Non-continuous rules stop at the first reached target with result 2.
                    if (!this.rules.isContinuous()) {
                        this.result = 2;
                        return this.result;
                    }
                    // Continuous play also stops after the level with index 12, since 12 + 1
                    // reaches 13.
                    if (this.currentLevel.levelIndex + 1 >= 13) {
                        this.result = 2;
                        return this.result;
                    }
                    // Restarts the blinking banner, which shows the new level's index plus one.
                    this.bannerTimer = 0;
                    int levelNumber = this.currentLevel.levelIndex;
                    levelNumber++;
                    this.currentLevel = StageRegistry.getWeights(levelNumber);
                    this.levelWidth = this.currentLevel.width;
                    this.levelHeight = this.currentLevel.height;
                    RandomValue randomValue = new RandomValue(this.currentLevel.pieceRange);
                    // The existing template gets the new value range instead of being rebuilt, so
                    // the pieces already created keep theirs.
                    this.ballTemplate.setTarget(randomValue);
                    this.startRowTimer();
                    this.hud.setup(this.currentLevel.target);
                }
                // A fresh piece is placed at the lowest matched cell and added to the scan list,
                // so a chain can form within this same call.
                GridMover placed = LevelBoard.placePiece(this.grid, this.ballTemplate, bestColumn, bestRow);
                this.appearEffects.spawn(placed);
                this.cellsToCheck.add(placed);
            } else if (this.currentCell.target != null) {
                // Multiplier, Fury and BlockCopy pieces that did not match go to the last branch;
                // Mine and Bomb pieces explode; any other type is left alone.
                if (this.currentCell.target.getClass() != MultiplierBall.class && this.currentCell.target.getClass() != FuryBall.class && this.currentCell.target.getClass() != BlockCopy.class) {
                    if (this.currentCell.target.getClass() == MineBall.class) {
                        if (SoundManager.soundsEnabled) {
                            this.sounds.play("/glass.wav");
                        }
                        CellSprite[][] grid;
                        int[] offsets;
                        int row;
                        int column;
                        SpriteManager spriteManager;
                        // Removes the idle neighbours and the piece itself, keeping the neighbours' positions for rowTimer
                        {
                            // Each of the eight neighbours is removed only if it is a GridMover in
                            // state -1. Its x and y fill the next pair of slots, so up to 8 pairs
                            // fit in the 16 values and unused slots stay 0.
                            grid = this.grid;
                            column = this.currentCell.column;
                            row = this.currentCell.row;
                            int col = column;
                            int cr = row;
                            CellSprite[][] data = grid;
                            spriteManager = this.explosions;
                            int index = 0;
                            int[] values = new int[16];
                            int y = 0;
                            if (data[cr][col + 1] instanceof GridMover && ((GridMover) data[cr][col + 1]).getState() == -1) {
                                GridMover enemy;
                                // For the first neighbour the counter is raised before the x
                                // store, so x still lands in slot 0 and y in slot 1, as in the
                                // other blocks.
                                y++;
                                values[0] = (enemy = (GridMover) data[cr][col + 1]).x;
                                values[y++] = enemy.y;
                                spriteManager.spawn(0, enemy.column, enemy.row);
                                LevelBoard.removePiece(enemy, data);
                            }
                            if (data[cr + 1][col + 1] instanceof GridMover) {
                                if (((GridMover) data[cr + 1][col + 1]).getState() == -1) {
                                    GridMover enemy;
                                    values[y++] = (enemy = (GridMover) data[cr + 1][col + 1]).x;
                                    values[y++] = enemy.y;
                                    spriteManager.spawn(0, enemy.column, enemy.row);
                                    LevelBoard.removePiece(enemy, data);
                                }
                            }
                            if (data[cr + 1][col] instanceof GridMover) {
                                if (((GridMover) data[cr + 1][col]).getState() == -1) {
                                    GridMover enemy;
                                    values[y++] = (enemy = (GridMover) data[cr + 1][col]).x;
                                    values[y++] = enemy.y;
                                    spriteManager.spawn(0, enemy.column, enemy.row);
                                    LevelBoard.removePiece(enemy, data);
                                }
                            }
                            if (data[cr + 1][col - 1] instanceof GridMover) {
                                if (((GridMover) data[cr + 1][col - 1]).getState() == -1) {
                                    GridMover enemy;
                                    values[y++] = (enemy = (GridMover) data[cr + 1][col - 1]).x;
                                    values[y++] = enemy.y;
                                    spriteManager.spawn(0, enemy.column, enemy.row);
                                    LevelBoard.removePiece(enemy, data);
                                }
                            }
                            if (data[cr][col - 1] instanceof GridMover) {
                                if (((GridMover) data[cr][col - 1]).getState() == -1) {
                                    GridMover enemy;
                                    values[y++] = (enemy = (GridMover) data[cr][col - 1]).x;
                                    values[y++] = enemy.y;
                                    spriteManager.spawn(0, enemy.column, enemy.row);
                                    LevelBoard.removePiece(enemy, data);
                                }
                            }
                            if (data[cr - 1][col - 1] instanceof GridMover) {
                                if (((GridMover) data[cr - 1][col - 1]).getState() == -1) {
                                    GridMover enemy;
                                    values[y++] = (enemy = (GridMover) data[cr - 1][col - 1]).x;
                                    values[y++] = enemy.y;
                                    spriteManager.spawn(0, enemy.column, enemy.row);
                                    LevelBoard.removePiece(enemy, data);
                                }
                            }
                            if (data[cr - 1][col] instanceof GridMover) {
                                if (((GridMover) data[cr - 1][col]).getState() == -1) {
                                    GridMover enemy;
                                    values[y++] = (enemy = (GridMover) data[cr - 1][col]).x;
                                    values[y++] = enemy.y;
                                    spriteManager.spawn(0, enemy.column, enemy.row);
                                    LevelBoard.removePiece(enemy, data);
                                }
                            }
                            if (data[cr - 1][col + 1] instanceof GridMover) {
                                if (((GridMover) data[cr - 1][col + 1]).getState() == -1) {
                                    GridMover enemy;
                                    values[y++] = (enemy = (GridMover) data[cr - 1][col + 1]).x;
                                    values[y] = enemy.y;
                                    spriteManager.spawn(0, enemy.column, enemy.row);
                                    LevelBoard.removePiece(enemy, data);
                                }
                            }
                            // The mine itself is removed after its neighbours, whatever its state.
                            LevelBoard.removePiece((GridMover) data[cr][col], data);
                            offsets = values;
                        }
                        int k = 0;

                        // Each pair with a nonzero x adds a mine-points effect at the cell's
                        // offset plus that position; zero pairs, unused slots included, are
                        // skipped.
                        for (k = 0; k < offsets.length / 2; ++k) {
                            if (offsets[k << 1] != 0) {
                                this.hud.addEffect(this.config.minePoints, this.currentCell.offsetX + offsets[k << 1], this.currentCell.offsetY + offsets[(k << 1) + 1]);
                            }
                        }

                    } else if (this.currentCell.target.getClass() == BombBall.class) {
                        if (SoundManager.soundsEnabled) {
                            this.sounds.play("/glass.wav");
                        }
                        int[] offsets;
                        // collectChain returns position pairs in the same layout, which are scored
                        // with bombPoints; the surrounding while loop runs its body once.
                        offsets = BombBall.collectChain(this.grid, this.currentCell.column, this.currentCell.row, this.explosions, 0);
                        int p = 0;
                        while (true) {
                            for (; p < offsets.length / 2; ++p) {
                                if (offsets[p << 1] != 0) {
                                    this.hud.addEffect(this.config.bombPoints, this.currentCell.offsetX + offsets[p << 1], this.currentCell.offsetY + offsets[(p << 1) + 1]);
                                }
                            }
                            break;
                        }
                    }
                } else {
                    // Replaces the target with a plain RandomValue of the same range and value, so
                    // the cell keeps its number but no longer has the special class; this cast
                    // needs these targets to be RandomValue instances.
                    RandomValue randomValue = (RandomValue) this.currentCell.target;
                    RandomValue copy;
                    (copy = new RandomValue(randomValue.range)).value = randomValue.value;
                    this.currentCell.setTarget(copy);
                }
            }

            ++i;
        }
        // Deferred work from earlier calls is retried after the scan.
        if (this.syncPending) {
            this.syncPanels();
        }
        if (this.refreshPending) {
            this.refreshGrid();
        }
        // The exit check runs last and overrides 0; it is never reached when an earlier branch has
        // already returned 2.
        if (LevelBoard.rowHasExit(this.grid, this.config.exitRow)) {
            this.result = 1;
        }
        return this.result;
    }

    /**
     * Event 2 marks a refresh and tries it at once; other events are ignored.
     */
    public final void onEvent(int event) {
        switch (event) {
            case 2: {
                this.refreshPending = true;
                this.refreshGrid();
            }
        }
    }

    private void releaseRowTimer() {
        if (this.rowTimer != null) {
            this.rowTimer.reset();
            this.rowTimer = null;
        }
    }

    /**
     * Only levels whose effectId is not -1 use the row timer, and a timer that is already running
     * is not restarted. Passing this routes the timer's events to onEvent.
     */
    private void startRowTimer() {
        if (this.currentLevel.effectId != -1) {
            if (!this.rowTimer.isRunning()) {
                this.rowTimer.start(this.currentLevel.effectId, this);
            }
        }
    }

    /**
     * Drops pieces only when no active piece is inside the grid, then restarts the timer and
     * clears the flag; otherwise the flag stays set for the next updateLogic.
     */
    private void refreshGrid() {
        if (!LevelBoard.hasActivePieceInside(this.grid)) {
            LevelBoard.dropPieces(this.grid, this.ballTemplate);
            this.startRowTimer();
            this.refreshPending = false;
        }
    }


    /**
     * Requires loadLevel first, since the panels, pair and current level are used without null
     * checks. Layers are drawn from back to front, and bricks come last, on top of everything.
     */
    public final void draw(Painter p) {
        FrameSprite.drawAligned(p, this.topFrame, 0, 0, 4, 16);
        LevelBoard.drawPieces(p);
        if (this.bannerTimer >= 0) {
            // The banner blinks: shown while the counter is 0–10, 20–30, 40–50 and 60–69, hidden
            // in between; it advances once per draw and goes back to -1 at 70.
            if (this.bannerTimer >= 0 && this.bannerTimer <= 10 || this.bannerTimer >= 20 && this.bannerTimer <= 30 || this.bannerTimer >= 40 && this.bannerTimer <= 50 || this.bannerTimer >= 60 && this.bannerTimer <= 70) {
                this.textRenderer.layoutText(320, 85, 1, 16, new StringBuffer().append("LEVEL ").append(this.currentLevel.levelIndex + 1).toString());
                this.textRenderer.draw(p);
            }
            ++this.bannerTimer;
            if (this.bannerTimer >= 70) {
                this.bannerTimer = -1;
            }
        }
        this.leftPanel.draw(p);
        this.rightPanel.draw(p);
        this.ballSet.drawChildren(p);
        this.explosions.drawAll(p);
        this.hud.render(p);
        FrameSprite.drawAligned(p, this.footerImage, 165, 306, 4, 16);
        if (this.rowTimer != null) {
            this.rowTimer.draw(p);
        }
        if (this.appearEffects != null) {
            this.appearEffects.drawAll(p);
        }
        // Score and level number share one renderer, which is set up again before each draw.
        this.numberRenderer.initScore(260, 350, 1, 2, EffectManager.getCounter());
        this.numberRenderer.draw(p);
        this.numberRenderer.initScore(440, 350, 1, 2, this.currentLevel.levelIndex + 1);
        this.numberRenderer.draw(p);
        // Each extra value in the piece range moves the slider 14 pixels toward smaller y;
        // pieceRange 3 gives 283 - 28 = 255. It is restarted only after it stops, so a new
        // position takes effect once the current run ends.
        int yPos = 283 - 14 * (this.currentLevel.pieceRange - 1);
        if (!this.slider.isRunning()) {
            this.slider.startAt(123, yPos);
        }
        this.slider.draw(p);
        if (this.buttonPanel != null) {
            this.buttonPanel.draw(p);
        }
        LevelBoard.drawTilesOfType(this.grid, p, this.config, brickCell, this.brickImage);
    }

    static {
        // Created once for all games and used only to pick brick tiles when drawing.
        brickCell = new BrickCell(1, null);
    }
}
