/*
 * Formats dates and lengths using the date format and length unit read from Prefs, and parses
 * numbers with 0 as the fallback. Lengths are kept in millimetres internally: getLengthString
 * converts for display, and both getLength overloads turn entered values back into millimetres
 * when the unit is not mm. The methods catch exceptions and fall back to fixed results rather than
 * passing them on.
 */
package com.norrotia.sdfree.util;

import android.content.Context;

import com.norrotia.sdfree.preferences.Prefs;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Converter {
  
  private Converter() {
    
  }
  
  public static String getDateString(Context theContext, Date theDate) {
    String aString;
    try {
      String aDF = Prefs.getDateFormat(theContext);
      SimpleDateFormat aSDF = new SimpleDateFormat(aDF);
      aString = aSDF.format(theDate);
    } catch (Exception e) {
      // Any failure, such as an invalid stored pattern, resets the saved format to yyyy-MM-dd so
      // later calls use it directly.
      Prefs.setDateFormat(theContext, "yyyy-MM-dd");
      SimpleDateFormat aSDF = new SimpleDateFormat("yyyy-MM-dd");
      aString = aSDF.format(theDate);      
    }
    return aString;
  }

  public static String getLengthUnit(Context theContext) {
    String aString = "mm";
    try {
      aString = Prefs.getLengthUnit(theContext);
    } catch (Exception e) {
      // Do nothing
    }
    return aString;
  }
  
  public static String getLengthString(Context theContext, float theLengthInmm) {
    String aString = "";
    try {
      // In mm the value is rounded to one place, so 12.34 shows as 12.3; otherwise it is converted
      // to inches at two places, so 25.4 mm gives 1.
      if (Prefs.getLengthUnit(theContext).equals("mm")) {
        aString = "" + MyMath.round(theLengthInmm, 1, BigDecimal.ROUND_HALF_UP);
      } else {
        aString = "" + MyMath.round(theLengthInmm * INCH, 2, BigDecimal.ROUND_HALF_UP);
      }
    } catch (Exception e) {
      aString = theLengthInmm + "";
    }
    return aString;
  }
  
  public static float getLength(Context theContext, float theEnteredLength) {
    float aValue = theEnteredLength;
    try {
      if (Prefs.getLengthUnit(theContext).equals("mm")) {
        // All good
      } else {
        // Dividing by INCH turns inches back into millimetres: 1 / 0.03937008 is about 25.4.
        aValue /= INCH;
      }
    } catch (Exception e) {
      // Do Nothing
    }
    return aValue;
  }
  
  public static float getLength(Context theContext, String theEnteredLength) {
    float aValue = 0f;
    try {
      if (Prefs.getLengthUnit(theContext).equals("mm")) {
        aValue = getFloat(theEnteredLength);
      } else {
        aValue = getFloat(theEnteredLength) / INCH;
      }
    } catch (Exception e) {
      // If the unit cannot be read, the text is taken as millimetres; unparseable text gives 0
      // through getFloat.
      aValue = getFloat(theEnteredLength);
    }
    return aValue;
  }

  public static float getFloat(String theFloat) {
    float aFloat = 0f;
    try {
      aFloat = Float.parseFloat(theFloat);
    } catch (Exception e) {
      aFloat = 0f;
    }
    return aFloat;
  }

  public static int getInt(String theInt) {
    int anInt = 0;
    try {
      // Null, blank or decimal text such as 1.5 all fail to parse and return 0.
      anInt = Integer.parseInt(theInt);
    } catch (Exception e) {
      anInt = 0;
    }
    return anInt;
  }
  
  /**
   * Inches per millimetre, that is 1 / 25.4.
   */
  private static final float INCH = 0.03937008f;

}
