/*
 * Collects the shots of one round and keeps their summed score and count.
 */
package com.norrotia.sdfree.util;

import java.util.ArrayList;
import java.util.List;

public class RoundListItem 
{
    public long                 itsRoundId      = 0;
    public double               itsScore        = 0;
    public int                  itsNumOfShots   = 0;
    public List<ShotListItem>   itsShotListItem = new ArrayList<ShotListItem>();
    
    public RoundListItem(long theRoundId)
    {
        itsRoundId = theRoundId;
    }
    
    /**
     * Keeps itsScore and itsNumOfShots in step with the list; adding to itsShotListItem directly
     * skips both totals.
     */
    public void addShot(ShotListItem theShotListItem)
    {
        //
        // Add shot to round
        //
        itsScore += theShotListItem.itsScore;
        itsNumOfShots++;
        itsShotListItem.add(theShotListItem);
    }
}
