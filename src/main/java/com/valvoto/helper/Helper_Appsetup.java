/*
 * Keeps app setup rows, each a name and a themecolor text, in a single-table SQLite file,
 * appsetup.db. splash empties it with Delete and refills it with insert on each sync. getAll
 * returns every row in insert order by the AUTOINCREMENT _id, and getname and getthemecolor read
 * the current row of such a cursor by column position. The tests store a themecolor that matches a
 * color_name row in Helper_Themecolor.
 */
package com.valvoto.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper_Appsetup extends SQLiteOpenHelper 
	{

		private static final String DATABASE_NAME = "appsetup.db";
		/**
		 * Raising this number runs onUpgrade, whose body is empty, so a table change here needs
		 * code there as well.
		 */
		private static final int SCHEMA_VERSION = 1;

		public Helper_Appsetup(Context context) 
		{
		  super(context, DATABASE_NAME, null, SCHEMA_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("CREATE TABLE appsetup (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, themecolor TEXT)");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
		public Cursor getAll()
		{
		  // The caller owns the returned cursor and must move it onto a row before reading and
		  // close it afterwards.
		  return(getReadableDatabase().rawQuery("SELECT * FROM appsetup ORDER BY _id",null));
		}
		public void insert(String name,String themecolor) 
		{
		    ContentValues cv=new ContentValues();
		    cv.put("name", name);
			cv.put("themecolor", themecolor);
		    getWritableDatabase().insert("appsetup", "_id", cv);
		}
		public void Delete() 
		{
		    // A null where clause removes every row. AUTOINCREMENT never reuses a deleted _id, so
		    // refilled rows get higher ids than the ones they replace.
		    getWritableDatabase().delete("appsetup", null, null);
		}
		/**
		 * Indexes follow the onCreate column order: _id, name, themecolor.
		 */
		public String getname(Cursor c)
		{
		  return(c.getString(1));
		}
		public String getthemecolor(Cursor c)
		{
		  return(c.getString(2));
		}
	}
