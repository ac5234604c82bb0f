/*
 * Shows a full-width dialog for one stored session, with its text taken from the extras and
 * buttons to open, remove or cancel. Opening starts SessionActivity with isHistory set, so the
 * session is loaded instead of created. Removing passes the id on to ConfirmDialogActivity. Each
 * button finishes this dialog, so it is never left behind the activity it starts.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norrotia.sdfree.preferences.Prefs;

import java.util.Locale;

public class SessionDialogActivity extends Activity implements
		View.OnClickListener {

	private long itsSessionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The saved language is applied before the layout is inflated, so the dialog's strings use
		// it.
		String aLang = Prefs.getLanguage(this);
		Locale locale  = new Locale(aLang); 
		Locale.setDefault(locale); 
		Configuration config = new Configuration(); 
		config.locale = locale; 
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		
		setContentView(R.layout.session_dialog);
		
		// Only the width is changed on a copy of the current attributes, which stretches the
		// dialog across the screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(this.getWindow().getAttributes());
	    lp.width = WindowManager.LayoutParams.FILL_PARENT;
	    this.getWindow().setAttributes(lp);

		View openButton   = findViewById(R.id.open_session_button);
		openButton.setOnClickListener(this);
		
		View removeButton = findViewById(R.id.remove_session_button);
		removeButton.setOnClickListener(this);
		View cancelButton = findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);

		Bundle aExtras = this.getIntent().getExtras();

		TextView aSessionTextView = (TextView) findViewById(R.id.session_textView);
		aSessionTextView.setText(aExtras.getString("session"));
		// Kept for the click handlers; it is 0 if the extra is missing.
		itsSessionId = aExtras.getLong("sessionId");
	}


	public void onClick(View v) {
		Intent anOpenIntent;
		switch (v.getId()) {
		case R.id.open_session_button:
			anOpenIntent = new Intent(getApplicationContext(), SessionActivity.class);
			// objectId and isHistory are the keys SessionActivity reads to load this session
			// instead of creating a new one.
			anOpenIntent.putExtra("objectId", itsSessionId);
			anOpenIntent.putExtra("type", "session");
			anOpenIntent.putExtra("isHistory", true);
			startActivity(anOpenIntent);
			finish();
			break;
		case R.id.remove_session_button:
			// Deletion is left to the confirmation activity. This dialog only passes it the id and
			// type and then closes.
			Intent aConfirmIntent = new Intent(getApplicationContext(), ConfirmDialogActivity.class);
			aConfirmIntent.putExtra("objectId", itsSessionId);
			aConfirmIntent.putExtra("type", "session");
			startActivity(aConfirmIntent);
			finish();
			break;
		case R.id.cancel_button:
			finish();
			break;
		}
	}

}
