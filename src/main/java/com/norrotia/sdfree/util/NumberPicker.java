/*
 * Shows an integer between a minus and a plus button. Each click steps the value by one through
 * setValue, which keeps the field and the label in step, and then tells the listener if one is
 * set. Calling setValue directly changes the display but tells no listener. No bound is applied,
 * so repeated minus clicks go below zero.
 */
package com.norrotia.sdfree.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number with a minus and a plus button. Each change is reported to the listener.
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener {

	public interface ValueChangeListener {
		void onNumberPickerValueChange(NumberPicker thePicker, int theValue);
	}

	private int itsValue;
	private final TextView itsValueText;
	/**
	 * Kept so onClick can tell minus apart; any other clicked view counts as plus.
	 */
	private final Button itsMinusButton;
	private ValueChangeListener itsListener;

	public NumberPicker(Context theContext, AttributeSet theAttrs) {
		super(theContext, theAttrs);
		itsMinusButton = new Button(theContext);
		itsMinusButton.setText("-");
		itsMinusButton.setOnClickListener(this);
		addView(itsMinusButton);
		itsValueText = new TextView(theContext);
		itsValueText.setPadding(16, 0, 16, 0);
		itsValueText.setTextSize(24);
		addView(itsValueText);
		Button aPlusButton = new Button(theContext);
		aPlusButton.setText("+");
		aPlusButton.setOnClickListener(this);
		addView(aPlusButton);
		setValue(0);
	}

	public void setValue(int theValue) {
		itsValue = theValue;
		itsValueText.setText("" + theValue);
	}

	public void setOnValueChangeListener(ValueChangeListener theListener) {
		itsListener = theListener;
	}

	@Override
	public void onClick(View theView) {
		// Value 3 with minus gives 2, shown as "2"; the listener then gets 2.
		setValue(theView == itsMinusButton ? itsValue - 1 : itsValue + 1);
		if (itsListener != null) {
			itsListener.onNumberPickerValueChange(this, itsValue);
		}
	}
}
