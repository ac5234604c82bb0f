/*
 * Shows and edits the attributes of one stored session: type, rule, weapon, ammunition, caliber,
 * target, discipline, position, start and end date and time, and a free-text note. The session id
 * and a history flag come from Prefs, the session is loaded through DBHelper, and for a
 * non-history session its attribute ids are first replaced by the last-used values kept in Prefs.
 * Every spinner listener and every date or time dialog writes into the single shared itsSession
 * and then calls updateDB, which writes it back through DBHelper.updateSession only while
 * shouldUpdateDB is true. onPause always stores the note and writes the session. Until the user
 * sets a date or time, a non-history session has its end time moved to the current moment on each
 * resume and pause.
 */
package com.norrotia.sdfree;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBAmmunition;
import com.norrotia.sdfree.db.dbobjects.DBCaliber;
import com.norrotia.sdfree.db.dbobjects.DBDiscipline;
import com.norrotia.sdfree.db.dbobjects.DBPosition;
import com.norrotia.sdfree.db.dbobjects.DBRule;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.DBTarget;
import com.norrotia.sdfree.db.dbobjects.DBType;
import com.norrotia.sdfree.db.dbobjects.DBWeapon;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.MyImageSpinnerAdapter;
import com.norrotia.sdfree.util.MySpinnerAdapter;

import java.util.Calendar;
import java.util.List;

public class ConfigActivity extends TabGroupActivity implements View.OnClickListener {

    /**
     * Dialog ids passed to showDialog by the touch listeners and mapped back to a concrete picker
     * in onCreateDialog; the four values only need to be distinct.
     */
    private static final int START_DATE_DIALOG_ID = 0;
    private static final int END_DATE_DIALOG_ID = 1;

    private static final int START_TIME_DIALOG_ID = 2;
    private static final int END_TIME_DIALOG_ID = 3;

    /**
     * The weapon, ammunition, discipline and position lists get an extra "-" entry with id -1 at
     * index 0, while types, rules, calibers and targets are used exactly as DBHelper returns them.
     */
    private List<SpinnerData> itsWeapons;
    private List<SpinnerData> itsAmmunitions;
    private List<SpinnerData> itsCalibers;
    private List<SpinnerData> itsTargets;
    private List<SpinnerData> itsDisciplines;
    private List<SpinnerData> itsTypes;
    private List<SpinnerData> itsRules;
    private List<SpinnerData> itsPositions;

    private TextView itsStartDateTextView;
    private TextView itsEndDateTextView;

    private TextView itsStarttimeTextView;
    private TextView itsEndtimeTextView;

    /**
     * The one session object shared by onCreate, the spinner and dialog listeners, onResume and
     * onPause; every change goes into it before it is written to the database.
     */
    private DBSession itsSession;

    private long itsSessionId;

    /**
     * Kept false while onCreate builds the spinners, so updateDB calls made during that phase skip
     * the database write.
     */
    private boolean shouldUpdateDB = true;

    /**
     * Becomes true once any date or time dialog is confirmed; from then on onResume and onPause no
     * longer overwrite the end time with the current time, and updateDB copies the value into
     * Prefs.
     */
    private boolean isChangedByUser = false;

    private boolean isHistorySession = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated through the parent activity's context, and the picker dialogs in
        // onCreateDialog are built on the parent as well.
        View viewToLoad = LayoutInflater.from(this.getParent()).inflate(R.layout.config, null);
        this.setContentView(viewToLoad);

        Button newWeaponButton = (Button) findViewById(R.id.new_weapon);
        newWeaponButton.setOnClickListener(this);

        Button newAmmunitionButton = (Button) findViewById(R.id.new_ammunition);
        newAmmunitionButton.setOnClickListener(this);

        itsSessionId = Prefs.getSessionId(this);
        isHistorySession = Prefs.getHistorySession(this);

        itsSession = DBHelper.getSession(itsSessionId);

