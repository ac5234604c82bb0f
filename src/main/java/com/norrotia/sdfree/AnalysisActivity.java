/*
 * Android screen that collects analysis filters and opens the chosen chart or list. onCreate loads
 * lookup lists through DBHelper, puts an "All" entry with id -1 at the head of each list, and
 * binds each list to a spinner. Each spinner's listener writes the chosen id into the shared
 * DBSession itsSession, and the date pickers change Calendars that the session also holds. onClick
 * reads itsTypeOfAnalysis and either hands the session to a chart object or copies its fields into
 * intent extras for another activity. DBHelper is initialised in onCreate and onResume and cleaned
 * up in onPause.
 */
package com.norrotia.sdfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrotia.sdfree.chart.HitsPerValueChart;
import com.norrotia.sdfree.chart.IChart;
import com.norrotia.sdfree.chart.ListAnalysisActivity;
import com.norrotia.sdfree.chart.NewScoreSeriesChart;
import com.norrotia.sdfree.chart.NewScoreSessionChart;
import com.norrotia.sdfree.chart.PercentPerShotChart;
import com.norrotia.sdfree.chart.ScoreRoundChart;
import com.norrotia.sdfree.chart.ScoreSessionChart;
import com.norrotia.sdfree.chart.TimePerMonthChart;
import com.norrotia.sdfree.chart.TouchZoomExampleActivity;
import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBAmmunition;
import com.norrotia.sdfree.db.dbobjects.DBCaliber;
import com.norrotia.sdfree.db.dbobjects.DBDiscipline;
import com.norrotia.sdfree.db.dbobjects.DBPosition;
import com.norrotia.sdfree.db.dbobjects.DBRoundType;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.DBTarget;
import com.norrotia.sdfree.db.dbobjects.DBType;
import com.norrotia.sdfree.db.dbobjects.DBWeapon;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.IdValuePair;
import com.norrotia.sdfree.util.MyImageSpinnerAdapter;
import com.norrotia.sdfree.util.MySpinnerAdapter;
import com.norrotia.sdfree.util.TextItemPair;
import com.norrotia.sdfree.util.Translations;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AnalysisActivity extends Activity implements View.OnClickListener {

	/**
	 * Id of the chosen analysis, written by the analysis spinner, which only offers ids 0 to 4;
	 * onClick switches on it.
	 */
	private int itsTypeOfAnalysis = 0;
	/**
	 * onClick indexes this array directly: analysis 0 uses entry 0 and analysis 4 uses entry 3, so
	 * reordering the array changes which chart opens.
	 */
	private IChart[] itsCharts = { new HitsPerValueChart(), new ScoreSessionChart(), new ScoreRoundChart(), new TimePerMonthChart(), new PercentPerShotChart() };
	private TextView itsStartDateTextView;
	private TextView itsEndDateTextView;
	/**
	 * Shared filter holder: the spinner listeners and date pickers write into it, and onClick
	 * reads it. A field value of -1 is the id of the leading "All" entry in each list.
	 */
	private DBSession itsSession;
	/**
	 * Dialog ids passed to showDialog by the date text views and matched again in onCreateDialog.
	 */
	private static final int START_DATE_DIALOG_ID = 0;
	private static final int END_DATE_DIALOG_ID = 1;
	private List<SpinnerData> itsUsers;
	private List<SpinnerData> itsCalibers;
	private List<SpinnerData> itsTypes;
	private List<SpinnerData> itsTargets;
	private List<SpinnerData> itsWeapons;
	private List<SpinnerData> itsAmmunitions;
	private List<SpinnerData> itsDisciplines;
	private List<SpinnerData> itsPositions;
	private List<SpinnerData> itsRoundTypes;
	/**
	 * Replaced in onCreate by the "userId" extra. Only onClick copies it into the session, since
	 * the spinners never set the session's user.
	 */
	private int itsUserId = -1;
	/**
	 * Same object as itsSession.itsStartTime once initStartDatePicker has run, so changing it in
	 * place also changes the session's filter.
	 */
	public Calendar itsStartDate;
	public Calendar itsEndDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras; getExtras() returns null otherwise, and this
		// line would then throw. A bundle without "userId" yields 0.
		itsUserId = this.getIntent().getExtras().getInt("userId");
		// Must come before the DBSession is built and before the init*Data calls, which all read
		// through DBHelper.
		DBHelper.initDB(this);
		itsSession = new DBSession(this);
		// Sets the stored language as the default locale and as the resource configuration before
		// setContentView, so the layout and the getString calls in initAnalysisSpinner resolve in
		// that language.
		String aLang = Prefs.getLanguage(this);
		Locale locale = new Locale(aLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.analysis);

		View anAnalysisButton = findViewById(R.id.analysis_button);
		anAnalysisButton.setOnClickListener(this);

		// Lists must be loaded before the spinner setup below, which binds these fields to
		// adapters.
		initTypeData();
		initCalibersData();
		initTargetData();
		initWeaponsData();
		initAmmunitionsData();
		initDisciplinesData();
		initPositionsData();
		initRoundTypeData();

		// Both date pickers assign Calendars to itsSession, so they must run after the session is
		// created.
		initStartDatePicker();
		initEndDatePicker();

		// Most spinner setups also reset the matching session field to -1, so order among them
		// does not matter, but each must follow its data load.
		initTypeSpinner();
		initWeaponSpinner();
		initAmmunitionSpinner();
		initCaliberSpinner();
		initTargetSpinner();
		initDisciplineSpinner();
		initPositionSpinner();
		initRoundTypeSpinner();
		initAnalysisSpinner();
	}

	/**
	 * Loads the types and inserts the "All" entry at index 0. A spinner starts at position 0, so
	 * by default the session's type filter is -1.
	 */
	private void initTypeData() {
		itsTypes = DBHelper.getTypes();
		DBType aDBType = new DBType(this.getBaseContext());
		aDBType.setId(-1);
		// Six fixed labels for the "All" entry, passed straight to DBType.setText.
		aDBType.setText("All", "Alla", "Tous", "Alles", "Todos", "Todos");
		itsTypes.add(0, aDBType);
	}

	private void initCalibersData() {
		itsCalibers = DBHelper.getCalibers();
		DBCaliber aDBCaliber = new DBCaliber(this.getBaseContext());
		aDBCaliber.setId(-1);
		aDBCaliber.setText("All", "Alla", "Tous", "Alles", "Todos", "Todos");
		itsCalibers.add(0, aDBCaliber);
	}

	private void initTargetData() {
		// Targets come from DBHelper.getCustomTargets(false); the "ALL" row is prepended the same
		// way as in the other lists.
		itsTargets = DBHelper.getCustomTargets(false);
		DBTarget aDBTarget = new DBTarget(this.getBaseContext());
		aDBTarget.setId(-1);
		aDBTarget.setText("ALL");
		itsTargets.add(0, aDBTarget);
	}

	private void initWeaponsData() {
		itsWeapons = DBHelper.getWeapons();
		DBWeapon aDBWeapon = new DBWeapon(this.getBaseContext());
		aDBWeapon.setId(-1);
		// Label comes from Translations.ALL rather than a fixed string, with an empty second text
		// argument.
		aDBWeapon.setText(Translations.getInstance().get(this, Translations.ALL), "");
		itsWeapons.add(0, aDBWeapon);
	}

	private void initAmmunitionsData() {
		itsAmmunitions = DBHelper.getAmmunitions();
		DBAmmunition aDBAmmunition = new DBAmmunition(this.getBaseContext());
		aDBAmmunition.setId(-1);
		aDBAmmunition.setText(Translations.getInstance().get(this, Translations.ALL), "");
		itsAmmunitions.add(0, aDBAmmunition);
	}

	private void initDisciplinesData() {
		itsDisciplines = DBHelper.getDisciplines();
		DBDiscipline aDBDiscipline = new DBDiscipline(this.getBaseContext());
		aDBDiscipline.setId(-1);
		aDBDiscipline.setText("ALL");
		itsDisciplines.add(0, aDBDiscipline);
	}
	
	private void initPositionsData() {
		itsPositions = DBHelper.getPositions();
		DBPosition aDBPosition = new DBPosition(this.getBaseContext());
		aDBPosition.setId(-1);
		aDBPosition.setText("ALL");
		itsPositions.add(0, aDBPosition);
	}
	
	private void initRoundTypeData() {
		itsRoundTypes = DBHelper.getRoundTypes();
		DBRoundType aDBRoundType = new DBRoundType(this.getBaseContext());
		aDBRoundType.setId(-1);
		aDBRoundType.setText("ALL");
		itsRoundTypes.add(0, aDBRoundType);
	}

	@Override
	protected void onResume() {
		// Re-initialises DBHelper after each onPause cleanup, so the queries in onClick, which
		// only run while the screen is resumed, have a set-up helper.
		super.onResume();
		DBHelper.initDB(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases DBHelper whenever the screen leaves the foreground; onResume sets it up again.
		DBHelper.cleanup();
	}

	public void onClick(View v) {
		// handle button clicks
		switch (v.getId()) {
		case R.id.analysis_button:
			// Each case matches an id from initAnalysisSpinner.
			switch (itsTypeOfAnalysis) {
			case 0:
				// Chart path: the user id is copied into the session first, the chart gets the
				// query result through setData, and the Intent returned by execute is started.
				itsSession.itsUserId = itsUserId;
				List<IdValuePair> aResult = DBHelper.getNumOfHits(itsSession);
				itsCharts[0].setData(aResult, this);
				startActivity(itsCharts[0].execute(this));
				break;
			case 1:
				// Activity path: the filter is sent as extras, with start and end dates as epoch
				// milliseconds. The keys must match what the receiving activity reads.
				Intent aSessionChartIntent = new Intent(getApplicationContext(), NewScoreSessionChart.class);
				aSessionChartIntent.putExtra("starttime", itsSession.itsStartTime.getTimeInMillis());
				aSessionChartIntent.putExtra("endtime", itsSession.itsEndTime.getTimeInMillis());
				aSessionChartIntent.putExtra("type", itsSession.itsType);
				aSessionChartIntent.putExtra("weapon", itsSession.itsWeapon);
				aSessionChartIntent.putExtra("caliber", itsSession.itsCaliber);
				aSessionChartIntent.putExtra("ammunition", itsSession.itsAmmunition);
				aSessionChartIntent.putExtra("target", itsSession.itsTarget);
				aSessionChartIntent.putExtra("discipline", itsSession.itsDiscipline);
				aSessionChartIntent.putExtra("position", itsSession.itsPosition);
				aSessionChartIntent.putExtra("series_type", itsSession.itsRoundType);
				aSessionChartIntent.putExtra("userId", itsUserId);
				startActivity(aSessionChartIntent);
				break;
			case 2:
				Intent aSeriesChartIntent = new Intent(getApplicationContext(), NewScoreSeriesChart.class);
				aSeriesChartIntent.putExtra("starttime", itsSession.itsStartTime.getTimeInMillis());
				aSeriesChartIntent.putExtra("endtime", itsSession.itsEndTime.getTimeInMillis());
				aSeriesChartIntent.putExtra("type", itsSession.itsType);
				aSeriesChartIntent.putExtra("weapon", itsSession.itsWeapon);
				aSeriesChartIntent.putExtra("caliber", itsSession.itsCaliber);
				aSeriesChartIntent.putExtra("ammunition", itsSession.itsAmmunition);
				aSeriesChartIntent.putExtra("target", itsSession.itsTarget);
				aSeriesChartIntent.putExtra("discipline", itsSession.itsDiscipline);
				aSeriesChartIntent.putExtra("position", itsSession.itsPosition);
				aSeriesChartIntent.putExtra("series_type", itsSession.itsRoundType);
				aSeriesChartIntent.putExtra("userId", itsUserId);
				startActivity(aSeriesChartIntent);
				break;
			case 3:
				// This analysis needs both a caliber and a target. For example, with caliber id 2
				// chosen and target left on "ALL" (-1), the dialog is shown instead.
				if (itsSession.itsCaliber != -1 && itsSession.itsTarget != -1) {
					Intent aSpreadIntent = new Intent(getApplicationContext(), SpreadDialogActivity.class);
					aSpreadIntent.putExtra("starttime", itsSession.itsStartTime.getTimeInMillis());
					aSpreadIntent.putExtra("endtime", itsSession.itsEndTime.getTimeInMillis());
					aSpreadIntent.putExtra("type", itsSession.itsType);
					aSpreadIntent.putExtra("weapon", itsSession.itsWeapon);
					aSpreadIntent.putExtra("caliber", itsSession.itsCaliber);
					aSpreadIntent.putExtra("ammunition", itsSession.itsAmmunition);
					aSpreadIntent.putExtra("target", itsSession.itsTarget);
					aSpreadIntent.putExtra("discipline", itsSession.itsDiscipline);
					aSpreadIntent.putExtra("position", itsSession.itsPosition);
					aSpreadIntent.putExtra("series_type", itsSession.itsRoundType);
					aSpreadIntent.putExtra("userId", itsUserId);
					startActivity(aSpreadIntent);
				} else {
					showSpreadDialog();
				}
				break;
			case 4:
				itsSession.itsUserId = itsUserId;
				// Analysis 4 uses entry 3 of itsCharts and passes it the result of
				// DBHelper.getTimePerMonth through setCursorData instead of setData.
				itsCharts[3].setCursorData(DBHelper.getTimePerMonth(itsSession));
				startActivity(itsCharts[3].execute(this));
				break;
			case 6:
				// Unlike the other activity paths, this one sends no position or series_type
				// extras.
				Intent aListIntent = new Intent(getApplicationContext(), ListAnalysisActivity.class);
				aListIntent.putExtra("starttime", itsSession.itsStartTime.getTimeInMillis());
				aListIntent.putExtra("endtime", itsSession.itsEndTime.getTimeInMillis());
				aListIntent.putExtra("type", itsSession.itsType);
				aListIntent.putExtra("weapon", itsSession.itsWeapon);
				aListIntent.putExtra("caliber", itsSession.itsCaliber);
				aListIntent.putExtra("ammunition", itsSession.itsAmmunition);
				aListIntent.putExtra("target", itsSession.itsTarget);
				aListIntent.putExtra("discipline", itsSession.itsDiscipline);
				aListIntent.putExtra("userId", itsUserId);
				startActivity(aListIntent);
				break;
			case 7:
				// Starts its activity with no filter extras at all.
				Intent aTouchZoomIntent = new Intent(getApplicationContext(), TouchZoomExampleActivity.class);
				startActivity(aTouchZoomIntent);
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Tells the user that a choice is required, with text from Translations.MUST_CHOOSE_CALIBER.
	 * The OK handler is empty, so pressing it only dismisses the dialog; setCancelable(true) lets
	 * back also close it.
	 */
	public void showSpreadDialog() {
		String aOKButtonText = "OK";
		String aMessage = Translations.getInstance().get(this, Translations.MUST_CHOOSE_CALIBER);
		AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
		aBuilder.setMessage(aMessage).setCancelable(true).setPositiveButton(aOKButtonText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	private void initStartDatePicker() {
		// The start date defaults to the Calendar returned by DBHelper.getFirstDate().
		itsStartDate = DBHelper.getFirstDate();
		itsStartDateTextView = (TextView) findViewById(R.id.analysisStartDate);
		itsStartDateTextView.setOnTouchListener(new View.OnTouchListener() {
			// Returning true consumes every touch event on the date text, so the view gets no
			// default touch handling; any touch opens the start-date dialog.
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(START_DATE_DIALOG_ID);

				return true;
			}
		});
		updateDate(itsStartDateTextView, itsStartDate);
		// The session keeps a reference to this same Calendar, so the set() call in the start-date
		// listener also changes the session's filter. Assigning a new Calendar to itsStartDate
		// later would leave the session holding the old date.
		itsSession.itsStartTime = itsStartDate;
	}

	private void initEndDatePicker() {
		// The end date defaults to the current moment.
		itsEndDate = Calendar.getInstance();
		itsEndDateTextView = (TextView) findViewById(R.id.analysisEndDate);
		itsEndDateTextView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(END_DATE_DIALOG_ID);

				return true;
			}
		});
		updateDate(itsEndDateTextView, itsEndDate);
		// Shares this Calendar with the session, as with the start date, so later set() calls on
		// itsEndDate also change the session's end filter.
		itsSession.itsEndTime = itsEndDate;
	}

	private void initTypeSpinner() {
		MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsTypes);
		Spinner aSpinner = (Spinner) findViewById(R.id.type_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBType aSelectedItem = (DBType) parentView.getItemAtPosition(position);
				// The id is cast to int because the session's filter fields hold ints.
				itsSession.itsType = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// Matches the spinner's default position 0, the "All" entry, before any selection event
		// arrives.
		itsSession.itsType = -1;
	}

	private void initWeaponSpinner() {
		MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsWeapons);
		Spinner aSpinner = (Spinner) findViewById(R.id.weapon_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBWeapon aSelectedItem = (DBWeapon) parentView.getItemAtPosition(position);
				itsSession.itsWeapon = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// Instead of resetting to -1, this selects the row whose id equals the session's current
		// weapon value, falling back to row 0 ("All") when no row matches.
		aSpinner.setSelection(getWeaponPosition(itsSession.itsWeapon));
	}

	/**
	 * Linear search by id. For example, with ids [-1, 4, 7], id 7 gives 2 and an unknown id gives
	 * 0.
	 */
	private int getWeaponPosition(int theWeaponId) {
		for (int i = 0; i < itsWeapons.size(); i++) {
			if (itsWeapons.get(i).getId() == theWeaponId)
				return i;
		}
		return 0;
	}

	private void initAmmunitionSpinner() {
		MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsAmmunitions);
		Spinner aSpinner = (Spinner) findViewById(R.id.ammunition_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBAmmunition aSelectedItem = (DBAmmunition) parentView.getItemAtPosition(position);
				itsSession.itsAmmunition = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// Same approach as the weapon spinner: the initial row follows the session's existing
		// ammunition value.
		aSpinner.setSelection(getAmmunitionPosition(itsSession.itsAmmunition));
	}

	/**
	 * Same search as getWeaponPosition over the ammunition list; returns 0 when nothing matches.
	 */
	private int getAmmunitionPosition(int theAmmunitionId) {
		for (int i = 0; i < itsAmmunitions.size(); i++) {
			if (itsAmmunitions.get(i).getId() == theAmmunitionId)
				return i;
		}
		return 0;
	}

	private void initCaliberSpinner() {
		MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsCalibers);
		Spinner aSpinner = (Spinner) findViewById(R.id.caliber_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBCaliber aSelectedItem = (DBCaliber) parentView.getItemAtPosition(position);
				itsSession.itsCaliber = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// The caliber filter starts at -1, the value that makes analysis 3 show the spread dialog.
		itsSession.itsCaliber = -1;
	}

	private void initTargetSpinner() {
		// Targets use the image adapter with R.layout.row instead of MySpinnerAdapter; the
		// selected item is still cast to DBTarget.
		MyImageSpinnerAdapter aSpinnerAdapter = new MyImageSpinnerAdapter(this, R.layout.row, itsTargets);
		Spinner aSpinner = (Spinner) findViewById(R.id.target_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBTarget aSelectedItem = (DBTarget) parentView.getItemAtPosition(position);
				itsSession.itsTarget = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// The target filter starts at -1, the other value analysis 3 checks before it opens the
		// spread screen.
		itsSession.itsTarget = -1;
	}

	private void initDisciplineSpinner() {
		MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsDisciplines);
		Spinner aSpinner = (Spinner) findViewById(R.id.discipline_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBDiscipline aSelectedItem = (DBDiscipline) parentView.getItemAtPosition(position);
				itsSession.itsDiscipline = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// Starts at the "All" entry, like the other filters reset in these setups.
		itsSession.itsDiscipline = -1;
	}
	
	private void initPositionSpinner() {
		MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsPositions);
		Spinner aSpinner = (Spinner) findViewById(R.id.position_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBPosition aSelectedItem = (DBPosition) parentView.getItemAtPosition(position);
				itsSession.itsPosition = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// Starts at the "All" entry, like the other filters reset in these setups.
		itsSession.itsPosition = -1;
	}
	
	private void initRoundTypeSpinner() {
		MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsRoundTypes);
		Spinner aSpinner = (Spinner) findViewById(R.id.round_type_spinner);
		aSpinner.setAdapter(aSpinnerAdapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				DBRoundType aSelectedItem = (DBRoundType) parentView.getItemAtPosition(position);
				itsSession.itsRoundType = (int) aSelectedItem.getId();
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// Sent as the "series_type" extra by analyses 1 to 3.
		itsSession.itsRoundType = -1;
	}

	private void initAnalysisSpinner() {
		Spinner aSpinner = (Spinner) findViewById(R.id.analysis_spinner);

		// Each label is paired with the id that onClick switches on. ArrayAdapter shows each
		// item's toString(), so the label text depends on TextItemPair.
		List<TextItemPair> aSpinnerArray = new ArrayList<TextItemPair>();
		aSpinnerArray.add(new TextItemPair(getString(R.string.analysis_1), 0));
		aSpinnerArray.add(new TextItemPair(getString(R.string.analysis_2), 1));
		aSpinnerArray.add(new TextItemPair(getString(R.string.analysis_3), 2));
		aSpinnerArray.add(new TextItemPair(getString(R.string.analysis_4), 3));
		aSpinnerArray.add(new TextItemPair(getString(R.string.analysis_5), 4));
		ArrayAdapter<TextItemPair> adapter = new ArrayAdapter<TextItemPair>(this, android.R.layout.simple_spinner_item, aSpinnerArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		aSpinner.setAdapter(adapter);
		aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Reads the id from the selected pair rather than using the position, so the
				// entries could be reordered without changing what each label opens.
				TextItemPair aTextItemPair = (TextItemPair) parentView.getSelectedItem();
				itsTypeOfAnalysis = aTextItemPair.itsId;
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		// Matches the first entry, so the chart for analysis 0 opens if the user never changes
		// this spinner.
		itsTypeOfAnalysis = 0;
	}

	/**
	 * Changes the shared Calendar in place and does not replace it, so itsSession.itsStartTime
	 * sees the new date. DatePicker months are zero-based like Calendar.MONTH: choosing 5 March
	 * gives monthOfYear 2, which is passed on unchanged. The time-of-day fields are kept.
	 */
	private DatePickerDialog.OnDateSetListener mStartDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			itsStartDate.set(year, monthOfYear, dayOfMonth);
			updateDate(itsStartDateTextView, itsStartDate);
		}
	};

	/**
	 * Same in-place update for the end date, which is shared with itsSession.itsEndTime.
	 */
	private DatePickerDialog.OnDateSetListener mEndDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			itsEndDate.set(year, monthOfYear, dayOfMonth);
			updateDate(itsEndDateTextView, itsEndDate);
		}
	};

	/**
	 * Formats the Calendar's Date through Converter.getDateString and shows it in the given text
	 * view.
	 */
	private void updateDate(TextView theTextView, Calendar theTime) {
		String aD = Converter.getDateString(this, theTime.getTime());
		theTextView.setText(aD);
	}

	/**
	 * Managed dialog factory called through showDialog. The activity builds a dialog only the
	 * first time an id is shown and reuses it later, so the starting date is read from the
	 * Calendar only at that point.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog aDialog;
		switch (id) {
		case START_DATE_DIALOG_ID:
			aDialog = new DatePickerDialog(this, mStartDateSetListener, itsStartDate.get(Calendar.YEAR), itsStartDate.get(Calendar.MONTH), itsStartDate.get(Calendar.DAY_OF_MONTH));
			break;
		case END_DATE_DIALOG_ID:
			aDialog = new DatePickerDialog(this, mEndDateSetListener, itsEndDate.get(Calendar.YEAR), itsEndDate.get(Calendar.MONTH), itsEndDate.get(Calendar.DAY_OF_MONTH));
			break;
		default:
			// Unknown ids return null.
			aDialog = null;
		}
		return aDialog;
	}
}
