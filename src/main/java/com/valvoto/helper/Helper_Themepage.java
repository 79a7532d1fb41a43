/*
 * Holds the page tree in themepage.db. Each row gives a page id, the theme code that draws the
 * page and the id of the page before it, with "0" marking a root, whose theme splash takes as the
 * home theme. getprevpage lists the pages under a given page and getbyactionvalue finds a page by
 * its id. Both return cursors in insert order, and splash refills the table on each sync.
 */
package com.valvoto.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper_Themepage extends SQLiteOpenHelper 
	{

		private static final String DATABASE_NAME = "themepage.db";
		private static final int SCHEMA_VERSION = 1;

		public Helper_Themepage(Context context) 
		{
		  super(context, DATABASE_NAME, null, SCHEMA_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("CREATE TABLE themepage (_id INTEGER PRIMARY KEY AUTOINCREMENT, themepage_id TEXT,"
					+ "theme_code TEXT,prev_page TEXT)");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
		public Cursor getprevpage(String prev_page)
		{
		  String[] args={prev_page};

		  // For example, getprevpage("0") returns the root pages, and in Theme1Test
		  // getprevpage("1") returns pages "2" and "3".
		  return(getReadableDatabase().rawQuery("SELECT * FROM themepage WHERE prev_page=? ORDER BY _id",args));
		}
		/**
		 * A page action's value is the id of the page it opens.
		 */
		public Cursor getbyactionvalue(String action_value)
		{
		  String[] args={action_value};

		  // Page ids are not unique in this table, so a page inserted twice comes back twice.
		  return(getReadableDatabase().rawQuery("SELECT * FROM themepage WHERE themepage_id=? ORDER BY _id",args));
		}
		public void insert(String themepage_id,String theme_code,String prev_page) 
		{
		    ContentValues cv=new ContentValues();
		    cv.put("themepage_id", themepage_id);
			cv.put("theme_code", theme_code);
			cv.put("prev_page", prev_page);
		    getWritableDatabase().insert("themepage", "_id", cv);
		}
		public void Delete() 
		{
		    getWritableDatabase().delete("themepage", null, null);
		}
		/**
		 * Indexes follow the onCreate column order: _id, themepage_id, theme_code, prev_page.
		 */
		public String getthemepage_id(Cursor c)
		{
		  return(c.getString(1));
		}
		public String gettheme_code(Cursor c)
		{
		  return(c.getString(2));
		}
		public String getprev_page(Cursor c)
		{
		  return(c.getString(3));
		}
	}
