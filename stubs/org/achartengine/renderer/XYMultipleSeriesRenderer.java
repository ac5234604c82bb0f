// Stand-in for AChartEngine's XYMultipleSeriesRenderer (no registry serves AChartEngine). It keeps
// the axis titles, ranges and text labels that the text stand-in shows; the rest of the drawing
// options are dropped.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	public enum Orientation {
		HORIZONTAL, VERTICAL
	}

	private String itsXTitle = "";
	private String itsYTitle = "";
	private final double[] itsRange = new double[4];
	private final TreeMap<Double, String> itsXTextLabels = new TreeMap<Double, String>();

	public void setXTitle(String theTitle) {
		itsXTitle = theTitle;
	}

	public String getXTitle() {
		return itsXTitle;
	}

	public void setYTitle(String theTitle) {
		itsYTitle = theTitle;
	}

	public String getYTitle() {
		return itsYTitle;
	}

	public void setXAxisMin(double theMin) {
		itsRange[0] = theMin;
	}

	public void setXAxisMax(double theMax) {
		itsRange[1] = theMax;
	}

	public void setYAxisMin(double theMin) {
		itsRange[2] = theMin;
	}

	public void setYAxisMax(double theMax) {
		itsRange[3] = theMax;
	}

	/** x min, x max, y min, y max. */
	public double[] getRange() {
		return itsRange.clone();
	}

	public void addXTextLabel(double theX, String theText) {
		itsXTextLabels.put(theX, theText);
	}

	public Map<Double, String> getXTextLabels() {
		return itsXTextLabels;
	}

	public void setOrientation(Orientation theOrientation) {
	}

	public void setPanEnabled(boolean theEnabledX, boolean theEnabledY) {
	}

	public void setPointSize(float theSize) {
	}

	public void setXLabels(int theLabels) {
	}

	public void setYLabels(int theLabels) {
	}

	public void setXLabelsAlign(Paint.Align theAlign) {
	}

	public void setYLabelsAlign(Paint.Align theAlign) {
	}
}
