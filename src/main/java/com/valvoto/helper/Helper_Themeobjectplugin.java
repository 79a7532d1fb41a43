/*
 * Links theme objects to plugins in themeobjectplugin.db. Each row ties a themeobject_id and that
 * object's action_value to a plugin_type and up to three values. splash empties and refills it on
 * each sync. getByact_valueobjectid finds an object's rows, and the getters read type and values
 * from the cursor's current row. An object may have no row, which gives an empty cursor, or
 * several, which come back in insert order.
 */
package com.valvoto.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Helper_Themeobjectplugin extends SQLiteOpenHelper 
	{

		private static final String DATABASE_NAME = "themeobjectplugin.db";
		private static final int SCHEMA_VERSION = 1;

		public Helper_Themeobjectplugin(Context context) 
		{
		  super(context, DATABASE_NAME, null, SCHEMA_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("CREATE TABLE themeobjectplugin (_id INTEGER PRIMARY KEY AUTOINCREMENT, themeobject_id TEXT,"
					+ "action_value TEXT,plugin_type TEXT,plugin_value1 TEXT,plugin_value2 TEXT,plugin_value3 TEXT)");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}
		public Cursor getByact_valueobjectid(String action_value,String themeobject_id)
		{
		  String[] args={action_value,themeobject_id};

		  // Both values must match. The test fixtures store action_value as "p" plus the object's
		  // id, so object "11" is found with "p11" and "11".
		  return(getReadableDatabase().rawQuery("SELECT * FROM themeobjectplugin WHERE action_value=? and themeobject_id=? ORDER BY _id",args));
		}
		/**
		 * Parameters follow the table's column order after _id.
		 */
		public void insert(String themeobject_id,String action_value,String plugin_type,String plugin_value1,String plugin_value2,String plugin_value3) 
		{
		    ContentValues cv=new ContentValues();
		    cv.put("themeobject_id", themeobject_id);
			cv.put("action_value", action_value);
			cv.put("plugin_type", plugin_type);
			cv.put("plugin_value1", plugin_value1);
			cv.put("plugin_value2", plugin_value2);
			cv.put("plugin_value3", plugin_value3);
		    getWritableDatabase().insert("themeobjectplugin", "_id", cv);
		}
		public void Delete() 
		{
		    // Removes every row. A plugin lookup made between this Delete and the refill finds
		    // nothing.
		    getWritableDatabase().delete("themeobjectplugin", null, null);
		}
		/**
		 * Indexes follow the onCreate column order: _id, themeobject_id, action_value, plugin_type,
		 * plugin_value1, plugin_value2, plugin_value3.
		 */
		public String getplugin_type(Cursor c)
		{
		  return(c.getString(3));
		}
		public String getplugin_value1(Cursor c)
		{
		  return(c.getString(4));
		}
		public String getplugin_value2(Cursor c)
		{
		  return(c.getString(5));
		}
		public String getplugin_value3(Cursor c)
		{
		  return(c.getString(6));
		}
	}
