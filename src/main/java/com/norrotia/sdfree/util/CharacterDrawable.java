/*
 * Draws a coloured swatch with one centred character. The constructor fixes the fill colour and
 * picks the text colour once. draw sizes the shape and the text from the current bounds each time
 * it runs.
 */
package com.norrotia.sdfree.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A colour swatch: its bounds filled with one colour, as a rectangle or a circle, with a
 * character drawn in the middle in black or white, whichever reads better on the colour.
 */
public class CharacterDrawable extends Drawable {
	private final char itsCharacter;
	private final boolean isCircle;
	private final Paint itsFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint itsTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CharacterDrawable(char theCharacter, int theColor, boolean theIsCircle) {
		itsCharacter = theCharacter;
		isCircle = theIsCircle;
		itsFillPaint.setColor(theColor);
		// Weighted brightness from 0 to 255: 0xFF33B5E5 gives (51*299 + 181*587 + 229*114) / 1000
		// = 147, which is above 128, so the text is black.
		int aLuminance = (Color.red(theColor) * 299 + Color.green(theColor) * 587 + Color.blue(theColor) * 114) / 1000;
		itsTextPaint.setColor(aLuminance > 128 ? Color.BLACK : Color.WHITE);
		itsTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(Canvas theCanvas) {
		Rect aBounds = getBounds();
		if (isCircle) {
			theCanvas.drawCircle(aBounds.exactCenterX(), aBounds.exactCenterY(),
					Math.min(aBounds.width(), aBounds.height()) / 2f, itsFillPaint);
		} else {
			theCanvas.drawRect(aBounds, itsFillPaint);
		}
		itsTextPaint.setTextSize(aBounds.height() / 2f);
		// ascent is negative, so shifting the baseline by half of descent plus ascent centres the
		// glyph vertically.
		theCanvas.drawText(String.valueOf(itsCharacter), aBounds.exactCenterX(),
				aBounds.exactCenterY() - (itsTextPaint.descent() + itsTextPaint.ascent()) / 2, itsTextPaint);
	}

	@Override
	public void setAlpha(int theAlpha) {
		// Alpha and the colour filter change only the fill, not the character.
		itsFillPaint.setAlpha(theAlpha);
	}

	@Override
	public void setColorFilter(ColorFilter theColorFilter) {
		itsFillPaint.setColorFilter(theColorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
