/*
 * Pairs display text with an id; toString returns the text for use as a list label.
 */
package com.norrotia.sdfree.util;

public class TextItemPair 
{
    public String itsText;
    public int    itsId;
    
    public TextItemPair(String text, int theId)
    {
        itsText = text;
        itsId   = theId;
    }
    
    public String toString()
    {
        return itsText;
    }
}
