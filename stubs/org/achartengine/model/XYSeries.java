// Stand-in for AChartEngine's XYSeries (no registry serves AChartEngine): a titled list of (x, y) points.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYSeries implements Serializable {
	private final String itsTitle;
	private final List<double[]> itsPoints = new ArrayList<double[]>();

	public XYSeries(String theTitle) {
		itsTitle = theTitle;
	}

	public void add(double theX, double theY) {
		itsPoints.add(new double[] {theX, theY});
	}

	public String getTitle() {
		return itsTitle;
	}

	public int getItemCount() {
		return itsPoints.size();
	}

	public double getX(int theIndex) {
		return itsPoints.get(theIndex)[0];
	}

	public double getY(int theIndex) {
		return itsPoints.get(theIndex)[1];
	}
}
