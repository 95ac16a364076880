package unnamed;

public final class Game implements ProgressListener {


    private TileRenderer state;
    private SpawnWeights currentLevel;
    private SpriteManager scoreBoard;
    private EffectManager hud;
    private ProgressBar effects;

    private CellSprite[][] grid;
    private int levelWidth;
    private int levelHeight;

    private DualSprite ballSet;
    private RandomPieceSpawner leftPanel;
    private RandomPieceSpawner rightPanel;
    private GameImage sprites;
    private GameImage topFrame;
    private GameImage scoreImage;
    private GameImage footerImage;
    private GameImage brickImage;
    private GridMover playfield;
    private ScoreDisplay numberRenderer;
    private TextLabel textRenderer;
    private ParticleSystem bonusHolder;
    private TileAnimation slider;
    private boolean syncPending;
    private int result;
    private UnitList matchedCells;
    private UnitList cellsToCheck;
    private GridMover currentCell;
    private SoundManager sounds;
    private int bannerTimer = -1;
    private ButtonPanel buttonPanel;

    private int mode;
    private GameMode rules;
    private boolean refreshPending;
    private static CellSprite brickCell;

    public Game(GameImage sprites, GameImage topFrame, GameImage scoreImage, GameImage footerImage, GameImage creatureImage, ScoreDisplay numberRenderer, TextLabel textRenderer, SoundManager sounds) {
        this.state = new TileRenderer();
        this.sprites = sprites;
        this.topFrame = topFrame;
        this.scoreImage = scoreImage;
        this.footerImage = footerImage;
        this.numberRenderer = numberRenderer;
        this.textRenderer = textRenderer;
        this.sounds = sounds;
        this.brickImage = GameImage.load("/brick.png");
        if (SoundManager.soundsEnabled) {
            sounds.load("/glass.wav");
            sounds.load("/finLevel.wav");
        }
        this.hud = new EffectManager(this.state, numberRenderer);
        GridMover.speedCap = ((BoardConfig) this.state).cellWidth / 3;
        GridSprite.defaultOffsetX = this.state.gridOriginX;
        GridSprite.defaultOffsetY = this.state.gridOriginY;
        this.bonusHolder = new ParticleSystem(creatureImage, 52, 52);
        this.slider = new TileAnimation(creatureImage, 52, 52);
        GameImage rightButtonImage = GameImage.load("/buttonRight.png");
        GameImage leftButtonImage = GameImage.load("/buttonLeft.png");
        GameImage upButtonImage = GameImage.load("/buttonUp.png");
        GameImage downButtonImage = GameImage.load("/buttonDown.png");
        this.buttonPanel =  new ButtonPanel(null, 0, 0, new ScreenButtons(leftButtonImage, rightButtonImage, upButtonImage, downButtonImage), this.textRenderer);
    }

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

    public final int getLevelCount() {
        int i = 0;
        if (this.rules != null) {
            i = this.rules.getLevelCount();
        }
        return i;
    }

    public final void dispose() {
        if (this.playfield != null) {
            this.playfield.dispose();
            this.playfield = null;
        }
        this.releaseEffects();
        if (this.hud != null) {
            this.hud.dispose();
            this.hud = null;
        }
        if (this.slider != null) {
            this.slider.stop();
            this.slider = null;
        }
        if (this.bonusHolder != null) {
            this.bonusHolder.updateAll();
            this.bonusHolder = null;
        }
        if (this.buttonPanel != null) {
            this.buttonPanel.dispose();
            this.buttonPanel = null;
        }
        LevelBoard.removeAllPieces(this.grid);
        this.releaseEffects();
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
        if (this.scoreBoard != null) {
            this.scoreBoard.clear();
            this.scoreBoard = null;
        }
        this.state = null;
        this.sprites = null;
        this.topFrame = null;
        this.scoreImage = null;
        this.footerImage = null;
        this.currentLevel = null;
        this.grid = null;
    }

    public final void pause() {
        this.suspendEffects();
    }

    public final void stopAll() {
        this.releaseEffects();
    }

    public static int getScore() {
        return EffectManager.getCounter();
    }

