package com.dorrovik.ball;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

/**
 * Stores high scores in one table and reads back the top ten.
 */
public class DatabaseHandler extends SQLiteOpenHelper
{
	//definisco le colonne della table high-score
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "CrazyDot";
	public static final String TABLE_SCORE="SCORE";
	private static final String ID="id";
	private static final String SC="score";
	private static final String NAME="name";
	private static final String DEF="--------------------";
	private static Context myCon;


	public DatabaseHandler(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		myCon = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		String CREATE_TABLE_SCORE = "CREATE TABLE " + TABLE_SCORE + " ("
												+ ID + " BIGINT UNSIGNED,"
												+ SC + " INTEGER,"
												+ NAME + " TEXT"
												+ ", PRIMARY KEY (" + ID +"))";
		// Runs on first creation and again from onUpgrade and resetDatabase, so each of those also
		// sets first_exec back to true.
		db.execSQL(CREATE_TABLE_SCORE);
		//inserisco un 'primo valore' nelle preferences
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(myCon);
		SharedPreferences.Editor editor = settings.edit();// Create new object for putting in the settings
		editor.putBoolean("first_exec", true); //Add parameters we need
		editor.commit();// Commit so they are actually saved
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);// Drop older table if existed
		onCreate(db);// Create table again
	}

	void resetDatabase()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
		onCreate(db);
	}

	void store_score(String name, long score)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();// creo un contentvalue
		values.put(SC, score);
		values.put(NAME, name);
		db.insert(TABLE_SCORE, null, values); // inserisco una nuova riga nella table
		// Closes the shared connection after each insert; later calls reopen it through
		// getWritableDatabase.
		db.close(); // chiudo il database
	}

	long[] getScores()
	{
		long mydef = 0;
		// Always ten slots. Slots without a row stay 0, so an empty table gives all zeros.
		final long[] scores = {mydef, mydef, mydef, mydef, mydef, mydef, mydef, mydef, mydef, mydef};
		int ii=0;
		SQLiteDatabase db = this.getReadableDatabase();
		// Sorted by score, highest first; getNames uses the same order, so index i in both arrays
		// refers to the same entry.
		Cursor cursor = db.query(TABLE_SCORE, null, null, null, null, null, SC + " DESC");
		if (cursor.moveToFirst())
		{
			do
			{
				scores[ii] = cursor.getLong(cursor.getColumnIndexOrThrow(SC));
				ii+=1;
			}
			while(cursor.moveToNext() & ii<10); //finché ci sono riga e sono<10
		}
		cursor.close(); // chiudo il cursore
		return scores;
	}

	String[] getNames()
	{
		// Slots without a row keep the dash placeholder.
		final String[] names = {DEF, DEF, DEF, DEF, DEF, DEF, DEF, DEF, DEF, DEF};
		int ii=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_SCORE, null, null, null, null, null, SC + " DESC");
		if (cursor.moveToFirst())
		{
			do
			{
				names[ii] = cursor.getString(cursor.getColumnIndexOrThrow(NAME)); //recupero il nome
				ii+=1;
			}
			while(cursor.moveToNext() & ii<10); //finché ci sono riga e sono<10
		}
		cursor.close(); // chiudo il cursore
		return names;
	}
}
