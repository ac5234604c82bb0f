/*
 * Runs a minutes-and-seconds countdown from the time stored in Prefs. Taps on the two digit views
 * open the number keypad fragment, and its result comes back through onFinishEditDialog. That
 * method rewrites one part of the stored time and resets the display to it. The running state
 * lives in itsRemaining and itsTimer, which start, stop and reset keep in step.
 */
package com.norrotia.sdfree;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.NumberPickerDialogActivity;

/**
 * The countdown tab. It shows the time left as mm:ss; a tap on the minutes or the seconds opens
 * the keypad, whose number is stored as the new countdown time. Start/stop runs or pauses the
 * countdown, and reset returns to the stored time.
 */
public class CountdownActivity extends FragmentActivity
		implements NumberPickerDialogActivity.DialogFinishedListener, View.OnClickListener {

	/**
	 * Type codes handed to the keypad and returned with its number, telling which part of the time
	 * was edited.
	 */
	private static final int MINUTES = 0;
	private static final int SECONDS = 1;

	private TextView itsMinutesView;
	private TextView itsSecondsView;
	/**
	 * Milliseconds left; each tick lowers it and reset reloads it from Prefs.
	 */
	private long itsRemaining;
	/**
	 * Non-null only while counting, so the start button uses it to choose between pausing and
	 * starting.
	 */
	private CountDownTimer itsTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countdown);
		itsMinutesView = (TextView) findViewById(R.id.countdown_minutes);
		itsSecondsView = (TextView) findViewById(R.id.countdown_seconds);
		itsMinutesView.setOnClickListener(this);
		itsSecondsView.setOnClickListener(this);
		findViewById(R.id.countdown_start).setOnClickListener(this);
		findViewById(R.id.countdown_reset).setOnClickListener(this);
		reset();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.countdown_minutes:
			showKeypad(MINUTES, getSeconds() / 60);
			break;
		case R.id.countdown_seconds:
			showKeypad(SECONDS, getSeconds() % 60);
			break;
		case R.id.countdown_start:
			if (itsTimer != null) {
				stop();
			} else {
				start();
			}
			break;
		case R.id.countdown_reset:
			reset();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishEditDialog(int theType, int theNumber) {
		// Splits the stored time, for example 90000 ms into 1 minute and 30 seconds; keying 45 for
		// seconds keeps the minute and stores 105000 ms.
		long aSeconds = Prefs.getCountdownTime(this) / 1000;
		long aMinutes = aSeconds / 60;
		aSeconds %= 60;
		if (theType == MINUTES) {
			aMinutes = theNumber;
		} else {
			aSeconds = theNumber;
		}
		Prefs.setCountdownTime(this, (aMinutes * 60 + aSeconds) * 1000);
		reset();
	}

	@Override
	protected void onDestroy() {
		// Cancels the timer so no tick updates the views after the activity is gone.
		stop();
		super.onDestroy();
	}

	private void showKeypad(int theType, int theNumber) {
		NumberPickerDialogActivity aKeypad = new NumberPickerDialogActivity();
		aKeypad.setNumber(theType, theNumber);
		aKeypad.show(getSupportFragmentManager(), "countdown_keypad");
	}

	private void start() {
		// Counts down from itsRemaining, so a paused countdown resumes from where it stopped, with
		// one tick per second.
		itsTimer = new CountDownTimer(itsRemaining, 1000) {
			@Override
			public void onTick(long theMillisUntilFinished) {
				itsRemaining = theMillisUntilFinished;
				showTime();
			}

			@Override
			public void onFinish() {
				itsRemaining = 0;
				// Clearing the timer lets the next start press begin a countdown instead of
				// calling stop.
				itsTimer = null;
				showTime();
			}
		}.start();
	}

	private void stop() {
		if (itsTimer != null) {
			itsTimer.cancel();
			itsTimer = null;
		}
	}

	private void reset() {
		stop();
		itsRemaining = Prefs.getCountdownTime(this);
		showTime();
	}

	/** Whole seconds left, rounded up so that 00:00 shows only at the end. */
	private int getSeconds() {
		return (int) ((itsRemaining + 999) / 1000);
	}

	private void showTime() {
		itsMinutesView.setText(String.format("%02d", getSeconds() / 60));
		itsSecondsView.setText(String.format("%02d", getSeconds() % 60));
	}
}
