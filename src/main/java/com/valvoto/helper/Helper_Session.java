/*
 * Stores login session records in a local SQLite table. insert adds a row and Delete empties the
 * table. getAll returns a cursor holding only the row with the greatest lastupdate. The get
 * methods read that cursor's columns by position.
 */
package com.valvoto.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper_Session extends SQLiteOpenHelper 
	{

		private static final String DATABASE_NAME = "session.db";
		private static final int SCHEMA_VERSION = 1;

		public Helper_Session(Context context) 
		{
		  super(context, DATABASE_NAME, null, SCHEMA_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("CREATE TABLE session (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
					+ "session_id TEXT,lastupdate TEXT)");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
		public Cursor getAll()
		{
  		  // lastupdate is TEXT, so DESC compares strings, not dates, and picks the latest time
  		  // only when every value uses the same fixed-width layout. LIMIT 1 gives an empty cursor
  		  // on an empty table and one row otherwise.
  		  return(getReadableDatabase().rawQuery("SELECT * FROM session ORDER BY lastupdate DESC LIMIT 1",null));
		}
		public void insert(String uid,String session_id,String lastupdate) 
		{
		    ContentValues cv=new ContentValues();
		    cv.put("uid", uid);
			cv.put("session_id", session_id);
			cv.put("lastupdate", lastupdate);
		    getWritableDatabase().insert("session", "_id", cv);
		}
		public void Delete() 
		{
		    getWritableDatabase().delete("session", null, null);
		}
		/**
		 * The indexes follow the CREATE TABLE order that SELECT * returns: 0 _id, 1 uid, 2
		 * session_id, 3 lastupdate. The cursor must first be moved onto a row, for example with
		 * moveToFirst.
		 */
		public String getId(Cursor c)
		{
		  return(c.getString(0));
		}
		public String getuserid(Cursor c)
		{
		  return(c.getString(1));
		}
		public String getsession_id(Cursor c)
		{
		  return(c.getString(2));
		}
		public String getlastupdate(Cursor c)
		{
		  return(c.getString(3));
		}
	}