        // A live session takes its attribute ids from the last-used values in Prefs, while a
        // history session keeps the ids it was stored with.
        if (!isHistorySession) {
            itsSession.itsType = Prefs.getLastUsedType(getBaseContext());
            itsSession.itsWeapon = Prefs.getLastUsedWeapon(getBaseContext());
            itsSession.itsAmmunition = Prefs.getLastUsedAmmunition(getBaseContext());
            itsSession.itsCaliber = Prefs.getLastUsedCaliber(getBaseContext());
            itsSession.itsTarget = Prefs.getLastUsedTarget(getBaseContext());
            itsSession.itsDiscipline = Prefs.getLastUsedDiscipline(getBaseContext());
            itsSession.itsPosition = Prefs.getLastUsedPosition(getBaseContext());
            itsSession.itsRule = Prefs.getLastUsedRule(getBaseContext());
        }

        // The lists must be filled before the spinners are initialised, because each init method
        // looks up the session's id in its list to choose the selected row.
        initWeaponsData();
        initAmmunitionsData();
        initDisciplinesData();
        initPositionData();
        itsTypes = DBHelper.getTypes();
        itsRules = DBHelper.getRules();
        itsCalibers = DBHelper.getCalibers();
        itsTargets = DBHelper.getCustomTargets(false);

