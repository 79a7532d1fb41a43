/*
 * Shows one theme page as a tappable list of text rows read from local database helpers, and
 * routes each tap to a plugin action or to another theme screen. onCreate resolves the page id,
 * either from the caller's "themepageid" extra or from the page whose previous page is "0". It
 * then reads the app title and header color and starts GetListData, which fills model_list in the
 * background through list_Adapter and attaches the adapter and onListClick when it finishes. The
 * helpers opened in onCreate serve every later query and are closed in onDestroy. The background
 * task and the click listener both write to fields such as current_list.
 */
package com.valvoto.geolivetracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvoto.collection.Collection_themeobject;
import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Session;
import com.valvoto.helper.Helper_Themecolor;
import com.valvoto.helper.Helper_Themeobject;
import com.valvoto.helper.Helper_Themeobjectplugin;
import com.valvoto.helper.Helper_Themepage;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

public class Theme3 extends Activity {
	private final static  String LOG_TAG= "THEME3";
	/**
	 * One process-wide loader shared by every instance; onCreate calls init on it before any row
	 * can display an image.
	 */
	static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once when the class loads. It shows the load drawable while fetching and caches in
	 * memory and on disc. RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888.
	 */
	static DisplayImageOptions displayOptions = getDisplayImageOptions();
	static Boolean network_status = false;
	/**
	 * Preference file holding "themecode", which picks the activity the home button opens.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	SharedPreferences settings;
	static ProgressDialog progressDialog;
	Helper_Themeobject Helper_Themeobject = null;
	Cursor pageObjectCursor;
	Helper_Themepage Helper_Themepage = null;
	Cursor pageCursor;
	Helper_Appsetup Helper_Appsetup = null;
	Cursor appsetupCursor;
	Helper_Themeobjectplugin Helper_Themeobjectplugin = null;
	Cursor themeObjectCursor,pluginCursor;
	Helper_Themecolor Helper_Themecolor = null;
	Cursor colorCursor;
	/**
	 * Backing list of list_Adapter; the adapter is constructed with this same list object, so
	 * adapter.add writes here and onItemClick can read rows by position.
	 */
	List<Collection_themeobject> model_list = new ArrayList<Collection_themeobject>();
	list_Adapter adapter_list = null;
	/**
	 * Reused for two roles: the row being built in GetListData and the row tapped in onListClick.
	 */
	Collection_themeobject current_list = null;
	String prev_page;
	String themepageid;
	String colorcode;
	String app_title;
	String themecolor;
	String theme_code;
	String object_type;
	String pageid,name;
	String themecode;
	String action_value;
	CookieManager cookieManager;
	String plugin_type,plugin_value1,plugin_value2,plugin_value3;
	Helper_Session Helper_Session = null;
	int totalSession;
	int initial_total;
	String load_sessionCookie;
	
