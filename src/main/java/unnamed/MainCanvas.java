/*
 * Runs the game as a numbered state machine. Each onFinish call runs the case for the current
 * state: it either builds a screen into scene and moves to a waiting state, or polls
 * scene.getValue() and picks the next state from the code returned. The constructor starts a
 * thread that calls frameTimer.tick() in an endless loop. Key, pointer, paint and visibility
 * events go to the current scene. Fonts, images, the score table and the store strings are loaded
 * in state 1 and shared by every screen built later.
 */
package unnamed;

import app.GameMidlet;

final public class MainCanvas extends BaseCanvas implements Listener, Runnable
{
	private String storeId;
	private String storeUrl;
	private String storeDetailUrl;
	
	private int state, sceneResult;
	
	private InputHandler scene;
	private FrameLimiter frameTimer;
	private ScoreDisplay scoreFont;
	private ScoreDisplay numberFont;
	private TextLabel letterFont;
	private ScoreTable scoreRecords;
	private TileRenderer spriteFactory;
	
	private GameImage backgroundImage;
	private GameImage numbersImage;
	private GameImage sceneImage;
	
	private GameHolder gameHolder;
	
	private static int MODE_NONE = 0;
	private static int MODE_FIRST = 1;
	private static int MODE_SECOND = 2;

	public MainCanvas(GameMidlet midlet)
	{
		super.screenHost = midlet;
		
		// State 1 makes the first onFinish load the shared resources; until then paintScreen finds
		// no scene and fills the dark background.
		this.state = 1;
		this.frameTimer = new FrameLimiter(30, this);
		
		new Thread(this).start();
	}

	public final void onShow()
	{
		// Releases the scene and most shared resources. backgroundImage, spriteFactory and the
		// store strings stay set, and a null letterFont makes paintScreen skip its notice text.
		disposeScene();
		
		if (gameHolder != null)
		{
			gameHolder = null;
		}
		
		frameTimer = null;

		scoreFont = null;
		numberFont = null;
		letterFont = null;
		scoreRecords = null;
		
		numbersImage = null;
		sceneImage = null;
	}

	public final void run()
	{
		while(true)
			frameTimer.tick();
	}

