// Stand-in for AChartEngine's BarChart (no registry serves AChartEngine): only its Type, which names how bars are laid out.
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		DEFAULT
	}
}
