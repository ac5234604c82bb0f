/*
 * Gives the app static access to the diary database. open() builds the DiaryData helper and
 * remembers the Activity, and the insert, delete, update and query methods all go through that
 * helper, so open() has to run before them. addSession and addRound keep the new row ids in static
 * fields, and addRound takes its session id from the last addSession, so a session has to be added
 * before its rounds. The Cursor getters hand their cursors to the Activity to manage, and the
 * StringBuilder overloads turn such a cursor into a text listing that is also logged.
 */
package com.norrotia.sdfree.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DB {

    /**
     * These fields are static and shared by all callers, so a second open() replaces the helper
     * and Activity for everyone without closing the previous helper.
     */
    private static DiaryData itsDiaryData;
    private static Activity itsActivity;
    /**
     * Each field holds the id returned by the latest insert of its kind. insertOrThrow throws on
     * failure, so a failed insert leaves the previous id in place.
     */
    private static long itsCurrentSessionId;
    private static long itsCurrentRoundId;
    private static long itsCurrentShotId;

    private static String[] FROM = {Constants._ID,
            Constants.START_TIME,
            Constants.END_TIME};
    private static String ORDER_BY = Constants.START_TIME + " DESC";


    private static final String TAG = "DB";
    private static DB itsInstance;

    /**
     * The constructor is private, so DB cannot be instantiated from outside; all access goes
     * through its static members.
     */
    private DB( ) {

    }

    public static void open(Activity theActivity) {
        itsActivity = theActivity;
        itsDiaryData = new DiaryData(itsActivity);
    }

    public static void close() {
        itsDiaryData.close();


    }
    public static void addSession(String theStarttime, String theEndtime) {
        SQLiteDatabase db = itsDiaryData.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put( Constants.START_TIME , theStarttime);
        // END_TIME is NOT NULL in the schema, so a null end time is stored as the start time, and
        // such a session ends when it starts.
        values.put(Constants.END_TIME , theEndtime != null ? theEndtime : theStarttime);
        itsCurrentSessionId = db.insertOrThrow(Constants.SESSION_TABLE_NAME, null, values);
    }
    public static long addRound(int theRoundNum) {
        SQLiteDatabase db = itsDiaryData.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The round is tied to the session inserted by the most recent addSession. If addSession
        // has not run in this process, the field still holds its default of 0.
        values.put( Constants.SESSION_ID , itsCurrentSessionId);
        values.put( Constants.ROUND_NUM , theRoundNum);
        itsCurrentRoundId = db.insertOrThrow(Constants.ROUND_TABLE_NAME, null, values);
        return itsCurrentRoundId;
    }
    /**
     * The int parameter shadows the static itsCurrentRoundId field, so the shot goes to the round
     * id the caller passes, not to the one addRound stored.
     */
    public static void addShot(int itsCurrentRoundId, float itsXPos, float itsYPos) {
        SQLiteDatabase db = itsDiaryData.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put( Constants.ROUND_ID, itsCurrentRoundId);
        values.put( Constants.X , itsXPos);
        values.put(Constants.Y, itsYPos);
        itsCurrentShotId = db.insertOrThrow(Constants.SHOT_TABLE_NAME, null, values);
    }
    public static void removeSession(long theSessionId) {
        SQLiteDatabase db = itsDiaryData.getWritableDatabase();
        // Only the session row is deleted here. The delete_session trigger removes its rounds, and
        // deleting those rounds fires delete_round, which removes their shots.
        db.delete(
                Constants.SESSION_TABLE_NAME,
                Constants._ID + "=?",
                new String[] {""+theSessionId});
    }
    public static long getSessionId() {
        return itsCurrentSessionId;
    }

    public static void updateSession(long theSessionId, String theStarttime, String theEndtime) {
        SQLiteDatabase db = itsDiaryData.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put( Constants.START_TIME , theStarttime);
        values.put(Constants.END_TIME , theEndtime != null ? theEndtime : theStarttime);
        // The long id is concatenated into the clause, giving for example "_id=5". update changes
        // no rows if no session has that id.
        db.update(
                Constants.SESSION_TABLE_NAME,
                values,
                Constants._ID + "=" + theSessionId,
                null);
    }



    public static Cursor getSessions() {
        SQLiteDatabase db = itsDiaryData.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + Constants.SESSION_TABLE_NAME + " ORDER BY " + Constants.START_TIME + " DESC", null);
        // startManagingCursor ties the cursor's lifecycle to the Activity passed to open(), so the
        // Activity, not the caller, closes it.
        itsActivity.startManagingCursor(cursor);
        return cursor;

    }
    public static Cursor getRounds() {
        SQLiteDatabase db = itsDiaryData.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + Constants.ROUND_TABLE_NAME ,null);
        itsActivity.startManagingCursor(cursor);
        return cursor;

    }
    public static Cursor getShots() {
        SQLiteDatabase db = itsDiaryData.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + Constants.SHOT_TABLE_NAME ,null);
        itsActivity.startManagingCursor(cursor);
        return cursor;

    }

    public static StringBuilder getSessions(Cursor theCursor) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Saved sessions:\n");

        // moveToNext starts from the cursor's current position, so a cursor that was already read
        // to the end yields only the header line, the same as an empty table.
        while(theCursor.moveToNext()) {
            // The columns are read by index, relying on SELECT * returning _id, startTime and
            // endTime in the order the table was created.
            long id = theCursor.getLong(0);
            String starttime = theCursor.getString(1);
            String endtime = theCursor.getString(2);

            stringBuilder.append("id: ").append(id).append(", ");
            stringBuilder.append(starttime).append(", ");
            stringBuilder.append(endtime).append("\n"); // Appends strings to the StringBuilder object
        }

        Log.d(TAG, "showDB " + stringBuilder.toString());

        return stringBuilder;
    }
    public static StringBuilder getRounds(Cursor theCursor) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Saved rounds:\n");

        while(theCursor.moveToNext()) {
            long id = theCursor.getLong(0);
            String session = theCursor.getString(1);
            String round_num = theCursor.getString(2);


            stringBuilder.append("id: ").append(id).append(", ");
            stringBuilder.append("session: ").append(session).append(", ");
            stringBuilder.append("round num: ").append(round_num).append("\n"); // Appends strings to the StringBuilder object
        }

        Log.d(TAG, "showDB " + stringBuilder.toString());

        return stringBuilder;
    }
    public static StringBuilder getShots(Cursor theCursor) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Saved shots:\n");

        while(theCursor.moveToNext()) {
            long id = theCursor.getLong(0);
            String roundId = theCursor.getString(1);
            // x and y are REAL columns read back with getString, so the listing shows SQLite's
            // text form of each float.
            String x = theCursor.getString(2);
            String y = theCursor.getString(3);

            stringBuilder.append("id: ").append(id).append(", ");
            stringBuilder.append("roundId: ").append(roundId).append(", ");
            stringBuilder.append("x: ").append(x).append(",");
            stringBuilder.append("y: ").append(y).append("\n"); // Appends strings to the StringBuilder object
        }

        Log.d(TAG, "showDB " + stringBuilder.toString());

        return stringBuilder;
    }


}
