/*
 * Gives chart subclasses ready-made achartengine datasets and renderers built from plain arrays.
 * Each builder makes one series or one series renderer per array entry, in order. A dataset's
 * series i is therefore drawn with renderer i only if the caller passes titles and colours in the
 * same order. setChartSettings then fills in titles, axis ranges and colours on an XY renderer.
 */
package com.norrotia.sdfree.chart;

import android.content.Context;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Date;
import java.util.List;

/**
 * Shared helpers of the achartengine charts: building their datasets and renderers.
 */
public abstract class AbstractChart implements IChart {
	/**
	 * Left for subclasses to set and use; nothing here reads these two fields.
	 */
	protected Context itsContext;
	protected String itsLocale;

	/**
	 * One series per title, with the x and y values at the same index.
	 */
	protected XYMultipleSeriesDataset buildDataset(String[] theTitles, List<double[]> theXValues,
			List<double[]> theYValues) {
		XYMultipleSeriesDataset aDataset = new XYMultipleSeriesDataset();
		// theXValues and theYValues need at least one array per title, and each y array must be at
		// least as long as its x array.
		for (int i = 0; i < theTitles.length; i++) {
			XYSeries aSeries = new XYSeries(theTitles[i]);
			double[] anX = theXValues.get(i);
			double[] aY = theYValues.get(i);
			for (int k = 0; k < anX.length; k++) {
				aSeries.add(anX[k], aY[k]);
			}
			aDataset.addSeries(aSeries);
		}
		return aDataset;
	}

	/**
	 * Like buildDataset, with each date as its time in milliseconds on x.
	 */
	protected XYMultipleSeriesDataset buildDateDataset(String[] theTitles, List<Date[]> theXValues,
			List<int[]> theYValues) {
		XYMultipleSeriesDataset aDataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < theTitles.length; i++) {
			XYSeries aSeries = new XYSeries(theTitles[i]);
			Date[] anX = theXValues.get(i);
			int[] aY = theYValues.get(i);
			for (int k = 0; k < anX.length; k++) {
				// Dates become their epoch milliseconds, so a date axis is an ordinary numeric x
				// axis.
				aSeries.add(anX[k].getTime(), aY[k]);
			}
			aDataset.addSeries(aSeries);
		}
		return aDataset;
	}

	/**
	 * Value k of each series stands at x = k + 1.
	 */
	protected XYMultipleSeriesDataset buildBarDataset(String[] theTitles, List<double[]> theValues) {
		XYMultipleSeriesDataset aDataset = new XYMultipleSeriesDataset();
		for (int i = 0; i < theTitles.length; i++) {
			XYSeries aSeries = new XYSeries(theTitles[i]);
			double[] aValues = theValues.get(i);
			for (int k = 0; k < aValues.length; k++) {
				// Numbering from 1 puts the bars at 1, 2 and so on; values {7, 9} become the
				// points (1, 7) and (2, 9).
				aSeries.add(k + 1, aValues[k]);
			}
			aDataset.addSeries(aSeries);
		}
		return aDataset;
	}

	protected XYMultipleSeriesRenderer buildRenderer(int[] theColors, PointStyle[] theStyles) {
		XYMultipleSeriesRenderer aRenderer = new XYMultipleSeriesRenderer();
		// theStyles needs at least as many entries as theColors.
		for (int i = 0; i < theColors.length; i++) {
			XYSeriesRenderer aSeriesRenderer = new XYSeriesRenderer();
			aSeriesRenderer.setColor(theColors[i]);
			aSeriesRenderer.setPointStyle(theStyles[i]);
			aRenderer.addSeriesRenderer(aSeriesRenderer);
		}
		return aRenderer;
	}

	/**
	 * Bar and category renderers share addSeriesRenderers, which accepts either one because
	 * XYMultipleSeriesRenderer is a DefaultRenderer.
	 */
	protected XYMultipleSeriesRenderer buildBarRenderer(int[] theColors) {
		XYMultipleSeriesRenderer aRenderer = new XYMultipleSeriesRenderer();
		addSeriesRenderers(aRenderer, theColors);
		return aRenderer;
	}

	protected DefaultRenderer buildCategoryRenderer(int[] theColors) {
		DefaultRenderer aRenderer = new DefaultRenderer();
		addSeriesRenderers(aRenderer, theColors);
		return aRenderer;
	}

	/** One series renderer of each colour. */
	private static void addSeriesRenderers(DefaultRenderer theRenderer, int[] theColors) {
		// Plain SimpleSeriesRenderers, so unlike buildRenderer no point style is set.
		for (int aColor : theColors) {
			SimpleSeriesRenderer aSeriesRenderer = new SimpleSeriesRenderer();
			aSeriesRenderer.setColor(aColor);
			theRenderer.addSeriesRenderer(aSeriesRenderer);
		}
	}

	protected void setChartSettings(XYMultipleSeriesRenderer theRenderer, String theTitle,
			String theXTitle, String theYTitle, double theXMin, double theXMax, double theYMin,
			double theYMax, int theAxesColor, int theLabelsColor) {
		// All ten settings are applied as given; no range is checked against the data.
		theRenderer.setChartTitle(theTitle);
		theRenderer.setXTitle(theXTitle);
		theRenderer.setYTitle(theYTitle);
		theRenderer.setXAxisMin(theXMin);
		theRenderer.setXAxisMax(theXMax);
		theRenderer.setYAxisMin(theYMin);
		theRenderer.setYAxisMax(theYMax);
		theRenderer.setAxesColor(theAxesColor);
		theRenderer.setLabelsColor(theLabelsColor);
	}
}
