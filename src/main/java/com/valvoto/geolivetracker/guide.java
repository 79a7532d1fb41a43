/*
 * Shows a fixed, thirteen-step usage guide in a list. It reads saved identifiers from shared
 * preferences and the device id from the telephony service. The header colour and title come from
 * the intent. ShowGuide fills a list that the nested adapter shares, and the holder class binds
 * each entry's step, title and description to a recycled row view. Both the back icon and the
 * system back key finish the activity.
 */
package com.valvoto.geolivetracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valvoto.collection.collection_guide;
import com.valvoto.helper.notification_Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class guide extends Activity
{
	private static final String LOG_TAG = "GUIDE";
	public static final String PREFS_NAME = "MyPrefsFile";
	static ProgressDialog progressDialog;
	final Context context = this;

	String NOTIFICATION_ID, USER_ID,DEVICE_NAME,DEVICE_LIST;
	String IMEI;
	TextView texttitlebar;

	/**
	 * The adapter is built on this same list, so each adapter.add appends here, and getView and
	 * onListClick index it by position.
	 */
	List<collection_guide> model_log  = new ArrayList<collection_guide>();
	Log_Adapter adapter_log = null;
	/**
	 * Reused while ShowGuide builds the entries, then overwritten with whichever step the user
	 * taps.
	 */
	collection_guide current_log = null;
	
	JSONArray DeviceListJSONArray;
	notification_Helper notification_Helper = null;

    /**
     * Opens Theme3 with a slide-left transition; any failure is logged rather than thrown.
     */
    private View.OnClickListener onDone = new View.OnClickListener() {
		public void onClick(View v) {
			try {			
				Intent mainMenu = new Intent(guide.this, Theme3.class);
				startActivity(mainMenu);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
			} catch (Throwable t) {
				Log.e(LOG_TAG, "onDone-Error:" + t.getMessage(), t);
			}		
		}
	};
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position matches the model_log index because the adapter shows that list in order.
			current_log = model_log.get(position);
			Log.d(LOG_TAG, "onListClick");
		}
	};
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);

		 // permitAll lifts StrictMode thread checks, so disk or network work on the main thread is
		 // not flagged.
		 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
     	    .permitAll().build();
     	StrictMode.setThreadPolicy(policy);
        
		notification_Helper = new notification_Helper(this);
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Keys that were never saved read as empty strings.
		NOTIFICATION_ID = settings.getString("NOTIFICATION_ID", "");
		DEVICE_NAME = settings.getString("DEVICE_NAME", "");
		USER_ID = settings.getString("USER_ID", "");
		DEVICE_LIST = settings.getString("DEVICE_LIST", "");
		Log.d(LOG_TAG, "NOTIFICATION_ID=" + NOTIFICATION_ID);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		IMEI = mTelephonyMgr.getDeviceId();

		// The list is filled before the intent is read, so the guide shows whatever colour or
		// title arrives.
		ShowGuide();
        
		Intent i = getIntent();
        // Color.parseColor below throws if this extra is not a colour string it can parse. That
        // ends onCreate. Without the extra the header keeps its own background.
        String colorcode = i.getStringExtra("colorcode");
        String title=i.getStringExtra("app_title");

		LinearLayout tabheader = (LinearLayout) findViewById(R.id.tabheader); 
		if (colorcode != null)
			tabheader.setBackgroundColor(Color.parseColor(colorcode));  
		texttitlebar = (TextView) findViewById(R.id.texttitlebar); 
		// A missing app_title extra passes null, which the TextView shows as empty text.
		texttitlebar.setText(title);
		 
		//back
		 ImageView back=(ImageView)findViewById(R.id.back);
		 back.setOnClickListener(new View.OnClickListener() {

		  @Override
		  public void onClick(View v) {
			  finish();
		  }
		  
		});
    }  
    /**
     * Builds the steps in order, with step numbers as the strings "1" to "13" and titles and
     * descriptions from string resources. If any step throws, the error is logged and the list
     * gets no adapter, so it stays empty.
     */
    private void ShowGuide()
	{
		try
		{
			ListView listview = (ListView)this.findViewById(R.id.lvwLog);
			
			adapter_log = new Log_Adapter(); 						
			// Clearing empties the shared model_log, so a repeated call starts afresh instead of
			// appending duplicate steps.
			adapter_log.clear();
	
				
				// Each step needs a new object because the list keeps references; reusing one
				// object would show the last step in every row.
				current_log = new collection_guide();
				
				current_log.setstep("1");
				current_log.settitle(getResources().getString(R.string.new_user));
				current_log.setdesc(getResources().getString(R.string.enter_user_profile));
				adapter_log.add(current_log);
				
				current_log = new collection_guide();
				current_log.setstep("2");
				current_log.settitle(getResources().getString(R.string.add_device));
				current_log.setdesc(getResources().getString(R.string.enter_product_info));
				adapter_log.add(current_log);
				
				current_log = new collection_guide();
				current_log.setstep("3");
				current_log.settitle(getResources().getString(R.string.locate_now));
				current_log.setdesc(getResources().getString(R.string.app_will_request));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("4");
				current_log.settitle(getResources().getString(R.string.call_device));
				current_log.setdesc(getResources().getString(R.string.app_will_call));
				adapter_log.add(current_log);
				
				current_log = new collection_guide();
				current_log.setstep("5");
				current_log.settitle(getResources().getString(R.string.view_location_alerts));
				current_log.setdesc(getResources().getString(R.string.notification_for_alerts));
				adapter_log.add(current_log);
				
				current_log = new collection_guide();
				current_log.setstep("6");
				current_log.settitle(getResources().getString(R.string.device_settings));
				current_log.setdesc(getResources().getString(R.string.show_all_seting));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("7");
				current_log.settitle(getResources().getString(R.string.remove_device));
				current_log.setdesc(getResources().getString(R.string.remove_device_list));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("8");
				current_log.settitle(getResources().getString(R.string.set_device_setting));
				current_log.setdesc(getResources().getString(R.string.set_setting_device_info));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("9");
				current_log.settitle(getResources().getString(R.string.set_emergency_call));
				current_log.setdesc(getResources().getString(R.string.set_the_emergency));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("10");
				current_log.settitle(getResources().getString(R.string.set_speed_limit));
				current_log.setdesc(getResources().getString(R.string.set_device_speed));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("11");
				current_log.settitle(getResources().getString(R.string.set_geo_fence_alert));
				current_log.setdesc(getResources().getString(R.string.set_geo_fence_distance));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("12");
				current_log.settitle(getResources().getString(R.string.apn_setting));
				current_log.setdesc(getResources().getString(R.string.set_device_apn_setting));
				adapter_log.add(current_log);
	
				current_log = new collection_guide();
				current_log.setstep("13");
				current_log.settitle(getResources().getString(R.string.reset_setting));
				current_log.setdesc(getResources().getString(R.string.reset_all_device_setting));
				adapter_log.add(current_log);
				
				// The adapter is attached only after all thirteen entries are added, with the
				// click listener set after it.
				listview.setAdapter(adapter_log); 
								
				listview.setOnItemClickListener(onListClick);
			
			}
		catch(Throwable t)
		{
			Log.e(LOG_TAG, "Process_Handler-Error:" + t.getMessage(), t);
		}
	}
    @Override
	public void onDestroy()
	{
		super.onStop();
		super.onDestroy();
		// Closes the notification helper created in onCreate.
		notification_Helper.close();
        System.gc();
	}
    
    /**
     * The back key finishes at once, like the back icon, with no custom transition.
     */
    @Override
   	public void onBackPressed() {
   		finish();
   	}
  
	class Log_Adapter extends ArrayAdapter<collection_guide>
	{
		Log_Adapter() 
		{
			// Rows use the row_guide layout, and the data is the shared model_log list.
			super(guide.this, R.layout.row_guide, model_log);
		}
  
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
  
			// A recycled row already carries its holder in its tag, so view lookups happen only
			// when a row is first inflated.
			View row = convertView;

			NotificationHolder holder = null;
  
			if (row == null) 
			{
  
				LayoutInflater inflater = getLayoutInflater();  
				row = inflater.inflate(R.layout.row_guide, parent, false);

				holder = new NotificationHolder(row);  
  
				row.setTag(holder);
	
			}  
			else  
			{  
				holder = (NotificationHolder) row.getTag();  
  
			}  
  
			// The entry is read straight from model_log, which is the adapter's own backing list.
			holder.populateFrom(model_log.get(position));  
			return (row);  
		}  
	} 
  
	/**
	 * Holds the three text views found once per inflated row; it is static, so it keeps no
	 * reference to the activity.
	 */
	static class NotificationHolder 
	{ 
		private View row = null;  
	
		private TextView txtStep = null;	
		private TextView txtTitle = null;
		private TextView txtDesc = null;
  
		NotificationHolder(View row) 
		{  
			this.row = row;  

			txtStep = (TextView) row.findViewById(R.id.txtStep); 
			txtTitle = (TextView) row.findViewById(R.id.txtTitle);
			txtDesc = (TextView) row.findViewById(R.id.txtDesc);

		}  
  
		/**
		 * Copies the entry's step, title and description into the row's text views.
		 */
		void populateFrom(collection_guide r)
		{  
			txtStep.setText(r.getstep());
			txtTitle.setText(r.gettitle());
			txtDesc.setText(r.getdesc());			
		}  
	} 
   
}