	/**
	 * Dispatches on the tapped row's action type; rows whose type is neither "plugin" nor "page"
	 * do nothing.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	current_list = model_list.get(position);
	    	Log.d(LOG_TAG,"action value="+current_list.getaction_value());
	    	Log.d(LOG_TAG,"action type="+current_list.getaction_type());
	    	Log.d(LOG_TAG,"object value="+current_list.getobject_value());
	    	Log.d(LOG_TAG,"getthemeobject_id ="+current_list.getthemeobject_id());
	    	
	    	if(current_list.getaction_type().equals("plugin")){
	    		plugin_type = "";
	    		// Plugin rows are matched by both the row's action value and its theme object id.
	    		pluginCursor = Helper_Themeobjectplugin.getByact_valueobjectid(current_list.getaction_value(), current_list.getthemeobject_id());
	    		// If several plugin rows match, the last one wins. If none match, plugin_type stays
	    		// empty and no plugin starts.
	    		if(pluginCursor.moveToLast()){
	    			plugin_type = Helper_Themeobjectplugin.getplugin_type(pluginCursor).toString();
					plugin_value1 = Helper_Themeobjectplugin.getplugin_value1(pluginCursor).toString();
					plugin_value2 = Helper_Themeobjectplugin.getplugin_value2(pluginCursor).toString();
					plugin_value3 = Helper_Themeobjectplugin.getplugin_value3(pluginCursor).toString();
					Log.d(LOG_TAG,"plugin_type="+plugin_type);
					Log.d(LOG_TAG,"plugin_value1="+plugin_value1);
					Log.d(LOG_TAG,"plugin_value2="+plugin_value2);
					Log.d(LOG_TAG,"plugin_value3="+plugin_value3);
	    		}pluginCursor.close();
	    		// Email opens a chooser for an ACTION_SEND text/plain message addressed to
	    		// plugin_value1, with empty subject and body.
	    		if(plugin_type.equals("email")){
	    			Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { plugin_value1});
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(""));
					startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	    		}else if(plugin_type.equals("call")){
	    			// Builds a tel URI from plugin_value1; ACTION_CALL places the call directly
	    			// and needs the CALL_PHONE permission.
	    			Uri uri = Uri.fromParts("tel", plugin_value1, null);
					Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(callIntent);
	    		}
	    		else if(plugin_type.equals("web")){
	    			Log.d(LOG_TAG,"Plugin-Web");
	    			// A web row whose value is "Log Out" deletes the session rows and opens login.
	    			// The flags clear the back stack, and finish ends this screen.
	    			if(current_list.getobject_value().equals("Log Out")||current_list.getobject_value()=="Log Out"){
	    				Helper_Session.Delete();
        				Intent i=new Intent(Theme3.this,login.class);
        				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        				i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); 
        				startActivity(i);finish();
	    				
	    			}else{
	    				network_status = isNetworkAvailable();
	    				if(network_status){
	    					if (!plugin_value1.startsWith("http://") && !plugin_value1.startsWith("https://")){
	    						plugin_value1= "http://" + plugin_value1;
	    					}else{
	    						plugin_value1=plugin_value1;
	    					}
	    					// pluginweb receives the URL, the header color and the title, with
	    					// "parameter" set to "0".
	    					Intent intent2 = new Intent(Theme3.this, pluginweb.class);
        	   				intent2.putExtra("plugin_value", plugin_value1);
        	   				intent2.putExtra("colorcode", colorcode);
        	   				intent2.putExtra("app_title", app_title);
        	   				intent2.putExtra("parameter", "0");
        	   				startActivity(intent2);
	    				}else{
	    					Toast.makeText(Theme3.this, getResources().getString(R.string.MSG_NO_INTERNET),Toast.LENGTH_SHORT).show();
	    				}
	    			}
	    		}else if(plugin_type.equals("gps")){
	    			
	    			// Builds a geo URI from two values, e.g. 10.5 and 20.25 give "geo:10.5,20.25",
	    			// and lets a map app handle it.
	    			String uri = "geo:"+plugin_value1+","+plugin_value2;
	    			startActivity(new Intent(android.content.Intent.ACTION_VIEW, 
	    				    Uri.parse(uri)));
	    		}
	    		
	    		// The slide animation runs after every plugin branch, even when no plugin type
	    		// matched and nothing started.
	    		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

	    	}else if(current_list.getaction_type().equals("page")){
	    		theme_code = "";
	    		pageCursor = Helper_Themepage.getbyactionvalue(current_list.getaction_value());
	    		// theme_code comes from the last matching page. If none matches, it stays empty and
	    		// no screen opens.
	    		if(pageCursor.moveToLast()){
	    			theme_code = Helper_Themepage.gettheme_code(pageCursor).toString();
	    			Log.d(LOG_TAG,"theme_code="+theme_code);
	    		}pageCursor.close();
	    		
				// Looks up the target page's theme object by theme code and action value. With no
				// match, pageid and object_type keep the values they had from an earlier tap.
				themeObjectCursor = Helper_Themeobject.getThemecode(theme_code, current_list.getaction_value());
				if(themeObjectCursor.moveToLast()){
	    			object_type = Helper_Themeobject.getobject_type(themeObjectCursor).toString();
	    			pageid = Helper_Themeobject.getpage_id(themeObjectCursor).toString();
	    			Log.d(LOG_TAG,"object_type="+object_type);
	    		}themeObjectCursor.close();
				// The theme code picks the activity, which opens the target page.
				if(theme_code.equals("1")){
	    			
					// Only Theme1 also receives the object type; Theme2 and Theme3 get the page id
					// alone.
					Intent i=new Intent(Theme3.this,Theme1.class);
					i.putExtra("themepageid", pageid);
	    			i.putExtra("objecttype", object_type);
	    			startActivity(i);
	    		}else if(theme_code.equals("2")){
	    			Intent i=new Intent(Theme3.this,Theme2.class);
	    			i.putExtra("themepageid", pageid);
	    			startActivity(i);
	    		}else if(theme_code.equals("3")){
	    			// Opens a new instance of this screen for the sub-page; because it passes a
	    			// page id, that instance sets prev_page to "1" and shows back and home.
	    			Intent i=new Intent(Theme3.this,Theme3.class);
	    			i.putExtra("themepageid", pageid);
	    			startActivity(i);
	    		}overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	    	}
	       }
	};
	/**
	 * Finishes this screen and starts the activity chosen by the stored "themecode". An empty or
	 * unknown code only finishes.
	 */
	private View.OnClickListener onclickhomebutton = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				Log.d(LOG_TAG,"home");
				finish();
				if(themecode.equals("1")){
					Intent i=new Intent(Theme3.this,Theme1.class);
	    			startActivity(i);
			} else if (themecode.equals("2")) {
				Intent i = new Intent(Theme3.this, Theme2.class);
				startActivity(i);
			}else if (themecode.equals("3")) {
				Intent i = new Intent(Theme3.this, Theme3.class);
				startActivity(i);
			}
			
			
			}catch(Throwable t){
				Log.e(LOG_TAG, "onHomeButton-Error:"+t.getMessage(),t);
			}
		}
	
	};
	/**
	 * With onBackPressed ignoring the back key, this header button is the way back to the previous
	 * screen.
	 */
	private View.OnClickListener onClickbackbutton = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				finish();
				
			}catch(Throwable t){
				Log.e(LOG_TAG, "onBackButton-Error:"+t.getMessage(),t);
			}
		}
	};
	ImageView back;
	TextView texttitlebar,texthome;
	LinearLayout tabheader;
	/**
	 * The order matters. The helpers must exist before any cursor is read, the image loader is
	 * initialised before rows can display images, and themepageid is resolved before GetListData
	 * reads it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme3);
		Helper_Themeobject = new Helper_Themeobject(this);
		Helper_Themepage = new Helper_Themepage(this);
		Helper_Appsetup = new Helper_Appsetup(this);
		Helper_Themeobjectplugin = new Helper_Themeobjectplugin(this);
		Helper_Themecolor = new Helper_Themecolor(this);
		Helper_Session = new Helper_Session(this);
		// Only the session row count is kept; the cursor is closed right away.
		Cursor sessionCursor = Helper_Session.getAll();
		totalSession = sessionCursor.getCount();
		sessionCursor.close();
		Log.d(LOG_TAG, "TOTAL == "+totalSession);
		// The loader runs at normal thread priority, keeps one cached size per image in memory,
		// names disc cache files by the MD5 of the URI and processes tasks first in, first out.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.threadPriority(Thread.NORM_PRIORITY)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileNameGenerator(
				new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.FIFO).writeDebugLogs()
		.build();
		ImageLoader.getInstance().init(config);
		// permitAll lets main-thread disk and network access pass StrictMode without penalty.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Defaults to "" when nothing is stored, so the home button's comparisons never see null
		// from this call.
		themecode = settings.getString("themecode", "");
		themepageid = getIntent().getStringExtra("themepageid");
		Log.d(LOG_TAG,"themepageid="+themepageid);
		// With no page id from the caller, the page whose previous page is "0" is loaded. That
		// prev_page of "0", set even when no such page is found, later hides back and home.
		if(themepageid == null || themepageid.equals("")){
			prev_page = "0";
			pageCursor = Helper_Themepage.getprevpage("0");
			if(pageCursor.moveToLast()){
				 themepageid = Helper_Themepage.getthemepage_id(pageCursor).toString();
				 theme_code = Helper_Themepage.gettheme_code(pageCursor).toString();
				 prev_page = Helper_Themepage.getprev_page(pageCursor).toString();
				 Log.d(LOG_TAG,"theme_page_id="+themepageid);
				 Log.d(LOG_TAG,"theme_code="+theme_code);
			}
			  pageCursor.close();
			  
		}
		else{
			// A caller-supplied page id marks this as a sub-page, so back and home stay visible.
			prev_page = "1";
		}
		// The last app setup row supplies the title and the theme color name. With no rows, both
		// stay null and the color lookup runs with null.
		appsetupCursor = Helper_Appsetup.getAll();
		if (appsetupCursor.moveToLast()) {
			app_title = Helper_Appsetup.getname(appsetupCursor).toString();
			themecolor = Helper_Appsetup.getthemecolor(appsetupCursor).toString();
			Log.d(LOG_TAG, "app_title="+app_title);
		}
		  appsetupCursor.close();
		// colorcode is looked up by the theme color name from app setup. Color.parseColor below
		// accepts only forms such as #RRGGBB or #AARRGGBB and otherwise throws
		// IllegalArgumentException. With no matching row the header keeps its own background.
		colorCursor = Helper_Themecolor.getbycolorname(themecolor);
		if (colorCursor.moveToLast()) {
			colorcode = Helper_Themecolor.getcolor(colorCursor).toString();
			Log.d(LOG_TAG, "colorcode="+colorcode);
		}
		  colorCursor.close();
		tabheader = (LinearLayout)findViewById(R.id.tabheader); 
		if (colorcode != null)
			tabheader.setBackgroundColor(Color.parseColor(colorcode));
		texttitlebar = (TextView)findViewById(R.id.texttitlebar); 
		texttitlebar.setText(app_title);
		texthome = (TextView)findViewById(R.id.texthome); 
		texthome.setOnClickListener(onclickhomebutton);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(onClickbackbutton);	
		// Runs asynchronously; the visibility settings below take effect before the list appears.
		GetListData Task1=new GetListData();
        Task1.execute();

		
		if(prev_page.equals("0")){
			back.setVisibility(View.GONE);
			texthome.setVisibility(View.GONE);
		} else{
			back.setVisibility(View.VISIBLE);
			texthome.setVisibility(View.VISIBLE);
		}
		  ImageView img_help = (ImageView) findViewById(R.id.img_help);
		    img_help.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent intent2 = new Intent(Theme3.this, guide.class);
   				intent2.putExtra("colorcode", colorcode);
   				intent2.putExtra("app_title", app_title);
   				startActivity(intent2);
					
				}
			});
	}
	/**
	 * Called once by the static initializer of displayOptions.
	 */
	public static DisplayImageOptions getDisplayImageOptions() {
		return new DisplayImageOptions.Builder()
			                                .showStubImage(R.drawable.load)
			                                .cacheInMemory(true)
			                                .cacheOnDisc(true)
			                                .bitmapConfig(Bitmap.Config.RGB_565)
			                                .build();

		}
	/**
	 * The home key code finishes the activity and returns true; every other key gets the default
	 * handling and its result.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        
        boolean result = true;
        switch(keyCode){
      case KeyEvent.KEYCODE_HOME:
           finish();
            break;
            
      default:
         result = super.onKeyDown(keyCode, event);
         break;
        
      }
        return result;
 }  
	/**
	 * doInBackground fills the adapter off the UI thread and returns "SUCCESS" or "FAILED";
	 * onPostExecute attaches the adapter only on "SUCCESS" and otherwise shows a retry toast.
	 */
	public class GetListData extends AsyncTask<String, Void, String> {
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		  }
		  @Override
		  protected String doInBackground(String... url) {
			try{  Log.d(LOG_TAG, "getlist data");
				// The new adapter wraps the same model_list, so clear empties it and a rerun
				// doesn't duplicate rows.
				adapter_list = new list_Adapter();
				adapter_list.clear();
				pageObjectCursor = Helper_Themeobject.getBypageid(themepageid);
				Log.d(LOG_TAG, "b="+pageObjectCursor.getCount());
				for(pageObjectCursor.moveToFirst();!pageObjectCursor.isAfterLast();pageObjectCursor.moveToNext()){
					current_list = new Collection_themeobject();
					// Rows of type "img" are skipped, so the adapter only receives rows of other
					// types.
					if(Helper_Themeobject.getobject_type(pageObjectCursor).equals("img")){
					Log.d(LOG_TAG, "IMG no need to display at theme 3");	
					}
					else{
						current_list.settheme_code(Helper_Themeobject.gettheme_code(pageObjectCursor).toString());	
						current_list.setslot_code(Helper_Themeobject.getslot_code(pageObjectCursor).toString());	
						current_list.setpage_id(Helper_Themeobject.getpage_id(pageObjectCursor).toString());	
						current_list.setobject_type(Helper_Themeobject.getobject_type(pageObjectCursor).toString());	
						current_list.setobject_value(Helper_Themeobject.getobject_value(pageObjectCursor).toString());	
						current_list.setaction_type(Helper_Themeobject.getaction_type(pageObjectCursor).toString());	
						current_list.setaction_value(Helper_Themeobject.getaction_value(pageObjectCursor).toString());
						current_list.setthemeobject_id(Helper_Themeobject.getthemeobject_id(pageObjectCursor).toString());
						// action_value ends up holding the value of the last row added.
						action_value = Helper_Themeobject.getaction_value(pageObjectCursor).toString();
						adapter_list.add(current_list);
						
					}
					
					
					
				}
				pageObjectCursor.close();
				return "SUCCESS";
				  
		  }catch(Throwable t){
		   Log.e(LOG_TAG, "GetSchedule-doInBackground-Error:"+t.getMessage(),t);
		   return "FAILED";
		  }     
		  }
		  @Override
		  protected void onPostExecute(String strFromDoInBg) {
		   super.onPostExecute(strFromDoInBg);
		   try{
		    if(strFromDoInBg.equals("SUCCESS")){
		    	Log.d(LOG_TAG, "onpostexecute");
		    	      ListView listView = (ListView) findViewById(R.id.list);
		    	      listView.setAdapter(adapter_list);
		    	      listView.setOnItemClickListener(onListClick);
		   }
		   else Toast.makeText(Theme3.this, getResources().getString(R.string.please_retry_again),Toast.LENGTH_LONG).show();
		    
		  }catch(Throwable t){
		    Log.e(LOG_TAG, "Getcontenthome-onPostExecute-Error:"+t.getMessage(),t);
		  }
		  }
		 }
	/**
	 * Returns true whenever an active network info object exists; its connected state is not
	 * checked.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
		 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
return activeNetworkInfo != null;
	}
	/**
	 * Inflates row_list rows and reuses recycled views through the holder stored in each row's
	 * tag.
	 */
	class list_Adapter extends ArrayAdapter<Collection_themeobject> {

		list_Adapter() {
			super(Theme3.this, R.layout.row_list, model_list);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			NotificationHolder3 holder = null;

			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.row_list, parent, false);
				holder = new NotificationHolder3(row);
				row.setTag(holder);
			} else {
				holder = (NotificationHolder3) row.getTag();
			}

			// Reads model_list directly, the same list the adapter wraps.
			holder.populateFrom3(model_list.get(position));
			return row;
		}
	}
	/**
	 * Caches the image and text views of one row so recycled rows skip findViewById.
	 */
	class NotificationHolder3 {

		private View row = null;
		private ImageView list_image = null;
		private TextView textlist = null;

		NotificationHolder3(View row) {
			this.row = row;
			list_image = (ImageView) row.findViewById(R.id.list_image);
			textlist = (TextView) row.findViewById(R.id.textlist);
		}

		/**
		 * "text" hides the image and shows the value; "img" loads the value as an image URI with
		 * the shared options through a listener that does nothing. For any other type the views
		 * keep whatever state the recycled row had.
		 */
		void populateFrom3(Collection_themeobject item) {
			if (item.getobject_type().equals("text")) {
				Log.d(LOG_TAG, "text");
				list_image.setVisibility(View.GONE);
				textlist.setVisibility(View.VISIBLE);
				textlist.setText(item.getobject_value());
			} else if (item.getobject_type().equals("img")) {
				Log.d(LOG_TAG, "img");
				list_image.setScaleType(ImageView.ScaleType.FIT_XY);
				Theme3.imageLoader.displayImage(item.getobject_value(),
						list_image, displayOptions,
						new ImageLoadingListener() {

							public void onLoadingStarted(String imageUri, View view) {
							}

							public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {
							}

							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
							}

							public void onLoadingCancelled(String imageUri, View view) {
							}
						});
			}

		}

	}
	 // Back key is ignored on this screen
	 @Override
	    public void onBackPressed() {
	  
	 }
	 /**
	  * Closes the six helpers opened in onCreate, after the superclass teardown.
	  */
	 @Override
	    public void onDestroy() {
	    	finish();
	    	super.onStop();
	        super.onDestroy();
	    	Helper_Themepage.close();
	    	Helper_Appsetup.close();
	    	Helper_Themecolor.close();
	    	Helper_Themeobject.close();
	    	Helper_Themeobjectplugin.close();
	    	Helper_Session.close();
	    	
	    }
	  
	 /**
	  * onPreExecute enables cookies, removes expired and session cookies and deletes the session
	  * rows. It only logs whether the stored and loaded cookie strings are present, and
	  * doInBackground returns null.
	  */
	 private class WebViewTask extends AsyncTask<Void, Void, Boolean> {
		   @Override
		      protected void onPreExecute() {
		          CookieSyncManager.createInstance(Theme3.this);
                  CookieManager cookieManager = CookieManager.getInstance();
		          CookieManager.getInstance().setAcceptCookie(true);
                  String new_sessionCookie=new PersistentConfig(getApplicationContext()).getCookieString();
		          Log.d(LOG_TAG, "new_sessionCookie present-->"+(new_sessionCookie != null));
		          cookieManager.removeExpiredCookie();
		          cookieManager.removeSessionCookie();
		          Log.d(LOG_TAG, "777 present-->"+(load_sessionCookie != null));
		          Helper_Session.Delete();
		          super.onPreExecute();
		      }
		      @Override
		      protected Boolean doInBackground(Void... params) {
		              return null;
		      }
		      
		          
		
	}
}
