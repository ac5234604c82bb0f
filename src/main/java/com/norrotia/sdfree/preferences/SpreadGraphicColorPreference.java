/*
 * Colour preference row for the spread graphic colour that reloads its value from PrefsColors
 * whenever it is bound.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpreadGraphicColorPreference extends ColorPreference {

  public SpreadGraphicColorPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);    
  }

  public SpreadGraphicColorPreference(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  public void onBindView(View view) {
    // Set before super.onBindView, so the inherited itsColor is current when the base class binds
    // the view.
    itsColor = PrefsColors.getSpreadGraphicColor(itsContext);
    super.onBindView(view);
  }
}
