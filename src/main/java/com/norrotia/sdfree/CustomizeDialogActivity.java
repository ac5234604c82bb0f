/*
 * Shows a single-field editor for the history row template stored in Prefs, with a fixed list of
 * tokens above it for reference. OK writes the edited text back to Prefs and closes; Cancel closes
 * without saving.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Translations;

/**
 * Edits the template from which the history rows are written (DBSession.getFormatString). It
 * shows the current template and the tokens it understands; OK saves the edited template.
 */
public class CustomizeDialogActivity extends Activity implements View.OnClickListener {

	/**
	 * Shown only as help text; the tokens are not checked or parsed here, so any text can be
	 * saved.
	 */
	private static final String TOKENS = "[D] date, [ST] start time, [ET] end time, [Ty] type, [R] rule, "
			+ "[W] weapon, [A] ammunition, [C] caliber, [T] target, [N] notes, [Di] discipline, "
			+ "[P] position, [TS] total score, [MS] max score, [PS] percent score, [SS] series scores, "
			+ "[It] inner tens, [NS] number of shots";

	private EditText itsTemplate;
	private Button itsOkButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout aLayout = new LinearLayout(this);
		aLayout.setOrientation(LinearLayout.VERTICAL);
		aLayout.setPadding(16, 16, 16, 16);
		TextView aTokens = new TextView(this);
		aTokens.setText(TOKENS);
		aLayout.addView(aTokens);
		itsTemplate = new EditText(this);
		// Starts from the stored template, so editing keeps what was already customized.
		itsTemplate.setText(Prefs.getCustomListString(this));
		aLayout.addView(itsTemplate);
		itsOkButton = new Button(this);
		itsOkButton.setText(Translations.getInstance().get(this, Translations.OK));
		itsOkButton.setOnClickListener(this);
		aLayout.addView(itsOkButton);
		Button aCancelButton = new Button(this);
		aCancelButton.setText(Translations.getInstance().get(this, Translations.CANCEL));
		aCancelButton.setOnClickListener(this);
		aLayout.addView(aCancelButton);
		ScrollView aScrollView = new ScrollView(this);
		aScrollView.addView(aLayout);
		setContentView(aScrollView);
	}

	@Override
	public void onClick(View v) {
		// Any other button, which here is only Cancel, just finishes and leaves the stored
		// template as it was.
		if (v == itsOkButton) {
			Prefs.setCustomListString(this, itsTemplate.getText().toString());
		}
		finish();
	}
}
