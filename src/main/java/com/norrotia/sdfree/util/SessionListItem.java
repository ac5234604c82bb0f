/*
 * Groups the rounds of one session under its id.
 */
package com.norrotia.sdfree.util;

import java.util.ArrayList;
import java.util.List;

public class SessionListItem 
{
    public long                 itsSessionId       = 0;
    public double               itsTotalScore      = 0;
    public int                  itsTotalNumOfShots = 0;
    public List<RoundListItem>  itsRoundListItem   = new ArrayList<RoundListItem>();
    
    public SessionListItem(long theSessionId)
    {
        itsSessionId = theSessionId;
    }
    
    /**
     * Only appends the round; itsTotalScore and itsTotalNumOfShots are not changed here and stay 0
     * unless set directly.
     */
    public void addRound(RoundListItem theRoundListItem)
    {
        itsRoundListItem.add(theRoundListItem);
    }
}
