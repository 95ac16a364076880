/*
 * Keeps an editable character buffer with a cursor index and draws it word-wrapped inside a
 * bordered box, scrolled so the cursor line stays visible. The editing methods change only the
 * buffer and the cursor index. paint then inserts line separators at wrap points and works out the
 * cursor's line and x offset from that wrapped text. drawText strips the separators back out as it
 * draws, so between paints the buffer holds only the user's characters. Explicit newline
 * characters stay in the buffer and are drawn as spaces.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class WrappedTextEditor {
	
	private int width, height;
	private Font font;
	private int backgroundColor, borderColor, cursorColor, textColor;
	/**
	 * Marks wrap points only while paint runs, so characters the user types should not include it.
	 */
	private String lineSeparator;
	/**
	 * Rebuilt on every paint: lineCount counts wrapped lines from 1, and lineWidth is the pixel
	 * width already used on the line being built.
	 */
	private int lineCount, lineWidth ;
	private int originX, originY;
	/**
	 * cursorPos indexes the buffer without separators; cursorLine (from 1) and cursorX in pixels
	 * are derived from it in updateCursorPosition.
	 */
	private int cursorLine, cursorX, cursorPos;
	/**
	 * The window always spans visibleRows lines, so lastVisibleLine - firstVisibleLine + 1 ==
	 * visibleRows.
	 */
	private int visibleRows, firstVisibleLine, lastVisibleLine;
	private boolean cursorVisible;
	private int maxLength;
	private StringBuffer text;
	
	
	public WrappedTextEditor(int width, int height) {
		this.font = Font.getDefaultFont();
		this.backgroundColor = 0xEEEEEE;
		this.borderColor = 0x000000;
		this.cursorColor = 0xFF0000;
		this.textColor = 0x000000;
		this.lineSeparator = "\r";
		this.cursorVisible = true;
    this.maxLength = -1;
		this.width = width; 
		this.height = height;
		this.text = new StringBuffer();
		// Integer division keeps only whole rows, e.g. a height of 60 with a font height of 14
		// gives 4 rows.
		this.visibleRows = this.height / this.font.getHeight();
    reset();
	}

  private void reset() {
    this.cursorPos = 0;
    this.cursorX = 0;
    this.cursorLine = 1; 
    this.firstVisibleLine = 1; 
    this.lastVisibleLine = this.firstVisibleLine + this.visibleRows - 1;
  }

	
	public final void backspace() {
		if (this.cursorPos > 0) {
      this.text.deleteCharAt(this.cursorPos - 1);
			this.cursorPos--;
		}
	}

	/**
	 * A maxLength of 0 blocks every insert, and any negative value means no limit. For example,
	 * with maxLength 5 and 5 characters present, the character is dropped. A zero char is never
	 * inserted.
	 */
	public final void insertChar(char insertedChar) {
    boolean insert;
    switch (maxLength) {
      case -1:
        insert = true;
        break;
      case 0:
        insert = false;
        break;
      default:
        // any negative limit means unlimited
        insert = this.maxLength < 0 || this.text.length() < this.maxLength;
    }

    if ((insert) && (insertedChar != 0)) { 
      this.text.insert(this.cursorPos, insertedChar);
      this.cursorPos++;
    }
	}

	public final void moveCursorLeft() {
		this.cursorPos = Math.max(0, this.cursorPos - 1);
	}
	
	public final void moveCursorRight() {
		this.cursorPos = Math.min(this.cursorPos + 1, this.text.length());
	}

	public final String getText() {
    return this.text.toString();
  }
	
	/**
	 * Moves the cursor to the end of the new text. Its line and x offset are only recomputed on
	 * the next paint.
	 */
	public final void setText(String text) {
		this.text = null;
		this.text = new StringBuffer(text);
		this.cursorPos = text.length();
	}
	
	public final void clear() {
		this.text = null;
		this.text = new StringBuffer();
    this.reset();
	}
	
	public final void paint(Graphics graphics, int x, int y) {
		this.originX = x;
		this.originY = y;
		graphics.setColor(this.backgroundColor);
		graphics.fillRect(this.originX, this.originY, this.width, this.height); 
		graphics.setColor(this.borderColor);		
		graphics.drawRect(this.originX, this.originY, this.width, this.height);		
		// Wrapping rebuilds the buffer from scratch, appending one space-terminated word at a
		// time.
		this.lineWidth = 0;
		this.lineCount = 1;		
		// The extra space makes the last word space-terminated too, so the loop consumes it. It is
		// removed again after the loop.
		String textToWrap = this.text.toString() + " "; 
		this.text = null;
		this.text = new StringBuffer(); 
		String spaceDelimitedWord;
		
		while (textToWrap.indexOf(" ") != -1) { 		
			spaceDelimitedWord = textToWrap.substring(0, textToWrap.indexOf(" ") + 1);
			int newLinePos = spaceDelimitedWord.indexOf("\n");			
			if (newLinePos != -1) { 
				// A newline inside the word ends the chunk there, so any text after it starts the
				// next line.
				spaceDelimitedWord = textToWrap.substring(0, newLinePos + 1);
			}
			textToWrap = textToWrap.substring(spaceDelimitedWord.length()); 			
			int spaceDelimitedWordWidth = this.font.stringWidth(spaceDelimitedWord);			
			if (newLinePos != -1) { 
				// The newline is not drawn as width on the line, so its width is not counted.
				spaceDelimitedWordWidth -= this.font.stringWidth("\n");
			}			
			// A word that exactly fills the remaining width also wraps, because the comparison is
			// >=.
			if (spaceDelimitedWordWidth >= (this.width - this.lineWidth)) { 
				if (this.lineWidth > 0) { // wrap and start on new line
					appendNewLine();
					this.lineWidth = 0;
				}		
				// A word wider than the whole box is split across lines. A word that fits goes on
				// the fresh line whole.
				if (spaceDelimitedWordWidth > this.width) { // word will not fit on a single line							
					breakWord(spaceDelimitedWord);
				} else {																					
					appendText(spaceDelimitedWord);
					this.lineWidth += spaceDelimitedWordWidth;
				}	
			} else {																	
				appendText(spaceDelimitedWord);
				this.lineWidth += spaceDelimitedWordWidth;
			}
			if (newLinePos != -1) { 			
				appendNewLine();
				this.lineWidth = 0;
			}
		}
		// remove trailing space added earlier
    if (this.text.charAt(this.text.length() - 1) == ' ') {
      this.text.deleteCharAt(this.text.length() - 1);
    }
    
    // This must run on the wrapped buffer, before drawText strips the separators.
    updateCursorPosition();
		if (this.cursorLine < this.firstVisibleLine) { // scroll up
			this.firstVisibleLine = this.cursorLine;
			this.lastVisibleLine = this.firstVisibleLine + this.visibleRows - 1;
		} else if (this.cursorLine > this.lastVisibleLine) { // scroll down
			this.lastVisibleLine = this.cursorLine;
			this.firstVisibleLine = this.lastVisibleLine - this.visibleRows + 1;
		}
    
    drawText(graphics);
	}
 
	private void drawText(Graphics g) {
    int fontHeight = font.getHeight();
    int pos = 0;
    g.setFont(this.font);
		g.setColor(this.textColor);
    // The appended separator lets the loop cut every line, including the last one, with indexOf.
    String textToDraw = this.text.toString() + this.lineSeparator;
    this.text = null;
    this.text = new StringBuffer();
		for (int line = 1; line <= this.lineCount; line++) {
      String prevText = textToDraw.substring(0, textToDraw.indexOf(this.lineSeparator));
			this.text.append(prevText);
      // Every line is appended back without its separator, but only lines in the window are drawn
      // and advance the y offset.
      if ((line >= this.firstVisibleLine) && (line <= this.lastVisibleLine)) {
        g.drawString(prevText.replace('\n', ' '), this.originX, this.originY + pos, Graphics.TOP | Graphics.LEFT);
        pos += fontHeight;
      }
			// pos has already moved past the cursor line, so the cursor spans from pos -
			// fontHeight down to pos.
			if (this.cursorVisible && (line == this.cursorLine)) {
        g.setColor(this.cursorColor);
        g.drawLine(this.originX + this.cursorX, this.originY + pos - fontHeight, this.originX + this.cursorX, this.originY + pos);	
        g.setColor(this.textColor);
      }
			textToDraw = textToDraw.substring(textToDraw.indexOf(this.lineSeparator) + this.lineSeparator.length());
		}
	}

	private void updateCursorPosition() {
		int textProcessedLength = 0; 
		String textToDraw = this.text.toString() + this.lineSeparator; 
		for (int line = 1; line <= this.lineCount; line++) {
			String prevText = textToDraw.substring(0, textToDraw.indexOf(this.lineSeparator)); 
			// Line lengths are summed without separators, which matches how cursorPos counts
			// characters.
			if ((textProcessedLength + prevText.length()) >= this.cursorPos) { // found cursor line				
				this.cursorLine = line; 
				int cursorPos = this.cursorPos - textProcessedLength; 
				// A cursor at the boundary between two wrapped lines is placed at x 0 of the next
				// line, not at the end of this one.
				if (this.lineCount > this.cursorLine && cursorPos == prevText.length()) {
					// if at the very end of the line, and line is not the last, move cursor to start of next line	
					this.cursorX = 0; 
					this.cursorLine++; 
				} else { // cursor lies within this line
					this.cursorX = this.font.stringWidth(prevText.substring(0, cursorPos));
				}
				return;
			}			
			textProcessedLength += prevText.length();
			textToDraw = textToDraw.substring(textToDraw.indexOf(this.lineSeparator) + this.lineSeparator.length());
		}
	} 

	/**
	 * The first slice length is a guess from the average width per break. For a word 250 px wide
	 * in a 100 px box with 20 characters, wordBreaks is 2, so the guess is 10 characters. The
	 * guess is then grown and trimmed to fit the box.
	 */
	private void breakWord(String s) {
		int sWidth = this.font.stringWidth(s);
		int wordBreaks = sWidth / this.width; // number of line breaks required	
		int lastCharToAppend = (wordBreaks == 0) ? s.length() : s.length() / wordBreaks;
		String textToAppend = s.substring(0, lastCharToAppend);		
		while (this.font.stringWidth(textToAppend) < this.width) {
			lastCharToAppend = Math.min(lastCharToAppend + 1, s.length() - 1);
			if (lastCharToAppend == s.length() - 1) {
				break;
			}
			textToAppend = s.substring(0, lastCharToAppend);
		}		
		// Drops characters until the slice fits within the width.
		while (this.font.stringWidth(textToAppend) > this.width) {
			lastCharToAppend--;
			textToAppend = s.substring(0, lastCharToAppend);
		}
		appendText(textToAppend);
		// When the rest fits in under one box width, it stays on the current line. Otherwise the
		// method starts a new line and recurses on the remainder.
		if (wordBreaks == 0) {
			this.lineWidth += this.font.stringWidth(textToAppend);
		} else {
			appendNewLine();
			this.lineWidth = 0;
			breakWord(s.substring(lastCharToAppend)); 
		}
	}
	
	private void appendText(String string) {
    this.text.append(string);
	}
	
	private void appendNewLine() {
		this.text.append(this.lineSeparator);
		this.lineCount++;
	}
	
	/**
	 * The scroll window is recomputed from the current first line, keeping its top fixed.
	 */
	public final void setFont(Font font) {
    this.font = font;
    this.visibleRows = this.height / this.font.getHeight();
    this.lastVisibleLine = this.firstVisibleLine + this.visibleRows - 1;
  }
	
	public final void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

	public final void setBorderColor(int borderColor) {
    this.borderColor = borderColor;
  }
	
	public final void setTextColor(int textColor) {
    this.textColor = textColor;
  }
  
  public final void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }
}