    public final void loadLevel(int stage) {
        this.currentLevel = this.rules.getLevel(stage);
        this.levelWidth = this.currentLevel.width;
        this.levelHeight = this.currentLevel.height;
        this.scoreBoard = new SpriteManager(this.scoreImage, this.state);
        RandomValue randomValue = new RandomValue(this.currentLevel.pieceRange);
        this.playfield = new GridMover(randomValue, this.sprites, this.state, 0, 0, this.currentLevel.width, this.currentLevel.height, -1);
        this.grid = this.rules.buildGrid(this.playfield, this.currentLevel, this.state);
        BarStyle barStyle = new BarStyle(2, 1, 222, 320, 196, 6, 13311775, 1.0f);
        this.effects = new ProgressBar(barStyle);
        this.leftPanel = new RandomPieceSpawner(this.sprites, this.state, this.currentLevel);
        this.leftPanel.x = this.state.panelX;
        this.leftPanel.y = this.state.panelY;
        this.leftPanel.register();
        this.rightPanel = new RandomPieceSpawner(this.sprites, this.state, this.currentLevel);
        this.rightPanel.x = this.state.panelX + ((BoardConfig) this.state).panelSpacing;
        this.rightPanel.y = this.state.panelY;
        this.rightPanel.register();
        this.resetPanels();
        this.ballSet = new DualSprite(this.sprites, this.state, this.state.ballOriginX, this.state.ballOriginY, this.levelWidth, this.levelHeight, 5);
        this.requestSync();
        this.resetPanels();
        this.startLevelEffects();
        this.startEffects();
        this.hud.setup(this.currentLevel.target);
    }

    public final void startEffects() {
        if (this.effects != null) {
            this.effects.resume();
        }
    }

    public final void suspendEffects() {
        if (this.effects != null) {
            this.effects.pause();
        }
    }

    public final void update() {
        this.advanceBalls();
    }

    private void advanceBalls() {
        if (this.ballSet != null) {
            if (this.ballSet.isDone()) {
                return;
            }
            this.ballSet.start(this.grid);
            this.requestSync();
        }
    }

    public final void stopBalls() {
        if (this.ballSet != null) {
            this.ballSet.onTick();
        }
    }

    public final void updateBalls() {
        this.advanceBalls();
    }

    public final void shiftLeft() {
        if (this.ballSet != null) {
            this.ballSet.onStart(this.grid);
        }
    }

