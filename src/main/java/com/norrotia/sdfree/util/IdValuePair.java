/*
 * Mutable holder pairing a long id with one int value, with public fields.
 */
package com.norrotia.sdfree.util;

public class IdValuePair {

  public IdValuePair(long theId, int theValue) {
    itsId = theId;
    itsValue = theValue;        
  }
 
  public long   itsId;
  public int    itsValue;
}