        // Each creation starts with the changed-by-user flag cleared, matching the field's initial
        // value of false.
        Prefs.setChangedByUser(this, false);
        shouldUpdateDB = false;
        initStartDatePicker();
        initEndDatePicker();
        initStartTimePicker();
        initEndTimePicker();
        initTypeSpinner();
        initRuleSpinner();
        initWeaponSpinner();
        initAmmunitionSpinner();
        initCaliberSpinner();
        initTargetSpinner();
        initDisciplineSpinner();
        initPositionSpinner();
        initNotesField();
        shouldUpdateDB = true;
    }

    /**
     * Rebuilds the weapon list from the database and puts the "-" row with id -1 in front of it. A
     * session whose weapon id is -1, or any id not in the list, is shown on that row. onResume
     * calls this again so that entries added in the meantime appear.
     */
    private void initWeaponsData() {
        itsWeapons = DBHelper.getWeapons();
        DBWeapon aDBWeapon = new DBWeapon(getBaseContext());
        aDBWeapon.setId(-1L);
        aDBWeapon.setText("-", "");
        itsWeapons.add(0, aDBWeapon);
    }

    private void initAmmunitionsData() {
        itsAmmunitions = DBHelper.getAmmunitions();
        DBAmmunition aDBAmmunition = new DBAmmunition(getBaseContext());
        aDBAmmunition.setId(-1L);
        aDBAmmunition.setText("-", "");
        itsAmmunitions.add(0, aDBAmmunition);
    }

    private void initDisciplinesData() {
        itsDisciplines = DBHelper.getDisciplines();
        DBDiscipline aDBDiscipline = new DBDiscipline(getBaseContext());
        aDBDiscipline.setId(-1L);
        aDBDiscipline.setText("-", "");
        itsDisciplines.add(0, aDBDiscipline);
    }

    private void initPositionData() {
        itsPositions = DBHelper.getPositions();
        DBPosition aDBPosition = new DBPosition(getBaseContext());
        aDBPosition.setId(-1L);
        aDBPosition.setText("-", "");
        itsPositions.add(0, aDBPosition);
    }

    /**
     * Both buttons open CreateListActivity with objectId -1L and a type string that says which
     * kind of list to work on. The weapon and ammunition spinners are rebuilt in onResume when
     * this screen comes back.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.new_weapon:
            Intent weaponIntent = new Intent(getApplicationContext(), CreateListActivity.class);
            weaponIntent.putExtra("objectId", -1L);
            weaponIntent.putExtra("type", "weapon");
            startActivity(weaponIntent);

            break;

        case R.id.new_ammunition:
            Intent ammunitionIntent = new Intent(getApplicationContext(), CreateListActivity.class);
            ammunitionIntent.putExtra("objectId", -1L);
            ammunitionIntent.putExtra("type", "ammunition");
            startActivity(ammunitionIntent);
            break;

        default:
            break;
        }
    }

    /**
     * While the note field has focus, the first back press only moves focus to the dummy view so
     * the note loses focus. The activity finishes only on a back press made while the note does
     * not have focus.
     */
    @Override
    public void onBackPressed() {
        TextView aNotesTextField = (TextView) findViewById(R.id.commentNote);
        if (aNotesTextField.hasFocus()) {
            findViewById(R.id.dummy_id).requestFocus();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The database helper is initialised here, before any later DBHelper call in this method
        // or in the listeners that fire after resume.
        DBHelper.initDB(this);
        // For a live session that the user has not edited, the end time follows the clock, so
        // returning to the screen shows the current moment.
        if (!isChangedByUser && !isHistorySession) {
            itsSession.itsEndTime = Calendar.getInstance();
        }
        updateDate(itsEndDateTextView, itsSession.itsEndTime);
        updateTime(itsEndtimeTextView, itsSession.itsEndTime);
        // Weapon and ammunition data are reloaded and fresh adapters are set, and each selection
        // is restored from the ids stored in itsSession.
        initWeaponsData();
        initWeaponSpinner();
        initAmmunitionsData();
        initAmmunitionSpinner();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For a live session that the user has not edited, the session id is set again and the end
        // time is stamped with the pause moment before saving.
        if (!isChangedByUser && !isHistorySession) {
            itsSession.itsId = itsSessionId;
            itsSession.itsEndTime = Calendar.getInstance();
        }
        // The note is read from the text field only here, so it reaches the session and the
        // database when the activity pauses.
        TextView aNotesTextField = (TextView) findViewById(R.id.commentNote);
        itsSession.itsNote = aNotesTextField.getText().toString();
        // This write is unconditional and does not depend on shouldUpdateDB.
        DBHelper.updateSession(itsSession);
    }

    /**
     * Prefs always receives the current changed-by-user state, even when the database write is
     * suppressed.
     */
    private void updateDB() {
        Prefs.setChangedByUser(this, isChangedByUser);
        if (shouldUpdateDB) {
            DBHelper.updateSession(itsSession);
        }
    }

    private void initTypeSpinner() {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsTypes);
        Spinner aSpinner = (Spinner) findViewById(R.id.type_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // On a selection the row's long id is cast to int and stored in the session, remembered as
        // the last-used type, and saved through updateDB.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBType aSelectedItem = (DBType) parentView.getItemAtPosition(position);
                itsSession.itsType = (int) aSelectedItem.getId();
                Prefs.setLastUsedType(getBaseContext(), itsSession.itsType);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // A type id that is not in the list falls back to the first row.
        aSpinner.setSelection(getTypePosition(itsSession.itsType));
    }

    /**
     * Linear search that returns the index of the first entry whose id equals the given id, or 0
     * if there is none. The int argument is widened to long for the comparison.
     */
    private int getTypePosition(int theTypeId) {
        for (int i = 0; i < itsTypes.size(); i++) {
            if (itsTypes.get(i).getId() == theTypeId) {
                return i;
            }
        }
        return 0;
    }

    private void initRuleSpinner() {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsRules);
        Spinner aSpinner = (Spinner) findViewById(R.id.rule_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // Same pattern as the type spinner: the chosen rule id goes into the session and into
        // Prefs, and then updateDB runs.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBRule aSelectedItem = (DBRule) parentView.getItemAtPosition(position);
                itsSession.itsRule = (int) aSelectedItem.getId();
                Prefs.setLastUsedRule(getBaseContext(), itsSession.itsRule);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        aSpinner.setSelection(getRulePosition(itsSession.itsRule));
    }

    /**
     * Returns the index of the matching rule id, or 0 when nothing matches.
     */
    private int getRulePosition(int theRuleId) {
        for (int i = 0; i < itsRules.size(); i++) {
            if (itsRules.get(i).getId() == theRuleId) {
                return i;
            }
        }
        return 0;
    }

    private void initWeaponSpinner() {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsWeapons);
        Spinner aSpinner = (Spinner) findViewById(R.id.weapon_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // Stores the chosen weapon id, which is -1 for the "-" row, in the session and in Prefs,
        // and then saves.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBWeapon aSelectedItem = (DBWeapon) parentView.getItemAtPosition(position);
                itsSession.itsWeapon = (int) aSelectedItem.getId();
                Prefs.setLastUsedWeapon(getBaseContext(), itsSession.itsWeapon);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        // Example: with rows "-"(-1), A(5), B(9), a session weapon of 9 selects index 2, and a
        // weapon of 7 selects index 0, the "-" row.
        int aWeaponPosition = getWeaponPosition(itsSession.itsWeapon);
        aSpinner.setSelection(aWeaponPosition, true);
    }

    /**
     * Index of the weapon with the given id, or 0, which is the "-" row prepended by
     * initWeaponsData.
     */
    private int getWeaponPosition(int theWeaponId) {
        for (int i = 0; i < itsWeapons.size(); i++) {
            if (itsWeapons.get(i).getId() == theWeaponId) {
                return i;
            }
        }
        return 0;
    }

    private void initAmmunitionSpinner() {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsAmmunitions);
        Spinner aSpinner = (Spinner) findViewById(R.id.ammunition_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // Stores the chosen ammunition id, which is -1 for the "-" row, in the session and in
        // Prefs, and then saves.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBAmmunition aSelectedItem = (DBAmmunition) parentView.getItemAtPosition(position);
                itsSession.itsAmmunition = (int) aSelectedItem.getId();
                Prefs.setLastUsedAmmunition(getBaseContext(), itsSession.itsAmmunition);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        int anAmmunitionPosition = getAmmunitionPosition(itsSession.itsAmmunition);
        aSpinner.setSelection(anAmmunitionPosition, true);
    }

    /**
     * Index of the ammunition with the given id, or 0, which is the "-" row prepended by
     * initAmmunitionsData.
     */
    private int getAmmunitionPosition(int theAmmunitionId) {
        for (int i = 0; i < itsAmmunitions.size(); i++) {
            if (itsAmmunitions.get(i).getId() == theAmmunitionId) {
                return i;
            }
        }
        return 0;
    }

    private void initCaliberSpinner() {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsCalibers);
        Spinner aSpinner = (Spinner) findViewById(R.id.caliber_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // Stores the chosen caliber id in the session and in Prefs, and then saves; this list has
        // no "-" row.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBCaliber aSelectedItem = (DBCaliber) parentView.getItemAtPosition(position);
                itsSession.itsCaliber = (int) aSelectedItem.getId();
                Prefs.setLastUsedCaliber(getBaseContext(), itsSession.itsCaliber);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        aSpinner.setSelection(getCaliberPosition(itsSession.itsCaliber));
    }

    /**
     * Index of the matching caliber, or 0, which here is the first caliber from the database.
     */
    private int getCaliberPosition(int theCaliberId) {
        for (int i = 0; i < itsCalibers.size(); i++) {
            if (itsCalibers.get(i).getId() == theCaliberId) {
                return i;
            }
        }
        return 0;
    }

    private void initTargetSpinner() {
        // Targets use the image adapter with the row layout, while every other spinner uses the
        // plain adapter.
        MyImageSpinnerAdapter aSpinnerAdapter = new MyImageSpinnerAdapter(this, R.layout.row, itsTargets);
        Spinner aSpinner = (Spinner) findViewById(R.id.target_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBTarget aSelectedItem = (DBTarget) parentView.getItemAtPosition(position);
                itsSession.itsTarget = (int) aSelectedItem.getId();
                Prefs.setLastUsedTarget(getBaseContext(), itsSession.itsTarget);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        aSpinner.setSelection(getTargetPosition(itsSession.itsTarget));
    }

    /**
     * Index of the matching target, or 0 when the id is not found.
     */
    private int getTargetPosition(int theTargetId) {
        for (int i = 0; i < itsTargets.size(); i++) {
            if (itsTargets.get(i).getId() == theTargetId) {
                return i;
            }
        }
        return 0;
    }

    private void initDisciplineSpinner() {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsDisciplines);
        Spinner aSpinner = (Spinner) findViewById(R.id.discipline_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // Stores the chosen discipline id, which is -1 for the "-" row, in the session and in
        // Prefs, and then saves.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBDiscipline aSelectedItem = (DBDiscipline) parentView.getItemAtPosition(position);
                itsSession.itsDiscipline = (int) aSelectedItem.getId();
                Prefs.setLastUsedDiscipline(getBaseContext(), itsSession.itsDiscipline);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        aSpinner.setSelection(getDisciplinePosition(itsSession.itsDiscipline));
    }

    /**
     * Index of the matching discipline, or 0, which is the "-" row.
     */
    private int getDisciplinePosition(int theDisciplineId) {
        for (int i = 0; i < itsDisciplines.size(); i++) {
            if (itsDisciplines.get(i).getId() == theDisciplineId) {
                return i;
            }
        }
        return 0;
    }

    private void initPositionSpinner() {
        MySpinnerAdapter aSpinnerAdapter = new MySpinnerAdapter(this, itsPositions);
        Spinner aSpinner = (Spinner) findViewById(R.id.position_spinner);
        aSpinner.setAdapter(aSpinnerAdapter);
        // Stores the chosen position id, which is -1 for the "-" row, in the session and in Prefs,
        // and then saves.
        aSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
                    long id) {
                DBPosition aSelectedItem = (DBPosition) parentView.getItemAtPosition(position);
                itsSession.itsPosition = (int) aSelectedItem.getId();
                Prefs.setLastUsedPosition(getBaseContext(), itsSession.itsPosition);
                updateDB();
            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        aSpinner.setSelection(getPositionPosition(itsSession.itsPosition));
    }

    /**
     * Index of the matching position, or 0, which is the "-" row.
     */
    private int getPositionPosition(int thePositionId) {
        for (int i = 0; i < itsPositions.size(); i++) {
            if (itsPositions.get(i).getId() == thePositionId) {
                return i;
            }
        }
        return 0;
    }

    private void initStartDatePicker() {
        itsStartDateTextView = (TextView) findViewById(R.id.editTextStartDate);
        // The touch listener returns true, so the field consumes the touch and opens the start
        // date picker. showDialog builds the dialog through onCreateDialog on the first request
        // for an id and reuses it after that.
        itsStartDateTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(START_DATE_DIALOG_ID);
                return true;
            }
        });
        updateDate(itsStartDateTextView, itsSession.itsStartTime);
    }

    private void initEndDatePicker() {
        itsEndDateTextView = (TextView) findViewById(R.id.editTextEndDate);
        // Touching the end date field opens the end date picker in the same way.
        itsEndDateTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(END_DATE_DIALOG_ID);
                return true;
            }
        });
        updateDate(itsEndDateTextView, itsSession.itsEndTime);
    }

    private void initStartTimePicker() {
        itsStarttimeTextView = (TextView) findViewById(R.id.editTextStarttime);
        // Touching the start time field opens the start time picker in the same way.
        itsStarttimeTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(START_TIME_DIALOG_ID);
                return true;
            }
        });
        updateTime(itsStarttimeTextView, itsSession.itsStartTime);
    }

    private void initEndTimePicker() {
        itsEndtimeTextView = (TextView) findViewById(R.id.editTextEndtime);
        // Touching the end time field opens the end time picker in the same way.
        itsEndtimeTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(END_TIME_DIALOG_ID);
                return true;
            }
        });
        updateTime(itsEndtimeTextView, itsSession.itsEndTime);
    }

    /**
     * The flag is set before updateStartDate runs, so the updateDB call inside it already records
     * the edit in Prefs.
     */
    private DatePickerDialog.OnDateSetListener mStartDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            isChangedByUser = true;
            updateStartDate(year, monthOfYear, dayOfMonth);
            updateDate(itsStartDateTextView, itsSession.itsStartTime);
        }
    };

    /**
     * Calendar.set(year, month, day) changes only the date, so the end time keeps its hour and
     * minute. The month value from the picker is zero-based, as Calendar expects.
     */
    private DatePickerDialog.OnDateSetListener mEndDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            itsSession.itsEndTime.set(year, monthOfYear, dayOfMonth);
            isChangedByUser = true;
            updateDB();
            updateDate(itsEndDateTextView, itsSession.itsEndTime);
        }
    };

    /**
     * The date fields are read back and passed in unchanged, so only the hour and minute are
     * replaced and the seconds are left as they were.
     */
    private TimePickerDialog.OnTimeSetListener mStartTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            itsSession.itsStartTime.set(itsSession.itsStartTime.get(Calendar.YEAR),
                    itsSession.itsStartTime.get(Calendar.MONTH), itsSession.itsStartTime.get(Calendar.DAY_OF_MONTH),
                    hourOfDay, minute);
            isChangedByUser = true;
            updateDB();
            updateTime(itsStarttimeTextView, itsSession.itsStartTime);
        }
    };

    /**
     * Same approach as for the start time: the current date of the end calendar is kept and only
     * the hour and minute are replaced.
     */
    private TimePickerDialog.OnTimeSetListener mEndTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            itsSession.itsEndTime.set(itsSession.itsEndTime.get(Calendar.YEAR), itsSession.itsEndTime.get(Calendar.MONTH),
                    itsSession.itsEndTime.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
            isChangedByUser = true;
            updateDB();
            updateTime(itsEndtimeTextView, itsSession.itsEndTime);
        }
    };

    /**
     * Fills the note field from the stored session; the text is read back in onPause.
     */
    private void initNotesField() {
        TextView aNotesTextField = (TextView) findViewById(R.id.commentNote);
        aNotesTextField.setText(itsSession.itsNote);
    }

    /**
     * Date text comes from Converter.getDateString applied to the calendar's Date value.
     */
    private void updateDate(TextView theTextView, Calendar theTime) {
        String aD = Converter.getDateString(this, theTime.getTime());
        theTextView.setText(aD);
    }

    /**
     * The text is built as hour and minute, each padded to two digits by parseMinute; for example
     * 9 and 5 give "09:05".
     */
    private void updateTime(TextView theTextView, Calendar theTime) {
        theTextView.setText(new StringBuilder().append(parseMinute(theTime.get(Calendar.HOUR_OF_DAY)))
                .append(":").append(parseMinute(theTime.get(Calendar.MINUTE))));
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12". It is used
     * for hours as well as minutes.
     */
    private String parseMinute(int theMinute) {
        return theMinute < 10 ? "0" + theMinute : "" + theMinute;
    }

    // Replaces the start date while keeping the previously chosen time of day.
    private void updateStartDate(int year, int monthOfYear, int dayOfMonth) {
        int aHour = itsSession.itsStartTime.get(Calendar.HOUR_OF_DAY);
        int aMinute = itsSession.itsStartTime.get(Calendar.MINUTE);
        // The new calendar starts from the current instant, so its seconds and milliseconds come
        // from now. Only the year, month, day, hour and minute are copied in.
        Calendar aST = Calendar.getInstance();
        aST.set(Calendar.YEAR, year);
        aST.set(Calendar.MONTH, monthOfYear);
        aST.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        aST.set(Calendar.HOUR_OF_DAY, aHour);
        aST.set(Calendar.MINUTE, aMinute);
        // The start time is logged before and after the swap under the tag TIME.
        Log.d("TIME", itsSession.itsStartTime.toString());
        itsSession.itsStartTime = aST;
        Log.d("TIME", itsSession.itsStartTime.toString());
        updateDB();
    }

    /**
     * Each picker opens on the session's current value, and both time pickers use 24-hour mode. An
     * unknown id falls through the switch and returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog aDialog = null;
        switch (id) {
        case START_DATE_DIALOG_ID:
            aDialog = new DatePickerDialog(this.getParent(), mStartDateSetListener, itsSession.itsStartTime
                    .get(Calendar.YEAR), itsSession.itsStartTime.get(Calendar.MONTH), itsSession.itsStartTime
                    .get(Calendar.DAY_OF_MONTH));
            break;

        case END_DATE_DIALOG_ID:
            aDialog = new DatePickerDialog(this.getParent(), mEndDateSetListener, itsSession.itsEndTime
                    .get(Calendar.YEAR), itsSession.itsEndTime.get(Calendar.MONTH), itsSession.itsEndTime
                    .get(Calendar.DAY_OF_MONTH));
            break;

        case START_TIME_DIALOG_ID:
            aDialog = new TimePickerDialog(this.getParent(), mStartTimeSetListener, itsSession.itsStartTime
                    .get(Calendar.HOUR_OF_DAY), itsSession.itsStartTime.get(Calendar.MINUTE), true);
            break;

        case END_TIME_DIALOG_ID:
            aDialog = new TimePickerDialog(this.getParent(), mEndTimeSetListener,
                    itsSession.itsEndTime.get(Calendar.HOUR_OF_DAY), itsSession.itsEndTime.get(Calendar.MINUTE), true);
            break;
        }
        return aDialog;
    }
}
