/*
 * Edits one custom target or previews it, depending on the "page" argument: page 1 shows a
 * CustomTargetView, and any other value shows an edit form. The form loads a DBCustomTarget
 * through DBHelper, fills its widgets from it, and writes edits back into that same object.
 * Spinners, edge checkboxes and setColor update it at once, while the name, width, ring radii and
 * show-number boxes are copied only by collectData. collectData runs on save and whenever the form
 * page stops being visible. Colour buttons open a ColourPickerDialogFragment whose type and button
 * codes match the ones setColor accepts.
 */
package com.norrotia.sdfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBCustomTarget;
import com.norrotia.sdfree.util.CharacterDrawable;
import com.norrotia.sdfree.util.ColourPickerDialogFragment;
import com.norrotia.sdfree.util.Converter;

/**
 * Edit a single custom target (page 0) or show its preview (page 1)
 * 
 */

public class CustomTargetFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Holds the picker dialog opened most recently; each colour button click replaces it with a
	 * new one.
	 */
	ColourPickerDialogFragment itsColourPickerDialog;
	
	/**
	 * Record being edited; it is loaded only on page 0, so it stays null for the preview page, and
	 * the listeners, setColor and collectData all write into it.
	 */
	DBCustomTarget itsDBCustomTarget;
	
	Bundle itsData;
	
	/**
	 * Stays at -1 until onCreate reads the "target_id" argument.
	 */
	long itsTargetId = -1L;
	
	/**
	 * A value of 1 selects the preview, and anything else selects the edit form;
	 * setUserVisibleHint acts only on 0 and 1.
	 */
	int itsPage;
	
	private Button itsBackgroundColorButton;
	/**
	 * These id arrays line up by index: positions 0 to 9 are rings 1 to 10, and position 10 is
	 * ring X. The same index picks the slot in the DBCustomTarget arrays and the button number
	 * passed to setColor.
	 */
	private int[]  itsEnableBoxIds      = {R.id.enableRing1,   R.id.enableRing2,    R.id.enableRing3,    R.id.enableRing4,    R.id.enableRing5,   R.id.enableRing6,    R.id.enableRing7,   R.id.enableRing8,   R.id.enableRing9,   R.id.enableRing10,   R.id.enableRingX};
	private int[]  itsCheckBoxShowIds   = {R.id.showNumber1,   R.id.showNumber2,    R.id.showNumber3,    R.id.showNumber4,    R.id.showNumber5,   R.id.showNumber6,    R.id.showNumber7,   R.id.showNumber8,   R.id.showNumber9,   R.id.showNumber10,   R.id.showNumberX};
	private int[]  itsRingRadiusIds     = {R.id.Ring1Radius,   R.id.Ring2Radius,    R.id.Ring3Radius,    R.id.Ring4Radius,    R.id.Ring5Radius,   R.id.Ring6Radius,    R.id.Ring7Radius,   R.id.Ring8Radius,   R.id.Ring9Radius,   R.id.Ring10Radius,   R.id.RingXRadius};
	private int[] itsNumberColorButtonIds = {R.id.Number1ColorButton, R.id.Number2ColorButton, R.id.Number3ColorButton, R.id.Number4ColorButton, R.id.Number5ColorButton, R.id.Number6ColorButton, R.id.Number7ColorButton, R.id.Number8ColorButton, R.id.Number9ColorButton, R.id.Number10ColorButton, R.id.NumberXColorButton};
	private int[]   itsLineColorButtonIds = {R.id.Line1ColorButton,   R.id.Line2ColorButton,   R.id.Line3ColorButton,   R.id.Line4ColorButton,   R.id.Line5ColorButton,   R.id.Line6ColorButton,   R.id.Line7ColorButton,   R.id.Line8ColorButton,   R.id.Line9ColorButton,   R.id.Line10ColorButton,   R.id.LineXColorButton};
	private int[]   itsRingColorButtonIds = {R.id.Ring1ColorButton,   R.id.Ring2ColorButton,   R.id.Ring3ColorButton,   R.id.Ring4ColorButton,   R.id.Ring5ColorButton,   R.id.Ring6ColorButton,   R.id.Ring7ColorButton,   R.id.Ring8ColorButton,   R.id.Ring9ColorButton,   R.id.Ring10ColorButton,   R.id.RingXColorButton};

	/**
	 * Sized 11 to match the id arrays; setupComponents fills them, so they stay empty on the
	 * preview page.
	 */
	private CheckBox[] itsCheckBoxShow = new CheckBox[11];
	private EditText[] itsRingRadius = new EditText[11];
	private Button[] itsNumberColorButtons = new Button[11];
	private Button[]   itsLineColorButtons = new Button[11];
	private Button[]   itsRingColorButtons = new Button[11];
	
	EditText itsNameEditText;
	EditText itsWidthHeightEditText;

	
	/**
	 * Loaded in setupComponents from the same resources as the spinner adapters, so a spinner
	 * position indexes the matching string here.
	 */
	String[] lineThickness, fonts, numbers;
	/**
	 * Created for both pages, but used as the returned content only on page 1.
	 */
	CustomTargetView itsCustomTargetView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment needs an arguments Bundle; a missing key reads as 0, so a missing "page"
		// shows the edit form.
		itsData = getArguments();
		itsTargetId = itsData.getLong("target_id");
		itsPage = itsData.getInt("page");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View aCustomTargetData;

		itsCustomTargetView = new CustomTargetView(getActivity(), itsTargetId);
		if (itsPage == 1) {
			aCustomTargetData = itsCustomTargetView;
		} else {
			// The record has to be loaded before setupComponents runs, because it reads every
			// field from it.
			itsDBCustomTarget = DBHelper.getCustomTarget(itsTargetId);
			aCustomTargetData = inflater.inflate(R.layout.custom_target, container, false);
			itsNameEditText = (EditText) aCustomTargetData.findViewById(R.id.customTargetName);

			TextView aWidthHeightTextView = (TextView) aCustomTargetData.findViewById(R.id.customWidthHeightText);
			// Adds the current length unit in parentheses, because typed values are converted from
			// that unit by Converter.getLength.
			aWidthHeightTextView.setText(aWidthHeightTextView.getText() + " (" + Converter.getLengthUnit(getActivity()) + ")");
			TextView aRadiusUnitTextView = (TextView) aCustomTargetData.findViewById(R.id.radius_unit);
			aRadiusUnitTextView.setText(aRadiusUnitTextView.getText() + " (" + Converter.getLengthUnit(getActivity()) + ")");

			itsWidthHeightEditText = (EditText) aCustomTargetData.findViewById(R.id.customWidthHeight);
			// The name and width fields must already be bound at this point, since setupComponents
			// writes their text.
			setupComponents(aCustomTargetData);
		}
		return aCustomTargetData;
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.custom_target_save:
				// Text fields have no listeners, so they are copied into the record first;
				// otherwise the save would miss edits to them.
				collectData();
				DBHelper.updateCustomTarget(itsDBCustomTarget);
				Toast.makeText(getActivity(), "Target saved!", Toast.LENGTH_LONG).show();	
				break;
			case R.id.backgroundColorButton:
				itsColourPickerDialog = new ColourPickerDialogFragment();
				Bundle aBundle = new Bundle();
				// Type 3 means the background colour, and setColor ignores the button index for
				// it.
				aBundle.putInt("type", 3);
				aBundle.putInt("button", 0);
				itsColourPickerDialog.setArguments(aBundle);
				itsColourPickerDialog.setTargetFragment(this, 0);
				itsColourPickerDialog.show(getActivity().getSupportFragmentManager(), "colour_picker_dialog");
				break;
		}
		/* Check for number, line and ring color buttons */
		for (int i = 0; i <= 10; i++) {
			// Checks all 11 indices against the number, line and ring id arrays, opening the
			// picker with type 0, 1 or 2 and index i on the first match. Save and background
			// clicks match none of these arrays and open nothing here.
			if (v.getId() == itsNumberColorButtonIds[i]) {
				itsColourPickerDialog = new ColourPickerDialogFragment();
				Bundle aBundle = new Bundle();
				aBundle.putInt("type", 0);
				aBundle.putInt("button", i);
				itsColourPickerDialog.setArguments(aBundle);
				itsColourPickerDialog.setTargetFragment(this, 0);
				itsColourPickerDialog.show(getActivity().getSupportFragmentManager(), "colour_picker_dialog");
				break;
			} else if (v.getId() == itsLineColorButtonIds[i]) {
				itsColourPickerDialog = new ColourPickerDialogFragment();
				Bundle aBundle = new Bundle();
				aBundle.putInt("type", 1);
				aBundle.putInt("button", i);
				itsColourPickerDialog.setArguments(aBundle);
				itsColourPickerDialog.setTargetFragment(this, 0);
				itsColourPickerDialog.show(getActivity().getSupportFragmentManager(), "colour_picker_dialog");
				break;
			} else if (v.getId() == itsRingColorButtonIds[i]) {
				itsColourPickerDialog = new ColourPickerDialogFragment();
				Bundle aBundle = new Bundle();
				aBundle.putInt("type", 2);
				aBundle.putInt("button", i);
				itsColourPickerDialog.setArguments(aBundle);
				itsColourPickerDialog.setTargetFragment(this, 0);
				itsColourPickerDialog.show(getActivity().getSupportFragmentManager(), "colour_picker_dialog");
				break;
			}
		}			
	}

	/**
	 * Keeps the button swatch and the record in step for one colour. Types 0 to 2 need theButton
	 * in 0 to 10, type 3 ignores it, and any other type changes nothing.
	 */
	public void setColor(int theType, int theButton, int theColor) {
		if (theType == 0) {
			itsNumberColorButtons[theButton].setBackgroundDrawable(new CharacterDrawable(' ', theColor, false));
			itsDBCustomTarget.itsNumberColors[theButton] = theColor;
		} else if (theType == 1) {
			itsLineColorButtons[theButton].setBackgroundDrawable(new CharacterDrawable(' ', theColor, false));
			itsDBCustomTarget.itsLineColors[theButton] = theColor;
		} else if (theType == 2) {
			itsRingColorButtons[theButton].setBackgroundDrawable(new CharacterDrawable(' ', theColor, false));
			itsDBCustomTarget.itsRingColors[theButton] = theColor;
		} else if (theType == 3) {
			itsBackgroundColorButton.setBackgroundDrawable(new CharacterDrawable(' ', theColor, false));
			itsDBCustomTarget.itsBackgroundColor = theColor;
		}
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
        // The preview is refreshed each time it becomes visible. The form copies its text edits
        // into the record when it is hidden, and the null check skips that before onCreateView has
        // loaded the record.
        if  (itsPage == 1) { // Target screen
        	if (isVisible) { 
        		itsCustomTargetView.update();
        	}
        } else if (itsPage == 0) {
	        if  (!isVisible && itsDBCustomTarget != null) {
	        	collectData(); 
	        }
        }
    }
	
	/**
	 * A ring whose radius field is disabled is stored with radius 0 and no number, even if text
	 * remains. If any step throws, the rest are skipped, the exception is dropped, and fields
	 * already assigned keep their new values.
	 */
	private void collectData() {
		try {
			itsDBCustomTarget.itsName  = itsNameEditText.getText().toString();
			itsDBCustomTarget.itsWidth  = Converter.getLength(getActivity(), itsWidthHeightEditText.getText().toString());
			for (int i = 0; i <= 10; i++) {
				itsDBCustomTarget.itsRingRadius[i] = (itsRingRadius[i].isEnabled() ? Converter.getLength(getActivity(), itsRingRadius[i].getText().toString()) : 0f);
			}
			for (int i = 0; i <= 10; i++) {
				// The show flag follows the radius field's enabled state, which
				// setupCheckBoxListener switches together with the show box.
				itsDBCustomTarget.itsShowNumber[i] = (itsRingRadius[i].isEnabled() && itsCheckBoxShow[i].isChecked());
			}
		} catch (Exception e) {}
	}	
	
	/**
	 * Returns 0 for text that fails to parse as a float.
	 */
	private float getFloat(String theFloat) {
		float aFloat = 0f;
		try {
			aFloat = Float.parseFloat(theFloat);
		} catch (Exception e) {}
		return aFloat;
	}
	
	/**
	 * A linear search that returns 0 when the value is absent, so the spinner falls back to its
	 * first entry; for example, a stored thickness missing from the array selects position 0.
	 */
	public int indexOf(String[] array, String value) {
		for ( int i=0 ; i < array.length ; i++ ) {
			if ( array[i].equals(value) ) { 
				return i;
			}
		}
		return 0;
	}
	
	private void setupComponents(View theCustomTargetView) {
		
		lineThickness = getResources().getStringArray(R.array.line_thickness);
		fonts = getResources().getStringArray(R.array.font_sizes);
		numbers = getResources().getStringArray(R.array.number_one_to_ten);
		
		itsBackgroundColorButton = (Button) theCustomTargetView.findViewById(R.id.backgroundColorButton);
		itsBackgroundColorButton.setOnClickListener(this);
		// The swatch is a blank CharacterDrawable filled with the stored colour.
		itsBackgroundColorButton.setBackgroundDrawable(new CharacterDrawable(' ', itsDBCustomTarget.itsBackgroundColor, false));
		
		// Binds the per-ring widgets by index, so entry i in each array belongs to the same ring.
		for (int i = 0; i <= 10; i++) {
			itsRingRadius[i] = (EditText)    theCustomTargetView.findViewById(itsRingRadiusIds[i]);
			itsCheckBoxShow[i] = (CheckBox) theCustomTargetView.findViewById(itsCheckBoxShowIds[i]);
			itsNumberColorButtons[i] = (Button) theCustomTargetView.findViewById(itsNumberColorButtonIds[i]);
			itsLineColorButtons[i] = (Button) theCustomTargetView.findViewById(itsLineColorButtonIds[i]);
			itsRingColorButtons[i] = (Button) theCustomTargetView.findViewById(itsRingColorButtonIds[i]);
		}
		
		theCustomTargetView.findViewById(R.id.custom_target_save).setOnClickListener(this);

		for (int i = 0; i <= 10; i++) {
			itsNumberColorButtons[i].setOnClickListener(this);
			itsNumberColorButtons[i].setBackgroundDrawable(new CharacterDrawable(' ', itsDBCustomTarget.itsNumberColors[i], false));
			itsLineColorButtons[i].setOnClickListener(this);
			itsLineColorButtons[i].setBackgroundDrawable(new CharacterDrawable(' ', itsDBCustomTarget.itsLineColors[i], false));
			itsRingColorButtons[i].setOnClickListener(this);
			itsRingColorButtons[i].setBackgroundDrawable(new CharacterDrawable(' ', itsDBCustomTarget.itsRingColors[i], false));
		}
		
		itsNameEditText.setText(itsDBCustomTarget.itsName);
		// The stored width is shown converted into the current length unit.
		itsWidthHeightEditText.setText("" + Converter.getLengthString(getActivity(), itsDBCustomTarget.itsWidth));
	
		Spinner ltSpinner = (Spinner) theCustomTargetView.findViewById(R.id.line_thickness_spinner);
		ArrayAdapter<CharSequence> anAdapter = ArrayAdapter.createFromResource(this.getActivity(), R.array.line_thickness, android.R.layout.simple_spinner_item);
		anAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ltSpinner.setAdapter(anAdapter);
		ltSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				String aLineThickness = lineThickness[position];
				// Integer.parseInt requires every line_thickness entry to be integer text.
				itsDBCustomTarget.itsLineThickness = Integer.parseInt(aLineThickness);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});
		// The listener is attached before the selection is set, so a fallback position 0 can write
		// that entry's thickness back into the record.
		ltSpinner.setSelection(indexOf(lineThickness, "" + itsDBCustomTarget.itsLineThickness));

		Spinner nsSpinner = (Spinner) theCustomTargetView.findViewById(R.id.number_size_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getActivity(), R.array.font_sizes, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		nsSpinner.setAdapter(adapter);
		nsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				String aFontSize = fonts[position];
				itsDBCustomTarget.itsFontSize = Float.parseFloat(aFontSize);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {}
		});
		// The font size is cast to int before matching, so a stored 12.0 or 12.5 both look for
		// "12".
		nsSpinner.setSelection(indexOf(fonts, "" + (int)itsDBCustomTarget.itsFontSize));

		CheckBox aCheckBoxTop = (CheckBox) theCustomTargetView.findViewById(R.id.showTopNumbers);
		aCheckBoxTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					itsDBCustomTarget.isTopNumberShown = true;
				} else {
					itsDBCustomTarget.isTopNumberShown = false;
				}
			}
		});
		// The listener is already attached, so this writes the same stored flag back; the other
		// three edge boxes follow the same pattern.
		aCheckBoxTop.setChecked(itsDBCustomTarget.isTopNumberShown);

		CheckBox aCheckBoxBottom = (CheckBox) theCustomTargetView.findViewById(R.id.showBottomNumbers);
		aCheckBoxBottom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					itsDBCustomTarget.isBottomNumberShown = true;
				} else {
					itsDBCustomTarget.isBottomNumberShown = false;
				}
			}
		});
		aCheckBoxBottom.setChecked(itsDBCustomTarget.isBottomNumberShown);
		
		CheckBox aCheckBoxLeft = (CheckBox) theCustomTargetView.findViewById(R.id.showLeftNumbers);
		aCheckBoxLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					itsDBCustomTarget.isLeftNumberShown = true;
				} else {
					itsDBCustomTarget.isLeftNumberShown = false;
				}
			}
		});
		aCheckBoxLeft.setChecked(itsDBCustomTarget.isLeftNumberShown);

		CheckBox aCheckBoxRight = (CheckBox) theCustomTargetView.findViewById(R.id.showRightNumbers);
		aCheckBoxRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					itsDBCustomTarget.isRightNumberShown = true;
				} else {
					itsDBCustomTarget.isRightNumberShown = false;
				}
			}
		});
		aCheckBoxRight.setChecked(itsDBCustomTarget.isRightNumberShown);

		CheckBox anEnableCheckBox;
		// Each enable box gets its listener before setChecked, so a change of state also enables
		// or disables that ring's radius and show widgets. A stored radius of 0 leaves the box
		// unchecked.
		for (int i = 0; i <= 10; i++) {
			itsCheckBoxShow[i] = (CheckBox) theCustomTargetView.findViewById(itsCheckBoxShowIds[i]);
			anEnableCheckBox = (CheckBox) theCustomTargetView.findViewById(itsEnableBoxIds[i]);
			setupCheckBoxListener(anEnableCheckBox, i);
			itsCheckBoxShow[i].setChecked(itsDBCustomTarget.itsShowNumber[i]);
			anEnableCheckBox.setChecked((itsDBCustomTarget.itsRingRadius[i] > 0));
			itsRingRadius[i].setText("" + Converter.getLengthString(getActivity(), itsDBCustomTarget.itsRingRadius[i]));
		}
	}
	
	/**
	 * This is the only link between an enable box and its ring's saved data: collectData reads the
	 * radius field's enabled state that this listener sets.
	 */
	private void setupCheckBoxListener(CheckBox theCheckBox, final int i) {
		theCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					itsRingRadius[i].setEnabled(true);
					itsCheckBoxShow[i].setEnabled(true);
				} else {
					itsRingRadius[i].setEnabled(false);
					itsCheckBoxShow[i].setEnabled(false);
				}
			}
		});			
	}
}
