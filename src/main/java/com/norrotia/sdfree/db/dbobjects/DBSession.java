/*
 * Describes one shooting session and turns it into the one-line summary the user configures in
 * preferences. toString is the entry point: on first use it fetches the session's rounds and shots
 * from HistoryActivity, tallies total score, shot count, inner tens and a per-round series in
 * prepareData, and then getFormatString fills the template's placeholders. Ids such as type, rule
 * or weapon become names by searching static lookup lists that DBHelper fills once, at class
 * initialization, and that every instance shares. replaceFromMap is a separate static helper for
 * map-driven replacement.
 */
package com.norrotia.sdfree.db.dbobjects;

import android.content.Context;

import com.norrotia.sdfree.HistoryActivity;
import com.norrotia.sdfree.db.DBHelper;
import com.norrotia.sdfree.preferences.Prefs;
import com.norrotia.sdfree.util.Converter;
import com.norrotia.sdfree.util.MyMath;
import com.norrotia.sdfree.util.RoundListItem;
import com.norrotia.sdfree.util.SessionListItem;
import com.norrotia.sdfree.util.ShotListItem;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBSession
{
    private static List<SpinnerData> itsTypeList = DBHelper.getTypes();
    private static List<SpinnerData> itsTargetList = DBHelper.getCustomTargets();
    private static List<SpinnerData> itsCaliberList = DBHelper.getCalibers();
    private static List<SpinnerData> itsRuleList = DBHelper.getRules();
    private static List<SpinnerData> itsWeaponList = DBHelper.getWeapons();
    private static List<SpinnerData> itsAmmunitionList = DBHelper.getAmmunitions();

    private static List<SpinnerData> itsDisciplineList = DBHelper.getDisciplines();
    private static List<SpinnerData> itsPositionList = DBHelper.getPositions();

    public long itsId;
    private Context itsContext;
    private SimpleDateFormat itsDateFormat = new SimpleDateFormat("yy-MM-dd");
    private SimpleDateFormat itsTimeFormat = new SimpleDateFormat("HH:mm");
    public Calendar itsStartTime;
    public Calendar itsEndTime;
    public int itsType = 0;
    public int itsRule = 0;
    /**
     * -1 marks weapon, ammunition, discipline, user and position as unset; getText then shows "-"
     * unless a list entry has id -1.
     */
    public int itsWeapon = -1;
    public int itsAmmunition = -1;
    public int itsCaliber = 0;
    public int itsTarget = 0;
    public int itsWeather = 0;
    public int itsWind = 0;
    public float itsBaro = 0.0f;
    public float itsTemp = 0.0f;
    public String itsPositive = "";
    public String itsNegative = "";
    public String itsNote = "";
    public int itsDiscipline = -1;
    public int itsUserId = -1;
    public int itsPosition = -1;
    public int itsRoundType = 0;

    private double itsTotalScore = 0.0;
    private int itsNumOfShots = 0;
    private int itsNumOfInnerTens = 0;
    private String itsSeries = "";

    /**
     * Cache of the session's rounds and shots; while it is null, toString still has to fetch and
     * tally them.
     */
    SessionListItem itsSessionListItem = null;

    public DBSession(Context theContext) {
        itsContext = theContext;
        itsStartTime = Calendar.getInstance();
        itsEndTime = Calendar.getInstance();
    }

    @Override
    public String toString() {
        if(itsSessionListItem == null) {
            itsSessionListItem = HistoryActivity.getSessionListItem(itsId);
            // Counters are reset before prepareData adds into them, so the tally starts from zero.
            itsTotalScore = 0.0;
            itsNumOfShots = 0;
            itsNumOfInnerTens = 0;
            itsSeries = "";
            prepareData();
        }
        // After the first call the tallies are reused, but the template is applied afresh, so
        // changes to the preference string or language still appear.
        return getFormatString();
    }

    private String getFormatString() {
        String aCustomListString = Prefs.getCustomListString(itsContext);
        // Replacements run in order on the growing string, so text inserted earlier, such as a
        // note containing "[NS]", is itself expanded by a later step.
        aCustomListString = aCustomListString.replace("[D]", Converter.getDateString(itsContext, itsStartTime.getTime()));
        aCustomListString = aCustomListString.replace("[ST]", itsTimeFormat.format(itsStartTime.getTime()));
        aCustomListString = aCustomListString.replace("[ET]", itsTimeFormat.format(itsEndTime.getTime()));
        aCustomListString = aCustomListString.replace("[Ty]", getText(itsTypeList, itsType));
        aCustomListString = aCustomListString.replace("[R]", getText(itsRuleList, itsRule));
        aCustomListString = aCustomListString.replace("[W]", getText(itsWeaponList, itsWeapon));
        aCustomListString = aCustomListString.replace("[A]", getText(itsAmmunitionList, itsAmmunition));
        aCustomListString = aCustomListString.replace("[C]", getText(itsCaliberList, itsCaliber));
        aCustomListString = aCustomListString.replace("[T]", getText(itsTargetList, itsTarget));
        aCustomListString = aCustomListString.replace("[N]", itsNote);
        aCustomListString = aCustomListString.replace("[Di]", getText(itsDisciplineList, itsDiscipline));
        aCustomListString = aCustomListString.replace("[P]", getText(itsPositionList, itsPosition));
        aCustomListString = aCustomListString.replace("[TS]", ""+itsTotalScore);
        // Maximum score is ten points per shot: 7 shots give 70.
        aCustomListString = aCustomListString.replace("[MS]", ""+itsNumOfShots*10);
        aCustomListString = aCustomListString.replace("[PS]", getPercentScore());
        aCustomListString = aCustomListString.replace("[SS]", itsSeries);
        aCustomListString = aCustomListString.replace("[It]", ""+itsNumOfInnerTens);
        aCustomListString = aCustomListString.replace("[NS]", ""+itsNumOfShots);
        return aCustomListString;
    }

    private void prepareData()
    {
        double aRoundScore = 0.0;
        for(RoundListItem item : itsSessionListItem.itsRoundListItem)
        {
            for(ShotListItem shotItem : item.itsShotListItem)
            {
                // Any score above 10.0 counts as exactly 10 and as one inner ten; shots 10.4, 9.0
                // and 8.5 add 27.5 to the round and the total, and one inner ten.
                if(shotItem.itsScore > 10.0f) {
                    aRoundScore += 10.0;
                    itsTotalScore += 10.0;
                    itsNumOfInnerTens++;
                } else {
                    aRoundScore += shotItem.itsScore;
                    itsTotalScore += shotItem.itsScore;
                }
                itsNumOfShots++;
            }
            // Each round's sum is appended with a trailing space and then reset; rounds of 27.5
            // and 30.0 give "27.5 30.0 ".
            itsSeries += aRoundScore + " ";
            aRoundScore = 0.0;
        }
    }

    private String getPercentScore()
    {
        String aReturn = "-";
        // A zero total, including a session with no shots, yields "-" and avoids dividing by zero
        // shots.
        if(itsTotalScore > 0.0) {
            // Average per shot times ten, with two places and ROUND_FLOOR passed to MyMath.round:
            // 27.5 over 3 shots is 91.666… before rounding.
            aReturn = "" + (MyMath.round((itsTotalScore / itsNumOfShots) * 10.0, 2, BigDecimal.ROUND_FLOOR));
        }
        return aReturn;
    }

    /**
     * Finds an entry by id in any list. It returns "-" when nothing matches.
     */
    private String getText(List<SpinnerData> theSpinnerData, int theId)
    {
        String aText = "-";
        for(SpinnerData aSpinnerData : theSpinnerData)
        {
            // The int id is widened to long for the comparison, and the first matching entry wins.
            if(aSpinnerData.getId() == theId) {
                aText = aSpinnerData.getText();
                break;
            }
        }
        return aText;
    }

    public static String replaceFromMap(String theString, Map<String, String> replacements) {
        // The StringBuilder to be returned with replacements
        StringBuilder sb = new StringBuilder(theString);

        // Get all entries to be replaced
        Iterator<Map.Entry<String, String>> entries
                = replacements.entrySet().iterator();

        // For each entry, replace each in the stringbuilder
        Map.Entry<String, String> entry = null;
        while (entries.hasNext()) {
            entry = entries.next();

            // Get key/value, search and replace
            String key = entry.getKey();
            String value = entry.getValue();

            // Search for the first occurrence of the key
            int start = sb.indexOf(key,0);

            while (start > -1) {
                int end = start + (key.length());
                // Searching resumes after the inserted value, so a value that contains its own
                // key, such as replacing "a" with "aa", is not expanded again and the loop ends.
                // Later map entries do see text inserted by earlier ones, so the map's iteration
                // order affects the result.
                int nextSearchStart = start + (value.length());
                sb.replace(start, end, value);

                // Get the next occurrence if it exists
                start = sb.indexOf(key, nextSearchStart);
            }
        }
        return sb.toString();
    }
}
