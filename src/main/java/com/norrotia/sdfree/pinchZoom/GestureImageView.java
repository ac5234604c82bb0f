package com.norrotia.sdfree.pinchZoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture zooms with a two-finger pinch, around the point between the fingers,
 * from its fitted size up to MAX_SCALE times.
 */
public class GestureImageView extends ImageView {
	private static final float MAX_SCALE = 5f;

	private float itsScale = 1f;
	private final ScaleGestureDetector itsScaleDetector;

	public GestureImageView(Context theContext) {
		super(theContext);
		setScaleType(ScaleType.FIT_CENTER);
		itsScaleDetector = new ScaleGestureDetector(theContext,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector theDetector) {
				itsScale = Math.max(1f, Math.min(MAX_SCALE, itsScale * theDetector.getScaleFactor()));
				setPivotX(theDetector.getFocusX());
				setPivotY(theDetector.getFocusY());
				setScaleX(itsScale);
				setScaleY(itsScale);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent theEvent) {
		itsScaleDetector.onTouchEvent(theEvent);
		return true;
	}
}
