/*
 * Runs an ad screen through a state field: 0 idle, 2 loading, 3 showing, and 1 or 4 as set by the
 * callbacks. startLoading moves to state 2 and asks the AdLoader for an ad. The AdLoader is given
 * this screen as its StateHandler. The callbacks onTick, onAction and onCancel set states 3, 1 and
 * 4. render draws the ad in states 2 and 3, and adds the skip/go button panel once state 3 has
 * lasted over 4.5 seconds. getValue is polled to turn the state or a pressed button id into a
 * result code.
 */
package unnamed;

public final class AdScreen extends GameScreen implements StateHandler {
	private GameConfig adPanel;
	private AdLoader adLoader;
	private String adUrl;
	private String clientId;
	private Listener adListener;
	private long startTime;
	private int state;

	public AdScreen(TextLabel panel, TileRenderer theme, String adUrl, String clientId, Listener a) {
		super(theme);
		this.adListener = a;
		this.adUrl = adUrl;
		this.clientId = clientId;
		// In state 0, render draws nothing and getValue only reports button presses.
		this.state = 0;

		GameImage menuImage = GameImage.load("/button.png");
		target = new ButtonPanel((GameImage)null, 0, 0, new SkipGoMenu(menuImage), panel);
		target.setFrames(0, 1);

		this.adLoader = new AdLoader(this, "idCliente");
		this.adPanel = new GameConfig(6710886, 4857971, 640, 360, 170, 170, "LOADING AD, PLEASE WAIT...", LevelData.levelNames, -320, 180, 320, 180, 720, 180, 1500, 70, 70, panel);
	}

	public final void startLoading(){
		// The panel's current offset is recorded as its from position before the request goes out.
		this.state = 2;
		adPanel.fromX = adPanel.offsetX;
		adPanel.fromY = adPanel.offsetY;
		this.adLoader.requestAd("http://m2m1.inner-active.com/simpleM2M",  this.adUrl, 2000000, "&w=640", "&h=360", this.clientId);
	}

	public final int getValue() {
		// State 1 always reports 10; every other state polls the button panel and clears the
		// press, so each press is reported once.
		switch(this.state) {
			case 1 :
				return 0x0a;
			default :
				if(super.target != null) {
					int pressedId = super.target.getPressedId();
					super.target.clearPressed();
					switch(pressedId){
						case 16 :
							{
								if(this.adLoader != null) {
									// For button 16, the loader's URL is passed to the listener
									// when it is not empty, and then 16 is returned.
									String response = this.adLoader.getUrl();
									if(!response.equals("")) {
										adListener.onMessage(response);
									}
								}

								return 16;
							}
						case 17 :
							return 17;
						default :
							return 0;
					}
				} else {
					return 0;
				}
		}
	}

	public final void onTick() {
		// Records when showing began; render measures the 4.5 second delay from this time.
		startTime =  System.currentTimeMillis();
		state = 3;
	}

	public final void onAction() {
		state = 1;
	}

	public final void onCancel() {
		state = 4;
	}

	public final void render(Painter painter) {
		switch(this.state) {
			case 2 :
				adLoader.drawAd(painter, adPanel);
				return;

			case 3 :
				adLoader.drawAd(painter, adPanel);

				long now;

				// The skip/go menu appears only after the ad has been shown for a while.
				if((now = System.currentTimeMillis()) - startTime <= 4500L) {
					break;
				}

				if(super.target != null) {
					super.target.draw(painter);
				}
				break;
			case 0 :
			default :
		}
	}
}
