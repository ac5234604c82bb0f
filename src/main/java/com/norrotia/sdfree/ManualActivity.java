/*
 * Shows the manual text resource as one padded text view inside a scroll view, so long text can be
 * scrolled on small screens.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A scrollable page that tells what each start-screen button does.
 */
public class ManualActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView aText = new TextView(this);
		aText.setPadding(16, 16, 16, 16);
		aText.setText(getString(R.string.manual_text));
		ScrollView aScroll = new ScrollView(this);
		aScroll.addView(aText);
		setContentView(aScroll);
	}
}
