/*
 * Stores theme objects, the items each page shows, in themeobject.db, which splash empties and
 * refills on each sync. Screens read it through four queries that all filter on page_id: every
 * object of a page, those in one slot, those outside one slot, and those of one theme code. Each
 * query returns a cursor the caller walks and reads through the column getters. Every column is
 * TEXT, so comparisons and ordering are by text, not by number.
 */
package com.valvoto.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper_Themeobject extends SQLiteOpenHelper 
	{

		private static final String DATABASE_NAME = "themeobject.db";
		private static final int SCHEMA_VERSION = 1;

		public Helper_Themeobject(Context context) 
		{
		  super(context, DATABASE_NAME, null, SCHEMA_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			// This column order fixes the getter indexes below; inserting a column in the middle
			// would shift every index after it.
			db.execSQL("CREATE TABLE themeobject (_id INTEGER PRIMARY KEY AUTOINCREMENT, themeobject_id TEXT,"
					+ "theme_code TEXT,slot_code TEXT,page_id TEXT,object_type TEXT,object_value TEXT,"
					+ "action_type TEXT,action_value TEXT,attribute TEXT)");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
		public Cursor getBypageid(String page_id)
		{
		  String[] args={page_id};

		  // Ordering by _id gives insert order, which is the feed's order because splash inserts
		  // rows as they arrive.
		  return(getReadableDatabase().rawQuery("SELECT * FROM themeobject WHERE page_id=? ORDER BY _id",args));
		}
		public Cursor getByslotcodepageid(String slot_code,String page_id)
		{
		  String[] args={slot_code,page_id};

		  // Both values must match exactly. rawQuery throws IllegalArgumentException if either
		  // argument is null.
		  return(getReadableDatabase().rawQuery("SELECT * FROM themeobject WHERE slot_code=? and page_id=? ORDER BY _id",args));
		}
		/**
		 * The page's objects outside the given slot, in slot order.
		 */
		public Cursor getTabData(String slot_code,String page_id)
		{
		  String[] args={slot_code,page_id};

		  // Both the comparison and the sort are by text. For example, excluding "1A" can return
		  // "10B" before "2A". Rows whose slot_code is NULL are also left out, because NULL <> ?
		  // is never true.
		  return(getReadableDatabase().rawQuery("SELECT * FROM themeobject WHERE slot_code<>? and page_id=? ORDER BY slot_code",args));
		}
		public Cursor getThemecode(String theme_code,String page_id)
		{
		  String[] args={theme_code,page_id};

		  // Combines the theme code with the page, so a page that holds objects of several theme
		  // codes returns only those of the given one.
		  return(getReadableDatabase().rawQuery("SELECT * FROM themeobject WHERE theme_code=? and page_id=? ORDER BY _id",args));
		}
		public void insert(String themeobject_id,String theme_code,String slot_code,String page_id,String object_type,
				String object_value,String action_type,String action_value,String attribute) 
		{
		    ContentValues cv=new ContentValues();
		    cv.put("themeobject_id", themeobject_id);
			cv.put("theme_code", theme_code);
			cv.put("slot_code", slot_code);
			cv.put("page_id", page_id);
			cv.put("object_type", object_type);
			cv.put("object_value", object_value);
			cv.put("action_type", action_type);
			cv.put("action_value", action_value);
			cv.put("attribute", attribute);
		    getWritableDatabase().insert("themeobject", "_id", cv);
		}
		public void Delete() 
		{
		    // A null where clause removes every row; AUTOINCREMENT keeps counting, so later rows
		    // get new _ids.
		    getWritableDatabase().delete("themeobject", null, null);
		}
		/**
		 * Indexes follow the onCreate column order: _id, themeobject_id, theme_code, slot_code,
		 * page_id, object_type, object_value, action_type, action_value, attribute.
		 */
		public String getthemeobject_id(Cursor c)
		{
		  return(c.getString(1));
		}
		public String gettheme_code(Cursor c)
		{
		  return(c.getString(2));
		}
		public String getslot_code(Cursor c)
		{
		  return(c.getString(3));
		}
		public String getpage_id(Cursor c)
		{
		  return(c.getString(4));
		}
		public String getobject_type(Cursor c)
		{
		  return(c.getString(5));
		}
		public String getobject_value(Cursor c)
		{
		  return(c.getString(6));
		}
		public String getaction_type(Cursor c)
		{
		  return(c.getString(7));
		}
		public String getaction_value(Cursor c)
		{
		  return(c.getString(8));
		}
		public String getattribute(Cursor c)
		{
		  return(c.getString(9));
		}
	}
