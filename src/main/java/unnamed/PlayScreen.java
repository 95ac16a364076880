/*
 * Wraps a Game in a screen that is either in play or showing a pause menu. While menuActive is
 * false, render draws the game, keys and pointer go to the game, and getValue turns updateLogic's
 * result into code 10 or 24. While the menu is up, the pause ButtonPanel takes pointer input and
 * reports presses. activate draws a pause view onto a fresh 640x360 image and pauses the game's
 * row timer; deactivate resumes it. The level is a static counter: setMode sets it, updateGame
 * loads it, and the static helpers step or reset it.
 */
package unnamed;

public final class PlayScreen extends GameScreen {
	private Game game;
	private GameImage screenImage;
	private GameImage canvasImage;
	private TextLabel panel;
	/**
	 * Static, so the level carries over between PlayScreen instances.
	 */
	private static int level = 0;

	public PlayScreen(GameImage screenImage, TextLabel panel, TileRenderer theme, ScoreDisplay numberFont, SoundManager sounds) {
		super(theme);
		this.screenImage = screenImage;
		this.panel = panel;
		GameImage balls = GameImage.load("/balls.png");
		GameImage explosionImage = GameImage.load("/explodeBalls.png");
		GameImage scoreBarImage = GameImage.load("/ScoreBarHorizontalB.png");
		GameImage appearImage = GameImage.load("/effectAppear.png");
		GameScreen.setupHud(new Painter(screenImage), panel);
		game = new Game(balls, screenImage, explosionImage, scoreBarImage, appearImage, numberFont, panel, sounds);
	}

	public final void activate(){
		super.activate();

		if(game != null) {
			// A new image on every activation, so the pause view shows the game as it is at that
			// moment.
			canvasImage = new GameImage(640, 360);
			Painter painter = new Painter(canvasImage);
			if(game != null) {
				game.draw(painter);
			}

			drawPanelBack(painter);

			Painter g = painter;
			GameImage imageTubes = GameImage.load("/tube.png");
			FrameSprite.drawAligned(g, imageTubes, 165, 145, 4, 2);
			FrameSprite.drawAligned(g, imageTubes, 475, 145, 8, 2);
			FrameSprite.drawAligned(g, imageTubes, 165, 225, 4, 2);
			FrameSprite.drawAligned(g, imageTubes, 475, 225, 8, 2);

			GameScreen.drawFrame(painter);

			this.panel.layoutText(320, 101, 1, 32, Texts.pauseLines);

			this.panel.draw(painter);
			GameImage imageMenuObjects = GameImage.load("/button.png");
			// The snapshot is passed to a new pause-menu ButtonPanel, which replaces any earlier
			// one.
			super.target = new ButtonPanel(canvasImage, 0, 0, new PauseMenu(imageMenuObjects), this.panel);
			super.target.setFrames(0, 1);
			game.pauseRowTimer();
		}

		}

		public final void deactivate(){
			super.deactivate();
			if(game != null) {
				dispatchUpdate();
				game.resumeRowTimer();
			}
		}

	public final void update() {
		super.update();
		if(game != null) {
			// Releases the game for good; afterwards every method here that uses the game does
			// nothing or returns 0.
			game.dispose();
			game = null;
		}
	}

	public static int getLevel(){
		return level;
	}

	public static void nextLevel(){
		 level++;
	}

	public static void resetLevel(){
		level = 0;
	}

	public final void setMode(int mode, boolean resume) {
		// Only modes 0 and 1 act. A fresh start sets the level (0, or LevelSelectScreen's last
		// level) and calls beginMode; a resume keeps the level and calls setMode.
		if(mode == 0) {
			if(!resume) {
				level =  0;
				if(game != null) {
					game.beginMode(mode);
				}

			} else if(game != null) {
				game.setMode(mode);
			}

		} else if(mode == 1) {
			if(!resume) {
				level = LevelSelectScreen.getLastLevel();
				if(game != null) {
					game.beginMode(mode);
				}

			} else if(game != null) {
				game.setMode(mode);
			}
		}
	}

	public final void updateGame() {
		if(game != null){
			game.loadLevel( level );
		}
	}

	public final int getLevelCount() {
		return game != null ? game.getLevelCount() : 0;
	}

	public final int getScore() {
		// The score lives statically on Game, but it is reported as 0 once this screen's game is
		// gone.
		return game != null ? Game.getScore() : 0;
	}

	public final void render(Painter painter) {
		if(!super.menuActive) {
			if(this.game != null) {
				this.game.draw(painter);
			}

		} else {
			super.render(painter);
		}
	}

	public final GameImage getScreenImage() {
		// Redraws the current game into screenImage before returning it; after update, it returns
		// the last picture drawn.
		Painter painter = new Painter(this.screenImage);
		if(this.game != null) {
			this.game.draw(painter);
		}

		return this.screenImage;
	}

	public final int getValue() {
		if(super.menuActive) {
			if(super.target != null) {
				int pressedId = super.target.getPressedId();
				super.target.clearPressed();
				// Pause-menu button 5 is returned as is; button 15 calls deactivate, which resumes
				// the row timer, and the method then returns 0.
				switch(pressedId){
					case 5 : return 5;
					case 15 : this.deactivate();
				}
			}
		} else if(this.game != null) {
			// Game result 1 pauses the game and reports 10, result 2 stops everything and reports
			// 24, and any other result reports 0.
			switch(this.game.updateLogic())
			{
				case 1 :
					this.game.pause();
					return 10;
				case 2 : {
					this.game.stopAll();
					return 24;
				}
			}
		}
		return 0;
	}

	public final void handleKey(int key, char keyChar) {
		super.handleKey(key, keyChar);

		// The superclass sees every key first. Keys 0 to 4 map to swapPair, updateBalls, moveLeft,
		// moveRight and update, and each is ignored while the menu is up.
		switch(key){
			case 0 :
				if(this.game != null && !super.menuActive) {
					this.game.swapPair();
				}
				break;
			case 1 :
				if(this.game != null && !super.menuActive) {
					this.game.updateBalls();
				}
				break;
			case 2 :
				if(this.game != null && !super.menuActive) {
					this.game.moveLeft();
				}
				break;
			case 3 :
				if(this.game != null && !super.menuActive) {
					this.game.moveRight();
				}
				break;
			case 4 :
				if(this.game != null && !super.menuActive) {
					this.game.update();
				}
		}

		// The character 'p' calls toggle whatever the key code or game state.
		if(keyChar == 'p') {
			toggle();
		}

	}

	public final void handlePointer(int x, int y) {
		// Pointer input goes to the menu's panel or to the game, never to both.
		if(super.menuActive) {
			if(super.target != null) {
				super.target.pressAt(x, y);
			}
		} else if(this.game != null) {
			this.game.onTouch(x, y);
		}
	}
}
