/*
 * Replaces the base dialog's user and weapon fields with the full set of ammunition fields. The
 * base onCreate calls buildFields before adding OK and Cancel, so these fields appear above the
 * buttons in the order they are added here. OK then calls save, which writes them back. Existing
 * rows are read through DBHelper by itsObjectId, and new ones start from a fresh DBAmmunition.
 */
package com.norrotia.sdfree;

import android.text.InputType;
import android.widget.EditText;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBAmmunition;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.Translations;

/**
 * Creates or edits an ammunition row with all its fields. The overall length is entered and shown
 * in the user's length unit and stored in mm.
 */
public class CreateAmmunitionDialogActivity extends CreateDialogActivity {

	private EditText itsBrand, itsModel, itsNote, itsPowderManuf, itsPowderType, itsPowderWeight,
			itsBulletManuf, itsBulletType, itsBulletWeight, itsPrimer, itsCaseManuf, itsCaseNumTimes,
			itsOverallLength;

	@Override
	protected void buildFields() {
		setTitle(translation(isNew() ? Translations.ADD_AMMUNITION : Translations.UPDATE_AMMUNITION));
		// New rows show the values of a fresh DBAmmunition, so every getter below has an object to
		// read.
		DBAmmunition anAmmo = isNew() ? new DBAmmunition(this) : DBHelper.getAmmunition(itsObjectId);
		int aText = InputType.TYPE_CLASS_TEXT;
		int aDecimal = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		String aPowder = getString(R.string.powder) + " ";
		String aBullet = getString(R.string.bullet) + " ";
		itsBrand = addField(getString(R.string.brand), anAmmo.getBrand(), aText);
		itsModel = addField(getString(R.string.model), anAmmo.getModel(), aText);
		itsPowderManuf = addField(aPowder + getString(R.string.manufacturer), anAmmo.getPowderManuf(), aText);
		itsPowderType = addField(aPowder + getString(R.string.type), anAmmo.getPowderType(), aText);
		// Numbers are turned into text by string concatenation, so the field shows Java's own
		// float or int formatting.
		itsPowderWeight = addField(aPowder + getString(R.string.weight_grains), "" + anAmmo.getPowderWeight(), aDecimal);
		itsBulletManuf = addField(aBullet + getString(R.string.manufacturer), anAmmo.getBulletManuf(), aText);
		itsBulletType = addField(aBullet + getString(R.string.type), anAmmo.getBulletType(), aText);
		itsBulletWeight = addField(aBullet + getString(R.string.weight_grains), "" + anAmmo.getBulletWeight(), aDecimal);
		itsPrimer = addField(getString(R.string.primer), anAmmo.getPrimer(), aText);
		itsCaseManuf = addField(getString(R.string.shot_case) + " " + getString(R.string.manufacturer), anAmmo.getCaseManuf(), aText);
		itsCaseNumTimes = addField(getString(R.string.case_num_times), "" + anAmmo.getCaseNumTimes(), InputType.TYPE_CLASS_NUMBER);
		// The label names the user's length unit, and save reads the entered number in that same
		// unit.
		itsOverallLength = addField(getString(R.string.overall_length) + " (" + Converter.getLengthUnit(this) + ")",
				Converter.getLengthString(this, anAmmo.getOverallLength()), aDecimal);
		itsNote = addField(getString(R.string.notes), anAmmo.getNote(), aText | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
	}

	@Override
	protected void save() {
		// Fills a fresh object from every field, keyed by itsObjectId; isNew then picks insert for
		// id 0 and update otherwise.
		DBAmmunition anAmmo = new DBAmmunition(this);
		anAmmo.setId(itsObjectId);
		anAmmo.setText(itsBrand.getText().toString(), itsModel.getText().toString());
		anAmmo.setNote(itsNote.getText().toString());
		anAmmo.setPowderManuf(itsPowderManuf.getText().toString());
		anAmmo.setPowderType(itsPowderType.getText().toString());
		anAmmo.setPowderWeight(Converter.getFloat(itsPowderWeight.getText().toString()));
		anAmmo.setBulletManuf(itsBulletManuf.getText().toString());
		anAmmo.setBulletType(itsBulletType.getText().toString());
		anAmmo.setBulletWeight(Converter.getFloat(itsBulletWeight.getText().toString()));
		anAmmo.setPrimer(itsPrimer.getText().toString());
		anAmmo.setCaseManuf(itsCaseManuf.getText().toString());
		anAmmo.setCaseNumTimes(Converter.getInt(itsCaseNumTimes.getText().toString()));
		// Parsed back from the user's length unit, the reverse of what buildFields shows.
		anAmmo.setOverallLength(Converter.getLength(this, itsOverallLength.getText().toString()));
		if (isNew()) {
			DBHelper.insertAmmunition(anAmmo);
		} else {
			DBHelper.updateAmmunition(anAmmo);
		}
	}
}
