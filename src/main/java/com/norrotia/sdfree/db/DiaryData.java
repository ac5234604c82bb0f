/*
 * Creates and versions the local SQLite file diary.db that holds the session, round and shot
 * tables. SQLiteOpenHelper calls onCreate when the file does not exist yet, and onUpgrade when
 * DATABASE_VERSION is higher than the version stored in the file. DB gets its readable and
 * writable databases from an instance of this class.
 */
package com.norrotia.sdfree.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiaryData extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "diary.db";
    private static final int DATABASE_VERSION = 1;


    public DiaryData(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table's key is an autoincrementing _id. Rounds point to sessions through session_id
        // and shots point to rounds through round_id, with no foreign key constraint, so the
        // triggers below carry out the cascading deletes.
        db.execSQL("CREATE TABLE " + Constants.SESSION_TABLE_NAME + " (" +
                Constants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                Constants.START_TIME + " DATE NOT NULL, " +
                Constants.END_TIME + " DATE NOT NULL" +
                ")");
        db.execSQL("CREATE TABLE " + Constants.ROUND_TABLE_NAME + " (" +
                Constants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                Constants.SESSION_ID + " INTEGER NOT NULL," +
                Constants.ROUND_NUM + " INTEGER NOT NULL" +
                ")");
        db.execSQL("CREATE TABLE " + Constants.SHOT_TABLE_NAME + " (" +
                Constants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                Constants.ROUND_ID + " INTEGER NOT NULL, " +
                Constants.X + " REAL NOT NULL, " +
                Constants.Y + " REAL NOT NULL" +
                ")");



        // Deleting a session also deletes its rounds
        String sql = "CREATE TRIGGER delete_session" +
                " BEFORE DELETE" +
                " ON " + Constants.SESSION_TABLE_NAME +
                " FOR EACH ROW BEGIN" +
                " DELETE FROM " + Constants.ROUND_TABLE_NAME +
                " WHERE " + Constants.ROUND_TABLE_NAME + "." + Constants.SESSION_ID + " = OLD." + Constants._ID + ";" +
                " END;";
        // delete_round fires for each round that this trigger deletes, so deleting one session
        // removes the session, its rounds and all their shots.
        db.execSQL(sql);

        // Deleting a round also deletes its shots
        sql = "CREATE TRIGGER delete_round" +
                " BEFORE DELETE" +
                " ON " + Constants.ROUND_TABLE_NAME +
                " FOR EACH ROW BEGIN" +
                " DELETE FROM " + Constants.SHOT_TABLE_NAME +
                " WHERE " + Constants.SHOT_TABLE_NAME + "." + Constants.ROUND_ID + " = OLD." + Constants._ID + ";" +
                " END;";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping each table also drops the triggers on it. The schema is then rebuilt empty, so
        // an upgrade discards all stored sessions, rounds and shots.
        db.execSQL("DROP TABLE IF EXISTS " + Constants.SESSION_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + Constants.ROUND_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + Constants.SHOT_TABLE_NAME);
        onCreate(db);
    }
}
