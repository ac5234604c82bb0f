// Stand-in for AChartEngine's PointStyle (no registry serves AChartEngine): the point shapes the charts name.
package org.achartengine.chart;

public enum PointStyle {
	POINT, CIRCLE, DIAMOND, TRIANGLE, SQUARE
}
