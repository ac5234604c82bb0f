/*
 * Holds the drawing settings of one custom target plus the bullet radius of a caliber, both read
 * from the database through DBHelper. The constructor looks up the caliber radius first and then
 * calls init. init fetches the custom target by id, copies its ring radii, colors, line and number
 * settings into the public fields, and reads the show-numbers preference with the stored context.
 * refresh runs init again, so later changes to the record or the preference are picked up.
 */
package com.norrotia.sdfree.util;

import android.content.Context;

import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.db.dbobjects.DBCustomTarget;
import com.norrotia.sdfree.preferences.Prefs;

public class Target 
{
    public int        itsFirstRing;
    public int        itsBullseyeRing;
    public int        itsLastRing;
    public int        itsFirstNumber;
    public int        itsLastNumber;
    public int        itsLineThickness;
    public int        itsBackgroundColor;
    public float      itsTargetWidth;
    public boolean    isNumLeft;
    public boolean    isNumRight;
    public boolean    isNumTop;
    public boolean    isNumBottom;
    public float      itsNumSize;
    public float      itsBulletRadius;
    /**
     * These eleven-element arrays are only defaults; init replaces them with the arrays from the
     * database record.
     */
    public float[]    itsRingRadius     = new float[11];
    public boolean[]  itsShowNumber     = new boolean[11]; 
    public int[]      itsNumberColors   = new int[11];
    public int[]      itsLineColors     = new int[11]; 
    public int[]      itsRingColors     = new int[11];
    /**
     * A negative id means no target, and refresh then does nothing.
     */
    public int        itsTarget         = -1; // Should be an invalid target
    public boolean    itsShowTargetNumbers  = true;
    
    private Context   itsContext        = null;
    private float     itsCaliberRadius  = 0;
 
    public Target(Context theContext, int theTargetId, int theCaliberId)
    {
        itsTarget       = theTargetId;
        itsContext      = theContext;
        // Must be set before init, which copies it into itsBulletRadius; otherwise the radius
        // would be 0.
        itsCaliberRadius = DBHelper.getCaliber(theCaliberId).getRadius();
        
        init();
    }
    
    public void refresh()
    {
        // Skips reloading when no valid target id or no context is held.
        if (itsTarget >= 0 && itsContext != null)
        {
            init();
        }
    }
    
    private void init()
    {
        itsShowTargetNumbers = Prefs.getShowTargetNumbers(itsContext);
        
        //
        // This should always be a custom target
        //
        final DBCustomTarget aTarget = DBHelper.getCustomTarget(itsTarget);
        
        itsRingRadius     = aTarget.itsRingRadius;
        itsShowNumber     = aTarget.itsShowNumber;
        itsNumberColors   = aTarget.itsNumberColors;
        itsLineColors     = aTarget.itsLineColors;
        itsRingColors     = aTarget.itsRingColors;
        itsLineThickness  = aTarget.itsLineThickness;
        itsBackgroundColor= aTarget.itsBackgroundColor;
        itsTargetWidth    = aTarget.itsWidth;
        itsNumSize        = aTarget.itsFontSize;
        // The ring range is fixed at 1 to 11; only the bullseye ring and the range of shown
        // numbers come from the record.
        itsFirstRing      = 1;
        itsBullseyeRing   = aTarget.itsBullseyeFromNumber;
        itsLastRing       = 11;
        itsFirstNumber    = aTarget.itsFirstNumToShow;
        itsLastNumber     = aTarget.itsLastNumToShow;
        isNumLeft         = aTarget.isLeftNumberShown;
        isNumRight        = aTarget.isRightNumberShown;
        isNumTop          = aTarget.isTopNumberShown;
        isNumBottom       = aTarget.isBottomNumberShown;
        itsBulletRadius   = itsCaliberRadius;
    }
}