	public final void onFinish()
	{
		int value;
		
		switch(state)
		{
		// Startup: loads the shared assets, sets the store strings, then shows the splash and
		// waits in state 14.
		case 1:
			sceneImage = new GameImage(640, 360);
			backgroundImage = GameImage.load("/background.png");
			
			scoreRecords = new ScoreTable(7, 1);
			
			spriteFactory = new TileRenderer();
			
			numbersImage = GameImage.load("/fontsNumbers.png");
			
			letterFont = new TextLabel("/fontsLetras.png", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00b7\u00c7\u00ac\u20ac\u00aa0123456789\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1\u00d1 _`{|}~!\"#$%&'()*-,-./:;<=>?@[\\]^\u00bf\u00a1", LevelData.levelLayouts);
			new TextLabel("/fontsLetras.png", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00b7\u00c7\u00ac\u20ac\u00aa0123456789\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1\u00d1 _`{|}~!\"#$%&'()*-,-./:;<=>?@[\\]^\u00bf\u00a1", LevelData.levelLayouts);
			numberFont = new ScoreDisplay(numbersImage, LevelData.levelSizes);
			
			currentScreen = new SoundManager();
			
			gameHolder = new GameHolder(this);
			
			// store links depend on the build flavour
			if("Studio_CrashBalls_OVI".equals("Studio_CrashBalls_BB") || "Studio_CrashBalls_OVI".equals("Studio_CrashBalls_BB_Getjar") || "Studio_CrashBalls_OVI".equals("Studio_CrashBalls_BB_mobi"))
			{
				storeId = "BB_APP_ID";
				storeUrl = "http://vendor.example/bb/vendor";
				storeDetailUrl = "http://vendor.example/bb/game?lang=en";
			}
			
			// The compared literals are fixed, so only this comparison is true and the OVI values
			// are the ones storeId, storeUrl and storeDetailUrl keep.
			if("Studio_CrashBalls_OVI".equals("Studio_CrashBalls_OVI"))
			{
				storeId = "OVI_APP_ID";
				storeUrl = "http://vendor.example/ovi/publisher/";
				storeDetailUrl = "http://vendor.example/ovi/game";
			}

			if("Studio_CrashBalls_OVI".equals("Studio_CrashBalls_J2ME_mobie") || "Studio_CrashBalls_OVI".equals("Studio_CrashBalls_J2ME_Getjar"))
			{
				storeId = "J2ME_APP_ID";
				storeUrl = "http://vendor.example/ovi/publisher/";
				storeDetailUrl = "http://vendor.example/ovi/game";
			}
			
			scoreFont = new ScoreDisplay(numbersImage, LevelData.levelSizes);
			
			scoreFont.x = 320;
			scoreFont.y = 3;
			scoreFont.alignX = 1;
			scoreFont.alignY = 16;
			
			// The splash is centred at 320,180 on a 640x360 area; state 14 waits for it to report
			// 10.
			scene = new SplashScreen("/ingames.png", 320, 180, 640, 360, 0xFFFFFF, 2700L);
			state = 14;
			
			break;
		case 2:
			disposeScene();
			scene = new MainMenuScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
			state = 3;
			break;
		case 3:
			
			// Menu codes: 1 goes to the ad screen (28), 2 to high scores (15), 3 to instructions
			// (19) and 19 to a notice (34). Codes 4 and 18 pass a store string to onMessage and 10
			// calls exitScreen, none of them changing state, so the menu keeps being polled.
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 1:
				state = 28;
				break;
			case 2:
				state = 15;
				break;
			case 3:
				state = 19;
				break;
			case 4:
				
				onMessage(storeUrl);
				break;
				
			case 19:
				
				state = 34;
				break;
				
			case 18:
				
				onMessage(storeDetailUrl);
				break;
			case 10:
				exitScreen();
				break;
			}
			
			repaint();
			
			break;
		// New game: setMode gets false here and true in state 9, which follows a code 8 notice or
		// mode 1 in state 30.
		case 4:
			disposeScene();
			scene = new PlayScreen(sceneImage, letterFont, spriteFactory, numberFont, currentScreen);
			((PlayScreen)scene).setMode(ModeScreen.getMode(), false);
			state = 6;
			break;
		case 6:
			((PlayScreen)scene).updateGame();
			state = 7;
			break;
		case 7:
			
			// Play codes: 5 returns to the menu, 10 goes to the end-of-game notice (36) and 24 to
			// the notice in 11.
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{	
			case 5:
				state = 2;
				break;
			case 10:
				state = 36;
				break;
			case 24:
				state = 11;
				break;
			}
			
			repaint();

			break;
		case 9:
			disposeScene();
			scene = new PlayScreen(sceneImage, letterFont, spriteFactory, numberFont, currentScreen);
			((PlayScreen)scene).setMode(ModeScreen.getMode(), true);
			state = 6;
			break;
		case 11:
			
			// The image, level count and score must be read before disposeScene drops the
			// PlayScreen; after that scene is a NoticeScreen and these casts would fail.
			sceneImage = ((PlayScreen)scene).getScreenImage();
			value = ((PlayScreen)scene).getLevelCount();
			SaveScoreScreen.setScore(((PlayScreen)scene).getScore());
			
			disposeScene();
			scene = new NoticeScreen(sceneImage, letterFont, spriteFactory, PlayScreen.getLevel(), value);
			
			state = 12;
			
			repaint();
			break;
		case 12:
			// 8 advances the level and restarts play through state 9; 5 goes to the high-score
			// check in 17.
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 8:
				PlayScreen.nextLevel();
				state = 9;
				break;
			case 5:
				state = 17;
				break;
			}
			
