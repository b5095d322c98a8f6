/*
 * SQLiteOpenHelper for kalender.db at version 1. onCreate runs each statement in SCHEMA once, when
 * the file has no tables yet. Tables link only by value: holiday rows point at calendar days
 * through dateId, and verse rows point at suras through suraId, with no foreign-key constraints.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and creates the calendar, holiday, sura and verse tables on first use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * calendar.dateId is UNIQUE, so inserting a second row for the same day fails. The other
     * tables use an AUTOINCREMENT rowId and allow many rows per dateId or suraId.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE calendar (dateId INTEGER UNIQUE, dateGregorian TEXT, dateIslamic TEXT, dateJava TEXT,"
                    + " dateCandra TEXT, dateSurya TEXT, weekDay INTEGER)",
            "CREATE TABLE holiday (rowId INTEGER PRIMARY KEY AUTOINCREMENT, dateId INTEGER, holidayType INTEGER,"
                    + " holidayId TEXT, mainInfo TEXT, addInfo TEXT)",
            "CREATE TABLE surat_id (rowId INTEGER PRIMARY KEY AUTOINCREMENT, suraId INTEGER, suraName TEXT,"
                    + " arabic TEXT, translate TEXT, ayat INTEGER, opening TEXT, closing TEXT)",
            "CREATE TABLE quran_id (rowId INTEGER PRIMARY KEY AUTOINCREMENT, suraId INTEGER, verseID INTEGER,"
                    + " ayahText TEXT, indoText TEXT, readText TEXT, translateText TEXT)",
    };

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares this version with the one stored in the file. A higher number
        // makes onUpgrade run on existing files instead of onCreate.
        super(context, "kalender.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves none
        // of the tables behind.
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
