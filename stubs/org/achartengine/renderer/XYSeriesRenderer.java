// Stand-in for AChartEngine's XYSeriesRenderer (no registry serves AChartEngine): a series' colour and point style.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	private PointStyle itsPointStyle = PointStyle.POINT;

	public void setPointStyle(PointStyle thePointStyle) {
		itsPointStyle = thePointStyle;
	}

	public PointStyle getPointStyle() {
		return itsPointStyle;
	}

	public void setFillPoints(boolean theFill) {
	}
}
