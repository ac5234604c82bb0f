/*
 * Emails a summary of one shooting session. onCreate shows a full-width dialog with the session
 * text from the "session" extra and also starts EmailActivity with the same session id. When the
 * email button is pressed, sendEMail builds the message from the session's type, weapon,
 * ammunition and notes, then asks getScoreText for per-series scores. getScoreText walks the
 * rounds with a RoundController and uses the position list that sendEMail loads, so that list must
 * be filled before scores are formatted. A chooser then offers any app that accepts the send
 * intent.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBAmmunition;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.DBType;
import com.norrotia.sdfree.db.dbobjects.DBWeapon;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.MyMath;
import com.norrotia.sdfree.util.Translations;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class EmailDialogActivity  extends Activity implements View.OnClickListener {
	private RoundController itsRoundController;
	EmailActivity anEmailActivity;
	/**
	 * Loaded in sendEMail just before getScoreText runs; getPositionName searches it to turn
	 * position ids into display names.
	 */
	private List<SpinnerData> itsPositions;
	/**
	 * Read from Prefs in onCreate; it controls whether inner tens show as "X" in integer rounds
	 * and whether "-nX" counts are appended to the totals.
	 */
	private boolean isShowingInnerTen = false;
	private long itsSessionId;
	  
  	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  	super.onCreate(savedInstanceState);
	  	
		// The stored round number is reset to zero whenever this dialog opens.
		Prefs.setRoundNum(EmailDialogActivity.this, 0);
	  	
	  	DBHelper.initDB(this);

	  	isShowingInnerTen = Prefs.getShowInnerTen(this);
	  	
		// Set the language before setting the content view
		String aLang = Prefs.getLanguage(EmailDialogActivity.this);
		// The locale is set before setContentView so the layout's text appears in the language
		// stored in Prefs.
		Locale locale = new Locale(aLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, 
				getBaseContext().getResources().getDisplayMetrics());

		setContentView(R.layout.email_dialog);
		
		//Width
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(this.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		this.getWindow().setAttributes(lp);

		final View anEmailButton = findViewById(R.id.email_button);
		anEmailButton.setOnClickListener(this);
		
		final View cancelButton = findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		
		Bundle aExtras = getIntent().getExtras(); 
		TextView aSessionTextView = (TextView)findViewById(R.id.email_textView);
		aSessionTextView.setText(aExtras.getString("session"));
	    itsSessionId = aExtras.getLong("sessionId");

		anEmailActivity = new EmailActivity();

		// The intent targets EmailActivity and passes on the same session id that this dialog
		// received.
		Intent anEmailIntent = new Intent(getApplicationContext(), anEmailActivity.getClass());
		anEmailIntent.putExtra("sessionId", itsSessionId);
		startActivity(anEmailIntent);					
	}

  	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.email_button:
				sendEMail();
		        break;
			case R.id.cancel_button:
				finish();
		        break;
			default:
				break;
		}
	}
	  
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected  void onPause() {
		super.onPause();
	}
    
	private void  sendEMail() {
		// The session's start time gives the date used in both the subject and the first body
		// line.
		DBSession aSession = DBHelper.getSession(itsSessionId);
		String aSessionDate = Converter.getDateString(this, aSession.itsStartTime.getTime());
		
		DBAmmunition anAmmo = DBHelper.getAmmunition(aSession.itsAmmunition);
		DBWeapon aWeapon = DBHelper.getWeapon(aSession.itsWeapon);
		DBType aType = DBHelper.getType(aSession.itsType);
		// Positions are loaded here and not in onCreate, so getScoreText below can resolve
		// position names.
		itsPositions = DBHelper.getPositions();
		
		final Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822"); 

		i.putExtra(Intent.EXTRA_SUBJECT, Translations.getInstance().get(this, Translations.DIARY_RESULT) + " " + aSessionDate); 
		
		StringBuffer anEmailText = new StringBuffer();
		anEmailText.append(Translations.getInstance().get(this, Translations.SESSION_RESULT) + " " + aSessionDate + "\n\n");
		anEmailText.append(Translations.getInstance().get(this, Translations.TYPE)).append(": ");
		anEmailText.append(aType.getText() + "\n");
		// Weapon and ammunition are optional, and their lines are left out when the lookup returns
		// null.
		if (aWeapon != null) {
			anEmailText.append(Translations.getInstance().get(this, Translations.WEAPON)).append(": ");
			anEmailText.append(aWeapon.getText() + "\n");
		}
		if (anAmmo != null) {
			anEmailText.append(Translations.getInstance().get(this, Translations.AMMUNITION)).append(": ").append(anAmmo.getText() + "\n");
			// Each ammunition group such as powder, bullet or case is written only when at least
			// one of its fields is non-empty or positive, and the same test guards each field
			// inside the group.
			if (!anAmmo.getPowderManuf().equals("") || !anAmmo.getPowderType().equals("") || anAmmo.getPowderWeight() > 0) {
				anEmailText.append(getString(R.string.powder)).append("\n");
				if (!anAmmo.getPowderManuf().equals("")) {
					anEmailText.append(" ").append(getString(R.string.manufacturer)).append(": ").append(anAmmo.getPowderManuf());
				}
				if (!anAmmo.getPowderType().equals("")) {
					anEmailText.append(" ").append(getString(R.string.type)).append(": ").append(anAmmo.getPowderType());
				}
				if (anAmmo.getPowderWeight() > 0) {
					anEmailText.append(" ").append(getString(R.string.weight_grains)).append(": ").append(anAmmo.getPowderWeight());
				}
				anEmailText.append("\n");
			}
			if (!anAmmo.getBulletManuf().equals("") || !anAmmo.getBulletType().equals("") || anAmmo.getBulletWeight() > 0) {
				anEmailText.append(getString(R.string.bullet)).append("\n");
				if (!anAmmo.getBulletManuf().equals("")) {
					anEmailText.append(" ").append(getString(R.string.manufacturer)).append(": ").append(anAmmo.getBulletManuf());
				}
				if (!anAmmo.getBulletType().equals("")) {
					anEmailText.append(" ").append(getString(R.string.type)).append(": ").append(anAmmo.getBulletType());
				}
				if (anAmmo.getBulletWeight() > 0) {
					anEmailText.append(" ").append(getString(R.string.weight_grains)).append(": ").append(anAmmo.getBulletWeight());
				}
				anEmailText.append("\n");
			}
			if (!anAmmo.getCaseManuf().equals("") || anAmmo.getCaseNumTimes() > 0) {
				anEmailText.append(getString(R.string.shot_case)).append("\n");
				if (!anAmmo.getCaseManuf().equals("")) {
					anEmailText.append(" ").append(getString(R.string.manufacturer)).append(": ").append(anAmmo.getCaseManuf());
				}
				if (anAmmo.getCaseNumTimes() > 0) {
					anEmailText.append(" ").append(getString(R.string.case_num_times)).append(": ").append(anAmmo.getCaseNumTimes());
				}
				anEmailText.append("\n");
			}
			if (!anAmmo.getPrimer().equals("")) {
				anEmailText.append(getString(R.string.primer)).append(" ").append(": ").append(anAmmo.getPrimer() + "\n");
			}
			if (anAmmo.getOverallLength() > 0) {
				anEmailText.append(getString(R.string.overall_length)).append(" (").append(Converter.getLengthUnit(this)).append(")").append(": ");
				anEmailText.append(Converter.getLengthString(this, anAmmo.getOverallLength()) + "\n");
			}
			if (!anAmmo.getNote().equals("")) {
				anEmailText.append(getString(R.string.notes)).append(": ").append(anAmmo.getNote() + "\n");
			}
		}
		anEmailText.append(Translations.getInstance().get(this, Translations.NOTES)).append(": ");
		anEmailText.append(aSession.itsNote + "\n\n");
		// The score block goes after the notes, and the line from the RESULT_BY translation ends
		// the message.
		anEmailText.append(getScoreText() + "\n");

		anEmailText.append(Translations.getInstance().get(this, Translations.RESULT_BY));
		
		i.putExtra(Intent.EXTRA_TEXT, anEmailText.toString()); 

		// Attaches the picture EmailView saved on external storage and sets the read-grant flag for
		// the receiving app.
		File file = new File(Environment.getExternalStorageDirectory(), "session.jpg");
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
		
		// Without an app that can handle the send intent, the chooser launch throws, and a short
		// toast reports it instead.
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			String aMsg = Translations.getInstance().get(this, Translations.NO_EMAIL_CLIENT); 
			Toast.makeText(this, aMsg, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Builds one line per round that has shots, with the series label, position, each shot score
	 * and the round total, followed by a session total line; test series are labelled separately
	 * and left out of the session total.
	 */
	private String getScoreText() {
		String aRoundText = Translations.getInstance().get(this, Translations.SERIES);
		String aScoreTotalText = Translations.getInstance().get(this, Translations.TOTAL_POINT);

		StringBuilder aBodyText = new StringBuilder();
		float aTot = 0;
		int aSessionInnerTenTot = 0;
		// A fresh controller starts at round 0; each pass of the loop reads the current round and
		// then advances with nextRound.
		itsRoundController = new RoundController(this, itsSessionId);
		itsRoundController.setCurrentRoundNumber(0);
		boolean isFractional = false;
		// Regular and test series are numbered independently, so labels run "1, 2, ..." within
		// each kind.
		int aSeriesNum = 1;
		int aTestSeriesNum = 1;
		for (int i=0; i<itsRoundController.getNumOfRoundsThatHasShots(); i++) {
			// Once any round is fractional the flag stays true, and the session total is then
			// printed with one decimal.
			if (isFractional == false) {
				isFractional = itsRoundController.getFractional();
			}
			if (itsRoundController.getTestSerie()) {
				aBodyText.append("Test series " + aTestSeriesNum++ +  ": ");
			}
			else {
				aBodyText.append(aRoundText + " " + aSeriesNum++ + ": ");
			}
			// A negative position id means no position is set, so only a tab is written.
			int aPositionId = itsRoundController.getCurrentPosition();
			if (aPositionId >= 0) {
				aBodyText.append(getPositionName(aPositionId));
				aBodyText.append(" \t");
			}
			else {
				aBodyText.append("\t");				
			}
			float aRoundTot = 0;
			int aSeriesInnerTenTot = 0;
			for (int j=0; j<itsRoundController.getNumOfShots(); j++) {
				Shot aShot = itsRoundController.getShot(j);
				if (itsRoundController.getFractional()) {
					double aScore = aShot.getScoreEmail(itsRoundController.getCurrentTarget(), itsRoundController.getFractional());
					// A shot score of 11 is capped to 10 before it is added or printed.
					if (aScore == 11) {
						aScore = 10;
					}
					aRoundTot += aScore;
					if (itsRoundController.getTestSerie() == false) {
						aTot += aScore;
					}
					// In fractional rounds inner tens are counted whatever the preference, but the
					// counts are printed only when isShowingInnerTen is set.
					if (aShot.isInnerTen == true) {
						aSeriesInnerTenTot++;
						aSessionInnerTenTot++;
					}
					aBodyText.append(aScore + " ");
				}
				else {
					double aScore = aShot.getScoreEmail(itsRoundController.getCurrentTarget(), itsRoundController.getFractional());
					if (aScore == 11) {
						aScore = 10;
					}
					// Integer rounds truncate each score, so 9.7 counts as 9 in both the round
					// total and the session total.
					aRoundTot += (int)aScore;
					if (itsRoundController.getTestSerie() == false) {
						aTot += (int)aScore;
					}
					// With inner-ten display on, scores 10.0, 9.0 and an inner-ten 10.0 print as
					// "10 \t9 \tX \t = \t29-1X".
					if (aShot.isInnerTen == true && isShowingInnerTen == true) {
						aSeriesInnerTenTot++;
						aSessionInnerTenTot++;
						aBodyText.append("X" + " \t");
					}
					else {
						aBodyText.append((int)aScore + " \t");
					}
				}
			}
			String aInnerTenScore = "";
			if (isShowingInnerTen) {
				aInnerTenScore = "-" + aSeriesInnerTenTot + "X";
			}
			// Fractional round totals are rounded half-up to one decimal, and integer totals are
			// truncated.
			if (itsRoundController.getFractional() == true) {
				aBodyText.append(" = \t" + MyMath.round(aRoundTot, 1, BigDecimal.ROUND_HALF_UP) + aInnerTenScore + "\n");
			}
			else {
				aBodyText.append(" = \t" + (int)aRoundTot + aInnerTenScore + "\n");
			}
			itsRoundController.nextRound();
		}
		String anInnerTenScore = "";
		if (isShowingInnerTen) {
			anInnerTenScore = "-" + aSessionInnerTenTot + "X";
		}
		// The session total counts only non-test series and uses the same one-decimal or integer
		// format chosen by isFractional.
		if (isFractional == true) {
			aBodyText.append(aScoreTotalText + ": " + MyMath.round(aTot, 1, BigDecimal.ROUND_HALF_UP) + anInnerTenScore + "\n");
		}
		else {
			aBodyText.append(aScoreTotalText + ": " + (int)aTot + anInnerTenScore + "\n");
		}
		return aBodyText.toString();
	}
	
	/**
	 * Does a linear search of itsPositions and returns an empty string when no entry has the given
	 * id.
	 */
	private String getPositionName(int thePositionId) {
		for (int i=0; i<itsPositions.size(); i++) {
			if (itsPositions.get(i).getId() == thePositionId) {
				return itsPositions.get(i).getText();
			}
		}
		return "";
	}

}