    public final void shiftRight() {
        if (this.ballSet != null) {
            this.ballSet.onEnd(this.grid);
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

    private void requestSync() {
        this.syncPending = true;
        this.syncPanels();
    }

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

    public final int updateLogic() {
        int buttonId;
        if (this.buttonPanel != null) {
            buttonId = this.buttonPanel.getPressedId();
            this.buttonPanel.clearPressed();
            switch (buttonId) {
                case 20: {
                    this.shiftRight();
                    break;
                }
                case 21: {
                    this.shiftLeft();
                    break;
                }
                case 22: {
                    this.stopBalls();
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
        while (i < this.cellsToCheck.count) {
            this.currentCell = this.cellsToCheck.get(i);
            LevelBoard.clearVisited();
            int countA = LevelBoard.countLinked(this.grid, this.currentCell.row, this.currentCell.column);
            LevelBoard.clearVisited();
            int countB = LevelBoard.countAntiDiagonal(this.grid, this.currentCell.row, this.currentCell.column);
            LevelBoard.clearVisited();
            int countC = LevelBoard.countMainDiagonal(this.grid, this.currentCell.row, this.currentCell.column);
            if (this.currentCell.target != null && (countA >= 3 || countB >= 4 || countC >= 4)) {
                this.state.shakeFrames = 5;
                if (SoundManager.soundsEnabled) {
                    this.sounds.play("/glass.wav");
                }
                if (this.currentCell.target instanceof FuryBall) {
                    this.matchedCells = LevelBoard.collectGroup(this.grid, ((FuryBall) this.currentCell.target).value);
                } else {
                    this.matchedCells = LevelBoard.collectLinked(this.grid, this.currentCell.row, this.currentCell.column, countA, countB, countC);
                }
                int bestColumn = 0;
                int bestRow = 0;

                for (int j = 0; j < this.matchedCells.count; ++j) {
                    GridSprite matched = this.matchedCells.get(j);
                    this.scoreBoard.spawn(0, matched.column, matched.row);
                    if (matched.row > bestRow) {
                        bestColumn = matched.column;
                        bestRow = matched.row;
                    }
                }

                boolean scored = this.hud.emitFor(this.currentCell.target, this.currentCell.x + this.currentCell.offsetX, this.currentCell.y + this.currentCell.offsetY, this.matchedCells.count);
                LevelBoard.removePieces(this.grid, this.matchedCells);
                if (scored) {
                    if (SoundManager.soundsEnabled) {
                        this.sounds.play("/finLevel.wav");
                    }
                    if (!this.rules.isContinuous()) {
                        this.result = 2;
                        return this.result;
                    }
                    if (this.currentLevel.levelIndex + 1 >= 13) {
                        this.result = 2;
                        return this.result;
                    }
                    this.bannerTimer = 0;
                    int levelNumber = this.currentLevel.levelIndex;
                    levelNumber++;
                    this.currentLevel = StageRegistry.getWeights(levelNumber);
                    this.levelWidth = this.currentLevel.width;
                    this.levelHeight = this.currentLevel.height;
                    RandomValue randomValue = new RandomValue(this.currentLevel.pieceRange);
                    this.playfield.setTarget(randomValue);
                    this.startLevelEffects();
                    this.hud.setup(this.currentLevel.target);
                }
                GridMover placed = LevelBoard.placePiece(this.grid, this.playfield, bestColumn, bestRow);
                this.bonusHolder.spawn(placed);
                this.cellsToCheck.add(placed);
            } else if (this.currentCell.target != null) {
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
                        // Removes the idle neighbours and the piece itself, keeping the neighbours' positions for effects
                        {
                            grid = this.grid;
                            column = this.currentCell.column;
                            row = this.currentCell.row;
                            int col = column;
                            int cr = row;
                            CellSprite[][] data = grid;
                            spriteManager = this.scoreBoard;
                            int index = 0;
                            int[] values = new int[16];
                            int y = 0;
                            if (data[cr][col + 1] instanceof GridMover && ((GridMover) data[cr][col + 1]).getState() == -1) {
                                GridMover enemy;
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
                            LevelBoard.removePiece((GridMover) data[cr][col], data);
                            offsets = values;
                        }
                        int k = 0;

                        for (k = 0; k < offsets.length / 2; ++k) {
                            if (offsets[k << 1] != 0) {
                                this.hud.addEffect(this.state.minePoints, this.currentCell.offsetX + offsets[k << 1], this.currentCell.offsetY + offsets[(k << 1) + 1]);
                            }
                        }

                    } else if (this.currentCell.target.getClass() == BombBall.class) {
                        if (SoundManager.soundsEnabled) {
                            this.sounds.play("/glass.wav");
                        }
                        int[] offsets;
                        offsets = BombBall.collectChain(this.grid, this.currentCell.column, this.currentCell.row, this.scoreBoard, 0);
                        int p = 0;
                        while (true) {
                            for (; p < offsets.length / 2; ++p) {
                                if (offsets[p << 1] != 0) {
                                    this.hud.addEffect(this.state.bombPoints, this.currentCell.offsetX + offsets[p << 1], this.currentCell.offsetY + offsets[(p << 1) + 1]);
                                }
                            }
                            break;
                        }
                    }
                } else {
                    RandomValue randomValue = (RandomValue) this.currentCell.target;
                    RandomValue copy;
                    (copy = new RandomValue(randomValue.range)).value = randomValue.value;
                    this.currentCell.setTarget(copy);
                }
            }

            ++i;
        }
        if (this.syncPending) {
            this.syncPanels();
        }
        if (this.refreshPending) {
            this.refreshGrid();
        }
        if (LevelBoard.rowHasExit(this.grid, this.state.exitRow)) {
            this.result = 1;
        }
        return this.result;
    }

    public final void onEvent(int event) {
        switch (event) {
            case 2: {
                this.refreshPending = true;
                this.refreshGrid();
            }
        }
    }

    private void releaseEffects() {
        if (this.effects != null) {
            this.effects.reset();
            this.effects = null;
        }
    }

    private void startLevelEffects() {
        if (this.currentLevel.effectId != -1) {
            if (!this.effects.isRunning()) {
                this.effects.start(this.currentLevel.effectId, this);
            }
        }
    }

    private void refreshGrid() {
        if (!LevelBoard.hasActivePieceInside(this.grid)) {
            LevelBoard.dropPieces(this.grid, this.playfield);
            this.startLevelEffects();
            this.refreshPending = false;
        }
    }


    public final void draw(Painter p) {
        FrameSprite.drawAligned(p, this.topFrame, 0, 0, 4, 16);
        LevelBoard.drawPieces(p);
        if (this.bannerTimer >= 0) {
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
        this.scoreBoard.drawAll(p);
        this.hud.render(p);
        FrameSprite.drawAligned(p, this.footerImage, 165, 306, 4, 16);
        if (this.effects != null) {
            this.effects.draw(p);
        }
        if (this.bonusHolder != null) {
            this.bonusHolder.drawAll(p);
        }
        this.numberRenderer.initScore(260, 350, 1, 2, EffectManager.getCounter());
        this.numberRenderer.draw(p);
        this.numberRenderer.initScore(440, 350, 1, 2, this.currentLevel.levelIndex + 1);
        this.numberRenderer.draw(p);
        int yPos = 283 - 14 * (this.currentLevel.pieceRange - 1);
        if (!this.slider.isRunning()) {
            this.slider.startAt(123, yPos);
        }
        this.slider.draw(p);
        if (this.buttonPanel != null) {
            this.buttonPanel.draw(p);
        }
        LevelBoard.drawTilesOfType(this.grid, p, this.state, brickCell, this.brickImage);
    }

    static {
        brickCell = new BrickCell(1, null);
    }
}
