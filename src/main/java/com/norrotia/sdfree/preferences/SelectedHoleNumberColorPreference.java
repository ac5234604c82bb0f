/*
 * Colour preference row for the selected hole number colour that reloads its value from
 * PrefsColors on every bind.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SelectedHoleNumberColorPreference extends ColorPreference {

  public SelectedHoleNumberColorPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);    
  }

  public SelectedHoleNumberColorPreference(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  public void onBindView(View view) {
    // The stored value is read on each bind, so a rebuilt screen shows a colour saved moments
    // earlier.
    itsColor = PrefsColors.getSelectedHoleNumberColor(itsContext);
    super.onBindView(view);
  }
}
