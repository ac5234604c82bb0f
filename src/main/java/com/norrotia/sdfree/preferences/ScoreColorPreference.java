/*
 * Colour preference row for the score colour that reloads its colour from PrefsColors each time it
 * is bound.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScoreColorPreference extends ColorPreference {

  public ScoreColorPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);    
  }

  public ScoreColorPreference(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  public void onBindView(View view) {
    // Reading here rather than in the constructor picks up a colour that PrefsColors.colorSelected
    // has just saved before rebuilding the screen.
    itsColor = PrefsColors.getScoreColor(itsContext);
    super.onBindView(view);
  }
}
