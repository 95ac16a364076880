/*
 * Fetches and shows a network ad. requestAd sends a request carrying the client id.
 * onLoaded(String) pulls a client id, a click URL and an image URL out of the XML reply, and
 * onLoaded(byte[]) decodes the fetched image and starts the timer that drawAd uses to slide the
 * image in, hold it and slide it out. The client id is static, so all instances share it, and it
 * is kept in RecordStorage under rmsKey. Parse, network and decode failures go to
 * listener.onAction, a ready image to onTick, and the end of the display to onCancel.
 */
package unnamed;

public final class AdLoader implements WebCallback
{
	private GameImage adImage;

	private StateHandler listener;

	private int displayTime;

	private long startTime;

	private String rmsKey;

	/**
	 * Shared by all instances; stays "-1" until a stored or parsed id replaces it.
	 */
	private static String clientId = "-1";

	private StringPair adInfo;

	public AdLoader(StateHandler stateHandler, String rmsKey)
	{
		listener = stateHandler;
		this.rmsKey = rmsKey;
		RecordStorage settingsRecord = RecordStorage.getInstance();

		try
		{
			String id;
			// A stored empty string keeps the current id; a RecordStorage failure is only logged
			// and also leaves it unchanged.
			if (!(id = settingsRecord.load(rmsKey)).equals(""))
			{
				clientId = id;
			}
			return;
		}
		catch (RmsException unregObr)
		{
			System.out.println("No Existe setting Tips RMS ID_CLIENTE");
		}
	}

	public final void requestAd(String baseUrl, String adId, int wd, String wa1, String wa2, String po)
	{
		// Clearing adImage makes drawAd show the waiting label until the new image arrives. wa1
		// and wa2 are appended as given with no separator, so they must carry any "&name=" prefix
		// themselves.
		adImage = null;
		String totalUrl = new StringBuffer(String.valueOf(baseUrl)).append("/clientRequestAd?aid=").append(adId).append("&cid=")
				.append(clientId).append("&v=Sm2m-1.5.1").append(wa1).append(wa2).append("&po=").append(po).toString();
		WebLoader.fetchData(0, totalUrl, this);
		// Milliseconds, compared against currentTimeMillis deltas; the clock itself starts only
		// when onLoaded(byte[]) sets startTime.
		displayTime = 2000000;
	}

	/**
	 * Paints a full-screen background, then either the placeholder label (no image yet) or one
	 * animation phase chosen by time since startTime. With duration D: slide in while elapsed < D,
	 * hold until displayTime - D, slide out until displayTime, then draw at the end position. It
	 * must run every frame because the slide position lives in adData.fromX/fromY.
	 */
	public final void drawAd(Painter painter, GameConfig adData)
	{
		painter.setAlpha(255);
		painter.setColor(adData.backgroundColor);
		painter.fillRect(0, 0, adData.screenWidth, adData.screenHeight);
		if (adImage != null)
		{
			long elapsed;
			// slide the image in towards its target position
			if ((elapsed = System.currentTimeMillis()) - startTime < adData.duration)
			{
				// Each frame covers 20% of the remaining distance: from 0 toward 100 the positions
				// are 20, 36, 48.8, and ceil rounds them up.
				adData.fromX = (float)(adData.fromX + (adData.targetX - adData.fromX) * 0.2);
				adData.fromY = (float)(adData.fromY + (adData.targetY - adData.fromY) * 0.2);
				int drawX = (int)Math.ceil(adData.fromX);
				int drawY = (int)Math.ceil(adData.fromY);
				painter.drawImage(drawX, drawY, adImage, 3);
				return;
			}

			// hold the image in place
			if (elapsed - startTime < displayTime - adData.duration)
			{
				painter.setColor(adData.borderColor);

				if (adData.lines != null)
				{
					adData.layer.layoutText(adData.iconWidth, adData.iconHeight, 4, 16, adData.lines);
					adData.layer.draw(painter);
				}

				int drawX = (int)adData.targetX;
				int drawY = (int)adData.targetY;
				painter.drawImage(drawX, drawY, adImage, 3);
				painter.setColor(adData.borderColor);
				return;
			}

			// slide the image out towards its end position
			if (elapsed - startTime < displayTime)
			{
				// Slide-out covers 15% per frame, using endWidth/endHeight as the end coordinates.
				adData.fromX = (float)(adData.fromX + (adData.endWidth - adData.fromX) * 0.15);
				adData.fromY = (float)(adData.fromY + (adData.endHeight - adData.fromY) * 0.15);
				int drawX = (int)Math.ceil(adData.fromX);
				int drawY = (int)Math.ceil(adData.fromY);
				painter.drawImage(drawX, drawY, adImage, 3);
				return;
			}

			int drawX = adData.endWidth;
			int drawY = adData.endHeight;
			painter.drawImage(drawX, drawY, adImage, 3);
			// Runs on every draw after displayTime, not just once.
			listener.onCancel();
		}
		else
		{
			painter.setColor(adData.borderColor);
			if (adData.label != null)
			{
				adData.layer.layoutText(adData.buttonWidth, adData.buttonHeight, 4, 16, adData.label);
				adData.layer.draw(painter);
			}
		}
	}

