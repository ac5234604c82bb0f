package com.norrotia.sdfree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.norrotia.sdfree.util.Target;

/**
 * Manage the Target for customization.
 */
public class CustomTargetView extends MutualTarget {
	/**
	 * Constructor
	 * No Round is provided, the target is built from the given target id.
     * @param theContext Application Context
     * @param theTargetId Target Id
     */
	public CustomTargetView(Context theContext, long theTargetId) {
		super(theContext);
		// No round is attached in this view.
		itsRoundController = null;
		// The target id is cast to int, so ids outside the int range would wrap.
		itsTarget = new Target(theContext, (int)theTargetId, 0);
		updateUI();
	}
	
	/**
	 *
	 * The onDraw function handles painting the Target.
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 *
	 */
	@Override
	public void onDraw(Canvas theCanvas) {
		// Layers are drawn in order and each later step paints over the earlier ones. The warning
		// text comes last so it stays on top.
		super.onDraw(theCanvas);
		// Draw components of the Target View
		drawTargetBackground();
		drawRingColours();
		drawLineColours();
		drawNumbers();	
		drawSpecialParts();
		drawTargetZoom();
		drawText();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch, so the rest of the gesture keeps arriving for
		// checkZoom.
		checkZoom(event);
		return true;
	}
	
	private void drawText() {
		Paint paint = new Paint();
    	paint.setAntiAlias(true);
    	paint.setStrokeWidth(2.0f);
        paint.setColor(getResources().getColor(R.color.normal));
        paint.setTextSize(itsTextSize);
		// The two warning lines sit below the target area, one and two zoom widths down. With
		// itsTargetZoomWidth 74, that is Y2+74 and Y2+148.
		drawText(itsContext.getString(R.string.custom_target_warning_1), itsTargetAreaX1, itsTargetAreaY2 + itsTargetZoomWidth, itsMediumTextSize, getResources().getColor(R.color.normal), Paint.Align.LEFT, true);
		drawText(itsContext.getString(R.string.custom_target_warning_2), itsTargetAreaX1, itsTargetAreaY2 + itsTargetZoomWidth*2, itsMediumTextSize, getResources().getColor(R.color.normal), Paint.Align.LEFT, true);
		// Canvas.restore pops the most recent save on itsCanvas, so it needs a matching earlier
		// save.
		itsCanvas.restore();
	}
}
