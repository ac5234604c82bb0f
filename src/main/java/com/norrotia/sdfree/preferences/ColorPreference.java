/*
 * Shows a settings row with a color swatch, using the color_pref layout. On binding, it paints
 * itsColor into a 1x1 bitmap and sets it on the color_swatch image over a white background.
 * Subclasses assign itsColor in onBindView before calling this version, so the swatch reflects the
 * value they load.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norrotia.sdfree.R;

public class ColorPreference extends Preference {
	protected Context itsContext;
	protected int itsColor;

	public ColorPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		itsContext = context;
	}

	public ColorPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		itsContext = context;
		setLayoutResource(R.layout.color_pref);
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);

		ImageView imageView = (ImageView) view.findViewById(R.id.color_swatch);
		// The white backing shows through wherever itsColor is partly transparent, since the
		// ARGB_8888 bitmap keeps its alpha.
		imageView.setBackgroundColor(Color.WHITE);

		Bitmap res = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setColor(itsColor);
		Canvas c = new Canvas(res);
		c.drawRect(0, 0, 1f, 1f, p);
		imageView.setImageBitmap(res);
	}
}
