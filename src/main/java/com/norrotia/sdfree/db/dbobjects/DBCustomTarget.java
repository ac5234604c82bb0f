package com.norrotia.sdfree.db.dbobjects;

import java.util.Arrays;

/**
 * One row of the custom_target table. Array slots 0 to 9 are rings 1 to 10 and slot 10 is the X
 * ring. A new object holds the column defaults of the custom_target CREATE.
 */
public class DBCustomTarget {

	public long itsId;
	public int itsSortPos;
	public String itsName = "";
	public float itsWidth;
	public float itsFontSize = 10;
	public int itsFirstNumToShow = 1;
	public int itsLastNumToShow = 11;
	public int itsBullseyeFromNumber = 7;
	public boolean isTopNumberShown = true;
	public boolean isBottomNumberShown = true;
	public boolean isLeftNumberShown = true;
	public boolean isRightNumberShown = true;
	public float[] itsRingRadius = new float[11];
	public boolean[] itsShowNumber = new boolean[11];
	public int[] itsNumberColors = defaultColors();
	public int[] itsLineColors = defaultColors();
	public int[] itsRingColors = defaultColors();
	public int itsLineThickness = 1;
	public int itsBackgroundColor = -2864;

	public DBCustomTarget() {
		Arrays.fill(itsShowNumber, true);
	}

	/**
	 * Rings 1 to 6 default to black, rings 7 to X to the light background colour.
	 */
	private static int[] defaultColors() {
		int[] aColors = new int[11];
		Arrays.fill(aColors, 0, 6, -16777216);
		Arrays.fill(aColors, 6, 11, -2864);
		return aColors;
	}
}
