/*
 * Plots the score of each series for a filtered set of sessions as a zoomable line chart with a
 * fixed y-range. onCreate rebuilds the DBSession filter from intent extras and wires two buttons.
 * The reset button stores -1 as the series min and max and refits the axes, and the config button
 * opens ChartConfigDialogActivity with the current range. Every onResume reopens the database and
 * calls setupChart, which reads the stored range, queries DBHelper.getScorePerRound, rebuilds the
 * series, average and peak, and redraws. This is how a range saved in the dialog is applied after
 * it closes. onPause calls DBHelper.cleanup.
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
import com.norrotia.sdfree.util.MyMath;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class NewScoreSeriesChart extends Activity
{
	private XYPlotZoomPan plot;
	private XYSeries series;
	/**
	 * The highest score seen starts at 0 and is only raised, so it keeps the peak across resumes.
	 */
	private int itsMaxYValue = 0;
	private double itsAverage = 0;
	/**
	 * This is the y-range in use; -1 read from preferences means no stored value.
	 */
	private int itsMinScore = 0;
	private int itsMaxScore = 500;
	private Button resetButton;
	private Button configButton;
	public DBSession itsSession;
	
	@Override
    protected void onResume()
    {
    	super.onResume();
    	DBHelper.initDB(this);
		setupChart();
    }
	
	@Override
    protected void onPause()
    {
    	super.onPause();
    	DBHelper.cleanup();
    }
	
	/**
	 * theMode is a BigDecimal rounding mode constant. For example, round(70.666, 2, ROUND_CEILING)
	 * gives 70.67. The BigDecimal is built from the decimal string, so 70.7 stays 70.7.
	 */
	public static double round(double theValue, int thePlaces, int theMode)
	{
		BigDecimal bd = new BigDecimal(Double.toString(theValue));
		BigDecimal rounded = bd.setScale(thePlaces, theMode);
		return rounded.doubleValue();
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DBHelper.initDB(this);
		
		Bundle aExtras = getIntent().getExtras();
		itsSession = new DBSession(this);
		Calendar aStartCalendar = Calendar.getInstance();
		Calendar aEndCalendar = Calendar.getInstance();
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
        
		setContentView(R.layout.score_per_session_plot);
		
		resetButton = (Button) findViewById(R.id.resetButton);
		resetButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// -1 makes the next setupChart fall back to 0 and the peak plus 10, as it does
				// here.
				Prefs.setLastUsedMinScoreSeries(getApplicationContext(), -1);
				Prefs.setLastUsedMaxScoreSeries(getApplicationContext(), -1);			
				
				// Fits the x-axis to the first and last series index, when there is a series, and
				// the y-axis to 0 through the highest score plus 10. The config dialog shows them.
				itsMinScore = 0;
				itsMaxScore = itsMaxYValue+10;
				// series is built in setupChart, which onResume runs before the button can be
				// pressed.
				if(series.size() > 0)
					plot.setDomainBoundaries(series.getX(0).floatValue(),series.getX(series.size()-1).floatValue(),BoundaryMode.FIXED);
				plot.setRangeBoundaries(0, itsMaxYValue+10, BoundaryMode.FIXED);	
				plot.redraw();
			}
		});
		
		configButton = (Button) findViewById(R.id.sessionConfigButton);
		configButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The "series" type makes the dialog save to the series preferences, and returning
				// here runs onResume, which reads them back.
				Intent aConfigIntent = new Intent(getApplicationContext(), ChartConfigDialogActivity.class);
				aConfigIntent.putExtra("type", "series");
				aConfigIntent.putExtra("min", itsMinScore);
				aConfigIntent.putExtra("max", itsMaxScore);
				startActivity(aConfigIntent);
			}
		});
	}
    
    private void setupChart() {
		itsMinScore = Prefs.getLastUsedMinScoreSeries(this.getBaseContext());
		itsMaxScore = Prefs.getLastUsedMaxScoreSeries(this.getBaseContext());
		
		List<IdValuePair> aResult = DBHelper.getScorePerRound(itsSession);
		
        plot = (XYPlotZoomPan) findViewById(R.id.mySimpleXYPlot);
        // The series of an earlier resume goes, so only this one is drawn.
        plot.clear();
        
        Number aSeriesArray[] = new Number[aResult.size()];
        Number aValueArray[] = new Number[aResult.size()];
        itsAverage = 0;
        for (int j = 0; j < aResult.size(); j++) {
        	// x is the zero-based position in the query result, so the first series is 0 and the
        	// fifth is 4.
        	aSeriesArray[j] = j;
        	aValueArray[j] = aResult.get(j).itsValue;
        	itsAverage += aResult.get(j).itsValue;
        	if(aResult.get(j).itsValue>itsMaxYValue)
        		itsMaxYValue=aResult.get(j).itsValue;
        }
        // A worked average: scores 95, 97 and 98 give 290/3 = 96.666…, which rounds up to 96.67.
        // An empty result leaves the average at 0 and skips the division.
        if(aSeriesArray.length > 0)
        	itsAverage = MyMath.round(itsAverage/aSeriesArray.length, 2, BigDecimal.ROUND_CEILING);
        // create our series from our array of nums:
        series = new SimpleXYSeries(Arrays.asList(aSeriesArray), Arrays.asList(aValueArray), "Score/Series");
        

        LineAndPointFormatter formatter = new LineAndPointFormatter(Color.CYAN, Color.CYAN, null, null);

        plot.getGraphWidget().setPaddingRight(2);
        plot.addSeries(series, formatter);        
        plot.setDomainStep(XYStepMode.SUBDIVIDE, 5);
        plot.getLegendWidget().setVisible(false);
        plot.setTitle("Score/Series, avg: " + itsAverage);
        plot.setDomainLabel("Series");
        // Assign custom size to the domain label widget
        		
        		Widget dw = plot.getDomainLabelWidget();
        		// The label keeps its current height, and its width of 0 with FILL makes it span
        		// the available width.
        		dw.setSize( new SizeMetrics(
        		dw.getHeightMetric().getValue(),
        		dw.getHeightMetric().getLayoutType(),
        		0,
        		SizeLayoutType.FILL));
  
        plot.setRangeLabel("Score");
        // -1 means no stored min/max, fall back to defaults
        if(itsMinScore==-1)
        	itsMinScore = 0;
         
    	// With no stored max, a peak of 97 gives an upper bound of 107.
    	if(itsMaxScore==-1)
    		itsMaxScore = itsMaxYValue+10;
        // The "0" pattern shows whole numbers only on both axes.
        plot.setDomainValueFormat(new DecimalFormat("0"));
        plot.setRangeValueFormat(new DecimalFormat("0"));
        // FIXED holds these bounds instead of fitting them to the data.
        plot.setRangeBoundaries(itsMinScore, itsMaxScore, BoundaryMode.FIXED);
        plot.setBackgroundColor(Color.BLACK);
        plot.redraw();
    }
    
    
}