			repaint();
			break;
		case 14:
			
			// The splash reports 10 when done, which leads to the sound prompt.
			if(scene.getValue() == 10)
				state = 23;
			
			repaint();
			
			break;
		// High-score table for the current mode, polled in 16 until it returns 5.
		case 15:
			disposeScene();
			scene = new HighScoreScreen(ModeScreen.getMode(), sceneImage, backgroundImage, letterFont, spriteFactory, scoreRecords);
			state = 16;
			
			repaint();
			break;
		case 16:
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 5:
				state = 2;
				break;
			}
			
			repaint();
			
			break;
		case 17:
			
			// A qualifying score shows a screen polled in 26 before the name is asked for; any
			// other score goes straight back to the menu.
			if(scoreRecords.isHighScore(ModeScreen.getMode(), SaveScoreScreen.getScore()))
			{
				disposeScene();
				scene = new MainMenuScreen(sceneImage, letterFont, spriteFactory);
				state = 26;
			}
			else
				state = 2;
			
			break;
		case 18:
			// Code 10 stores the score under an empty name and then shows the table.
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 10:
				
				value = SaveScoreScreen.getScore();
				
				scoreRecords.addScore(ModeScreen.getMode(), value, "");
				
				state = 15;
				break;
			}
			
			repaint();
			
			break;
		case 19:
			disposeScene();
			scene = new InstructionsScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
			state = 20;
			break;
		case 20:
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 10:
				state = 2;
				break;
			}
			
			repaint();
			
			break;
		case 23:
			disposeScene();
			scene = new SoundPromptScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
			state = 24;
			break;
		case 24:

			if(scene.getValue() == 10)
				state = 2;
			
			repaint();
			
			break;
		case 26:
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			// Code 11 drops the screen and opens the text dialog. State 27 then idles until
			// onDialogResult sets state 15.
			case 11:
				disposeScene();
				showDialog("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz\u00b7\u00c7\u00ac\u20ac\u00aa0123456789\u00e1\u00e9\u00ed\u00f3\u00fa\u00f1\u00d1 _`{|}~!\"#$%&'()*-,-./:;<=>?@[\\]^\u00bf\u00a1");
				state = 27;
				break;
			}
			
			repaint();
			
			break;
		case 27:
			//esperando ingresar nombre
			break;
		case 28:
			disposeScene();
			
			// AdScreen receives the flavour literal, storeId and this canvas, and it starts
			// loading before state 30 polls it.
			scene = new AdScreen(letterFont, spriteFactory, "Studio_CrashBalls_OVI", this.storeId, this);
			((AdScreen)scene).startLoading();
			state = 30;
			
			break;
		case 30:
			// Codes 10 and 16 put in another screen without changing state, so the new screen is
			// polled here too. 11 starts a game, 14 exits, and 17 goes to state 4 in mode 0 or
			// state 9 in mode 1.
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 10:
				disposeScene();
				scene = new InfoScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
				
				break;
			case 11:
				state = 4;
				break;
			case 14:
				
				exitScreen();
				break;
			case 16:
				
				switch(ModeScreen.getMode())
				{
				case 0:
					disposeScene();
					// Mode 0 resets the level before the continue screen; mode 1 keeps it.
					PlayScreen.resetLevel();
					scene = new ContinueScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
					break;
				case 1:
					disposeScene();
					
					scene = new ContinueScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
					
					break;
				}
				
				break;
			case 17:
				
				switch(ModeScreen.getMode())
				{
				case 0:
					state = 4;
					break;
				case 1:
					state = 9;
					break;
				}
				
				break;
			}
			
			repaint();
			break;
		case 34:
			
			disposeScene();
			scene = new NoticeScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
			state = 35;
			
			repaint();
			break;

		case 35:
			
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 9:
				state = 2;
				break;
			}
			
			repaint();
			
			break;
			
		case 36:
			
			// As in state 11, the image and score are read before the PlayScreen is disposed.
			sceneImage = ((PlayScreen)scene).getScreenImage();
			SaveScoreScreen.setScore(((PlayScreen)scene).getScore());
			
			disposeScene();
			scene = new NoticeScreen(sceneImage, letterFont, spriteFactory);
			
			state = 37;
			
			repaint();
			break;
			
		case 37:
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 14:
				state = 17;
				break;
			}
			
			repaint();
			break;
		case 38:
			disposeScene();
			scene = new ModeScreen(sceneImage, backgroundImage, letterFont, spriteFactory);
			state = 39;
			
			repaint();
			break;
		case 39:
			
			// 25 starts play directly; 26 goes to level selection (40).
			sceneResult = scene.getValue();
			
			switch(sceneResult)
			{
			case 25:
				
				state = 4;
				break;
			case 26:
				
				state = 40;
				break;
			}
			
			repaint();
			break;
		case 40:
			disposeScene();
			scene = new LevelSelectScreen(sceneImage, letterFont, spriteFactory, 8, 5);
			state = 41;
			
			repaint();
			break;
			
		case 41:
			// 31 means a level was picked; LevelSelectScreen has already saved the index in
			// lastLevel before state 4 starts play.
			sceneResult = scene.getValue();
		
			switch(sceneResult)
			{
			case 31:
				state = 4;
				break;
			}
			
			repaint();
			break;
		}
	}
	
	/**
	 * Calls update() on the outgoing scene, then clears the field, so event forwarding and
	 * paintScreen see no scene until a new one is assigned.
	 */
	private void disposeScene()
	{
		if (scene != null)
		{
			scene.update();
			scene = null;
		}
	}

	/**
	 * Calls activate() on the current scene; showNotify, hideNotify and a mis-sized paint all come
	 * through here.
	 */
	public final void pauseScene()
	{
		// Copying the field to a local means the null check and the call use the same scene even
		// if onFinish replaces it in between.
		InputHandler scene = this.scene;
		if (scene != null)
			scene.activate();
		
	}

	public final void paintScreen(Painter g)
	{
		InputHandler scene = this.scene;
		if (scene != null)
		{
			scene.render(g);
		}
		else
		{
			g.setColor(0x0A1B22);
			g.fillRect(0, 0, 640, 360);
		}
		
		// For example, a 360x640 canvas makes showPortrait true, so the scene is paused on every
		// paint and a grey 360x640 panel, with text laid out from x 180, covers it.
		int sw = 640;
		int sh = 360;
		int w = getWidth();
		int h = getHeight();
		
		// any screen size other than 640x360 shows the portrait notice
		boolean showPortrait = !(w == sw && h == sh);
		
		if (showPortrait)
		{
			pauseScene();
			g.setAlpha(0xFF);
			g.setColor(0x666666);
			g.fillRect(0, 0, 360, 640);
			
			if (letterFont != null)
			{
				letterFont.layoutText(180, 65, 1, 16, Texts.portraitLines);
				letterFont.draw(g);
			}
		}
	}

	public final void onKeyAction(int keyCode, char c)
	{
		InputHandler scene = this.scene;
		if (scene != null)
		{
			scene.handleKey(keyCode, c);
		}
	}

	public final void onPointer(int gameAction, int type)
	{
		InputHandler scene = this.scene;
		if (scene != null)
		{
			scene.handlePointer(gameAction, type);
		}
	}

	/**
	 * Stores the pending score under the given name for the current mode, drops the scene and sets
	 * state 15 so the next onFinish builds the high-score table.
	 */
	public final void onDialogResult(String name)
	{
		scoreRecords.addScore(ModeScreen.getMode(), SaveScoreScreen.getScore(), name);
		disposeScene();
		state = 15;
	}
	
	public final void showNotify()
	{
		pauseScene();
	}
	
	public final void hideNotify()
	{
		pauseScene();
	}

}
