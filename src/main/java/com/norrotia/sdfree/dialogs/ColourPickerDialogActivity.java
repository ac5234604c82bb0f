package com.norrotia.sdfree.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norrotia.sdfree.util.CharacterDrawable;

/**
 * Offers a palette of colours; a pick is handed to the listener given to newInstance with the
 * key, and the dialog closes.
 */
public class ColourPickerDialogActivity extends Activity {

	public interface ColourPickerDialog {
		void colorSelected(String theKey, int theColor);
	}

	private static final int[] COLOURS = {
		0xFF000000, 0xFF808080, 0xFFC0C0C0, 0xFFFFFFFF,
		0xFFFF0000, 0xFF800000, 0xFFFF8000, 0xFFFFFF00,
		0xFF00FF00, 0xFF008000, 0xFF00FFFF, 0xFF33B5E5,
		0xFF0000FF, 0xFF000080, 0xFFFF00FF, 0xFF800080};

	/** An Intent carries no object, so the listener waits here until the dialog opens. */
	private static ColourPickerDialog itsListener;

	public static Intent newInstance(Context theContext, ColourPickerDialog theListener, String theKey) {
		itsListener = theListener;
		Intent anIntent = new Intent(theContext, ColourPickerDialogActivity.class);
		anIntent.putExtra("key", theKey);
		return anIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String aKey = getIntent().getStringExtra("key");
		final ColourPickerDialog aListener = itsListener;
		setContentView(createPalette(this, new ColourPickerDialog() {
			@Override
			public void colorSelected(String theKey, int theColor) {
				aListener.colorSelected(aKey, theColor);
				finish();
			}
		}));
	}

	/**
	 * Rows of colour buttons; a tap hands that colour to theListener with a null key.
	 */
	public static View createPalette(Context theContext, final ColourPickerDialog theListener) {
		LinearLayout aPalette = new LinearLayout(theContext);
		aPalette.setOrientation(LinearLayout.VERTICAL);
		LinearLayout aRow = null;
		for (int i = 0; i < COLOURS.length; i++) {
			if (i % 4 == 0) {
				aRow = new LinearLayout(theContext);
				aPalette.addView(aRow);
			}
			final int aColour = COLOURS[i];
			Button aButton = new Button(theContext);
			aButton.setBackgroundDrawable(new CharacterDrawable(' ', aColour, false));
			aButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					theListener.colorSelected(null, aColour);
				}
			});
			aRow.addView(aButton, new LinearLayout.LayoutParams(0, 120, 1));
		}
		return aPalette;
	}
}
