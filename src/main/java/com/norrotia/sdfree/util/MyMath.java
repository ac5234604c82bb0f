package com.norrotia.sdfree.util;

import java.math.BigDecimal;

/**
 * Rounding to a number of decimal places. The BigDecimal is built from the decimal string of the
 * value, so 94.6 stays 94.6 and is not read as 94.59999...
 */
public class MyMath {

	/**
	 * @param theMode one of the BigDecimal.ROUND_* constants
	 */
	public static float round(float theValue, int thePlaces, int theMode) {
		return new BigDecimal(Float.toString(theValue)).setScale(thePlaces, theMode).floatValue();
	}

	public static double round(double theValue, int thePlaces, int theMode) {
		return new BigDecimal(Double.toString(theValue)).setScale(thePlaces, theMode).doubleValue();
	}
}
