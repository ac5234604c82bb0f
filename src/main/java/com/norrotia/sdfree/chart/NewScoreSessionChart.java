/*
 * Shows one shooter's score per session on a zoomable androidplot chart. onCreate fills a
 * DBSession filter from the launching intent's extras and wires two buttons. onResume opens the
 * database and calls setupChart, which queries the scores, builds the series and sets the axes.
 * The range bounds come from Prefs, where -1 means the bound is computed from the data. Reset
 * writes -1 to both bounds and refits the plot. Config opens ChartConfigDialogActivity with the
 * current bounds. onPause releases the database, so every query has to run between onResume and
 * onPause.
 */
package com.norrotia.sdfree.chart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.androidplot.ui.SizeLayoutType;
import com.androidplot.ui.SizeMetrics;
import com.androidplot.ui.widget.Widget;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XYPlotZoomPan;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.XYStepMode;
import com.norrotia.sdfree.R;
import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.IdValuePair;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewScoreSessionChart extends Activity {
	/**
	 * Query filter for DBHelper.getScorePerSession, filled once in onCreate from the intent
	 * extras.
	 */
	public DBSession itsSession;
	private XYPlotZoomPan plot;
	private XYSeries series;
	private Button resetButton;
	private Button configButton;
	/**
	 * Largest score found by setupChart, used for the automatic upper bound (value + 10). It is
	 * only ever raised, never lowered.
	 */
	private int itsMaxYValue = 0;
	/**
	 * Current range bounds; setupChart reloads both from Prefs and turns a stored -1 into the
	 * automatic value.
	 */
	private int itsMinScore = 0;
	private int itsMaxScore = 500;
	
	 @Override
	 protected void onResume() {
	        // Rebuild the chart so values set in the chart config activity are shown.
		 	super.onResume();
		 	// Opened on every resume because onPause calls cleanup; setupChart's query depends on
		 	// this.
		 	DBHelper.initDB(this);
		 	setupChart();
	 }
	 
	 @Override
	 protected void onPause() {
		 super.onPause();
		 DBHelper.cleanup();
	 }
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     DBHelper.initDB(this);
	     
	     // get extras
	     Bundle aExtras = getIntent().getExtras();
	     // The launching intent must carry extras. A missing int or long key reads as 0.
	     itsSession = new DBSession(this);
	     
	     Calendar aStartCalendar = Calendar.getInstance();
	     Calendar aEndCalendar = Calendar.getInstance();
	     // Start and end times arrive as epoch milliseconds and are wrapped in Calendars for the
	     // session filter.
	     aStartCalendar.setTimeInMillis(aExtras.getLong("starttime"));
	     aEndCalendar.setTimeInMillis(aExtras.getLong("endtime"));
	     itsSession.itsStartTime = aStartCalendar;
	     itsSession.itsEndTime = aEndCalendar;
	     
	     itsSession.itsType = aExtras.getInt("type");
	     itsSession.itsWeapon = aExtras.getInt("weapon");
	     itsSession.itsCaliber = aExtras.getInt("caliber");
	     itsSession.itsAmmunition = aExtras.getInt("ammunition");
	     itsSession.itsTarget = aExtras.getInt("target");
	     itsSession.itsDiscipline = aExtras.getInt("discipline");
	     itsSession.itsPosition = aExtras.getInt("position");
	     itsSession.itsRoundType = aExtras.getInt("series_type");
	     itsSession.itsUserId = aExtras.getInt("userId");

	     // Setup the layout
	     setContentView(R.layout.score_per_session_plot);

	     // Reset button
	     resetButton = (Button) findViewById(R.id.resetButton);
	     resetButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	           // Storing -1 makes the next setupChart pick the automatic bounds again.
	           Prefs.setLastUsedMinScoreSession(NewScoreSessionChart.this.getApplicationContext(), -1);
	           Prefs.setLastUsedMaxScoreSession(NewScoreSessionChart.this.getApplicationContext(), -1);
	           // The config dialog shows the reset range.
	           itsMinScore = 0;
	           // Example: a best score of 95 gives a range of 0 to 105.
	           itsMaxScore = itsMaxYValue+10;
	           // check to make sure we even have a series to base the reset on
	           
	           if(series.size() > 0) {
		           // The domain runs from the first to the last point's timestamp in seconds,
		           // which assumes the query returns sessions in time order.
		           plot.setDomainBoundaries(series.getX(0).floatValue(),
		        		   series.getX(series.size()-1).floatValue(), BoundaryMode.FIXED);
		           plot.setRangeBoundaries(0, itsMaxYValue+10, BoundaryMode.FIXED);
		           plot.redraw();
	           }
	         }
	       });
	        
	    // Config button
	    configButton = (Button) findViewById(R.id.sessionConfigButton);
	    configButton.setOnClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	        	 	// The "session" type and the current bounds let the dialog open with the range
	        	 	// now on screen.
	        	 	Intent config = new Intent(NewScoreSessionChart.this.getApplicationContext(),  ChartConfigDialogActivity.class);
	        	 	config.putExtra("type", "session");
	        	 	config.putExtra("min", itsMinScore);
	        	 	config.putExtra("max", itsMaxScore);
	        	 	startActivity(config);
	         }
	    });
	 }
	 
	 private void setupChart() {
         // Either value may be -1 here; it is resolved further down, after itsMaxYValue has been
         // updated from the data.
         itsMinScore = Prefs.getLastUsedMinScoreSession(getBaseContext());
         itsMaxScore = Prefs.getLastUsedMaxScoreSession(getBaseContext());
         
		 // Each pair's itsId is used as a session time in milliseconds and its itsValue as the
		 // score.
		 List<IdValuePair> aResult = DBHelper.getScorePerSession(itsSession);
         plot = (XYPlotZoomPan) findViewById(R.id.mySimpleXYPlot);
         // The series of an earlier resume goes, so only this one is drawn.
         plot.clear();

         // Arrays of session dates (in seconds) and scores to plot:
         Number[] aDateArray = new Number[aResult.size()];
         Number[] aValueArray = new Number[aResult.size()];

         for(int j=0;j<aResult.size();j++) {
             // Integer division drops the sub-second part, e.g. 1700000000999 ms becomes
             // 1700000000.0 s, which keeps the domain values small.
             aDateArray[j] = new Double(aResult.get(j).itsId / 1000L);
             aValueArray[j] = aResult.get(j).itsValue;
             // check if we have a maxValue
             if(aResult.get(j).itsValue > itsMaxYValue) {
            	 itsMaxYValue = aResult.get(j).itsValue;
             }
         }
         
         series = new SimpleXYSeries(Arrays.asList(aDateArray), Arrays.asList(aValueArray), "Score/Session");
         
         plot.setDomainValueFormat(new Format() {

             // date format for the domain labels; the domain values are timestamps in seconds.
             private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

             @Override
             public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
                 // Turns the seconds back into milliseconds for Date; the sub-second part dropped
                 // earlier stays lost.
                 long timestamp = ((Number) object).longValue() * 1000L;
                 Date date = new Date(timestamp);
                 return dateFormat.format(date, buffer, field);
             }

             @Override
             public Object parseObject(String string, ParsePosition position) {
                 // We don't use this method (Converting from string to Long), but we have to implement it.
                 return null;
             }
         });
         
         // Line and points are both drawn in opaque cyan, with no fill.
         LineAndPointFormatter formatter  = new LineAndPointFormatter(0xFF00FFFF, 
        		 0xFF00FFFF, null, null);
         
         plot.getGraphWidget().setPaddingRight(2);
         plot.addSeries(series, formatter);
         // Divides the domain into 5 equal steps, whatever the date span is.
         plot.setDomainStep(XYStepMode.SUBDIVIDE, 5);
         
         // hide legend
         plot.getLegendWidget().setVisible(false); 
         
         // Set graphics...
         // Graph title
         plot.setTitle("Score/Session");
         // Domain axis
         plot.setDomainLabel("Session Date");
         Widget dw = plot.getDomainLabelWidget();
         // Keeps the label's current height and sets width 0 with FILL, so the label takes the
         // full remaining width.
         dw.setSize(new SizeMetrics(dw.getHeightMetric().getValue(),
        		 dw.getHeightMetric().getLayoutType(), // layout strategy
        		 0,           // start at 0 to match the graph:
        		 SizeLayoutType.FILL)); // fill remaining space
         // Range axis
         plot.setRangeLabel("Score");
         // -1 means automatic: the lower bound falls back to 0.
         if(itsMinScore == -1) {
        	 itsMinScore = 0;
         }
         if(itsMaxScore == -1) {
        	 // Automatic upper bound, e.g. 87 becomes 97.
        	 itsMaxScore = itsMaxYValue+10;
         }
         plot.setRangeValueFormat(new DecimalFormat("0"));
         // FIXED pins the range to exactly these values instead of fitting it to the data.
         plot.setRangeBoundaries(itsMinScore, itsMaxScore, BoundaryMode.FIXED);
         
         // Background color and redraw plot
         plot.setBackgroundColor(Color.BLACK);
         plot.redraw();
        
 	 }
	 
}
