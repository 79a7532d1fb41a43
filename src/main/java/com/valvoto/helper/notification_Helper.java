/*
 * Keeps device notifications, each with its code, type, timestamps and a latitude/longitude pair,
 * in a local SQLite table. The query methods return cursors that are newest first by _id. Every
 * cursor selects the same nine columns in the same order. The get methods read those columns by
 * position, so a cursor from any query works with any getter once it has been moved onto a row.
 * Rows are added with insert and rewritten whole with update. They are removed all at once, or for
 * one device at a time.
 */
package com.valvoto.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class notification_Helper extends SQLiteOpenHelper 
{
	private static final String DATABASE_NAME = "notification.db";
	private static final int SCHEMA_VERSION = 1;

	public notification_Helper(Context context) 
	{
		super(context, DATABASE_NAME, null, SCHEMA_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY AUTOINCREMENT, device_id TEXT, device_name TEXT, " +
				"notification_code TEXT, notification_type TEXT, sms_datetime TEXT, latitude TEXT, longitude TEXT, notification_datetime TEXT);");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

	public Cursor getAll()
	{
		// This column list fixes the positions 0 to 8 used by the get methods, so a change here
		// must be mirrored in them.
		return(getReadableDatabase().rawQuery("SELECT _id, device_id, device_name, notification_code, notification_type, sms_datetime, latitude, " +
				"longitude, notification_datetime FROM notification ORDER BY _id desc",null));
	}
 
	public Cursor getById(String id) 
	{
		String[] args={id};

		// SQLite column names are case-insensitive, so _ID matches the _id key. At most one row
		// comes back.
		return(getReadableDatabase().rawQuery("SELECT _id, device_id, device_name, notification_code, notification_type, sms_datetime, latitude, " +
				"longitude, notification_datetime FROM notification WHERE _ID=?",args));
	}
	public Cursor getByDevice_Id(String device_id) 
	{

		String[] args={device_id};

		return(getReadableDatabase().rawQuery("SELECT _id, device_id, device_name, notification_code,notification_type, sms_datetime, latitude, " +
				"longitude, notification_datetime FROM notification WHERE device_id=? ORDER BY _id desc",args));
	}
	/**
	 * This filters on both device_id and notification_code, newest first. For example, device "A"
	 * with code "X" returns only the rows holding both values.
	 */
	public Cursor getByDevice_Location(String device_id,String notification_code) 
	{

		String[] args={device_id,notification_code};

		return(getReadableDatabase().rawQuery("SELECT _id, device_id, device_name, notification_code,notification_type, sms_datetime, latitude, longitude, notification_datetime" +
				" FROM notification WHERE device_id=? and notification_code=? ORDER BY _id desc",args));
	}

	public void insert(String device_id, String device_name, String notification_code, String notification_type, String sms_datetime,String latitude,String longitude, String notification_datetime) 
	{
		ContentValues cv=new ContentValues();

		cv.put("device_id", device_id);
		cv.put("device_name", device_name);
		cv.put("notification_code", notification_code);
		cv.put("notification_type", notification_type);
		cv.put("sms_datetime", sms_datetime);
		cv.put("latitude", latitude);
		cv.put("longitude", longitude);		
		cv.put("notification_datetime", notification_datetime);
		// The "device_id" argument would only store a NULL device_id if cv were empty. Here cv
		// always carries eight keys, and null arguments become NULL columns.
		getWritableDatabase().insert("notification", "device_id", cv);
	}

	public void update(String id, String device_id, String device_name, String notification_code, String notification_type, String sms_datetime,String latitude,String longitude, String notification_datetime) 
	{
		ContentValues cv=new ContentValues();
		String[] args={id};

		cv.put("device_id", device_id);
		cv.put("device_name", device_name);
		cv.put("notification_code", notification_code);
		cv.put("notification_type", notification_type);
		cv.put("sms_datetime", sms_datetime);
		cv.put("latitude", latitude);
		cv.put("longitude", longitude);		
		cv.put("notification_datetime", notification_datetime);
		// Every column is overwritten, so callers must pass the current value of any field they do
		// not mean to change, or it becomes NULL. An id that matches no row changes nothing.
		getWritableDatabase().update("notification", cv,"_ID=?",args);
	}	

	public void Delete() 
	{
		// This has no where clause, so it removes every notification for every device.
		getWritableDatabase().delete("notification", null, null);
	}
	public void DeletebyDevice_id(String device_id) 
	{
		// a null id matches no row
		if (device_id == null)
		{
			return;
		}
		// The id is bound as a parameter, not joined into the SQL, so quotes in it cannot alter
		// the statement.
		getWritableDatabase().delete("notification", "device_id=?", new String[]{device_id});
	}

	/**
	 * The index comes from the shared column order: 0 _id, 1 device_id, up to 8
	 * notification_datetime. The cursor must already sit on a row.
	 */
	public String getid(Cursor c)
	{
		return(c.getString(0));
	}
	public String getdevice_id(Cursor c)
	{
		return(c.getString(1));
	}
	public String getdevice_name(Cursor c)
	{
		return(c.getString(2));
	}
	public String getnotification_code(Cursor c)
	{
		return(c.getString(3));
	}
	public String getnotification_type(Cursor c)
	{
		return(c.getString(4));
	}
	public String getsms_datetime(Cursor c)
	{
		return(c.getString(5));
	}
	public String getlatitude(Cursor c)
	{
		return(c.getString(6));
	}
	public String getlongitude(Cursor c)
	{
		return(c.getString(7));
	}
	/**
	 * Column 8 is the last in the select list and is returned as stored, text or null.
	 */
	public String getnotification_datetime(Cursor c)
	{
		return(c.getString(8));
	}	
}
