/*
 * Swatch preference for the hole color. Each bind loads PrefsColors.getHoleColor into itsColor
 * before the base class paints the swatch, so the preview matches the stored setting.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HoleColorPreference extends ColorPreference {

	public HoleColorPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HoleColorPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onBindView(View view) {
		itsColor = PrefsColors.getHoleColor(itsContext);
		
		super.onBindView(view);
	}
}
