/*
 * Pairs a session's date with its session and round ids; toString returns the date so it serves as
 * the item's label.
 */
package com.norrotia.sdfree.util;

public class SessionIdDatePair 
{
    public String itsDate;
    public int    itsSessionId;
    public int    itsRoundNum;
    public int    itsRoundId;
    
    public SessionIdDatePair(String theDate, int theSessionId, int theRoundId)
    {
        itsDate      = theDate;
        itsSessionId = theSessionId;
        itsRoundId   = theRoundId;
    }
    
    public String toString()
    {
        return itsDate;
    }
}
