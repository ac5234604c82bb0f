/*
 * Stores a shot's coordinates and its score, along with a second score capped at 10.
 */
package com.norrotia.sdfree.util;

public class XYPair 
{
    public float itsX;
    public float itsY;
    public int   itsScore;
    public int   itsScoreNoInnerTen;
    
    public XYPair(float theX, float theY)
    {
        itsX = theX;
        itsY = theY;
    }
    
    /**
     * For example, 11 stores 11 and 10, while 9 stores 9 in both fields.
     */
    public void setScore(int theScore)
    {
        itsScore           = theScore;
        itsScoreNoInnerTen = theScore;
        
        if (itsScoreNoInnerTen > 10)
        {
            itsScoreNoInnerTen = 10;
        }
    }
}
