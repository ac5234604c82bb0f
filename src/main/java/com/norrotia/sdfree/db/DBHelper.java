/*
 * Stores a shot diary in one shared SQLite database and exposes it only through static methods:
 * sessions own rounds through round.session_id, rounds own shots through shot.round_id, and
 * session columns refer by id to lookup tables (caliber, target, type, discipline, position, rule,
 * round type) and to user-edited weapons, ammunition, users and custom targets. initDB must run
 * first; opening the connection makes the nested open helper create or upgrade the schema to
 * version 35 by replaying numbered steps in order, and the one connection then sits in a static
 * field until cleanup closes it. Most readers use SELECT * with fixed column indexes, so those
 * indexes depend on the order in which onCreate and the steps added columns. The statistics
 * queries at the end share one filter convention: a DBSession whose start and end times bound the
 * sessions and whose id fields each add an equality test when zero or more and are ignored when
 * negative.
 */
package com.norrotia.sdfree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norrotia.sdfree.Round;
import com.norrotia.sdfree.Shot;
import com.norrotia.sdfree.db.dbobjects.DBAmmunition;
import com.norrotia.sdfree.db.dbobjects.DBCaliber;
import com.norrotia.sdfree.db.dbobjects.DBCustomTarget;
import com.norrotia.sdfree.db.dbobjects.DBDiscipline;
import com.norrotia.sdfree.db.dbobjects.DBPosition;
import com.norrotia.sdfree.db.dbobjects.DBRoundType;
import com.norrotia.sdfree.db.dbobjects.DBRule;
import com.norrotia.sdfree.db.dbobjects.DBSession;
import com.norrotia.sdfree.db.dbobjects.DBTarget;
import com.norrotia.sdfree.db.dbobjects.DBType;
import com.norrotia.sdfree.db.dbobjects.DBUser;
import com.norrotia.sdfree.db.dbobjects.DBWeapon;
import com.norrotia.sdfree.db.dbobjects.SpinnerData;
import com.norrotia.sdfree.util.IdValuePair;
import com.norrotia.sdfree.util.RoundListItem;
import com.norrotia.sdfree.util.SessionIdDatePair;
import com.norrotia.sdfree.util.SessionListItem;
import com.norrotia.sdfree.util.ShotListItem;
import com.norrotia.sdfree.util.XYPair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Every member is static, so the class acts as one process-wide access point and all callers share
 * the same connection, context and last-inserted session id.
 */
public class DBHelper {
	/**
	 * The single open connection every method uses; it is null before initDB and again after
	 * cleanup, and any query made while it is null fails with a NullPointerException.
	 */
	private static SQLiteDatabase db;
    private static DBOpenHelper dbOpenHelper;
    /**
     * Kept from initDB and passed to every DB* object built from a row, and to the DBCaliber and
     * DBTarget objects used as comparators when sorting.
     */
    private static Context itsContext;
    
    /**
     * Holds the row id of the last session insertSession wrote; it starts at 0.
     */
    private static long itsCurrentSessionId = 0;

    /**
     * The platform compares the schema version stored in the file with DATABASE_VERSION the first
     * time a connection is requested and then calls onCreate for a new file or onUpgrade for an
     * older one.
     */
    private static class DBOpenHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "diary.db";
        /**
         * Raising this number sends every existing database through onUpgrade; a new step method
         * then has to be called both at the end of onCreate and in a new case at the end of the
         * switch in onUpgrade, or new installs and upgraded installs end up with different
         * schemas.
         */
        private static final int DATABASE_VERSION = 35;
    
        public DBOpenHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        
        /**
         * Runs only when the database file does not exist yet. It creates session, round and shot
         * in their oldest form and then replays every upgrade step from 16 to 34, so a new install
         * gets the same tables, columns and seed rows as an install that upgraded step by step.
         * The session columns keep this creation order: 0 _id, 1 startTime, 2 endTime, 3 type, 4
         * caliber, 5 target, 6 weather, 7 wind, 8 baro, 9 temp, 10 positive, 11 negative, 12
         * comment, 13 location, 14 ammo, 15 weapon, 16 spare_1, which holds the discipline,
         * through 19 spare_4.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Create our tables
            db.execSQL("CREATE TABLE session (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            		"startTime DATE NOT NULL, " +
            		"endTime DATE NOT NULL," +
            		"type INTEGER NOT NULL," +
            		"caliber INTEGER NOT NULL," +
            		"target INTEGER NOT NULL," +
            		"weather INTEGER," +
            		"wind INTEGER," +
            		"baro REAL," +
            		"temp REAL," +
            		"positive STRING," +
            		"negative STRING," +
            		"comment STRING," +
            		"location INTEGER," +
            		"ammo INTEGER," +
            		"weapon INTEGER," +
            		"spare_1 STRING," + 
            		"spare_2 STRING," +
            		"spare_3 INTEGER," +
            		"spare_4 INTEGER)");
        	
            // A round links to its session by session_id and carries num, its number within that
            // session. Nothing in the schema enforces the link, so deleteSession removes the
            // children itself.
            db.execSQL("CREATE TABLE round (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            		"session_id INTEGER NOT NULL," +
            		"num INTEGER NOT NULL," +
            		"useFractional INTEGER)");
            
            // A shot links to a round by round_id and stores the hit as x, y and score; getShots
            // reads them as columns 0 to 4 in this order.
            db.execSQL("CREATE TABLE shot (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            		"round_id INTEGER NOT NULL, " +
            		"x REAL NOT NULL, " +
            		"y REAL NOT NULL, " +
            		"score REAL NOT NULL)");
            
            // The steps must keep this ascending order: step 18 drops tables that step 17 creates,
            // step 33 alters the table step 27 creates, and steps 24, 25, 29, 30 and 31 append the
            // session and round columns whose indexes the readers use.
            upgradeDB16(db);
            upgradeDB17(db);
            upgradeDB18(db);
            upgradeDB19(db);
            upgradeDB20(db);
            upgradeDB21(db);
            upgradeDB22(db);
            upgradeDB23(db);
            upgradeDB24(db);
            upgradeDB25(db);
            upgradeDB26(db);
            upgradeDB27(db);
            upgradeDB28(db);
            upgradeDB29(db);
            upgradeDB30(db);
            upgradeDB31(db);
            upgradeDB32(db);
            upgradeDB33(db);
            upgradeDB34(db);
        }
    
        @Override
        public void onOpen(SQLiteDatabase db) {
        	super.onOpen(db);        	
        }
        
        /**
         * The cases have no break, so execution enters at the stored version and falls through
         * every later step. For example, a database stored at version 30 runs steps 30, 31, 32, 33
         * and 34, after which the helper records version 35. A stored version below 16 matches no
         * case, so no step runs for it.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            switch (oldVersion) 
            {
	            case 16:
	            	upgradeDB16(db);
	            case 17:
	            	upgradeDB17(db);
	            case 18:
	            	upgradeDB18(db);
	            case 19:
	            	upgradeDB19(db);
	            case 20:
	            	upgradeDB20(db);
	            case 21:
	            	upgradeDB21(db);
	            case 22:
	            	upgradeDB22(db);
	            case 23:
	            	upgradeDB23(db);
	            case 24:
	            	upgradeDB24(db);
	            case 25:
	            	upgradeDB25(db);
	            case 26:
	            	upgradeDB26(db);
	            case 27:
	            	upgradeDB27(db);
	            case 28:
	            	upgradeDB28(db);
	            case 29:
	            	upgradeDB29(db);
	            case 30:
	            	upgradeDB30(db);
	            case 31:
	            	upgradeDB31(db);
	            case 32:
	            	upgradeDB32(db);
	            case 33:
	            	upgradeDB33(db);
	            case 34:
	            	// The last case is DATABASE_VERSION minus one; a new step goes after it, also
	            	// without a break, so that every older version still reaches it.
	            	upgradeDB34(db);
            }
        }
    }
    
	/**
	 * Must run before any other method. It stores the context, builds a new open helper and opens
	 * the connection; if a connection is already open it is kept, and only the helper and the
	 * context are replaced.
	 */
	public static void initDB(Context context)
	{
		itsContext = context;
		dbOpenHelper = new DBOpenHelper(itsContext);
		establishDb();
	}

	/**
	 * getWritableDatabase is what triggers onCreate or onUpgrade, so the schema is current once
	 * this returns. The null check keeps a repeated call from opening a second connection.
	 */
	private static void establishDb()
	{
		if (db == null)
		{
			db = dbOpenHelper.getWritableDatabase();
		}
	}
	
	/**
	 * Closes the shared connection and clears the field, so a later initDB opens a fresh one; a
	 * second call does nothing because of the null check.
	 */
	public static void cleanup()
	{
		if (db != null)
		{
			db.close();
			db = null;
		}
	}
	
	/**
	 * Writes the session's fields into a new row, returns its row id and also keeps that id in
	 * itsCurrentSessionId. Times are stored as epoch milliseconds, the form the range filters
	 * below compare directly. insertOrThrow raises SQLException on failure instead of returning
	 * -1, and nothing here catches it.
	 */
	public static long insertSession(DBSession theSession)
	{
        ContentValues values = new ContentValues();
        values.put("startTime", theSession.itsStartTime.getTimeInMillis());
        values.put("endTime", theSession.itsEndTime.getTimeInMillis());
        values.put("type", theSession.itsType);
        values.put("caliber", theSession.itsCaliber);
        values.put("target", theSession.itsTarget);
        values.put("weather", theSession.itsWeather);
        values.put("wind", theSession.itsWind);
        values.put("baro", theSession.itsBaro);
        values.put("temp", theSession.itsTemp);
        values.put("positive", theSession.itsPositive);
        values.put("negative", theSession.itsNegative);
        values.put("comment", theSession.itsNote);
        // The discipline is stored in spare_1; getSession reads it back from column 16, and the
        // filter queries test spare_1 against DBSession.itsDiscipline.
        values.put("spare_1", theSession.itsDiscipline);
        // user_id, position_id and rule_id are the columns that steps 24, 25 and 29 appended to
        // session.
        values.put("user_id", theSession.itsUserId);
        values.put("position_id", theSession.itsPosition);
        values.put("rule_id", theSession.itsRule);        

        // The id comes from the AUTOINCREMENT primary key, so it is always positive on success.
        itsCurrentSessionId = db.insertOrThrow("session", null, values);
        return itsCurrentSessionId; 
	}

