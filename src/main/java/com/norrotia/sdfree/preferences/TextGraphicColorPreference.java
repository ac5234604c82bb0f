/*
 * Colour preference row for the text graphic colour that reloads its value from PrefsColors
 * whenever it is bound.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TextGraphicColorPreference extends ColorPreference {

  public TextGraphicColorPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);    
  }

  public TextGraphicColorPreference(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  public void onBindView(View view) {
    // Set before super.onBindView, so the inherited itsColor reflects storage rather than the
    // value at construction.
    itsColor = PrefsColors.getTextGraphicColor(itsContext);
    super.onBindView(view);
  }
}
