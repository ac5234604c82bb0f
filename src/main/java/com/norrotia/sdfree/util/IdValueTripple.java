/*
 * Mutable holder of a long id and two int values, all public fields assigned directly by the
 * constructor.
 */
package com.norrotia.sdfree.util;

public class IdValueTripple {
  public IdValueTripple(long theId, int theValue1, int theValue2) {
    itsId = theId;
    itsValue1 = theValue1;        
    itsValue2 = theValue2;        
  }

  public long   itsId;
  public int    itsValue1;
  public int    itsValue2;
}