	/**
	 * Returns null when no row has this id or the query fails. Otherwise each field is read by
	 * column index, so the indexes below follow the order in which onCreate and the upgrade steps
	 * built the table.
	 */
	public static DBSession getSession(long theSessionId)
	{
		Cursor aCursor = null;
		DBSession aSession = null;
		
		try 
		{
			// At most one row can match because _id is the primary key.
			aCursor = db.rawQuery("SELECT * FROM session WHERE _id=" + theSessionId, null);
			int numRows = aCursor.getCount();
			if (numRows > 0)
			{			
				aCursor.moveToFirst();
				aSession = new DBSession(itsContext);
				aSession.itsId = aCursor.getLong(0);
				// startTime and endTime hold epoch milliseconds and are turned back into Calendar
				// objects in the default time zone.
				Calendar aSC = Calendar.getInstance();
				aSC.setTimeInMillis(aCursor.getLong(1));
				aSession.itsStartTime = aSC;
				Calendar aEC = Calendar.getInstance();
				aEC.setTimeInMillis(aCursor.getLong(2));
				aSession.itsEndTime = aEC;
				aSession.itsType = aCursor.getInt(3);
				aSession.itsCaliber = aCursor.getInt(4);
				aSession.itsTarget = aCursor.getInt(5);
				aSession.itsWeather = aCursor.getInt(6);
				aSession.itsWind = aCursor.getInt(7);
				aSession.itsBaro = aCursor.getFloat(8);
				aSession.itsTemp = aCursor.getFloat(9);
				aSession.itsPositive = aCursor.getString(10);
				aSession.itsNegative = aCursor.getString(11);
				aSession.itsNote = aCursor.getString(12);
				// Column 13, location, is not read.
				aSession.itsAmmunition = aCursor.getInt(14);
				aSession.itsWeapon = aCursor.getInt(15);
				aSession.itsDiscipline = aCursor.getInt(16);
		        // Columns 20, 21 and 22 exist only after steps 24, 25 and 29 have run; on a
		        // current database they hold user_id, position_id and rule_id, in that order.
		        aSession.itsUserId = aCursor.getInt(20);
		        aSession.itsPosition = aCursor.getInt(21);
		        aSession.itsRule = aCursor.getInt(22);
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getSession", e);
		}
		finally
		{
			// The finally block closes the cursor on success and on a caught failure alike; the
			// same pattern closes every cursor opened in this class except the ones handed to
			// callers.
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aSession;
	}

	/**
	 * A negative user id adds no user filter, so this returns every session.
	 */
	public static List<DBSession> getSessions()
	{
		return getSessions(-1);
	}

	/**
	 * Builds the list newest first by startTime; with theUserId zero or more only that user's
	 * sessions are read. Unlike getSession it leaves weather, wind, baro, temp and the positive
	 * and negative notes unread, so those fields keep whatever a new DBSession holds. An empty
	 * table and a failed query both yield an empty list.
	 */
	public static List<DBSession> getSessions(int theUserId)
	{
		Cursor aCursor = null;
		List<DBSession> aSessions = new ArrayList<DBSession>();
		
		try 
		{
			String aQuery = "SELECT * FROM session";
			// Sessions written before step 24 hold null in user_id and so match no user filter.
			if (theUserId >= 0) aQuery += " WHERE user_id = " + theUserId;
			aQuery += " ORDER BY startTime DESC";
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			// On an empty cursor moveToFirst has nothing to move to, which is harmless because the
			// loop then runs zero times.
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{			
				DBSession aSession = new DBSession(itsContext);
				aSession.itsId = aCursor.getLong(0);
				Calendar aSC = Calendar.getInstance();
				aSC.setTimeInMillis(aCursor.getLong(1));
				aSession.itsStartTime = aSC;
				Calendar aEC = Calendar.getInstance();
				aEC.setTimeInMillis(aCursor.getLong(2));
				aSession.itsEndTime = aEC;
				aSession.itsType = aCursor.getInt(3);
				aSession.itsCaliber = aCursor.getInt(4);
				aSession.itsTarget = aCursor.getInt(5);
				aSession.itsNote = aCursor.getString(12);
				aSession.itsAmmunition = aCursor.getInt(14);
				aSession.itsWeapon = aCursor.getInt(15);
				aSession.itsDiscipline = aCursor.getInt(16);
		        aSession.itsUserId = aCursor.getInt(20);
		        aSession.itsPosition = aCursor.getInt(21);
		        aSession.itsRule = aCursor.getInt(22);
		        
				aSessions.add(aSession);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getSessions", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aSessions;
	}
	
	// Method to get sessions with a specific target
	public static long[] getSessionByTarget(int theTarget)
	{
		// Returns the ids of the sessions whose target column equals theTarget, in query order. A
		// negative target returns null without running any query, and so does a failed query; a
		// target no session uses gives an empty array. deleteCustomTarget uses this to decide
		// whether a target may be removed.
		Cursor aCursor = null;
		long[] anIds = null;
			
		try 
		{
			String aQuery = "SELECT * FROM session";
			if (theTarget >= 0) 
			{
				aQuery += " WHERE target = " + theTarget;
				aCursor = db.rawQuery(aQuery, null);
				int numRows = aCursor.getCount();
				// The array is sized from the row count before the loop fills it, one id per row.
				anIds = new long[numRows]; 
				aCursor.moveToFirst();
				for (int j = 0; j < numRows; j++) 
				{
					anIds[j] = aCursor.getLong(0);
					aCursor.moveToNext();				
				}			
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getSessionByTarget", e);
			anIds = null;
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return anIds;			
	}
	
	/**
	 * Same shape as getSessionByTarget but keyed on user_id: null for a negative id or a failed
	 * query, otherwise the ids, possibly none. deleteUser relies on the null to skip all deletion.
	 */
	public static long[] getSessionIds(int theUserId)
	{
		Cursor aCursor = null;
		long[] anIds = null;
			
		try 
		{
			String aQuery = "SELECT * FROM session";
			if (theUserId >= 0) 
			{
				aQuery += " WHERE user_id = " + theUserId;
				aCursor = db.rawQuery(aQuery, null);
				int numRows = aCursor.getCount();
				anIds = new long[numRows]; 
				aCursor.moveToFirst();
				for (int j = 0; j < numRows; j++) 
				{
					anIds[j] = aCursor.getLong(0);
					aCursor.moveToNext();				
				}			
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getSessionIds", e);
			anIds = null;
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return anIds;			
	}
	
	/**
	 * Deletes bottom-up by hand because the schema has no foreign keys: first the shots of each
	 * round, then the rounds of the session, then the session row. getRounds also loads each
	 * round's shots, but this method uses only the round ids.
	 */
	public static void deleteSession(long theSessionId) 
	{
		List<Round> aRoundList = getRounds(theSessionId);
        for(Round aRound : aRoundList)
        {
        	if(aRound != null)
        	{
	            db.delete("shot",
	                    "round_id=?",
	                    new String[] { aRound.itsId + "" });
        	}
        }
		// Ids are passed as bound arguments, turned into strings by concatenating with an empty
		// string.
		db.delete("round", "session_id=?", new String[] { theSessionId + "" });
		db.delete("session", "_id=?", new String[] { theSessionId + "" });
	}

    /**
     * Overwrites every editable column of the row whose _id equals theSession.itsId, including
     * ammo and weapon; an id with no row changes nothing and no count is returned.
     */
    public static void updateSession(DBSession theSession) 
    {
        ContentValues values = new ContentValues();        
        values.put("startTime", theSession.itsStartTime.getTimeInMillis());
        values.put("endTime", theSession.itsEndTime.getTimeInMillis());
        values.put("type", theSession.itsType);
        values.put("caliber", theSession.itsCaliber);
        values.put("target", theSession.itsTarget);
        values.put("weather", theSession.itsWeather);
        values.put("wind", theSession.itsWind);
        values.put("baro", theSession.itsBaro);
        values.put("temp", theSession.itsTemp);
        values.put("positive", theSession.itsPositive);
        values.put("negative", theSession.itsNegative);
        values.put("comment", theSession.itsNote);
        values.put("ammo", theSession.itsAmmunition);
        values.put("weapon", theSession.itsWeapon);
        values.put("spare_1", theSession.itsDiscipline);
        values.put("user_id", theSession.itsUserId);
        values.put("position_id", theSession.itsPosition);
        values.put("rule_id", theSession.itsRule);

        db.update("session", values, "_id=" + theSession.itsId, null);
    }
	
	/**
	 * Only session_id and num are written, so the other columns take their defaults: 0 for
	 * isTestSerie, useFractionalShow and round_type, null for round_target, round_position and
	 * useFractional. The new row id is written back into theRound, which is returned;
	 * insertOrThrow raises SQLException on failure.
	 */
	public static Round insertRound(Round theRound)
	{
		ContentValues values = new ContentValues();
        values.put("session_id", theRound.itsSessionId);
        values.put("num", theRound.itsNum);
        
        theRound.itsId = db.insertOrThrow("round", null, values);
        return theRound; 
	}
	
	/**
	 * Addresses the round by its session and its number instead of its id, and returns how many
	 * rows changed, 0 when no round matches.
	 */
	public static long setTargetInRound(long theSessionId, int theRoundNum, int theTargetId)
	{
		ContentValues values = new ContentValues();
		values.put("round_target", theTargetId);
		String[] args = new String[] { theSessionId + "", theRoundNum + "" };
		return db.update("round", values, "session_id = ? AND num = ?", args);
	}
	
	/**
	 * Same addressing and return value as setTargetInRound, for the round_position column step 30
	 * added.
	 */
	public static long setPositionInRound(long theSessionId, int theRoundNum, int thePositionId)
	{		
		ContentValues values = new ContentValues();
		values.put("round_position", thePositionId);
		String[] args = new String[] { theSessionId + "", theRoundNum + "" };
		return db.update("round", values, "session_id = ? AND num = ?", args);
	}
	
	/**
	 * Writes round_type, the column step 31 added; the statistics queries below compare it with
	 * DBSession.itsRoundType.
	 */
	public static long setRoundTypeInRound(long theSessionId, int theRoundNum, int theRoundTypeId)
	{
		ContentValues values = new ContentValues();
		values.put("round_type", theRoundTypeId);
		String[] args = new String[] { theSessionId + "", theRoundNum + "" };
		return db.update("round", values, "session_id = ? AND num = ?", args);
	}
	
	/**
	 * Always returns a Round: when no row matches or the query fails, the fresh object comes back
	 * with whatever Round sets by default.
	 */
	public static Round getRound(long theSessionId, int theRoundNum)
	{			
		Cursor aCursor = null;
		Round aRound = new Round();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM round WHERE session_id=" + theSessionId + " AND num = " + theRoundNum, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			if (numRows > 0) 
			{			
				// The round columns are 0 _id, 1 session_id, 2 num and 3 useFractional from
				// onCreate, then 4 isTestSerie and 5 useFractionalShow from step 25, 6
				// round_target and 7 round_position from step 30, and 8 round_type from step 31.
				aRound.itsId = aCursor.getLong(0);
				aRound.itsSessionId = aCursor.getLong(1);
				aRound.itsNum = aCursor.getInt(2);	
				aRound.setFractional(aCursor.getInt(3) == 1);
				aRound.setTestSerie(aCursor.getInt(4) == 1);
				aRound.setFractionalShow(aCursor.getInt(5) == 1);
				// round_target and round_position default to null since step 30, mapped to -1 here
				// so callers can tell an unset value from id 0.
				aRound.itsTargetId = aCursor.isNull(6) ? -1 : aCursor.getInt(6);
				aRound.itsPositionId = aCursor.isNull(7) ? -1 : aCursor.getInt(7);
				aRound.itsRoundType = aCursor.getInt(8);
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getRound", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aRound;
	}
	
	/**
	 * Reads every round of the session in query order and loads each round's shots, passing the
	 * session's target number on to every Shot. The session is fetched first only for that target
	 * number. round_type is not read in this method.
	 */
	public static List<Round> getRounds(long theSessionId)
	{
		DBSession aSession = DBHelper.getSession(theSessionId);
		Cursor aCursor = null;
		List<Round> aRounds = new ArrayList<Round>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM round WHERE session_id=" + theSessionId, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				Round aRound = new Round();
				aRound.itsId = aCursor.getLong(0);
				aRound.itsSessionId = aCursor.getLong(1);
				aRound.itsNum = aCursor.getInt(2);
				// This runs one extra shot query per round.
				aRound.itsShots = DBHelper.getShots(aRound.itsId, aSession.itsTarget);
				aRound.setFractional(aCursor.getInt(3) == 1);
				aRound.setTestSerie(aCursor.getInt(4) == 1);
				aRound.setFractionalShow(aCursor.getInt(5) == 1);
				aRound.itsTargetId = aCursor.isNull(6) ? -1 : aCursor.getInt(6);
				aRound.itsPositionId = aCursor.isNull(7) ? -1 : aCursor.getInt(7);
				aRounds.add(aRound);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getRounds", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aRounds;
	}
	
	/**
	 * Stores the flag as 1 or 0 and returns the number of rows updated, 0 for an unknown round id;
	 * the getter counts only a stored 1 as true.
	 */
	public static long setFractional(boolean isFractional, long theRoundId)
	{
		int i = isFractional?1:0;
		ContentValues values = new ContentValues();
		values.put("useFractional", i);	
		return db.update("round", values, "_id=" + theRoundId, null);
	}
	
	/**
	 * Returns true only for a stored 1; a missing round, a null or 0 value and a failed query all
	 * give false.
	 */
	public static boolean getFractional(long theRoundId)
	{
		
		Cursor aCursor = null;
		boolean aFractional = false;
		
		try 
		{
			aCursor = db.rawQuery("SELECT useFractional FROM round WHERE _id=" + theRoundId, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				int aTmpInt = aCursor.getInt(0);
				if (aTmpInt == 1)
				{
					aFractional = true;					
				}
				else
				{
					aFractional = false;
				}
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getFractional", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aFractional;	
	}
	
	/**
	 * Same pattern as setFractional, for the useFractionalShow column step 25 added.
	 */
	public static long setFractionalShow(boolean isFractionalShow, long theRoundId)
	{
		int i = isFractionalShow?1:0;
		ContentValues values = new ContentValues();
		values.put("useFractionalShow", i);	
		return db.update("round", values, "_id=" + theRoundId, null);
	}
	
	/**
	 * Same rule as getFractional: only a stored 1 gives true, everything else including a failure
	 * gives false.
	 */
	public static boolean getFractionalShow(long theRoundId)
	{
		
		Cursor aCursor = null;
		boolean aFractional = false;
		
		try 
		{
			aCursor = db.rawQuery("SELECT useFractionalShow FROM round WHERE _id=" + theRoundId, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				int aTmpInt = aCursor.getInt(0);
				if (aTmpInt == 1)
				{
					aFractional = true;					
				}
				else
				{
					aFractional = false;
				}
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getFractionalShow", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aFractional;	
	}
	
	/**
	 * Same pattern for isTestSerie; a round marked 1 here is left out of every statistics query
	 * below, since they all require isTestSerie <> 1.
	 */
	public static long setTestSerie(boolean isTestSerie, long theRoundId)
	{
		int i = isTestSerie?1:0;
		ContentValues values = new ContentValues();
		values.put("isTestSerie", i);	
		return db.update("round", values, "_id=" + theRoundId, null);
	}
	
	/**
	 * Same rule: only a stored 1 gives true.
	 */
	public static boolean getTestSerie(long theRoundId)
	{
		
		Cursor aCursor = null;
		boolean isTestSerie = false;
		
		try 
		{
			aCursor = db.rawQuery("SELECT isTestSerie FROM round WHERE _id=" + theRoundId, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				int aTmpInt = aCursor.getInt(0);
				if (aTmpInt == 1)
				{
					isTestSerie = true;					
				}
				else
				{
					isTestSerie = false;
				}
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getTestSerie", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return isTestSerie;	
	}
	
	/**
	 * Returns the new shot row id, or -1 when db.insert fails. The false argument is passed
	 * straight to Shot.getScore.
	 */
	public static long insertShot(Shot theShot)
	{
        ContentValues values = new ContentValues();
        values.put("round_id", theShot.itsRoundId);
        values.put("x", theShot.itsXPos);
        values.put("y", theShot.itsYPos);
        // The cast truncates the score to a whole number before storing, so 9.7 is stored as 9
        // even though the column is REAL.
        values.put("score", (int)theShot.getScore(false));
        
        return db.insert("shot", null, values);
	}
	
	/**
	 * Returns the number of rows removed, 0 for an unknown id.
	 */
	public static int deleteShot(long theShotId) 
    {
        return db.delete("shot", "_id=?", new String[] { theShotId + "" });
    }
	
	/**
	 * Each Shot is built with theTargetNum and then given its stored id, round, position and
	 * score, in the order the shot table returns them; an empty or failed query gives an empty
	 * list.
	 */
	public static List<Shot> getShots(long theRoundId, int theTargetNum)
	{
		Cursor aCursor = null;
		List<Shot> aShots = new ArrayList<Shot>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM shot WHERE round_id=" + theRoundId, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{			
				Shot aShot = new Shot(theTargetNum);
				aShot.itsId = aCursor.getLong(0);
				aShot.itsRoundId = aCursor.getLong(1);
				aShot.itsXPos = aCursor.getFloat(2);	
				aShot.itsYPos = aCursor.getFloat(3);	
				// The score is read as an int, matching the truncated value insertShot and
				// updateShot store.
				aShot.itsScore = aCursor.getInt(4);
				aShots.add(aShot);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getShots", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aShots;
	}
	
	/**
	 * Rewrites round, position and score of the shot row whose _id equals theShot.itsId,
	 * truncating the score to int exactly as insertShot does.
	 */
	public static void updateShot(Shot theShot) 
    {
        ContentValues values = new ContentValues();
        values.put("round_id", theShot.itsRoundId);
        values.put("x", theShot.itsXPos);
        values.put("y", theShot.itsYPos);
        values.put("score", (int)theShot.getScore(false));
        
        int aNumOfRowsAffected = db.update("shot", values, "_id=" + theShot.itsId, null);
        aNumOfRowsAffected += aNumOfRowsAffected;
   
    }
        
	/**
	 * Returns null for an unknown id or a failed query. Weapon columns follow step 18: 0
	 * weapon_id, 1 brand, 2 model, 3 note.
	 */
	public static DBWeapon getWeapon(long theWeaponId)
	{
		Cursor aCursor = null;
		DBWeapon aWeapon = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM weapon WHERE weapon_id=" + theWeaponId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				aWeapon = new DBWeapon(itsContext);
				// Brand and model are read twice because they also make up the display text.
				aWeapon.setId(aCursor.getLong(0));
				aWeapon.setBrand(aCursor.getString(1));
				aWeapon.setModel(aCursor.getString(2));
				aWeapon.setText(aCursor.getString(1), aCursor.getString(2));
				aWeapon.setNote(aCursor.getString(3));
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getWeapon", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aWeapon;
	}
	
	/**
	 * Reads every weapon in table order into a list typed for spinner use; an empty table or a
	 * failed query gives an empty list.
	 */
	public static List<SpinnerData> getWeapons()
	{
		Cursor aCursor = null;
		List<SpinnerData> aWeapons = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM weapon", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				DBWeapon aWeapon = new DBWeapon(itsContext);
				aWeapon.setId(aCursor.getLong(0));
				aWeapon.setBrand(aCursor.getString(1));
				aWeapon.setModel(aCursor.getString(2));
				aWeapon.setText(aCursor.getString(1), aCursor.getString(2));
				aWeapon.setNote(aCursor.getString(3));
				aWeapons.add(aWeapon);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getWeapons", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aWeapons;
	}
	
	/**
	 * Removes only the weapon row and returns the count; sessions that still hold this id in their
	 * weapon column are not changed.
	 */
	public static int deleteWeapon(long theWeaponsId) 
	{
        return db.delete("weapon", "weapon_id=?", new String[] { theWeaponsId + "" });
    }
	
	/**
	 * Counts by loading every row and asking the cursor for its size; -1 means the query failed.
	 */
	public static int getWeaponsCount()
	{
		Cursor aCursor = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM weapon", null);
			// Returning inside try still runs the finally block, so the cursor is closed before
			// the count reaches the caller.
			return aCursor.getCount();
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getWeaponsCount", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return -1;
	}

    /**
     * Returns the new weapon_id from AUTOINCREMENT, or -1 when the insert fails; brand, model and
     * note are NOT NULL, so a null from any getter makes the insert fail.
     */
    public static long insertWeapon(DBWeapon theDBWeapon) 
    {
        ContentValues values = new ContentValues();
        values.put("brand", theDBWeapon.getBrand());
        values.put("model", theDBWeapon.getModel());
        values.put("note", theDBWeapon.getNote());

        return db.insert("weapon", null, values);
    }
    
    /**
     * Rewrites brand, model and note of the row whose weapon_id equals the object's id; no count
     * is returned.
     */
    public static void updateWeapon(DBWeapon theDBWeapon) 
    {
        ContentValues values = new ContentValues();
        values.put("brand", theDBWeapon.getBrand());
        values.put("model", theDBWeapon.getModel());
        values.put("note", theDBWeapon.getNote());
                
        db.update("weapon", values, "weapon_id=" + theDBWeapon.getId(), null);
    }	
    
    /**
     * Returns null for an unknown id or a failed query. Columns 0 to 3 come from step 18 and
     * columns 4 to 13 from step 32 in the order it appended them, from powder_manuf at 4 to
     * overall_length at 13.
     */
    public static DBAmmunition getAmmunition(long theAmmunitionId)
    {
		Cursor aCursor = null;
		DBAmmunition anAmmunition = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM ammo WHERE ammo_id=" + theAmmunitionId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				anAmmunition = new DBAmmunition(itsContext);
				anAmmunition.setId(aCursor.getLong(0));
				anAmmunition.setBrand(aCursor.getString(1));
				anAmmunition.setModel(aCursor.getString(2));
				anAmmunition.setText(aCursor.getString(1), aCursor.getString(2));
				anAmmunition.setNote(aCursor.getString(3));
				anAmmunition.setPowderManuf(aCursor.getString(4));
				anAmmunition.setPowderType(aCursor.getString(5));
				anAmmunition.setPowderWeight(aCursor.getFloat(6));
				anAmmunition.setBulletManuf(aCursor.getString(7));
				anAmmunition.setBulletType(aCursor.getString(8));
				anAmmunition.setBulletWeight(aCursor.getFloat(9));
				anAmmunition.setPrimer(aCursor.getString(10));
				anAmmunition.setCaseManuf(aCursor.getString(11));
				anAmmunition.setCaseNumTimes(aCursor.getInt(12));
				anAmmunition.setOverallLength(aCursor.getFloat(13));
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getAmmunition", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return anAmmunition;
	}
	
	/**
	 * Same column layout as getAmmunition, read for every row in table order; empty on an empty
	 * table or a failure.
	 */
	public static List<SpinnerData> getAmmunitions()
	{
		Cursor aCursor = null;
		List<SpinnerData> anAmmunitions = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM ammo", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				DBAmmunition aAmmunition = new DBAmmunition(itsContext);
				aAmmunition.setId(aCursor.getLong(0));
				aAmmunition.setBrand(aCursor.getString(1));
				aAmmunition.setModel(aCursor.getString(2));
				aAmmunition.setText(aCursor.getString(1), aCursor.getString(2));
				aAmmunition.setNote(aCursor.getString(3));
				aAmmunition.setPowderManuf(aCursor.getString(4));
				aAmmunition.setPowderType(aCursor.getString(5));
				aAmmunition.setPowderWeight(aCursor.getFloat(6));
				aAmmunition.setBulletManuf(aCursor.getString(7));
				aAmmunition.setBulletType(aCursor.getString(8));
				aAmmunition.setBulletWeight(aCursor.getFloat(9));
				aAmmunition.setPrimer(aCursor.getString(10));
				aAmmunition.setCaseManuf(aCursor.getString(11));
				aAmmunition.setCaseNumTimes(aCursor.getInt(12));
				aAmmunition.setOverallLength(aCursor.getFloat(13));
				anAmmunitions.add(aAmmunition);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getAmmunitions", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return anAmmunitions;
	}
	
	/**
	 * Removes only the ammo row; sessions that hold this id in their ammo column are not changed.
	 */
	public static int deleteAmmunition(long theAmmunitionsId) 
	{
        return db.delete("ammo", "ammo_id=?", new String[] { theAmmunitionsId + "" });
    }
	
	/**
	 * Same counting approach as getWeaponsCount, with -1 meaning the query failed.
	 */
	public static int getAmmunitionsCount()
	{
		Cursor aCursor = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM ammo", null);
			return aCursor.getCount();
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getAmmunitionsCount", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return -1;
	}

    /**
     * Writes every column by name, so unlike the readers it does not depend on column order;
     * brand, model and note must be non-null for the insert to succeed. Returns the new ammo_id or
     * -1.
     */
    public static long insertAmmunition(DBAmmunition theDBAmmunition) 
    {
        ContentValues values = new ContentValues();
        values.put("brand", theDBAmmunition.getBrand());
        values.put("model", theDBAmmunition.getModel());
        values.put("powder_manuf", theDBAmmunition.getPowderManuf());
        values.put("powder_type", theDBAmmunition.getPowderType());
        values.put("powder_weight", theDBAmmunition.getPowderWeight());
        values.put("bullet_manuf", theDBAmmunition.getBulletManuf());
        values.put("bullet_type", theDBAmmunition.getBulletType());
        values.put("bullet_weight", theDBAmmunition.getBulletWeight());
        values.put("case_manuf", theDBAmmunition.getCaseManuf());
        values.put("case_num_times", theDBAmmunition.getCaseNumTimes());
        values.put("primer", theDBAmmunition.getPrimer());
        values.put("overall_length", theDBAmmunition.getOverallLength());
        values.put("note", theDBAmmunition.getNote());
     
        return db.insert("ammo", null, values);
    }
    
    /**
     * Rewrites every ammunition column of the row whose ammo_id equals the object's id.
     */
    public static void updateAmmunition(DBAmmunition theDBAmmunition) 
    {
        ContentValues values = new ContentValues();
        values.put("brand", theDBAmmunition.getBrand());
        values.put("model", theDBAmmunition.getModel());
        values.put("powder_manuf", theDBAmmunition.getPowderManuf());
        values.put("powder_type", theDBAmmunition.getPowderType());
        values.put("powder_weight", theDBAmmunition.getPowderWeight());
        values.put("bullet_manuf", theDBAmmunition.getBulletManuf());
        values.put("bullet_type", theDBAmmunition.getBulletType());
        values.put("bullet_weight", theDBAmmunition.getBulletWeight());
        values.put("case_manuf", theDBAmmunition.getCaseManuf());
        values.put("case_num_times", theDBAmmunition.getCaseNumTimes());
        values.put("primer", theDBAmmunition.getPrimer());
        values.put("overall_length", theDBAmmunition.getOverallLength());
        values.put("note", theDBAmmunition.getNote());
                
        db.update("ammo", values, "ammo_id=" + theDBAmmunition.getId(), null);
    }	
	
    /**
     * Returns null for an unknown id or a failed query. User columns from step 24 are 0 user_id, 1
     * firstName, 2 lastName, 3 userNote; first and last name together form the display text.
     */
    public static DBUser getUser(long theUserId)
    {
		Cursor aCursor = null;
		DBUser aUser = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM user WHERE user_id=" + theUserId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				aUser = new DBUser(itsContext);
				aUser.setId(aCursor.getLong(0));
				aUser.setText(aCursor.getString(1), aCursor.getString(2));
				aUser.setNote(aCursor.getString(3));
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getUser", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return aUser;
	}
	
	/**
	 * Same column layout as getUser, read for every user in table order; empty on an empty table
	 * or a failure.
	 */
	public static List<SpinnerData> getUsers()
	{
		Cursor aCursor = null;
		List<SpinnerData> aUsers = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM user", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				DBUser aUser = new DBUser(itsContext);
				aUser.setId(aCursor.getLong(0));
				aUser.setText(aCursor.getString(1), aCursor.getString(2));
				aUser.setNote(aCursor.getString(3));

				aUsers.add(aUser);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getUsers", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aUsers;
	}
	
	/**
	 * Removes the user's sessions, each with its rounds and shots, before the user row.
	 * getSessionIds returns null for a negative id, so then nothing is deleted and -1 comes back.
	 * Example: user 3 with sessions 5 and 9 calls deleteSession(5) and deleteSession(9), then
	 * deletes user 3 and returns 1.
	 */
	public static int deleteUser(long theUserId) 
	{
		int i = -1;
		long[] anIdArray = getSessionIds((int)theUserId);
		if (anIdArray != null)
		{
			for (int j = 0; j < anIdArray.length; j++)
			{
				deleteSession(anIdArray[j]);
			}
			// The result is the number of user rows removed, 0 when the id had no user row.
			i = db.delete("user", "user_id=?", new String[] { theUserId + "" });
	    }
        return i ;	 
	}

    /**
     * All three columns are NOT NULL, so each getter must return a non-null string for the insert
     * to succeed; returns the new user_id or -1.
     */
    public static long insertUser(DBUser theUser) 
    {
        ContentValues values = new ContentValues();

        values.put("firstName", theUser.getFirstName());
        values.put("lastName", theUser.getLastName());        
        values.put("userNote", theUser.getNote());

        return db.insert("user", null, values);
    }
    
    /**
     * Rewrites the three user columns of the row whose user_id equals the object's id.
     */
    public static void updateUser(DBUser theUser) 
    {
        ContentValues values = new ContentValues();
	    
        values.put("firstName", theUser.getFirstName());
        values.put("lastName", theUser.getLastName());
        values.put("userNote", theUser.getNote());
        
        db.update("user", values, "user_id=" + theUser.getId(), null);
    }	
	
    /**
     * Caliber columns from step 16 are 0 caliber_id, 1 name and 2 radius. The list is sorted
     * afterwards with a DBCaliber used as comparator, so the table order does not decide the
     * result.
     */
    public static List<SpinnerData> getCalibers()
	{
		Cursor aCursor = null;
		List<SpinnerData> aCalibers = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM caliber", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				DBCaliber aCaliber = new DBCaliber(itsContext);
				aCaliber.setId(aCursor.getLong(0));
				// The single name column fills all six text slots.
				aCaliber.setText(aCursor.getString(1), aCursor.getString(1), aCursor.getString(1), aCursor.getString(1), aCursor.getString(1), aCursor.getString(1));
				aCaliber.setRadius(aCursor.getFloat(2));
				aCalibers.add(aCaliber);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getCalibers", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		// Sorting runs after the cursor is closed, and also on the empty list left by a failed
		// query.
		Collections.sort(aCalibers, new DBCaliber(itsContext));
		return aCalibers;
	}
	
	/**
	 * Same layout as getCalibers for one row; null for an unknown id or a failed query.
	 */
	public static DBCaliber getCaliber(long theCaliberId)
	{
		Cursor aCursor = null;
		DBCaliber aCaliber = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM caliber WHERE caliber_id=" + theCaliberId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				aCaliber = new DBCaliber(itsContext);
				aCaliber.setId(aCursor.getLong(0));
				aCaliber.setText(aCursor.getString(1), aCursor.getString(1), aCursor.getString(1), aCursor.getString(1), aCursor.getString(1), aCursor.getString(1));
				aCaliber.setRadius(aCursor.getFloat(2));
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getCaliber", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return aCaliber;
	}
	
	/**
	 * Target rows hold a key in name_en and, since step 21, a sort number stored as text in
	 * name_se. The list is sorted afterwards with a DBTarget used as comparator.
	 */
	public static List<SpinnerData> getTargets()
	{
		Cursor aCursor = null;
		List<SpinnerData> aTargets = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM target", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{				
				DBTarget aTarget = new DBTarget(itsContext);
				aTarget.setId(aCursor.getLong(0));
				aTarget.setText(aCursor.getString(1));
				// parseInt throws NumberFormatException when name_se is not a whole number; that
				// exception is not a SQLException, so it is not caught here.
				aTarget.setSortingOrder(Integer.parseInt(aCursor.getString(2)));
				aTargets.add(aTarget);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getTargets", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		// Sorting also runs on the empty list left by a failed query.
		Collections.sort(aTargets, new DBTarget(itsContext));
		return aTargets;
	}

	/**
	 * Passes true, which adds no WHERE clause, so every custom target row is read, hidden ones
	 * included.
	 */
	public static List<SpinnerData> getCustomTargets()
	{
		return getCustomTargets(true);
	}
	
	/**
	 * Custom targets come back as DBTarget entries: name from column 2, sort position from column
	 * 1 parsed from text, and visibility from column 69. The list is sorted with a DBTarget
	 * comparator afterwards.
	 */
	public static List <SpinnerData> getCustomTargets(boolean isVisibleTargetsWanted)
	{
		Cursor aCursor = null;
		List<SpinnerData> aTargets = new ArrayList<SpinnerData>();
		
		try 
		{
			String aQuery = "SELECT * FROM custom_target";
			if (!isVisibleTargetsWanted) 
			{
				aQuery += " WHERE custom_target_visible=1";
			}
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{				
				DBTarget aTarget = new DBTarget(itsContext);
				aTarget.setId(aCursor.getLong(0));
				aTarget.setText(aCursor.getString(2));
				aTarget.setSortingOrder(Integer.parseInt(aCursor.getString(1)));
				// Column 69 is custom_target_visible: step 27 creates the 69 columns 0 to 68 and
				// step 33 appends this one after them.
				aTarget.setVisible(aCursor.getInt(69) == 1);
				aTargets.add(aTarget);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getCustomTargets", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		Collections.sort(aTargets, new DBTarget(itsContext));
		return aTargets;
	} 
	
	/**
	 * Returns null for an unknown id or a failed query. Columns follow step 27: 0 id, 1 sort
	 * position, 2 name, 3 width, 4 font size, 5 to 7 the first, last and bullseye numbers, 8 to 11
	 * the four side flags, then five blocks of eleven: radii at 12 to 22, show flags at 23 to 33,
	 * number colors at 34 to 44, line colors at 45 to 55, ring colors at 56 to 66, then line
	 * thickness at 67 and background color at 68.
	 */
	public static DBCustomTarget getCustomTarget(long theTargetId)
	{
		Cursor aCursor = null;
		DBCustomTarget aTarget = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM custom_target WHERE custom_target_id=" + theTargetId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				aTarget = new DBCustomTarget();
				aTarget.itsId = aCursor.getLong(0);
				aTarget.itsSortPos = aCursor.getInt(1);
				aTarget.itsName = aCursor.getString(2);
				aTarget.itsWidth = aCursor.getFloat(3);
				aTarget.itsFontSize = aCursor.getFloat(4);
				aTarget.itsFirstNumToShow = aCursor.getInt(5);
				aTarget.itsLastNumToShow = aCursor.getInt(6);
				aTarget.itsBullseyeFromNumber = aCursor.getInt(7);
				aTarget.isTopNumberShown = (aCursor.getInt(8) == 1);
				aTarget.isBottomNumberShown = (aCursor.getInt(9) == 1);
				aTarget.isLeftNumberShown = (aCursor.getInt(10) == 1);
				aTarget.isRightNumberShown = (aCursor.getInt(11) == 1);
				// Index k of each eleven-slot array holds ring k+1, with index 10 for the x ring;
				// the column is the block start plus k, so ring color of ring 3 is column 56 + 2 =
				// 58.
				aTarget.itsRingRadius[0] = aCursor.getFloat(12);
				aTarget.itsRingRadius[1] = aCursor.getFloat(13);
				aTarget.itsRingRadius[2] = aCursor.getFloat(14);
				aTarget.itsRingRadius[3] = aCursor.getFloat(15);
				aTarget.itsRingRadius[4] = aCursor.getFloat(16);
				aTarget.itsRingRadius[5] = aCursor.getFloat(17);
				aTarget.itsRingRadius[6] = aCursor.getFloat(18);
				aTarget.itsRingRadius[7] = aCursor.getFloat(19);
				aTarget.itsRingRadius[8] = aCursor.getFloat(20);
				aTarget.itsRingRadius[9] = aCursor.getFloat(21);
				aTarget.itsRingRadius[10] = aCursor.getFloat(22);
				aTarget.itsShowNumber[0] = (aCursor.getInt(23) == 1);
				aTarget.itsShowNumber[1] = (aCursor.getInt(24) == 1);
				aTarget.itsShowNumber[2] = (aCursor.getInt(25) == 1);
				aTarget.itsShowNumber[3] = (aCursor.getInt(26) == 1);
				aTarget.itsShowNumber[4] = (aCursor.getInt(27) == 1);
				aTarget.itsShowNumber[5] = (aCursor.getInt(28) == 1);
				aTarget.itsShowNumber[6] = (aCursor.getInt(29) == 1);
				aTarget.itsShowNumber[7] = (aCursor.getInt(30) == 1);
				aTarget.itsShowNumber[8] = (aCursor.getInt(31) == 1);
				aTarget.itsShowNumber[9] = (aCursor.getInt(32) == 1);
				aTarget.itsShowNumber[10] = (aCursor.getInt(33) == 1);
				aTarget.itsNumberColors[0] = aCursor.getInt(34);
				aTarget.itsNumberColors[1] = aCursor.getInt(35);
				aTarget.itsNumberColors[2] = aCursor.getInt(36);
				aTarget.itsNumberColors[3] = aCursor.getInt(37);
				aTarget.itsNumberColors[4] = aCursor.getInt(38);
				aTarget.itsNumberColors[5] = aCursor.getInt(39);
				aTarget.itsNumberColors[6] = aCursor.getInt(40);
				aTarget.itsNumberColors[7] = aCursor.getInt(41);
				aTarget.itsNumberColors[8] = aCursor.getInt(42);
				aTarget.itsNumberColors[9] = aCursor.getInt(43);
				aTarget.itsNumberColors[10] = aCursor.getInt(44);
				aTarget.itsLineColors[0] = aCursor.getInt(45);
				aTarget.itsLineColors[1] = aCursor.getInt(46);
				aTarget.itsLineColors[2] = aCursor.getInt(47);
				aTarget.itsLineColors[3] = aCursor.getInt(48);
				aTarget.itsLineColors[4] = aCursor.getInt(49);
				aTarget.itsLineColors[5] = aCursor.getInt(50);
				aTarget.itsLineColors[6] = aCursor.getInt(51);
				aTarget.itsLineColors[7] = aCursor.getInt(52);
				aTarget.itsLineColors[8] = aCursor.getInt(53);
				aTarget.itsLineColors[9] = aCursor.getInt(54);
				aTarget.itsLineColors[10] = aCursor.getInt(55);
				aTarget.itsRingColors[0] = aCursor.getInt(56);
				aTarget.itsRingColors[1] = aCursor.getInt(57);
				aTarget.itsRingColors[2] = aCursor.getInt(58);
				aTarget.itsRingColors[3] = aCursor.getInt(59);
				aTarget.itsRingColors[4] = aCursor.getInt(60);
				aTarget.itsRingColors[5] = aCursor.getInt(61);
				aTarget.itsRingColors[6] = aCursor.getInt(62);
				aTarget.itsRingColors[7] = aCursor.getInt(63);
				aTarget.itsRingColors[8] = aCursor.getInt(64);
				aTarget.itsRingColors[9] = aCursor.getInt(65);
				aTarget.itsRingColors[10] = aCursor.getInt(66);
				aTarget.itsLineThickness = aCursor.getInt(67);
				aTarget.itsBackgroundColor = aCursor.getInt(68);
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getCustomTarget", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return aTarget;
	}
	
	/**
	 * Removes the target only when no session's target column holds this id, returning the deleted
	 * row count; while any session refers to it, -1 comes back and the row stays. A negative id
	 * gets null from getSessionByTarget and therefore passes this check.
	 */
	public static int deleteCustomTarget(long theCustomTargetId) 
	{
		int i = -1;
		long[] anIdArray = getSessionByTarget((int)theCustomTargetId);
		if(anIdArray == null || anIdArray.length == 0)
		{
			i = db.delete("custom_target", "custom_target_id=?", new String[] { theCustomTargetId + "" });
		}
			
	    return i;	   
	}

	/**
	 * Defaults to true when the row is missing or the query fails, the same value as the column
	 * default of 1 from step 33.
	 */
	public static boolean isCustomTargetVisible(long theCustomTargetId) 
	{		
		Cursor aCursor = null;
		boolean isVisible = true;
		
		try 
		{
			aCursor = db.rawQuery("SELECT custom_target_visible FROM custom_target WHERE custom_target_id=" 
					+ theCustomTargetId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				isVisible  = (aCursor.getInt(0) == 1);
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "isCustomTargetVisible", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return isVisible;
	}
	
	/**
	 * Returns -1 when the row is missing or the query fails.
	 */
	public static int getSortPos(long theCustomTargetId) 
	{		
		Cursor aCursor = null;
		int aSortPos = -1;
		
		try 
		{
			aCursor = db.rawQuery("SELECT custom_target_sort_pos FROM custom_target WHERE custom_target_id=" 
					+ theCustomTargetId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				aSortPos = aCursor.getInt(0);
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getSortPos", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return aSortPos;
	}

	/**
	 * Sets custom_target_visible to 0 and returns the number of rows changed; the row itself
	 * stays, so sessions keep referring to it.
	 */
	public static int hideCustomTarget(long theCustomTargetId) 
	{
		ContentValues values = new ContentValues();
		values.put("custom_target_visible", 0);	
		String[] args = new String[] { theCustomTargetId + "" };
		return db.update("custom_target", values, "custom_target_id = ?", args);	
	}

	/**
	 * Sets the flag back to 1, the inverse of hideCustomTarget.
	 */
	public static int showCustomTarget(long theCustomTargetId) 
	{		
		ContentValues values = new ContentValues();
		values.put("custom_target_visible", 1);	
		String[] args = new String[] { theCustomTargetId + "" };
		return db.update("custom_target", values, "custom_target_id = ?", args);			
	}
	
	/**
	 * Writes the position of one target only; no other row is shifted, so keeping positions
	 * distinct is up to the caller.
	 */
	public static int changeSortPos(long theCustomTargetId, int theNewSortPos) 
	{
		ContentValues values = new ContentValues();
		values.put("custom_target_sort_pos", theNewSortPos);	
		String[] args = new String[] { theCustomTargetId + "" };
		return db.update("custom_target", values, "custom_target_id = ?", args);
	}

	/**
	 * Writes all 68 configuration columns by name and leaves custom_target_visible to its default
	 * of 1, so a new target starts visible. Returns the new custom_target_id or -1.
	 */
	public static long insertCustomTarget(DBCustomTarget theCustomTarget) 
	{		
		ContentValues values = new ContentValues();
        
		values.put("custom_target_sort_pos", theCustomTarget.itsSortPos );
		values.put("custom_target_name", theCustomTarget.itsName );
		values.put("custom_target_width", theCustomTarget.itsWidth );
		values.put("custom_target_font_size", theCustomTarget.itsFontSize );
		values.put("custom_target_first_number", theCustomTarget.itsFirstNumToShow );
		values.put("custom_target_last_number", theCustomTarget.itsLastNumToShow );
		values.put("custom_target_bullseye_number", theCustomTarget.itsBullseyeFromNumber );
		// Boolean fields go into ContentValues as booleans, which SQLite stores as 1 or 0, the
		// values getCustomTarget tests with == 1.
		values.put("custom_target_top_number", theCustomTarget.isTopNumberShown );
		values.put("custom_target_bottom_number", theCustomTarget.isBottomNumberShown );
		values.put("custom_target_left_number", theCustomTarget.isLeftNumberShown );
		values.put("custom_target_right_number", theCustomTarget.isRightNumberShown );
		values.put("custom_target_1_rad", theCustomTarget.itsRingRadius[0] );
		values.put("custom_target_2_rad", theCustomTarget.itsRingRadius[1] );
		values.put("custom_target_3_rad", theCustomTarget.itsRingRadius[2] );
		values.put("custom_target_4_rad", theCustomTarget.itsRingRadius[3] );
		values.put("custom_target_5_rad", theCustomTarget.itsRingRadius[4] );
		values.put("custom_target_6_rad", theCustomTarget.itsRingRadius[5] );
		values.put("custom_target_7_rad", theCustomTarget.itsRingRadius[6] );
		values.put("custom_target_8_rad", theCustomTarget.itsRingRadius[7] );
		values.put("custom_target_9_rad", theCustomTarget.itsRingRadius[8] );
		values.put("custom_target_10_rad", theCustomTarget.itsRingRadius[9] );
		values.put("custom_target_x_rad", theCustomTarget.itsRingRadius[10] );
		values.put("custom_target_show_1", theCustomTarget.itsShowNumber[0] );
		values.put("custom_target_show_2", theCustomTarget.itsShowNumber[1] );
		values.put("custom_target_show_3", theCustomTarget.itsShowNumber[2] );
		values.put("custom_target_show_4", theCustomTarget.itsShowNumber[3] );
		values.put("custom_target_show_5", theCustomTarget.itsShowNumber[4] );
		values.put("custom_target_show_6", theCustomTarget.itsShowNumber[5] );
		values.put("custom_target_show_7", theCustomTarget.itsShowNumber[6] );
		values.put("custom_target_show_8", theCustomTarget.itsShowNumber[7] );
		values.put("custom_target_show_9", theCustomTarget.itsShowNumber[8] );
		values.put("custom_target_show_10", theCustomTarget.itsShowNumber[9] );
		values.put("custom_target_show_x", theCustomTarget.itsShowNumber[10] );
		values.put("custom_target_number_color_1", theCustomTarget.itsNumberColors[0] );
		values.put("custom_target_number_color_2", theCustomTarget.itsNumberColors[1] );
		values.put("custom_target_number_color_3", theCustomTarget.itsNumberColors[2] );
		values.put("custom_target_number_color_4", theCustomTarget.itsNumberColors[3] );
		values.put("custom_target_number_color_5", theCustomTarget.itsNumberColors[4] );
		values.put("custom_target_number_color_6", theCustomTarget.itsNumberColors[5] );
		values.put("custom_target_number_color_7", theCustomTarget.itsNumberColors[6] );
		values.put("custom_target_number_color_8", theCustomTarget.itsNumberColors[7] );
		values.put("custom_target_number_color_9", theCustomTarget.itsNumberColors[8] );
		values.put("custom_target_number_color_10", theCustomTarget.itsNumberColors[9] );
		values.put("custom_target_number_color_x", theCustomTarget.itsNumberColors[10] );
		values.put("custom_target_line_color_1", theCustomTarget.itsLineColors[0] );
		values.put("custom_target_line_color_2", theCustomTarget.itsLineColors[1] );
		values.put("custom_target_line_color_3", theCustomTarget.itsLineColors[2] );
		values.put("custom_target_line_color_4", theCustomTarget.itsLineColors[3] );
		values.put("custom_target_line_color_5", theCustomTarget.itsLineColors[4] );
		values.put("custom_target_line_color_6", theCustomTarget.itsLineColors[5] );
		values.put("custom_target_line_color_7", theCustomTarget.itsLineColors[6] );
		values.put("custom_target_line_color_8", theCustomTarget.itsLineColors[7] );
		values.put("custom_target_line_color_9", theCustomTarget.itsLineColors[8] );
		values.put("custom_target_line_color_10", theCustomTarget.itsLineColors[9] );
		values.put("custom_target_line_color_x", theCustomTarget.itsLineColors[10] );
		values.put("custom_target_ring_color_1", theCustomTarget.itsRingColors[0] );
		values.put("custom_target_ring_color_2", theCustomTarget.itsRingColors[1] );
		values.put("custom_target_ring_color_3", theCustomTarget.itsRingColors[2] );
		values.put("custom_target_ring_color_4", theCustomTarget.itsRingColors[3] );
		values.put("custom_target_ring_color_5", theCustomTarget.itsRingColors[4] );
		values.put("custom_target_ring_color_6", theCustomTarget.itsRingColors[5] );
		values.put("custom_target_ring_color_7", theCustomTarget.itsRingColors[6] );
		values.put("custom_target_ring_color_8", theCustomTarget.itsRingColors[7] );
		values.put("custom_target_ring_color_9", theCustomTarget.itsRingColors[8] );
		values.put("custom_target_ring_color_10", theCustomTarget.itsRingColors[9] );
		values.put("custom_target_ring_color_x", theCustomTarget.itsRingColors[10] );
		values.put("custom_target_line_thickness", theCustomTarget.itsLineThickness );
		values.put("custom_target_background_color", theCustomTarget.itsBackgroundColor );		
		
	    return db.insert("custom_target", null, values);
	}

	/**
	 * Rewrites the same 68 columns for the row with itsId; visibility is untouched and changes
	 * only through hideCustomTarget and showCustomTarget.
	 */
	public static void updateCustomTarget(DBCustomTarget theCustomTarget) 
	{
        ContentValues values = new ContentValues();

		values.put("custom_target_sort_pos", theCustomTarget.itsSortPos );
		values.put("custom_target_name", theCustomTarget.itsName );
		values.put("custom_target_width", theCustomTarget.itsWidth );
		values.put("custom_target_font_size", theCustomTarget.itsFontSize );
		values.put("custom_target_first_number", theCustomTarget.itsFirstNumToShow );
		values.put("custom_target_last_number", theCustomTarget.itsLastNumToShow );
		values.put("custom_target_bullseye_number", theCustomTarget.itsBullseyeFromNumber );
		values.put("custom_target_top_number", theCustomTarget.isTopNumberShown );
		values.put("custom_target_bottom_number", theCustomTarget.isBottomNumberShown );
		values.put("custom_target_left_number", theCustomTarget.isLeftNumberShown );
		values.put("custom_target_right_number", theCustomTarget.isRightNumberShown );
		values.put("custom_target_1_rad", theCustomTarget.itsRingRadius[0] );
		values.put("custom_target_2_rad", theCustomTarget.itsRingRadius[1] );
		values.put("custom_target_3_rad", theCustomTarget.itsRingRadius[2] );
		values.put("custom_target_4_rad", theCustomTarget.itsRingRadius[3] );
		values.put("custom_target_5_rad", theCustomTarget.itsRingRadius[4] );
		values.put("custom_target_6_rad", theCustomTarget.itsRingRadius[5] );
		values.put("custom_target_7_rad", theCustomTarget.itsRingRadius[6] );
		values.put("custom_target_8_rad", theCustomTarget.itsRingRadius[7] );
		values.put("custom_target_9_rad", theCustomTarget.itsRingRadius[8] );
		values.put("custom_target_10_rad", theCustomTarget.itsRingRadius[9] );
		values.put("custom_target_x_rad", theCustomTarget.itsRingRadius[10] );	
		values.put("custom_target_show_1", theCustomTarget.itsShowNumber[0] );
		values.put("custom_target_show_2", theCustomTarget.itsShowNumber[1] );
		values.put("custom_target_show_3", theCustomTarget.itsShowNumber[2] );
		values.put("custom_target_show_4", theCustomTarget.itsShowNumber[3] );
		values.put("custom_target_show_5", theCustomTarget.itsShowNumber[4] );
		values.put("custom_target_show_6", theCustomTarget.itsShowNumber[5] );
		values.put("custom_target_show_7", theCustomTarget.itsShowNumber[6] );
		values.put("custom_target_show_8", theCustomTarget.itsShowNumber[7] );
		values.put("custom_target_show_9", theCustomTarget.itsShowNumber[8] );
		values.put("custom_target_show_10", theCustomTarget.itsShowNumber[9] );
		values.put("custom_target_show_x", theCustomTarget.itsShowNumber[10] );
		values.put("custom_target_number_color_1", theCustomTarget.itsNumberColors[0] );
		values.put("custom_target_number_color_2", theCustomTarget.itsNumberColors[1] );
		values.put("custom_target_number_color_3", theCustomTarget.itsNumberColors[2] );
		values.put("custom_target_number_color_4", theCustomTarget.itsNumberColors[3] );
		values.put("custom_target_number_color_5", theCustomTarget.itsNumberColors[4] );
		values.put("custom_target_number_color_6", theCustomTarget.itsNumberColors[5] );
		values.put("custom_target_number_color_7", theCustomTarget.itsNumberColors[6] );
		values.put("custom_target_number_color_8", theCustomTarget.itsNumberColors[7] );
		values.put("custom_target_number_color_9", theCustomTarget.itsNumberColors[8] );
		values.put("custom_target_number_color_10", theCustomTarget.itsNumberColors[9] );
		values.put("custom_target_number_color_x", theCustomTarget.itsNumberColors[10] );
		values.put("custom_target_line_color_1", theCustomTarget.itsLineColors[0] );
		values.put("custom_target_line_color_2", theCustomTarget.itsLineColors[1] );
		values.put("custom_target_line_color_3", theCustomTarget.itsLineColors[2] );
		values.put("custom_target_line_color_4", theCustomTarget.itsLineColors[3] );
		values.put("custom_target_line_color_5", theCustomTarget.itsLineColors[4] );
		values.put("custom_target_line_color_6", theCustomTarget.itsLineColors[5] );
		values.put("custom_target_line_color_7", theCustomTarget.itsLineColors[6] );
		values.put("custom_target_line_color_8", theCustomTarget.itsLineColors[7] );
		values.put("custom_target_line_color_9", theCustomTarget.itsLineColors[8] );
		values.put("custom_target_line_color_10", theCustomTarget.itsLineColors[9] );
		values.put("custom_target_line_color_x", theCustomTarget.itsLineColors[10] );
		values.put("custom_target_ring_color_1", theCustomTarget.itsRingColors[0] );
		values.put("custom_target_ring_color_2", theCustomTarget.itsRingColors[1] );
		values.put("custom_target_ring_color_3", theCustomTarget.itsRingColors[2] );
		values.put("custom_target_ring_color_4", theCustomTarget.itsRingColors[3] );
		values.put("custom_target_ring_color_5", theCustomTarget.itsRingColors[4] );
		values.put("custom_target_ring_color_6", theCustomTarget.itsRingColors[5] );
		values.put("custom_target_ring_color_7", theCustomTarget.itsRingColors[6] );
		values.put("custom_target_ring_color_8", theCustomTarget.itsRingColors[7] );
		values.put("custom_target_ring_color_9", theCustomTarget.itsRingColors[8] );
		values.put("custom_target_ring_color_10", theCustomTarget.itsRingColors[9] );
		values.put("custom_target_ring_color_x", theCustomTarget.itsRingColors[10] );							
		values.put("custom_target_line_thickness", theCustomTarget.itsLineThickness );
		values.put("custom_target_background_color", theCustomTarget.itsBackgroundColor );
		db.update("custom_target", values, "custom_target_id=" + theCustomTarget.itsId, null);	
	}
	
	/**
	 * Reads the discipline rows from step 20 as id in column 0 and name in column 1, in table
	 * order with no sorting.
	 */
	public static List<SpinnerData> getDisciplines()
	{
		Cursor aCursor = null;
		List<SpinnerData> aDisciplines = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM discipline", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{				
				DBDiscipline aDiscipline = new DBDiscipline(itsContext);
				aDiscipline.setId(aCursor.getLong(0));
				aDiscipline.setText(aCursor.getString(1));
				aDisciplines.add(aDiscipline);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getDisciplines", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aDisciplines;
	}
	
	/**
	 * Reads the position rows from steps 25 and 28, id and name in columns 0 and 1, in table order
	 * with no sorting.
	 */
	public static List<SpinnerData> getPositions()
	{
		Cursor aCursor = null;
		List<SpinnerData> aPositions = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM position", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{				
				DBPosition aPosition = new DBPosition(itsContext);
				aPosition.setId(aCursor.getLong(0));
				aPosition.setText(aCursor.getString(1));
				aPositions.add(aPosition);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getPositions", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return aPositions;
	}
	
	/**
	 * Reads the round type rows from step 31, id and name in columns 0 and 1, in table order with
	 * no sorting.
	 */
	public static List<SpinnerData> getRoundTypes()
	{
		Cursor aCursor = null;
		List<SpinnerData> aRoundTypes = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM round_type", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{				
				DBRoundType aRoundType = new DBRoundType(itsContext);
				aRoundType.setId(aCursor.getLong(0));
				aRoundType.setText(aCursor.getString(1));
				aRoundTypes.add(aRoundType);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getRoundTypes", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return aRoundTypes;
	}
	
    /**
     * Returns null for an unknown id or a failed query. Type columns are 0 type_id, 1 name_en, 2
     * name_se, 3 name_fr from step 19 and 4 name_de from step 20.
     */
    public static DBType getType(long theTypeId)
	{
		Cursor aCursor = null;
		DBType aType = null;
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM type WHERE type_id=" + theTypeId, null);
			if (aCursor.getCount() > 0) 
			{
				aCursor.moveToFirst();
				aType = new DBType(itsContext);
				aType.setId(aCursor.getLong(0));
				// The last two of the six text slots receive name_en again.
				aType.setText(aCursor.getString(1), aCursor.getString(2), aCursor.getString(3), aCursor.getString(4), aCursor.getString(1), aCursor.getString(1));
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getType", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aType;
	}
	
	public static List<SpinnerData> getTypes()
	{
		Cursor aCursor = null;
		List<SpinnerData> aTypes = new ArrayList<SpinnerData>();
		
		try 
		{
			aCursor = db.rawQuery("SELECT * FROM type", null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{				
				DBType aType = new DBType(itsContext);
				aType.setId(aCursor.getLong(0));
				aType.setText(aCursor.getString(1), aCursor.getString(2), aCursor.getString(3), aCursor.getString(4), aCursor.getString(1), aCursor.getString(1));
				aTypes.add(aType);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getTypes", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		}
		
		return aTypes;
	}

	/**
	 * Delegates to DBRule with the shared connection and context.
	 */
	public static DBRule getRule(long theRuleId)
	{
		return DBRule.getRule(db, itsContext, theRuleId);
	}
	
	/**
	 * Delegates to DBRule with the shared connection and context.
	 */
	public static List<SpinnerData> getRules()
	{
		return DBRule.getRules(db, itsContext);
	}

    // Schema upgrade steps, applied in order from the stored version
    private static void upgradeDB34(SQLiteDatabase db)
    {
    	// Adds a target through DBInsert; as the last step it runs on every new install and on
    	// every upgrade from version 34 or older.
    	DBInsert.insertNRATarget(db);
    }
    
    private static void upgradeDB33(SQLiteDatabase db)
    {
    	// The default of 1 makes every existing custom target visible; this becomes column 69 of
    	// custom_target.
    	db.execSQL("ALTER TABLE custom_target ADD COLUMN custom_target_visible INT DEFAULT 1");
    }
    
    private static void upgradeDB32(SQLiteDatabase db)
    {
    	// Each new ammo column gets a default, so rows saved before this step read back as empty
    	// strings and zeros; the readers take these as columns 4 to 13 in exactly this order.
    	db.execSQL("ALTER TABLE ammo ADD COLUMN powder_manuf STRING DEFAULT ''");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN powder_type STRING DEFAULT ''");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN powder_weight REAL DEFAULT 0");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN bullet_manuf STRING DEFAULT ''");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN bullet_type STRING DEFAULT ''");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN bullet_weight REAL DEFAULT 0");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN primer STRING DEFAULT ''");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN case_manuf STRING DEFAULT ''");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN case_num_times INT DEFAULT 0");
    	db.execSQL("ALTER TABLE ammo ADD COLUMN overall_length REAL DEFAULT 0");
    }
    
    private static void upgradeDB31(SQLiteDatabase db)
    {
        // round_type has no primary key; its ids 0 and 1 are fixed here, and the new round column
        // defaults to 0, so existing rounds count as type 0.
        db.execSQL("CREATE TABLE round_type (round_type_id INTEGER NOT NULL, round_type_name STRING NOT NULL)");
        db.execSQL("INSERT INTO round_type (round_type_id, round_type_name) VALUES (0, 'QUALIFYING');");
        db.execSQL("INSERT INTO round_type (round_type_id, round_type_name) VALUES (1, 'FINAL');");
        db.execSQL("ALTER TABLE round ADD COLUMN round_type INT DEFAULT 0");
    }
    
    private static void upgradeDB30(SQLiteDatabase db)
    {
        // Null defaults are what getRound and getRounds map to -1.
        db.execSQL("ALTER TABLE round ADD COLUMN round_target INT DEFAULT null");
        db.execSQL("ALTER TABLE round ADD COLUMN round_position INT DEFAULT null");
    }
    
    private static void upgradeDB29(SQLiteDatabase db)
    {
        // Existing sessions get rule 0, the first rule row inserted below.
        db.execSQL("ALTER TABLE session ADD COLUMN rule_id INT DEFAULT 0");
    	db.execSQL("UPDATE session SET rule_id = 0");
    	db.execSQL("CREATE TABLE rule (rule_id INTEGER NOT NULL, rule_name STRING NOT NULL)");
        db.execSQL("INSERT INTO rule (rule_id, rule_name) VALUES (0, 'ISSF');");
        db.execSQL("INSERT INTO rule (rule_id, rule_name) VALUES (1, 'MLAIC');");
    }
    
    private static void upgradeDB28(SQLiteDatabase db)
    {
        // Position 3 extends the three position rows from step 25.
        db.execSQL("INSERT INTO position (position_id, position_name) VALUES (3, 'SEATED');");
        // Step 26 inserted '.35 / -' with caliber_id 15, the id '.338 / 8.6mm' also has; this
        // moves it to 16 so each name has an id of its own before 17 to 21 are added.
        db.execSQL("UPDATE caliber SET caliber_id = 16 WHERE name LIKE '.35 / -'");
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (17, '.36 / -', 4.6);");
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (18, '.410 / 10.4mm', 5.2);");
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (19, '.440 / 10.9mm', 5.45);");
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (20, '.454 / 11.5mm', 5.5);");
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (21, '.277 / -', 3.95);");
    }
    
    private static void upgradeDB27(SQLiteDatabase db) 
    {
    	// Creates custom_target with 69 columns whose order is the index map getCustomTarget
    	// reads, so a new column must be appended by a later ALTER rather than placed inside this
    	// list. The defaults let DBInsert and other inserts leave most fields out.
    	db.execSQL("CREATE TABLE custom_target (" +
    			"custom_target_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
    			"custom_target_sort_pos INTEGER NOT NULL, "+
    			"custom_target_name STRING NOT NULL, " +
    			"custom_target_width REAL NOT NULL, " +
    			"custom_target_font_size REAL NOT NULL DEFAULT 10, " +
    			"custom_target_first_number INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_last_number INTEGER NOT NULL DEFAULT 11, " +
    			"custom_target_bullseye_number INTEGER NOT NULL DEFAULT 7, " +
    			"custom_target_top_number INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_bottom_number INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_left_number INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_right_number INTEGER NOT NULL DEFAULT 1, " +    			
    			"custom_target_1_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_2_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_3_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_4_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_5_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_6_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_7_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_8_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_9_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_10_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_x_rad REAL NOT NULL DEFAULT 0, " +
    			"custom_target_show_1 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_2 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_3 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_4 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_5 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_6 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_7 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_8 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_9 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_10 INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_show_x INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_number_color_1 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_number_color_2 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_number_color_3 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_number_color_4 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_number_color_5 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_number_color_6 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_number_color_7 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_number_color_8 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_number_color_9 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_number_color_10 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_number_color_x INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_line_color_1 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_line_color_2 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_line_color_3 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_line_color_4 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_line_color_5 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_line_color_6 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_line_color_7 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_line_color_8 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_line_color_9 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_line_color_10 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_line_color_x INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_ring_color_1 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_ring_color_2 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_ring_color_3 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_ring_color_4 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_ring_color_5 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_ring_color_6 INTEGER NOT NULL DEFAULT -16777216, " +
    			"custom_target_ring_color_7 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_ring_color_8 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_ring_color_9 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_ring_color_10 INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_ring_color_x INTEGER NOT NULL DEFAULT -2864, " +
    			"custom_target_line_thickness INTEGER NOT NULL DEFAULT 1, " +
    			"custom_target_background_color INTEGER NOT NULL DEFAULT -2864" +
    			")");
   
    	// Seeds rows through DBInsert right after the table exists.
    	DBInsert.insertIntoCustomTarget(db);    	
    }
    
    private static void upgradeDB26(SQLiteDatabase db)
    {
    	db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (13, '.303 / 7.9mm', 3.95);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (14, '.323 / 8mm', 4.0);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (15, '.338 / 8.6mm', 4.3);"); 
        // This row reuses caliber_id 15 until step 28 moves it to 16.
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (15, '.35 / -', 4.5);"); 
    }
    
    private static void upgradeDB25(SQLiteDatabase db)
    {
        // The defaults make every existing round a non-test round with useFractionalShow off.
        db.execSQL("ALTER TABLE round ADD COLUMN isTestSerie INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE round ADD COLUMN useFractionalShow INTEGER DEFAULT 0");
        // Existing sessions get position_id -1, a value none of the position rows below uses.
        db.execSQL("ALTER TABLE session ADD COLUMN position_id INTEGER DEFAULT -1" );
        db.execSQL("CREATE TABLE position (position_id INTEGER NOT NULL, position_name STRING NOT NULL)");
        db.execSQL("INSERT INTO position (position_id, position_name) VALUES (0, 'STANDING');");
        db.execSQL("INSERT INTO position (position_id, position_name) VALUES (1, 'KNEELING');");
        db.execSQL("INSERT INTO position (position_id, position_name) VALUES (2, 'PRONE');");
    }
    
    private static void upgradeDB24(SQLiteDatabase db)
    {
        // user_id is added without a default, so older sessions hold null and match no user
        // filter.
        db.execSQL("ALTER TABLE session ADD COLUMN user_id INTEGER");
        db.execSQL("CREATE TABLE user (user_id INTEGER PRIMARY KEY AUTOINCREMENT, firstName STRING NOT NULL, lastName STRING NOT NULL, userNote STRING NOT NULL)");
    	// The sort number goes into name_se as text, the form step 21 set up, placing this target
    	// after the one with sort number 120.
    	db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (19, 'prone_25yd', '125');");
    }
    
    private static void upgradeDB23(SQLiteDatabase db)
    {
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (12, '.40 / 10mm', 5.0);");
    }
    
    private static void upgradeDB22(SQLiteDatabase db)
    {
        // The new type fills all four language columns that steps 19 and 20 created.
        db.execSQL("INSERT INTO type (type_id, name_en, name_se, name_fr, name_de) VALUES (2, 'League', 'Liga', 'Ligue', 'Liga');"); 
    	db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (18, 'issf_rifle_50', '55');");
    }
    
    /**
     * Sort numbers go up in steps of ten, so later targets can be placed between them, as steps 22
     * and 24 do with 55 and 125.
     */
    private static void upgradeDB21(SQLiteDatabase db)
    {
    	// Target names become resource keys, name_se holds the sorting order
    	db.execSQL("UPDATE target SET name_en = \"issf_air_pistol_10\", name_se = 10 WHERE target_id = 0");
    	db.execSQL("UPDATE target SET name_en = \"air_pistol_75\", name_se = 30 WHERE target_id = 1");
    	db.execSQL("UPDATE target SET name_en = \"issf_pistol_25_50\", name_se = 40 WHERE target_id = 2");
    	db.execSQL("UPDATE target SET name_en = \"issf_rapid_pistol_25\", name_se = 50 WHERE target_id = 3");
    	db.execSQL("UPDATE target SET name_en = \"nra_b2\", name_se = 60 WHERE target_id = 4");
    	db.execSQL("UPDATE target SET name_en = \"nra_b3\", name_se = 70 WHERE target_id = 5");
    	db.execSQL("UPDATE target SET name_en = \"nra_b4\", name_se = 80 WHERE target_id = 6");
    	db.execSQL("UPDATE target SET name_en = \"nra_b5\", name_se = 90 WHERE target_id = 7");
    	db.execSQL("UPDATE target SET name_en = \"nra_b6\", name_se = 100 WHERE target_id = 8");
    	db.execSQL("UPDATE target SET name_en = \"nra_b8\", name_se = 110 WHERE target_id = 9");
    	db.execSQL("UPDATE target SET name_en = \"nra_b16\", name_se = 120 WHERE target_id = 10");
    	db.execSQL("UPDATE target SET name_en = \"nra_sr_200\", name_se = 130 WHERE target_id = 11");
    	db.execSQL("UPDATE target SET name_en = \"nra_sr_300\", name_se = 140 WHERE target_id = 12");
    	db.execSQL("UPDATE target SET name_en = \"nra_sr_600\", name_se = 150 WHERE target_id = 13");
    	db.execSQL("UPDATE target SET name_en = \"biathlon\", name_se = 180 WHERE target_id = 14");
    	db.execSQL("UPDATE target SET name_en = \"french_100\", name_se = 160 WHERE target_id = 15");
    	db.execSQL("UPDATE target SET name_en = \"french_200\", name_se = 170 WHERE target_id = 16");
    	db.execSQL("UPDATE target SET name_en = \"issf_air_rifle_10\", name_se = 20 WHERE target_id = 17");
     }
    
    private static void upgradeDB20(SQLiteDatabase db)
    {
        // Discipline ids 0, 1 and 2 are fixed here; sessions store the chosen id in spare_1.
        db.execSQL("CREATE TABLE discipline (discipline_id INTEGER NOT NULL, discipline_name STRING NOT NULL)");
        db.execSQL("INSERT INTO discipline (discipline_id, discipline_name) VALUES (0, 'SLOW');");
        db.execSQL("INSERT INTO discipline (discipline_id, discipline_name) VALUES (1, 'RAPID');");
        db.execSQL("INSERT INTO discipline (discipline_id, discipline_name) VALUES (2, 'TIMED');");
        
	    // The new column needs a default because existing type rows must satisfy NOT NULL; the two
	    // updates then set real values for ids 0 and 1, reusing one ContentValues since put
	    // replaces the earlier value for the same key.
	    db.execSQL("ALTER TABLE type ADD COLUMN name_de STRING NOT NULL DEFAULT '-'");
	    ContentValues cv = new ContentValues();
	    cv.put("name_de", "Training");
	    db.update("type", cv, "type_id = 0", null);
	    cv.put("name_de", "Turnier");
	    db.update("type", cv, "type_id = 1", null);
	
	    // Target 17 gets free-text names here; step 21, which runs after this one, rewrites them
	    // to a key and a sort number.
	    db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (17, '10m Air Rifle', '10m Luftgev\u00e4r');"); 
    }

    private static void upgradeDB19(SQLiteDatabase db)
    {
	    // Same pattern as step 20: a NOT NULL column with a default, then values for the two
	    // existing types.
	    db.execSQL("ALTER TABLE type ADD COLUMN name_fr STRING NOT NULL DEFAULT '-'");
	    ContentValues cv = new ContentValues();
	    cv.put("name_fr", "Entrainement");
	    db.update("type", cv, "type_id = 0", null);
	    cv.put("name_fr", "Competition");
	    db.update("type", cv, "type_id = 1", null);
	
	    db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (15, '100m', '100m');"); 
	    db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (16, '200m', '200m');"); 
    }

    /**
     * Dropping also discards any rows saved in the step-17 tables; the replacements have
     * AUTOINCREMENT primary keys, so insertWeapon and insertAmmunition can leave the ids out.
     */
    private static void upgradeDB18(SQLiteDatabase db)
    {
        // Recreate the location / weapon / ammo tables with autoincrement ids
	    db.execSQL("DROP TABLE location");
	    db.execSQL("DROP TABLE weapon");
	    db.execSQL("DROP TABLE ammo");
        // The location table is recreated with the same columns as before, now with an
        // AUTOINCREMENT key.
        db.execSQL("CREATE TABLE location (location_id INTEGER PRIMARY KEY  AUTOINCREMENT, name STRING NOT NULL, lon REAL NOT NULL, lat REAL NOT NULL)");
        db.execSQL("CREATE TABLE weapon (weapon_id INTEGER PRIMARY KEY  AUTOINCREMENT, brand STRING NOT NULL, model STRING NOT NULL, note STRING NOT NULL)");
        db.execSQL("CREATE TABLE ammo (ammo_id INTEGER PRIMARY KEY  AUTOINCREMENT, brand STRING NOT NULL, model STRING NOT NULL, note STRING NOT NULL)");        
    }

    private static void upgradeDB17(SQLiteDatabase db)
    {
        // The target and type lookup tables have no primary key; their ids are fixed by these
        // inserts, and sessions refer to them by those numbers.
        db.execSQL("CREATE TABLE target (target_id INTEGER NOT NULL, name_en STRING NOT NULL, name_se STRING NOT NULL)");
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (0, '10m Air Pistol', '10m Luftistol');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (1, '7.5m Air Pistol', '7.5m Luftistol');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (2, '25m/50m International Pistol', '25m/50m Internationell Pistol');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (3, '25m Sport Pistol', '25m Sportpistol');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (4, '50ft Slow Fire B-2', '50ft Slow Fire B-2');");  
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (5, '50ft Rapid/Timed Fire B-3', '50ft Rapid/Timed Fire B-3');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (6, '20yd Slow Fire B-4', '20yd Slow Fire B-4');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (7, '20yd Rapid/Timed Fire B-5', '20yd Rapid/Timed Fire B-5');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (8, '50yd Slow Fire B-6', '50yd Slow Fire B-6');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (9, '25yd Rapid/Timed Fire B-8', '25yd Rapid/Timed Fire B-8');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (10, '25yd Slow Fire B-16', '25yd Slow Fire B-16');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (11, 'NRA SR 200yd', 'NRA SR 200yd');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (12, 'NRA SR 300yd', 'NRA SR 300yd');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (13, 'NRA MR 600yd', 'NRA MR 600yd');"); 
        db.execSQL("INSERT INTO target (target_id, name_en, name_se) VALUES (14, 'Biathlon', 'Skidskytte');"); 

        // name_en and name_se are the only language columns until steps 19 and 20 add name_fr and
        // name_de.
        db.execSQL("CREATE TABLE type (type_id INTEGER NOT NULL, name_en STRING NOT NULL, name_se STRING NOT NULL)");
        db.execSQL("INSERT INTO type (type_id, name_en, name_se) VALUES (0, 'Practice', 'Träning');");
        db.execSQL("INSERT INTO type (type_id, name_en, name_se) VALUES (1, 'Competition', 'Tävling');");

        // These three tables exist only until step 18 drops and recreates them, which is one
        // reason the steps must run in order.
        db.execSQL("CREATE TABLE location (location_id INTEGER NOT NULL, name STRING NOT NULL, lon REAL NOT NULL, lat REAL NOT NULL)");
        db.execSQL("CREATE TABLE weapon (weapon_id INTEGER NOT NULL, brand STRING NOT NULL, model STRING NOT NULL, note STRING NOT NULL)");
        db.execSQL("CREATE TABLE ammo (ammo_id INTEGER NOT NULL, brand STRING NOT NULL, model STRING NOT NULL, note STRING NOT NULL)");        
    }

    private static void upgradeDB16(SQLiteDatabase db)
    {
        // radius is stored per caliber and passed to DBCaliber by getCalibers and getCaliber.
        db.execSQL("CREATE TABLE caliber (caliber_id INTEGER NOT NULL, name STRING NOT NULL, radius REAL NOT NULL)");
        
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (0, '.177 / 4.5mm', 2.25);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (1, '.22 / 5.56mm', 2.75);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (2, '.32 / -', 3.825);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (3, '.38 / -', 4.5);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (4, '.44 / -', 5.4);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (5, '.50 / 12.7mm', 6.35);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (6, '.20 / 5mm', 2.5);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (7, '.223 / -', 2.78);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (8, '.30 / 7.62mm', 3.81);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (9, '.308 / -', 3.81);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (10, '.357 / 9mm', 4.5);"); 
        db.execSQL("INSERT INTO caliber (caliber_id, name, radius) VALUES (11, '.45 / 11.43mm', 5.715);"); 
    }
    
    /**
     * Builds a session, round and shot tree of scores with one query instead of one query per
     * level. Each result row is one shot with its session and round ids; rows where the left joins
     * found no round, no shot or no score are skipped, so a session without shots gets no item at
     * all. An empty table or a failed query gives an empty list.
     */
    public static List<SessionListItem> getSessionScores()
	{
		Cursor aCursor = null;
		// Grouping by all three ids leaves one row per shot.
		String aQuery = "SELECT session._id, round_id, shot._id, score FROM session LEFT JOIN round ON session._id=round.session_id " +
        		"LEFT JOIN shot ON round._id=shot.round_id" +
        		" GROUP BY session._id, round_id, shot._id";

		List<SessionListItem> aSList = new ArrayList<SessionListItem>();
    	try 
		{
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			if (numRows > 0)
			{
				aCursor.moveToFirst();
				SessionListItem aSessionListItem = new SessionListItem(0);
				RoundListItem aRoundListItem = new RoundListItem(0);
				// Starting both previous ids at 0 makes the first kept row open a new session item
				// and round item, since AUTOINCREMENT ids start at 1.
				long aPrevSessionId = 0;
				long aPrevRoundId = 0;
				long aCurrentSessionId, aCurrentRoundId, aShotId;
				float score;
				for (int i = 0; i < numRows; i++) 
				{
					aCurrentSessionId = aCursor.getLong(0);
					// Null ids and scores from the left joins become -1, which the check below
					// treats as absent.
					aCurrentRoundId = aCursor.isNull(1) ? -1 : aCursor.getLong(1);
					aShotId = aCursor.isNull(2) ? -1 : aCursor.getLong(2);
					score = aCursor.isNull(3) ? -1 : aCursor.getFloat(3);
					
					// Skip rows without a round, a shot or a score
					if (aCurrentRoundId == -1 || aShotId == -1 || score == -1)
					{
						aCursor.moveToNext();
						continue;
					}
					
					// A new item opens whenever the id differs from the previous row, so the rows
					// of one session, and of one round, must arrive next to each other. Example:
					// rows (s1,r1,a), (s1,r1,b), (s1,r2,c), (s2,r5,d) give session 1 with rounds 1
					// and 2 and session 2 with round 5.
					if (aCurrentSessionId != aPrevSessionId)
					{
						aSessionListItem = new SessionListItem(aCurrentSessionId);
						aSList.add(aSessionListItem);
						aPrevSessionId = aCurrentSessionId;
					}
					// Round ids are unique across all sessions, so comparing the round id alone is
					// enough to notice a new round.
					if (aCurrentRoundId != aPrevRoundId)
					{
						aRoundListItem = new RoundListItem(aCurrentRoundId);
						aSessionListItem.addRound(aRoundListItem);
						aPrevRoundId = aCurrentRoundId;
					}
					aRoundListItem.addShot(new ShotListItem(aShotId, score));
					aCursor.moveToNext();
				}
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getSessionScores", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aSList;
	}
	
	/**
	 * Sums the capped scores of consecutive rows that share the cursor's first column, which
	 * getScoreAndSession fills with startTime, so each pair carries a start time in milliseconds
	 * as its id. Groups whose total is 0 are left out. Example: rows (t1, 9), (t1, 11), (t2, 0)
	 * give t1 = 9 + 10 = 19 and no pair for t2.
	 */
	public static List<IdValuePair> getScorePerSession(DBSession theSession)
	{		
		List<IdValuePair> aResults = new ArrayList<IdValuePair>();
		Cursor aCursor = getScoreAndSession(theSession);
		int numRows = aCursor.getCount();
		if (numRows > 0)
		{
			aCursor.moveToFirst();
			long aCurrentSessionId, aPrevSessionId;  
			int aTotalSessionScore = 0;
			// Priming the previous key from the first row makes that row start the first sum.
			aPrevSessionId = aCursor.getLong(0);
			for (int i = 0; i < numRows; i++) 
			{
				aCurrentSessionId = aCursor.getLong(0);
				int aScore = aCursor.getInt(1);
				if (aCurrentSessionId == aPrevSessionId)
				{
					if(aScore > 10) aScore = 10; // X:es
					aTotalSessionScore += aScore;					
				}
				else 
				{
					// A group is emitted only when the key changes, and once more after the loop
					// for the last group.
					if(aTotalSessionScore > 0) 
					{
						aResults.add(new IdValuePair(aPrevSessionId, aTotalSessionScore));
					}
					aPrevSessionId = aCurrentSessionId;
					aTotalSessionScore = (aScore > 10) ? 10 : aScore;					
				}
				aCursor.moveToNext();
			}
			// Without this final check the last group would never be added.
			if (aTotalSessionScore > 0)
			{
				aResults.add(new IdValuePair(aPrevSessionId, aTotalSessionScore));
			}
		}
		if (aCursor != null && !aCursor.isClosed()) aCursor.close();
		return aResults;
	}
	
	/**
	 * Returns an open cursor of (startTime, score) rows, one per shot of the sessions that pass
	 * the filter, ordered by start time; the caller must close it, and it is null when the query
	 * fails. A session passes only when it lies wholly inside the range, starting at or after the
	 * filter start and ending at or before the filter end. Each id field adds an equality test
	 * when zero or more, so itsType -1 and itsUserId 2 add only AND user_id = 2.
	 */
	public static Cursor getScoreAndSession(DBSession theSession) 
	{
		Cursor aCursor = null;
		String aQuery = "SELECT startTime, score FROM session LEFT JOIN round ON session._id=round.session_id LEFT JOIN " + 
					"shot ON round._id=shot.round_id WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
					" AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
			aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			// The discipline filter tests spare_1, where insertSession and updateSession store it.
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		if (theSession.itsRoundType >= 0)
		{
			aQuery += " AND round_type = " + theSession.itsRoundType;
		}
		// The left joins leave isTestSerie null for a session without rounds, and NULL <> 1 is not
		// true, so such sessions drop out together with test rounds.
		aQuery += " AND isTestSerie <> 1";
		aQuery += " ORDER BY startTime";
		Log.d("DBHelper", aQuery);
		try 
		{
			aCursor = db.rawQuery(aQuery, null);
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getScoreAndSession", e);
		}
		return aCursor;
	}
	
	/**
	 * Applies the shared filter and, when zero or more, also limits the rows to one session id and
	 * one round id; passing -1 for both returns shots from all matching sessions. Each row becomes
	 * a Shot built from x and y with its stored integer score, ordered by session start time.
	 */
	public static List<Shot> getShots(DBSession theSession, int theSessionId, int theRoundId)
	{
		Cursor aCursor = null;
		List<Shot> aResults = new ArrayList<Shot>();
		String aQuery = "SELECT x, y, score FROM shot LEFT JOIN round ON round._id=shot.round_id LEFT JOIN " + 
		 "session ON session._id=round.session_id WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
		 " AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
		 aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		if (theSession.itsRoundType >= 0)
		{
			aQuery += " AND round_type = " + theSession.itsRoundType;
		}
		// Both ids are ANDed with the shared filter, so a session outside the time range returns
		// nothing even when its id is given.
		if (theSessionId >= 0)
		{
			aQuery += " AND session._id = " + theSessionId;
		}
		if (theRoundId >= 0)
		{
			aQuery += " AND round._id = " + theRoundId;
		}
		aQuery += " AND isTestSerie <> 1";
		aQuery += " ORDER BY startTime";
		Log.d("DBHelper", aQuery);
		try 
		{
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				float anX = aCursor.getFloat(0);
				float anY = aCursor.getFloat(1);
				Shot aResult = new Shot(anX, anY);
				aResult.setScore(aCursor.getInt(2));
				aResults.add(aResult);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getShots", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aResults;
	}
	
	/**
	 * Lists the rounds that have shots under the shared filter, ordered by start time, each
	 * labelled with the session's start date as yy-MM-dd. theType 1 keeps one entry per session,
	 * the first of its rows; theType 2 keeps one entry per round and numbers the rounds within
	 * each session from 1; any other value gives an empty list.
	 */
	public static List<SessionIdDatePair> getSessionIds(DBSession theSession, int theType)
	{
		// The date is formatted in the default time zone.
		final SimpleDateFormat aDateFormat = new SimpleDateFormat("yy-MM-dd");
		Cursor aCursor = null;
		List<SessionIdDatePair> aResults = new ArrayList<SessionIdDatePair>();
		// DISTINCT collapses the many shot rows of a round into one row per round.
		String aQuery = "SELECT DISTINCT session_id, round._id, startTime FROM shot LEFT JOIN round ON round._id=shot.round_id LEFT JOIN " + 
			 "session ON session._id=round.session_id WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
			 " AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
		 aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		if (theSession.itsRoundType >= 0)
		{
			aQuery += " AND round_type = " + theSession.itsRoundType;
		}
		aQuery += " AND isTestSerie <> 1";
		aQuery += " ORDER BY startTime";
		Log.d("DBHelper", aQuery);
		try 
		{
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst(); 
			int roundNum = 1;
			int aPrevSessionId = -1;
			
			for (int i = 0; i < numRows; i++) 
			{
				Integer aSessionId = aCursor.getInt(0);
				Integer aRoundId = aCursor.getInt(1);
				Long aDate = aCursor.getLong(2);

				// contains scans the list so far for every row, which keeps the first row seen for
				// each session.
				if (theType == 1)
				{
					if (!contains(aResults, aSessionId))
					{
						aResults.add(new SessionIdDatePair(aDateFormat.format(aDate), aSessionId, aRoundId));
					}
				}
				else if (theType == 2)
				{
					// The number restarts at 1 when the session id changes from the previous row.
					// Example: rows (4,10), (4,11), (7,15) give round numbers 1, 2 and 1.
					if (aSessionId != aPrevSessionId)
					{
						roundNum = 1;
						aPrevSessionId = aSessionId;
					}
	            	
					SessionIdDatePair aSPair = new SessionIdDatePair(aDateFormat.format(aDate), aSessionId, aRoundId); 
					aSPair.itsRoundNum = roundNum++;
					aResults.add(aSPair);
				}
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getSessionIds", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aResults;
	}
	
	/**
	 * Linear scan by session id; getSessionIds uses it to keep a single entry per session.
	 */
	public static boolean contains(List<SessionIdDatePair> theList, int theId)
	{
		for (SessionIdDatePair aSessionIdDatePair : theList)
		{
			if (aSessionIdDatePair.itsSessionId == theId) { return true; }
		}

		return false;
	}
	/**
	 * Pairs each shot's round_id with its score as an XYPair, ordered by session start time. It
	 * applies the shared filter except that no round_type test is added.
	 */
	public static List<XYPair> getRoundShots(DBSession theSession)
	{
		Cursor aCursor = null;
		List<XYPair> aResults = new ArrayList<XYPair>();
		String aQuery = "SELECT round_id, score FROM shot LEFT JOIN round ON round._id=shot.round_id LEFT JOIN " + 
		 "session ON session._id=round.session_id WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
		 " AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
		 aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		aQuery += " AND isTestSerie <> 1";
		aQuery += " ORDER BY startTime";
		Log.d("DBHelper", aQuery);
		try 
		{
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{
				float anX = aCursor.getFloat(0);
				float anY = aCursor.getFloat(1);
				XYPair aResult = new XYPair(anX, anY);
				aResults.add(aResult);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getRoundShots", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aResults;
	}

	
	/**	this is equivalent to the method that is used to get scores 
	 * 	for each session but it groups the rounds only
	 */
	public static List<IdValuePair> getScorePerRound(DBSession theSession)
	{
		// Works like getScorePerSession, but the first column of the cursor is round_id, so each
		// pair's id is a round id.
		List<IdValuePair> aResults = new ArrayList<IdValuePair>();
		Cursor aCursor = getScoreAndRound(theSession);
		int numRows = aCursor.getCount();
		if (numRows > 0)
		{
			aCursor.moveToFirst();
			int aRoundId, aPrevRoundId;  
			int aTotalRoundScore = 0;
			// Priming with the first row's round id makes its score start the first sum.
			aPrevRoundId = aCursor.getInt(0);
			for (int i = 0; i < numRows; i++) 
			{
				aRoundId = aCursor.getInt(0);
				int aScore = aCursor.getInt(1);
				// Example: rows (r3, 10), (r3, 8), (r4, 11) give r3 = 18 and r4 = 10; a round
				// whose capped sum is 0 is dropped.
				if (aRoundId == aPrevRoundId)
				{
					if(aScore > 10) aScore = 10; // X:es
					aTotalRoundScore += aScore;
				}
				else 
				{
					// A round's total is emitted only when the round id changes, so its shots must
					// be adjacent in the cursor.
					if(aTotalRoundScore > 0) 
					{
						aResults.add(new IdValuePair(aPrevRoundId, aTotalRoundScore));
					}
					aPrevRoundId = aRoundId;
					aTotalRoundScore = (aScore > 10) ? 10 : aScore;					
				}
				aCursor.moveToNext();
			}
			if (aTotalRoundScore > 0)
			{
				aResults.add(new IdValuePair(aPrevRoundId, aTotalRoundScore));
			}
		}
		if (aCursor != null && !aCursor.isClosed())aCursor.close();
		return aResults;
	}
	
	/**
	 * Same filter and ordering as getScoreAndSession but selects round_id first, so
	 * getScorePerRound groups by round; the caller closes the returned cursor, which is null when
	 * the query fails.
	 */
	public static Cursor getScoreAndRound(DBSession theSession) 
	{
		Cursor aCursor = null;
		String aQuery = "SELECT round_id, score FROM session LEFT JOIN round ON session._id=round.session_id LEFT JOIN " + 
					"shot ON round._id=shot.round_id WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
					" AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
			aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		if (theSession.itsRoundType >= 0)
		{
			aQuery += " AND round_type = " + theSession.itsRoundType;
		}
		aQuery += " AND isTestSerie <> 1";
		aQuery += " ORDER BY startTime";
		Log.d("DBHelper", aQuery);
		try 
		{
			aCursor = db.rawQuery(aQuery, null);
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getScoreAndRound", e);
		}
		return aCursor;
	}

	/**
	 * Counts the shots per whole score under the shared filter, one row per distinct score, and
	 * keeps only scores up to 11. Example: shots scoring 10, 10, 11 and 7 give pairs for 7 with
	 * count 1, 10 with count 2 and 11 with count 1. An empty or failed query gives an empty list.
	 */
	public static List<IdValuePair> getNumOfHits(DBSession theSession)
	{
		Cursor aCursor = null;
		List<IdValuePair> aResults = new ArrayList<IdValuePair>();
		String aQuery = "SELECT score, count(score) FROM shot LEFT JOIN round ON shot.round_id=round._id LEFT JOIN " + 
		 "session ON round.session_id=session._id WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
		 " AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
			aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		if (theSession.itsRoundType >= 0)
		{
			aQuery += " AND round_type = " + theSession.itsRoundType;
		}
		aQuery += " AND isTestSerie <> 1";
		// Grouping on the score cast to int puts every stored form of one whole score into the
		// same bucket.
		aQuery += " GROUP BY cast(score as int)";
		Log.d("DBHelper", aQuery);
		try 
		{
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{	
				int aNum = aCursor.getInt(0);
				// Scores above 11 are counted by the query but not returned.
				if (aNum <= 11)
				{
					IdValuePair aResult = new IdValuePair(aNum, aCursor.getInt(1));
					aResults.add(aResult);
				}
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getNumOfHits", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aResults;
	}

	/**	returns time per session grouped by months
	 * 
	 */
	public static Cursor getTimePerMonth(DBSession theSession) 
	{
		// Sums session durations per calendar month of the start time, using a subquery that
		// applies the shared filter. seconds and minutes divide the integer millisecond sums
		// without remainder, and hours is rounded to two places. Example: sessions of 3600000 and
		// 1800000 ms in one month give 5400 seconds, 90 minutes and 1.5 hours. datetime with
		// unixepoch works in UTC, and the year comes from endTime.
		String aQuery = "SELECT strftime(\"%m\", datetime(startTime/1000, 'unixepoch')) AS 'month', " +
						"strftime(\"%Y\", datetime(endTime/1000, 'unixepoch')) AS 'year', " + 
						"sum(endTime - startTime)/1000 AS 'seconds', " +
						"sum(endTime - startTime)/60000 AS 'minutes', " + 
						"ROUND((sum(endTime - startTime) * 1.0 /3600000), 2) AS 'hours' " +
						"FROM (SELECT * FROM session WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
						" AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
			aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		String[] aRoundType = null;
		if (theSession.itsRoundType >= 0)
		{
			// round_type is a column of round, so the sessions are those with a round of that type.
			aQuery += " AND _id IN (SELECT session_id FROM round WHERE round_type = ?)";
			// The round type is bound through the ? placeholder, so the argument array carries one
			// value only when that clause is added and stays null otherwise.
			aRoundType = new String[] { "" + theSession.itsRoundType };
		}
		// Grouping on month and year together keeps the same month of different years apart.
		aQuery += " ) GROUP BY strftime(\"%m-%Y\", datetime(startTime/1000, 'unixepoch'))";
		Log.d("DBHelper", aQuery);
		// The caller owns the returned cursor and must close it; a SQLException from this query is
		// not caught here.
		return db.rawQuery(aQuery, aRoundType);
	}

	/**	get list of session data for month and year
	 * 
	 * Returned string consists of: month\nyear\nhours
	 * @param theSession the filter to apply
	 */
	public static List<String> getListData(DBSession theSession) 
	{
		Cursor aCursor = null;
        List<String> aDataList = new ArrayList<String>();
		// Runs the same monthly aggregation as getTimePerMonth, with no round type test, keeping
		// only sessions that have at least one non-test round.
		String aQuery = "SELECT strftime(\"%m\", datetime(startTime/1000, 'unixepoch')), " +
			"strftime(\"%Y\", datetime(endTime/1000, 'unixepoch')), " + 
			"sum(endTime - startTime)/1000 AS 'seconds', " +
			"sum(endTime - startTime)/60000 AS 'minutes', " + 
			"ROUND((sum(endTime - startTime) * 1.0 /3600000), 2) AS 'hours' " +
			"FROM (SELECT * FROM session WHERE startTime >= " + theSession.itsStartTime.getTimeInMillis() + 
			" AND endTime <= " + theSession.itsEndTime.getTimeInMillis();
		if (theSession.itsType >= 0)
		{
			aQuery += " AND type = " + theSession.itsType;
		}
		if (theSession.itsWeapon >= 0)
		{
			aQuery += " AND weapon = " + theSession.itsWeapon;
		}
		if (theSession.itsCaliber >= 0)
		{
			aQuery += " AND caliber = " + theSession.itsCaliber;
		}
		if (theSession.itsAmmunition >= 0)
		{
			aQuery += " AND ammo = " + theSession.itsAmmunition;
		}
		if (theSession.itsTarget >= 0)
		{
			aQuery += " AND target = " + theSession.itsTarget;
		}
		if (theSession.itsDiscipline >= 0)
		{
			aQuery += " AND spare_1 = " + theSession.itsDiscipline;
		}
		if (theSession.itsUserId >= 0)
		{
			aQuery += " AND user_id = " + theSession.itsUserId;
		}
		if (theSession.itsPosition >= 0)
		{
			aQuery += " AND position_id = " + theSession.itsPosition;
		}
		// isTestSerie is a column of round, so the sessions are those with a round that is no
		// test series.
		aQuery += " AND _id IN (SELECT session_id FROM round WHERE isTestSerie <> 1)";
		// Rows come back one per month and year of the start time, in the form getTimePerMonth
		// also returns.
		aQuery += " ) GROUP BY strftime(\"%m-%Y\", datetime(startTime/1000, 'unixepoch'))";
		Log.d("DBHelper", aQuery);
		try 
		{
			aCursor = db.rawQuery(aQuery, null);
			int numRows = aCursor.getCount();
			aCursor.moveToFirst();
			for (int i = 0; i < numRows; i++) 
			{	
				// strftime gives the month as two digits and getInt drops a leading zero, so for
				// March with 1.5 hours the item reads 3, a newline, the four-digit year, a newline
				// and 1.5.
				int aMonth = aCursor.getInt(0);
				int aYear = aCursor.getInt(1);
				double anHour = aCursor.getDouble(4);
				aDataList.add(aMonth + "\n" + aYear + "\n" + anHour);
				aCursor.moveToNext();
			}
		}
		catch (SQLException e)
		{
			Log.v("DBHelper", "getListData", e);
		}
		finally
		{
			if (aCursor != null && !aCursor.isClosed())aCursor.close();
		}
		
		return aDataList;
	}
	
	/**
	 * Returns the earliest session start as a Calendar, falling back to the current time when the
	 * cursor has no row; no try block surrounds the query, so a SQLException reaches the caller.
	 */
	public static Calendar getFirstDate()
	{
        Calendar aCalendar = Calendar.getInstance();
        String aQuery = "SELECT min(startTime) FROM session";
        Cursor aCursor = db.rawQuery(aQuery, null);
        long aStartTime = aCalendar.getTimeInMillis();
        // The aggregate query returns one row, so this check only guards the cursor position
        // before reading column 0.
        if (aCursor.getCount() > 0)
        {
        	aCursor.moveToFirst();
            aStartTime = aCursor.getLong(0);
        }
        aCursor.close();
        aCalendar.setTimeInMillis(aStartTime);
        return aCalendar;
	}
}