	public final void onLoaded(String xmlData)
	{
		System.out.println("PARSING XML\n");
		StringBuffer idBuffer = new StringBuffer();
		adInfo = new StringPair();
		char nextChar = ' ';
		int tagIndex;
		// The +1 skips the opening quote after "Id="; if the tag is absent tagIndex is -1 and
		// whatever the scan collects is discarded by the check below.
		int position = (tagIndex = xmlData.indexOf("<tns:Client Id=", 0)) + "<tns:Client Id=".length() + 1;
		int len = xmlData.length();
		while (position < len)
		{
			nextChar = xmlData.charAt(position++);
			if (nextChar == '"')
				break;
			idBuffer.append(nextChar);
		}

		// Fails when the tag is absent or no closing quote was reached, e.g. a reply cut off in
		// the middle of the id.
		if (tagIndex == -1 || nextChar != '"')
		{
			System.out.println("ERROR PARSING ID CLIENTE\n");
			listener.onAction();
			return;
		}

		// The id is kept and saved even if URL or image parsing fails afterwards; a save failure
		// is only logged.
		clientId = idBuffer.toString();
		String idMsg = new StringBuffer("ID CLIENTE=").append(idBuffer).append("\n").toString();
		System.out.println(idMsg);
		RecordStorage settingsRecord = RecordStorage.getInstance();

		try
		{
			settingsRecord.save(rmsKey, clientId);
		}
		catch (RmsException unregObj)
		{
			System.out.println("Error guardando RMS ID_CLIENTE");
		}

		int urlTagStart;
		int urlValueStart = (urlTagStart = xmlData.indexOf("<tns:URL>", 0)) + "<tns:URL>".length();
		int urlValueEnd = xmlData.indexOf("</tns:URL>", 0);
		if (urlValueStart != -1 && urlValueEnd != -1)
		{
			adInfo.value = xmlData.substring(urlValueStart, urlValueEnd);

			// replace each "&amp;" entity with "&"
			for (int ampIndex = adInfo.value.indexOf("&amp", 0); ampIndex >= 0; ampIndex = adInfo.value
					.indexOf("&amp", 0))
			{
				// ampIndex + 5 skips the five characters of "&amp;", so "a&amp;b" becomes "a&b";
				// the loop rescans from the start until none remain.
				adInfo.value = new StringBuffer(String.valueOf(adInfo.value.substring(0, ampIndex)))
						.append("&")
						.append(adInfo.value.substring(ampIndex + 5, adInfo.value.length())).toString();
			}

			String urlMsg = new StringBuffer("url=").append(adInfo.value).append("\n").toString();
			System.out.println(urlMsg);
			int imgTagStart;
			int imgValueStart = (imgTagStart = xmlData.indexOf("<tns:Image>", 0)) + "<tns:Image>".length();
			int imgValueEnd = xmlData.indexOf("</tns:Image>", 0);
			if (imgValueStart != -1 && imgValueEnd != -1)
			{
				adInfo.key = xmlData.substring(imgValueStart, imgValueEnd);

				for (int ampIndex = adInfo.key.indexOf("&amp", 0); ampIndex >= 0; ampIndex = adInfo.key
						.indexOf("&amp", 0))
				{
					adInfo.key = new StringBuffer(String.valueOf(adInfo.key.substring(0, ampIndex)))
							.append("&").append(adInfo.key.substring(ampIndex + 5, adInfo.key.length())).toString();
				}

				String imgMsg = new StringBuffer("url image=").append(adInfo.key).append("\n").toString();
				System.out.println(imgMsg);
				// The image bytes come back through onLoaded(byte[]).
				WebLoader.fetchImage(0, adInfo.key, this);
			}
			else
			{
				System.out.println("ERROR PARSING IMAGE\n");
				listener.onAction();
			}
		}
		else
		{
			System.out.println("ERROR PARSING URL\n");
			listener.onAction();
		}
	}

	public final void onLoaded(byte[] imageData)
	{
		try
		{
			// Any exception, including a decode failure or a null array, goes to onAction;
			// startTime is set after onTick, so the slide-in starts only once the image is ready.
			adImage = GameImage.loadFromBytes(imageData, 0, imageData.length);
			listener.onTick();
			startTime = System.currentTimeMillis();
		}
		catch (Exception sourceError)
		{
			listener.onAction();
		}
	}

	public final void onError()
	{
		listener.onAction();
	}

	public final String getUrl()
	{
		// The click URL from the last parsed reply, or "" before any reply has been parsed.
		if (adInfo != null)
		{
			return adInfo.value;
		}
		return "";
	}
}
