/*
 * Holds one shot's id and score, which RoundListItem.addShot adds to its round total.
 */
package com.norrotia.sdfree.util;

public class ShotListItem 
{
    public long   itsShotId         = 0;
    public float  itsScore          = 0;
    
    public ShotListItem(long theShotId, float theScore)
    {
        itsShotId = theShotId;
        itsScore  = theScore;
    }
}
