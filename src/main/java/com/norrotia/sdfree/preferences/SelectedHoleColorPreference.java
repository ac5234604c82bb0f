/*
 * Colour preference row for the selected hole colour, stored under selected_shot_color, reloaded
 * from PrefsColors on every bind.
 */
package com.norrotia.sdfree.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SelectedHoleColorPreference extends ColorPreference {

  public SelectedHoleColorPreference(Context context, AttributeSet attrs) {
    this(context, attrs, 0);    
  }

  public SelectedHoleColorPreference(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  public void onBindView(View view) {
    // Assigning the inherited itsColor before super.onBindView means the base binding sees the
    // latest stored value.
    itsColor = PrefsColors.getSelectedHoleColor(itsContext);
    super.onBindView(view);
  }

}
