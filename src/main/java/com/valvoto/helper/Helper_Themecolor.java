/*
 * Maps colour names to colour values in themecolor.db, one table refilled by splash on each sync
 * through Delete and insert. getbycolorname returns every row with the given name in insert order,
 * so a duplicated name yields several rows. getcolor reads the value from whichever row the cursor
 * is on.
 */
package com.valvoto.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper_Themecolor extends SQLiteOpenHelper 
	{

		private static final String DATABASE_NAME = "themecolor.db";
		private static final int SCHEMA_VERSION = 1;

		public Helper_Themecolor(Context context) 
		{
		  super(context, DATABASE_NAME, null, SCHEMA_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("CREATE TABLE themecolor (_id INTEGER PRIMARY KEY AUTOINCREMENT, color_name TEXT, color TEXT)");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
		public Cursor getbycolorname(String color_name)
		{
		  String[] args={color_name};

		  // The name is bound as a parameter, so quotes in it cannot change the SQL. A null name
		  // throws IllegalArgumentException when bound. Matching uses the default binary
		  // comparison, so "Blue" does not find "blue".
		  return(getReadableDatabase().rawQuery("SELECT * FROM themecolor WHERE color_name=? ORDER BY _id",args));
		}
		public void insert(String color_name,String color) 
		{
		    ContentValues cv=new ContentValues();
		    cv.put("color_name", color_name);
			cv.put("color", color);
		    getWritableDatabase().insert("themecolor", "_id", cv);
		}
		public void Delete() 
		{
		    getWritableDatabase().delete("themecolor", null, null);
		}
		/**
		 * Indexes follow the onCreate column order: _id, color_name, color.
		 */
		public String getcolor(Cursor c)
		{
		  // The cursor must first be moved onto a row; at its starting position this read throws
		  // CursorIndexOutOfBoundsException.
		  return(c.getString(2));
		}
	}
