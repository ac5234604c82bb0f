package com.norrotia.sdfree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;

import java.util.List;

/**
 * Configuration screen shown inside a tab group. Creating it only inflates the config layout; the
 * other fields are not set here. The start and end date dialogs use ids 0 and 1, and the start and
 * end time dialogs use ids 2 and 3.
 */
public class CustomConfigActivity extends TabGroupActivity {

	/** Id for Starttime-Dialog. */
	private static final int START_TIME_DIALOG_ID = 2;
	/** Id for Endtime-Dialog. */
	private static final int END_TIME_DIALOG_ID = 3;
	/** Id for Startdate-Dialog. */
	private static final int START_DATE_DIALOG_ID = 0;
	/** Id for Enddate-Dialog. */
	private static final int END_DATE_DIALOG_ID = 1;

	/** TextView for session start date. */
	private TextView itsStartDateTextView;
	/** TextView for session end date. */
	private TextView itsEndDateTextView;
	/** TextView for session start time. */
	private TextView itsStarttimeTextView;
	/** TextView for session end time. */
	private TextView itsEndtimeTextView;

	private DBSession itsSession;

	private boolean shouldUpdateDB = true;

	private List<SpinnerData> itsTypes;
	private List<SpinnerData> itsDisciplines;
	private List<SpinnerData> itsWeapons;
	private List<SpinnerData> itsAmmunitions;
	private List<SpinnerData> itsTargets;
	private List<SpinnerData> itsPositions;
	private List<SpinnerData> itsCalibers;

	private long itsSessionId;

	private boolean isChangedByUser = false;

	private boolean isHistorySession = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inflate with the parent activity as context (hosted inside a tab group)
		View viewToLoad = LayoutInflater.from(getParent()).inflate(R.layout.config, null);
		setContentView(viewToLoad);
	}

}
