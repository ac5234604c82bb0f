/*
 * Builds a simple edit form in code and saves it through DBHelper. onCreate opens the database and
 * reads the "type" and "objectId" extras. It then lets buildFields add labelled fields to a
 * vertical layout, appends OK and Cancel, and wraps everything in a scroll view. Subclasses
 * override buildFields and save to show other fields. OK calls save, and both buttons finish the
 * activity.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBUser;
import com.norrotia.sdfree.db.dbobjects.DBWeapon;
import com.norrotia.sdfree.util.Translations;

/**
 * Creates or edits a user (first name, last name, note) or a weapon (brand, model, note). An
 * "objectId" of 0, which the create path puts as an int, creates a new row; the edit path puts
 * the row's id as a long.
 */
public class CreateDialogActivity extends Activity implements View.OnClickListener {

	/**
	 * Any value other than "user" is treated as a weapon by buildFields and save.
	 */
	protected String itsType;
	/**
	 * 0 for a new row, otherwise the id of the row being edited.
	 */
	protected long itsObjectId;
	private LinearLayout itsFields;
	private Button itsOkButton;
	/**
	 * First field, second field, then note, in that order; save reads them by index.
	 */
	private EditText[] itsEditTexts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before buildFields, which loads the row being edited.
		DBHelper.initDB(this);
		Bundle aExtras = getIntent().getExtras();
		itsType = aExtras.getString("type");
		// An int 0 from the create path reads as the default 0.
		itsObjectId = aExtras.getLong("objectId");

		itsFields = new LinearLayout(this);
		itsFields.setOrientation(LinearLayout.VERTICAL);
		itsFields.setPadding(16, 16, 16, 16);
		// Runs before the buttons are added, so every field sits above OK and Cancel.
		buildFields();
		itsOkButton = new Button(this);
		itsOkButton.setText(Translations.getInstance().get(this, Translations.OK));
		itsOkButton.setOnClickListener(this);
		itsFields.addView(itsOkButton);
		Button aCancelButton = new Button(this);
		aCancelButton.setText(Translations.getInstance().get(this, Translations.CANCEL));
		aCancelButton.setOnClickListener(this);
		itsFields.addView(aCancelButton);
		ScrollView aScrollView = new ScrollView(this);
		aScrollView.addView(itsFields);
		setContentView(aScrollView);
	}

	protected boolean isNew() {
		return itsObjectId == 0;
	}

	protected String translation(int theKey) {
		return Translations.getInstance().get(this, theKey);
	}

	/**
	 * Adds a labelled text field showing theValue, or nothing for a null value.
	 */
	protected EditText addField(String theLabel, String theValue, int theInputType) {
		TextView aLabel = new TextView(this);
		aLabel.setText(theLabel);
		itsFields.addView(aLabel);
		EditText anEditText = new EditText(this);
		anEditText.setInputType(theInputType);
		anEditText.setText(theValue == null ? "" : theValue);
		itsFields.addView(anEditText);
		return anEditText;
	}

	protected void buildFields() {
		// Three nulls by default, which addField shows as empty fields when creating a row.
		String[] aValues = new String[3];
		String[] aLabels;
		if (itsType.equals("user")) {
			setTitle(translation(isNew() ? Translations.ADD_USER : Translations.UPDATE_USER));
			// Only two labels here; the third field always uses the notes label.
			aLabels = new String[] {translation(Translations.FIRST_NAME), translation(Translations.LAST_NAME)};
			if (!isNew()) {
				DBUser aUser = DBHelper.getUser(itsObjectId);
				aValues = new String[] {aUser.getFirstName(), aUser.getLastName(), aUser.getNote()};
			}
		} else {
			setTitle(translation(isNew() ? Translations.ADD_WEAPON : Translations.UPDATE_WEAPON));
			aLabels = new String[] {getString(R.string.brand), getString(R.string.model)};
			if (!isNew()) {
				DBWeapon aWeapon = DBHelper.getWeapon(itsObjectId);
				aValues = new String[] {aWeapon.getBrand(), aWeapon.getModel(), aWeapon.getNote()};
			}
		}
		itsEditTexts = new EditText[] {
			addField(aLabels[0], aValues[0], InputType.TYPE_CLASS_TEXT),
			addField(aLabels[1], aValues[1], InputType.TYPE_CLASS_TEXT),
			addField(getString(R.string.notes), aValues[2], InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)};
	}

	protected void save() {
		String aFirst = itsEditTexts[0].getText().toString();
		String aSecond = itsEditTexts[1].getText().toString();
		String aNote = itsEditTexts[2].getText().toString();
		if (itsType.equals("user")) {
			DBUser aUser = new DBUser(this);
			// For a new row this sets id 0, and isNew then chooses between insert and update.
			aUser.setId(itsObjectId);
			aUser.setText(aFirst, aSecond);
			aUser.setNote(aNote);
			if (isNew()) {
				DBHelper.insertUser(aUser);
			} else {
				DBHelper.updateUser(aUser);
			}
		} else {
			DBWeapon aWeapon = new DBWeapon(this);
			aWeapon.setId(itsObjectId);
			aWeapon.setText(aFirst, aSecond);
			aWeapon.setNote(aNote);
			if (isNew()) {
				DBHelper.insertWeapon(aWeapon);
			} else {
				DBHelper.updateWeapon(aWeapon);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only OK saves; both OK and Cancel close the form.
		if (v == itsOkButton) {
			save();
		}
		finish();
	}
}
