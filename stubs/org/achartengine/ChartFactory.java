// Stand-in for AChartEngine's ChartFactory (no registry serves AChartEngine). Each method returns
// an Intent for GraphicalActivity carrying the chart's data and renderer, which that activity
// shows as text instead of drawing the chart.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	public static final String TITLE = "title";
	public static final String CHART = "chart";
	public static final String RENDERER = "renderer";

	public static Intent getPieChartIntent(Context theContext, CategorySeries theDataset,
			DefaultRenderer theRenderer, String theActivityTitle) {
		return intent(theContext, theDataset, theRenderer, theActivityTitle);
	}

	public static Intent getLineChartIntent(Context theContext, XYMultipleSeriesDataset theDataset,
			XYMultipleSeriesRenderer theRenderer, String theActivityTitle) {
		return intent(theContext, theDataset, theRenderer, theActivityTitle);
	}

	public static Intent getTimeChartIntent(Context theContext, XYMultipleSeriesDataset theDataset,
			XYMultipleSeriesRenderer theRenderer, String theFormat) {
		// This stub ignores the date format, which AChartEngine uses to label its time chart.
		return intent(theContext, theDataset, theRenderer, null);
	}

	public static Intent getBarChartIntent(Context theContext, XYMultipleSeriesDataset theDataset,
			XYMultipleSeriesRenderer theRenderer, BarChart.Type theType) {
		return intent(theContext, theDataset, theRenderer, null);
	}

	/**
	 * Unlike AChartEngine, which checks dataset and renderer and puts one built chart object under
	 * CHART, this stub checks nothing and puts both raw.
	 */
	private static Intent intent(Context theContext, java.io.Serializable theDataset,
			DefaultRenderer theRenderer, String theActivityTitle) {
		Intent anIntent = new Intent(theContext, GraphicalActivity.class);
		anIntent.putExtra(CHART, theDataset);
		anIntent.putExtra(RENDERER, theRenderer);
		anIntent.putExtra(TITLE, theActivityTitle);
		return anIntent;
	}
}
