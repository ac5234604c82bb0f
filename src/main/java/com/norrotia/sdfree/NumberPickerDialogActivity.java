/*
 * Shows a number picker as a full-width dialog with a done button that closes it. The picker
 * starts at 99, and its listener copies each new value into itsMinutes while the dialog is open.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.norrotia.sdfree.util.NumberPicker;

public class NumberPickerDialogActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Starts at 99, the same value the picker is given in onCreate, so the field matches the
	 * picker before the user changes anything.
	 */
	private int itsMinutes = 99;
	private PickerListener mPickerListener = new PickerListener();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numpick);
		
		// The current window attributes are copied so that only the width changes, which stretches
		// the dialog across the screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(this.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        this.getWindow().setAttributes(lp);
		
		View aDoneButton = findViewById(R.id.picker_done_button);
		aDoneButton.setOnClickListener(this);
		
		NumberPicker picker = (NumberPicker) findViewById(R.id.picker_min);
		picker.setValue(99);
		picker.setOnValueChangeListener(mPickerListener);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.picker_done_button:
			finish();
			break;
		}

	}
	private class PickerListener implements NumberPicker.ValueChangeListener {

		/**
		 * {@inheritDoc}
		 */
		public void onNumberPickerValueChange(NumberPicker picker, int value) {
			// The id check ties this listener to the picker_min view only, even if it is set on
			// other pickers.
			if (picker.getId() == R.id.picker_min) {
				itsMinutes = value;
			} 
		}
	}
}
