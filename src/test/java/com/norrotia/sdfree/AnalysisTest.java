/*
 * Robolectric tests of the analysis screen. A before step stores two users with sessions of known
 * minutes, shots and misses. Each test opens the analysis screen for one user through the start
 * screen, picks an analysis in its spinner and checks the chart or list that opens against totals
 * recomputed from the database. The helpers share itsController and the stored session ids. Hits
 * and sums count a stored score of 11 as 10.
 */
package com.norrotia.sdfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.norrotia.sdfree.chart.ChartConfigDialogActivity;
import com.norrotia.sdfree.chart.ListAnalysisActivity;
import com.norrotia.sdfree.chart.NewScoreSeriesChart;
import com.norrotia.sdfree.chart.NewScoreSessionChart;
import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.Translations;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Config(qualifiers = "w480dp-h800dp")
public class AnalysisTest extends AppTestCase {

  /**
   * Ids of the two users made before each test; only the first user's sessions go into
   * itsAnnSessions.
   */
  private long itsAnn;
  private long itsBo;
  private final List<Long> itsAnnSessions = new ArrayList<>();

  /** Records a session for theUser and moves it to day 10 of theMonth 2026, lasting theMinutes. */
  private static long session(long theUser, int theMonth, int theMinutes, int theShots, float... theMisses) {
    // The session is recorded after theUser is set as the last used user.
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) theUser);
    long anId = HistoryEmailTest.recordSession(0, "", theShots, theMisses);
    DBSession aSession = DBHelper.getSession(anId);
    // Calendar months count from 0, so theMonth 2 is the third month and 4 the fifth; the list
    // analysis expects rows "3" and "5" for them.
    aSession.itsStartTime.set(2026, theMonth, 10, 10, 0, 0);
    // The end is the start plus theMinutes in milliseconds; 120 minutes gives 7,200,000 ms, and
    // the long literal keeps the product in long arithmetic.
    aSession.itsEndTime.setTimeInMillis(aSession.itsStartTime.getTimeInMillis() + theMinutes * 60000L);
    // The moved times are written back, because the analyses read them from the database.
    DBHelper.updateSession(aSession);
    return anId;
  }

  @Before
  public void storeSessions() {
    itsAnn = StartScreenTest.addUser("Ann", "Archer");
    itsBo = StartScreenTest.addUser("Bo", "Bowman");
    // Shots plus misses per session are 2+1, 1+0 and 1+2, the 7 holes the tests expect. Minutes
    // per month are 90+30 in month index 2 and 120 in month index 4, 2.0 hours each.
    itsAnnSessions.add(session(itsAnn, 2, 90, 2, 0.5f));
    itsAnnSessions.add(session(itsAnn, 2, 30, 1));
    itsAnnSessions.add(session(itsAnn, 4, 120, 1, 0.5f, 0.5f));
    // The second user's session falls in the same month, so a count that includes it shows up as
    // wrong.
    session(itsBo, 2, 60, 3);
  }

  /**
   * Controller of the analysis screen opened last.
   */
  private ActivityController<AnalysisActivity> itsController;

  private AnalysisActivity openAnalysis(long theUser) {
    Prefs.setLastUsedUser(RuntimeEnvironment.getApplication(), (int) theUser);
    // The static connection is closed first, so the screens about to start open their own.
    DBHelper.cleanup();
    ShooterDiaryNativeActivity aStart = start(ShooterDiaryNativeActivity.class);
    aStart.findViewById(R.id.analysis_button).performClick();
    // The analysis screen is built from the intent the start screen's button produced, as Android
    // would start it.
    itsController = Robolectric.buildActivity(AnalysisActivity.class, shadowOf(aStart).getNextStartedActivity()).setup();
    idle();
    return itsController.get();
  }

  /**
   * Selects theChoice by position, presses the button and returns the intent that was started, or
   * null when none was.
   */
  private static Intent analyse(AnalysisActivity theAnalysis, int theChoice) {
    ((Spinner) theAnalysis.findViewById(R.id.analysis_spinner)).setSelection(theChoice);
    // The selection reaches the activity through the main looper, so the looper is drained before
    // the button is pressed.
    idle();
    theAnalysis.findViewById(R.id.analysis_button).performClick();
    return shadowOf(theAnalysis).getNextStartedActivity();
  }

  /**
   * Spinner positions are not database ids, so the row whose item id equals theId is searched; if
   * no row has it, the test fails.
   */
  private static void choose(Activity theActivity, int theSpinner, long theId) {
    Spinner aSpinner = theActivity.findViewById(theSpinner);
    for (int i = 0; i < aSpinner.getCount(); i++) {
      if (aSpinner.getItemIdAtPosition(i) == theId) {
        aSpinner.setSelection(i);
        idle();
        return;
      }
    }
    fail("no entry " + theId);
  }

  /** Score of each stored shot of theSessions, by score. */
  private static Map<Integer, Integer> hits(List<Long> theSessions) {
    // Counts shots per capped score, e.g. scores 10, 11 and 9 give {10=2, 9=1}.
    Map<Integer, Integer> aHits = new HashMap<>();
    for (long anId : theSessions) {
      for (Round aRound : DBHelper.getRounds(anId)) {
        for (Shot aShot : aRound.itsShots) {
          aHits.merge(Math.min((int) aShot.itsScore, 10), 1, Integer::sum);
        }
      }
    }
    return aHits;
  }

  /**
   * Total of a session's capped scores, compared with the points of the per-session chart.
   */
  private static int sum(long theSession) {
    int aSum = 0;
    for (Round aRound : DBHelper.getRounds(theSession)) {
      for (Shot aShot : aRound.itsShots) {
        // An inner ten (stored 11) counts 10.
        aSum += Math.min((int) aShot.itsScore, 10);
      }
    }
    return aSum;
  }

  @Test
  public void theFiltersStartAtTheFirstSessionAndOfferAll() {
    AnalysisActivity anAnalysis = openAnalysis(itsAnn);
    // The first date comes from the earliest stored session, in month index 2.
    Calendar aFirst = DBHelper.getFirstDate();
    assertEquals(2026, aFirst.get(Calendar.YEAR));
    assertEquals(2, aFirst.get(Calendar.MONTH));
    assertEquals(Converter.getDateString(anAnalysis, aFirst.getTime()),
        ((TextView) anAnalysis.findViewById(R.id.analysisStartDate)).getText().toString());
    int[] aFilters = {R.id.type_spinner, R.id.weapon_spinner, R.id.ammunition_spinner, R.id.caliber_spinner,
        R.id.target_spinner, R.id.discipline_spinner, R.id.position_spinner, R.id.round_type_spinner};
    // Each filter spinner starts with an entry of id -1 in first place and selected.
    for (int aFilter : aFilters) {
      Spinner aSpinner = anAnalysis.findViewById(aFilter);
      assertEquals(-1, aSpinner.getItemIdAtPosition(0));
      assertEquals(-1, aSpinner.getSelectedItemId());
    }
    Spinner aChoices = anAnalysis.findViewById(R.id.analysis_spinner);
    // The spinner offers five analyses, positions 0 to 4, which analyse selects by position.
    assertEquals(5, aChoices.getCount());
    assertEquals(anAnalysis.getString(R.string.analysis_1), aChoices.getItemAtPosition(0).toString());
    assertEquals(anAnalysis.getString(R.string.analysis_5), aChoices.getItemAtPosition(4).toString());
  }

  @Test
  public void hitsPerValueCountsTheChosenUsersHits() {
    AnalysisActivity anAnalysis = openAnalysis(itsAnn);
    // Choice 0 is hits per value; its intent carries the pie data as a serialized CategorySeries.
    Intent aPie = analyse(anAnalysis, 0);
    CategorySeries aSlices = (CategorySeries) aPie.getSerializableExtra(ChartFactory.CHART);
    Map<Integer, Integer> anExpected = hits(itsAnnSessions);
    assertEquals(anExpected.size(), aSlices.getItemCount());
    int aTotal = 0;
    for (int i = 0; i < aSlices.getItemCount(); i++) {
      int aCount = (int) aSlices.getValue(i);
      aTotal += aCount;
      // Each slice count must be among the expected counts and start its label, e.g. a slice of 3
      // hits is labelled "3 ...".
      assertTrue(aSlices.getCategory(i), anExpected.containsValue(aCount));
      assertTrue(aSlices.getCategory(i).startsWith(aCount + " "));
    }
    // 7 = the first user's 4 shots plus 3 misses; the second user's 3 shots are not counted.
    assertEquals(7, aTotal);
    // Starting the chart library's activity with the same intent checks the total written on the
    // drawn chart.
    Activity aChart = start(org.achartengine.GraphicalActivity.class, aPie);
    String aText = SessionTest.find(aChart.findViewById(android.R.id.content), TextView.class).getText().toString();
    assertTrue(aText.contains("Total num of shots: 7"));
  }

  @Test
  public void scorePerSessionPlotsEachSessionsSumAndTakesItsRangeFromTheConfig() {
    AnalysisActivity anAnalysis = openAnalysis(itsAnn);
    // Choice 1 plots one point per session.
    Intent aChartIntent = analyse(anAnalysis, 1);
    ActivityController<NewScoreSessionChart> aController =
        Robolectric.buildActivity(NewScoreSessionChart.class, aChartIntent).setup();
    NewScoreSessionChart aChart = aController.get();
    XYPlot aPlot = aChart.findViewById(R.id.mySimpleXYPlot);
    XYSeries aSeries = aPlot.getSeriesSet().iterator().next();
    List<Integer> aSums = new ArrayList<>();
    for (int i = 0; i < aSeries.size(); i++) {
      aSums.add(aSeries.getY(i).intValue());
    }
    List<Integer> anExpected = new ArrayList<>();
    for (long anId : itsAnnSessions) {
      anExpected.add(sum(anId));
    }
    assertEquals(anExpected.size(), aSums.size());
    // Compared as contents, since the order of the points is not checked.
    assertTrue(aSums.containsAll(anExpected));

    // Opens the config dialog and saves the range 5 to 40 into the preferences.
    aChart.findViewById(R.id.sessionConfigButton).performClick();
    ChartConfigDialogActivity aConfig = (ChartConfigDialogActivity) startNext(aChart);
    ((EditText) aConfig.findViewById(R.id.score_per_session_min)).setText("5");
    ((EditText) aConfig.findViewById(R.id.score_per_session_max)).setText("40");
    aConfig.findViewById(R.id.chart_config_save_button).performClick();
    assertTrue(aConfig.isFinishing());
    assertEquals(5, Prefs.getLastUsedMinScoreSession(aChart));
    assertEquals(40, Prefs.getLastUsedMaxScoreSession(aChart));
    // The chart is paused and resumed before the bounds are checked, which is when the saved range
    // is expected to apply.
    aController.pause().resume();
    aPlot.calculateMinMaxVals();
    assertEquals(5, aPlot.getCalculatedMinY().intValue());
    assertEquals(40, aPlot.getCalculatedMaxY().intValue());

    // Reset sets the stored maximum to -1, and the lower bound goes back to 0.
    aChart.findViewById(R.id.resetButton).performClick();
    assertEquals(-1, Prefs.getLastUsedMaxScoreSession(aChart));
    aPlot.calculateMinMaxVals();
    assertEquals(0, aPlot.getCalculatedMinY().intValue());
  }

  @Test
  public void scorePerSeriesPlotsEachSeriesAndItsAverage() {
    AnalysisActivity anAnalysis = openAnalysis(itsAnn);
    // Choice 2 plots one point per series; three are expected, one for each of the first user's
    // sessions.
    NewScoreSeriesChart aChart = (NewScoreSeriesChart) startIntent(analyse(anAnalysis, 2));
    XYPlot aPlot = aChart.findViewById(R.id.mySimpleXYPlot);
    XYSeries aSeries = aPlot.getSeriesSet().iterator().next();
    int aTotal = 0;
    for (long anId : itsAnnSessions) {
      aTotal += sum(anId);
    }
    int aPlotted = 0;
    for (int i = 0; i < aSeries.size(); i++) {
      aPlotted += aSeries.getY(i).intValue();
    }
    assertEquals(3, aSeries.size());
    assertEquals(aTotal, aPlotted);
    // The title average is the total over 3 series rounded up to two decimals, e.g. total 20 gives
    // ceil(666.67) = 667, then 6.67.
    assertEquals("Score/Series, avg: " + Math.ceil(aTotal * 100.0 / 3) / 100, aPlot.getTitle());
  }

  @Test
  public void scorePerSeriesWithNoMatchingSeriesCanBeReset() {
    // A new user has no sessions, so the chart opens with nothing to plot, and reset must still
    // work.
    long aNewUser = StartScreenTest.addUser("Cy", "Cole");
    NewScoreSeriesChart aChart = (NewScoreSeriesChart) startIntent(analyse(openAnalysis(aNewUser), 2));
    // A stored maximum is set so the reset has something to clear.
    Prefs.setLastUsedMaxScoreSeries(aChart, 40);
    aChart.findViewById(R.id.resetButton).performClick();
    assertEquals(-1, Prefs.getLastUsedMaxScoreSeries(aChart));
  }

  @Test
  public void theListAnalysisShowsHoursPerMonthAndTakesATap() {
    AnalysisActivity anAnalysis = openAnalysis(itsAnn);
    // The list analysis is chosen by writing the type field directly instead of through the
    // spinner.
    ReflectionHelpers.setField(anAnalysis, "itsTypeOfAnalysis", 6);
    anAnalysis.findViewById(R.id.analysis_button).performClick();
    ListAnalysisActivity aList = (ListAnalysisActivity) startNext(anAnalysis);
    ListView aRows = aList.getListView();
    assertEquals(2, aRows.getCount());
    // Rows hold month number, year and hours: month index 2 has 90 + 30 minutes = 2.0 hours, month
    // index 4 has 120 minutes = 2.0.
    assertEquals("3\n2026\n2.0", aRows.getItemAtPosition(0));
    assertEquals("5\n2026\n2.0", aRows.getItemAtPosition(1));
    // A tap on a row must not close the list.
    aRows.performItemClick(null, 0, 0);
    assertFalse(aList.isFinishing());
  }

  @Test
  public void spreadNeedsACaliberAndATargetAndCountsOnlyThatUsersShots() {
    AnalysisActivity anAnalysis = openAnalysis(itsAnn);
    // Spread without a caliber and a target starts nothing and shows an alert.
    assertNull(analyse(anAnalysis, 3));
    AlertDialog anAlert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(Translations.getInstance().get(anAnalysis, Translations.MUST_CHOOSE_CALIBER), shadowOf(anAlert).getMessage().toString());

    SpreadAnalysisView aPage = openSpreadOfAllShots(anAnalysis);
    List<String> aTexts = SessionTest.drawnTexts(aPage);
    String aHoleCount = Translations.getInstance().get(anAnalysis, Translations.HOLE_COUNT) + ":";
    // The value after the hole-count label is 7, the first user's shots and misses only.
    assertEquals("7", aTexts.get(aTexts.indexOf(aHoleCount) + 1));
    // Relies on the translation keys from MAX_SPREAD to CENTRE_Y_OFFSET being consecutive; each
    // must be drawn as a label with a colon.
    for (int aLabel = Translations.MAX_SPREAD; aLabel <= Translations.CENTRE_Y_OFFSET; aLabel++) {
      assertTrue(aTexts.contains(Translations.getInstance().get(anAnalysis, aLabel) + ":"));
    }
  }

  /** Opens the "all shots" spread page for the caliber and target of Ann's first session. */
  private SpreadAnalysisView openSpreadOfAllShots(AnalysisActivity theAnalysis) {
    // The caliber and target are taken from the first user's first stored session.
    DBSession aStored = DBHelper.getSession(itsAnnSessions.get(0));
    ((Spinner) theAnalysis.findViewById(R.id.analysis_spinner)).setSelection(3);
    choose(theAnalysis, R.id.caliber_spinner, aStored.itsCaliber);
    choose(theAnalysis, R.id.target_spinner, aStored.itsTarget);
    theAnalysis.findViewById(R.id.analysis_button).performClick();
    SpreadDialogActivity aDialog = (SpreadDialogActivity) startNext(theAnalysis);
    // The all-sessions option opens the paged spread screen.
    aDialog.findViewById(R.id.all_session_button).performClick();
    SpreadFragmentActivity aPages = (SpreadFragmentActivity) startNext(aDialog);
    ViewPager aPager = aPages.findViewById(R.id.pager);
    return SessionTest.find(aPager, SpreadAnalysisView.class);
  }

  /** Scores a session on theTarget with one shot 30 % of the target's width below the centre. */
  private static Shot shotOnTarget(long theTarget) {
    SessionActivity aSession = SessionTest.openSession();
    choose(SessionTest.showTab(aSession, 0), R.id.target_spinner, theTarget);
    TargetView aView = SessionTest.targetView(aSession);
    SessionTest.tapTarget(aView, 0, 0.3f * SessionTest.geometry(aView, "itsTargetAreaWidth"));
    return SessionTest.storedShots(Prefs.getSessionId(aSession), 0).get(0);
  }

  @Test
  public void aSessionAfterASpreadAnalysisScoresOnItsOwnTarget() {
    // Any custom target other than the one the spread uses; anOther stays -1 if there is none.
    long aSpreadTarget = DBHelper.getSession(itsAnnSessions.get(0)).itsTarget;
    long anOther = -1;
    for (SpinnerData aTarget : DBHelper.getCustomTargets(false)) {
      if (aTarget.getId() != aSpreadTarget) { anOther = aTarget.getId(); break; }
    }
    double aScore = shotOnTarget(anOther).itsScore;
    // The two targets must score the same tap differently, or the later check could not tell which
    // target a session used.
    assertNotEquals(aScore, shotOnTarget(aSpreadTarget).itsScore, 0);

    // After a spread analysis on the first session's target, a new session on anOther must score
    // as before and be the current target.
    openSpreadOfAllShots(openAnalysis(itsAnn));
    assertEquals(aScore, shotOnTarget(anOther).itsScore, 0);
    assertEquals(anOther, MutualTarget.getCurrentTarget().itsTarget);
  }

  @Test
  public void timePerMonthSumsTheHoursAlsoForOneSeriesType() {
    AnalysisActivity anAnalysis = openAnalysis(itsAnn);
    // Choice 4 gives one bar series per year with 12 months; x is the month number, so index 2 has
    // x = 3.
    XYMultipleSeriesDataset aBars = (XYMultipleSeriesDataset) analyse(anAnalysis, 4).getSerializableExtra(ChartFactory.CHART);
    assertEquals(1, aBars.getSeriesCount());
    assertEquals("2026", aBars.getSeriesAt(0).getTitle());
    assertEquals(12, aBars.getSeriesAt(0).getItemCount());
    assertEquals(3, aBars.getSeriesAt(0).getX(2), 0);
    assertEquals(2.0, aBars.getSeriesAt(0).getY(2), 0.001);
    assertEquals(2.0, aBars.getSeriesAt(0).getY(4), 0.001);
    // Month index 3 has no session and stays 0.
    assertEquals(0.0, aBars.getSeriesAt(0).getY(3), 0.001);

    // The second session's round 0 gets round type 1; with that type as filter only its 30 minutes
    // count, 0.5 hours in month index 2 and nothing in month index 4.
    DBHelper.setRoundTypeInRound(itsAnnSessions.get(1), 0, 1);
    // The screen is reopened after the change, before the filter is chosen.
    anAnalysis = openAnalysis(itsAnn);
    choose(anAnalysis, R.id.round_type_spinner, 1);
    aBars = (XYMultipleSeriesDataset) analyse(anAnalysis, 4).getSerializableExtra(ChartFactory.CHART);
    assertEquals(0.5, aBars.getSeriesAt(0).getY(2), 0.001);
    assertEquals(0.0, aBars.getSeriesAt(0).getY(4), 0.001);
  }
}
