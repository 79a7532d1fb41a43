/*
 * Builds one content page of a themed app from local database tables: a main slot 2A shown either
 * as a sliding image gallery or as HTML text, and tiles 2B to 2F that each show an image or a text
 * label. onCreate reads the app title, header color and the page id, then starts two AsyncTasks.
 * Their onPostExecute methods fill the views and attach click handlers using views that onCreate
 * finds after starting them. A click either opens a theme page activity with the target page id,
 * or runs a plugin that dials, composes mail, opens a web page or shows a map point. Much state
 * lives in activity and task fields that the tasks and listeners share and that the listeners read
 * only when clicked, such as theme_code, textslot, imgurl and the per-tile plugin values. Tile 2F
 * can also act as a log in / log out toggle backed by the session table and the WebView cookie
 * store.
 */
package com.valvoto.geolivetracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Each instance shows one page, named by theme_page_id. Page links start a new instance of this
 * class, Theme1 or Theme3, passing the target page id as the themepageid extra.
 */
public class Theme2 extends Activity {

	/**
	 * Opened in onCreate on the MyPrefsFile store; only the themecode key is read from it.
	 */
	SharedPreferences settings;
	private static final String PREFS_NAME = "MyPrefsFile";
	private static final String LOG_TAG = "THEME2";
	/**
	 * themecode is the theme of the app's home page and drives the home button. theme_code is
	 * overwritten by every page lookup in onCreate, the tasks and the listeners. prev_page is "0"
	 * on the root page; otherwise it is "1" when a page id was passed in, or the stored value of
	 * the row the root lookup found.
	 */
	String themecode, app_title, themecolor, colorcode,theme_page_id,theme_code,prev_page;
	/**
	 * plugin_type and plugin_value1..3 belong to the 2A gallery and are read at click time. If a
	 * lookup finds no row, plugin_type is left empty and the click does nothing.
	 */
	String value,action_value,object_id,plugin_type,plugin_value1,plugin_value2,plugin_value3,objecttype;
	/**
	 * object_type holds the type of the tile GetTabData is handling; object_type2 is the target
	 * page's object type that a 2A click passes to Theme1; load_sessionCookie is only logged.
	 */
	String load_sessionCookie,object_type,attribute,object_type2;
	/**
	 * Created only when slot 2A is an image gallery, so it stays null for a text slot; onDestroy
	 * checks for that before removing the slideshow step.
	 */
	Handler handler;
	/**
	 * Number of rows in the session table, counted in onCreate and again when the timer ends. A
	 * value above zero makes a text tile 2F read "Log Out".
	 */
	int initial_total;
	
	CookieManager cookieManager;
	
	ImageView back,appstitle;
	TextView texthome,textTitle,textdetail,textslot;
	LinearLayout layouttext,l2b,l2c,l2d,l2e,l2f;
	Gallery gallery;
	/**
	 * Static so that both the background step and onPostExecute of a task reach the same dialog.
	 * Get2AData uses progressDialog and GetTabData uses progressDialog2, so neither task closes
	 * the other's dialog.
	 */
	static ProgressDialog progressDialog;
	static ProgressDialog progressDialog2;
	//cursor
	Cursor cursorAppsetup, cursorThemepage, cursorThemecolor, cursorThemeobject,cursorPrevPage,cursor2A,cursorTabData,cursorPlugin;
	//universal image loader
	static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once, when the class loads, because getDisplayImageOptions is static; shared by the
	 * gallery adapter and the 2B–2F tiles.
	 */
	static DisplayImageOptions displayOptions = getDisplayImageOptions();
	Boolean isActivityRestarting = false;	
	//helper
	Helper_Themeobject Helper_Themeobject = null;
	Helper_Themepage Helper_Themepage = null;
	Helper_Appsetup Helper_Appsetup = null;
	Helper_Themeobjectplugin Helper_Themeobjectplugin = null;
	Helper_Themecolor Helper_Themecolor = null;
	//parser
	List<Collection_themeobject> model_2A = new ArrayList<Collection_themeobject>();
	/**
	 * model_2A gets one entry per 2A row in query order and backs both the gallery adapter and the
	 * gallery click handler, which index it by gallery position; current_2A is only the entry
	 * being built.
	 */
	Collection_themeobject current_2A = null;
	/**
	 * Filled by GetTabData; only entries whose slot code is 2B to 2F change the screen.
	 */
	List<Collection_themeobject> model_TabData = new ArrayList<Collection_themeobject>();
	Collection_themeobject current_TabData = null;
	//gallery
	private int PicPosition;
	/**
	 * Slideshow step posted on handler. It reposts itself on every run, so it keeps going until
	 * onDestroy removes it.
	 */
	Runnable runnable;
	//session 
	Helper_Session Helper_Session = null;
	//plugin data of slots 2B - 2F
	String plugin_typeB;
	/**
	 * Each tile has its own plugin type and values, so its listener, which reads them at click
	 * time, is not changed when the loop handles later tiles. Value 1 is the phone number, mail
	 * address, web address or the first geo coordinate; value 2 is the second geo coordinate.
	 */
	String plugin_value1B;
	String plugin_value2B;
	String plugin_value3B;
	String plugin_typeC;
	String plugin_value1C;
	String plugin_value2C;
	String plugin_value3C;
	String plugin_typeD;
	String plugin_value1D;
	String plugin_value2D;
	String plugin_value3D;
	String plugin_typeE;
	String plugin_value1E;
	String plugin_value2E;
	String plugin_value3E;
	String plugin_typeF;
	String plugin_value1F;
	String plugin_value2F;
	String plugin_value3F;
	
  
  /**
   * Order matters here: the helpers must exist before the lookups, and theme_page_id must be final
   * before the tasks start. The tasks' onPostExecute methods use the views found at the end of
   * this method; that works because onPostExecute runs on the main thread, which is busy with this
   * method until it returns.
   */
  @SuppressLint("NewApi")
@Override   
protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.theme2);
      
   // session
		
  		Helper_Session = new Helper_Session(this);	
  		// Counts sessions now so initial_total is ready before GetTabData labels tile 2F; the
  		// timer started next counts them again three seconds later.
  		Cursor initial = Helper_Session.getAll();
  		initial_total = initial.getCount();
  		// Only the count is kept, so the cursor is closed at once.
  		initial.close();
  		onTimer();
        //initiate universal image loader
  		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		   .threadPriority(Thread.NORM_PRIORITY)
		   .denyCacheImageMultipleSizesInMemory()
		   .discCacheFileNameGenerator(new Md5FileNameGenerator())
		   .tasksProcessingOrder(QueueProcessingType.FIFO)
		   .writeDebugLogs() // Not necessary in common		 
		.build();		
		// The loader uses normal thread priority, keeps one size of each image in memory, names
		// disc cache files by an MD5 hash of the image URL, and serves requests first in, first
		// out. Every new page instance runs this init with the same config.
		ImageLoader.getInstance().init(config);
   		// Lets disk and network work on the main thread pass StrictMode with no penalty; the
   		// database lookups in this method and in the click listeners run on that thread.
   		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
   		StrictMode.setThreadPolicy(policy);
    	
    	//helper
    	Helper_Themeobject = new Helper_Themeobject(this);
    	Helper_Themepage = new Helper_Themepage(this);
    	Helper_Appsetup = new Helper_Appsetup(this);
    	Helper_Themeobjectplugin = new Helper_Themeobjectplugin(this);
    	Helper_Themecolor = new Helper_Themecolor(this);
    	//---get previous selected color and theme
    	settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// Empty when the key was never saved; the home button then matches no theme and only
		// closes this page.
		themecode = settings.getString("themecode", "");
		
		// app setup 
		cursorAppsetup = Helper_Appsetup.getAll();
		// Only the last setup row is read. With no rows, app_title and themecolor stay null, and
		// the header text set below needs app_title.
		if (cursorAppsetup.moveToLast()) {
			app_title = Helper_Appsetup.getname(cursorAppsetup).toString();
			themecolor = Helper_Appsetup.getthemecolor(cursorAppsetup).toString();
		}
		cursorAppsetup.close();
		
		// -- get themepage from previous page --
		theme_page_id = getIntent().getStringExtra("themepageid");
		// A non-empty themepageid extra means this page was opened from another one, so back and
		// home are shown. Without the extra, the page whose prev page is "0" is taken as the root
		// page, and this page is the root even when none is found.
		if (theme_page_id != null && !theme_page_id.equals("")) {
			prev_page = "1";
		} else {
			prev_page = "0";
			// Looks for the page whose prev page is "0"; with several matches the last row wins,
			// and with none theme_page_id keeps the empty or null extra.
			cursorPrevPage = Helper_Themepage.getprevpage("0");
        	if (cursorPrevPage.moveToLast()) {
        		theme_page_id = Helper_Themepage.getthemepage_id(cursorPrevPage).toString();
        		theme_code = Helper_Themepage.gettheme_code(cursorPrevPage).toString();
        		prev_page = Helper_Themepage.getprev_page(cursorPrevPage).toString();
        	}
        	cursorPrevPage.close();
		}
		
		// theme color
    	cursorThemecolor = Helper_Themecolor.getbycolorname(themecolor);
    	if (cursorThemecolor.moveToLast()) {
    		colorcode = Helper_Themecolor.getcolor(cursorThemecolor).toString();
    	}
    	cursorThemecolor.close();
    	
    	// Both tasks read theme_page_id, which is settled by this point. Their results reach the
    	// screen in onPostExecute, after this method has returned.
    	Get2AData Task1 = new Get2AData();
   	    Task1.execute();
   	    
   	    GetTabData Task = new GetTabData();
	    Task.execute();
   	    
   	    textTitle = (TextView) findViewById(R.id.textTitle);
   	    // Shown in capitals using the device's default locale.
   	    textTitle.setText(app_title.toUpperCase());
   	    back = (ImageView) findViewById(R.id.back);
   	    back.setOnClickListener(onClickbackbutton);
   	    texthome = (TextView) findViewById(R.id.texthome);
   	    texthome.setOnClickListener(onclickhomebutton);
   	    // "0" marks the root page, where back and home are hidden.
   	    if (prev_page.equals("0")) {
        	back.setVisibility(View.GONE);
        	texthome.setVisibility(View.GONE);
        } else {
        	back.setVisibility(View.VISIBLE);
        	texthome.setVisibility(View.VISIBLE);
        }
    	layouttext = (LinearLayout) findViewById(R.id.layouttext);
    	// colorcode must be a value Color.parseColor accepts, such as "#1A2B3C". An unmatched
    	// color name leaves it null, and the header keeps its own background.
    	if (colorcode != null)
    		layouttext.setBackgroundColor(Color.parseColor(colorcode));
    	
    	// Tile containers. GetTabData attaches their click listeners; a tile with no row, or whose
    	// row's action is neither page nor plugin, gets no listener.
    	l2b = (LinearLayout) findViewById(R.id.l2b);
    	l2c = (LinearLayout) findViewById(R.id.l2c);
    	l2d = (LinearLayout) findViewById(R.id.l2d);
    	l2e = (LinearLayout) findViewById(R.id.l2e);
    	l2f = (LinearLayout) findViewById(R.id.l2f);
    	// Gallery for slot 2A images; Get2AData hides it and shows textdetail instead when the
    	// slot holds text.
    	gallery= (Gallery)findViewById(R.id.gallery1);
    	textdetail = (TextView) findViewById(R.id.textdetail);
      
 }
  /**
   * Shows the load drawable until an image arrives, caches images in memory and on disc, and
   * decodes them as RGB_565, which takes 2 bytes per pixel instead of the 4 of ARGB_8888 and drops
   * transparency.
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
  * Counts down three seconds with a tick each second, then recounts the session table into
  * initial_total and logs whether a session exists. Ticks log whole seconds by integer division,
  * for example 2400 ms left logs 2. The new count changes tile 2F's label only if GetTabData's
  * onPostExecute has not yet run when the timer ends.
  */
 public void onTimer() {
		
		 new CountDownTimer(3000, 1000) {

		     public void onTick(long millisUntilFinished) {
		         Log.d(LOG_TAG,"seconds remaining: " + millisUntilFinished / 1000);
		     }

		     public void onFinish() {
		    	 Log.d(LOG_TAG,"finish timer");
		    	// session
		 		Cursor initial = Helper_Session.getAll();
		 		initial_total = initial.getCount();
		 		initial.close();
		 		if (initial_total > 0) {
		 			Log.d(LOG_TAG,"HAS SESSION!");
		 		} else {
		 			Log.d(LOG_TAG,"NO SESSION!");
		 		}
		     }
		  }.start();
		 
		}
 /**
  * Closes the page and plays the slide animation; overridePendingTransition must come right after
  * finish to replace the default exit transition.
  */
 @Override
 public void onBackPressed() {
	 super.onBackPressed();
     finish();
     overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
 }
 
 /**
  * Stops the slideshow, whose runnable reposts itself, then closes every database helper that
  * onCreate opened.
  */
 @Override
 public void onDestroy() {
     finish();
     super.onStop();
     super.onDestroy();
     if (handler != null)
    	 handler.removeCallbacks(runnable);
     // Helpers are closed here only, so the lookups in click listeners rely on the page still
     // being alive.
     Helper_Themepage.close();
     Helper_Appsetup.close();
     Helper_Themeobject.close();
     Helper_Session.close();
     Helper_Themeobjectplugin.close();
     Helper_Themecolor.close();
 }
 
 // get slot 2A data
 public class Get2AData extends AsyncTask<String, Void, String> {

	 /**
	  * Get2AData loads slot 2A's rows in the background, then builds either the gallery or the
	  * text view. The wait dialog shown here is dismissed again in onPostExecute whatever the
	  * result, unless code there throws first.
	  */
	 @Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(Theme2.this, "", getResources()
					.getString(R.string.please_wait));
		}
		
		@Override
		protected String doInBackground(String... params) {
			String response = "";
				try {
					// Rows of slot 2A on the current page, read in query order.
					cursor2A = Helper_Themeobject.getByslotcodepageid("2A",theme_page_id);
					cursor2A.moveToFirst();
					while (!cursor2A.isAfterLast()) {
						current_2A = new Collection_themeobject();
						current_2A.settheme_code(Helper_Themeobject.gettheme_code(cursor2A).toString());
						current_2A.setslot_code(Helper_Themeobject.getslot_code(cursor2A).toString());
						current_2A.setpage_id(Helper_Themeobject.getpage_id(cursor2A).toString());
						current_2A.setobject_type(Helper_Themeobject.getobject_type(cursor2A).toString());
						current_2A.setobject_value(Helper_Themeobject.getobject_value(cursor2A).toString());
						current_2A.setaction_type(Helper_Themeobject.getaction_type(cursor2A).toString());
						current_2A.setaction_value(Helper_Themeobject.getaction_value(cursor2A).toString());
						current_2A.setattribute(Helper_Themeobject.getattribute(cursor2A).toString());
						current_2A.setthemeobject_id(Helper_Themeobject.getthemeobject_id(cursor2A).toString());
						// objecttype and value are overwritten on every row, so after the loop
						// they hold the last row's type and value, and onPostExecute lays out the
						// whole slot from them. Example: rows of type img, img, text make the slot
						// show the third row's text.
						objecttype = Helper_Themeobject.getobject_type(cursor2A).toString();
						value = Helper_Themeobject.getobject_value(cursor2A).toString();
						// The entry is added after all its fields are set, so the adapter and
						// click handler see complete entries only.
						model_2A.add(current_2A);
						cursor2A.moveToNext();
					}
					cursor2A.close();
					response = "SUCCESS";
					progressDialog.dismiss();
					
				} catch (Throwable t) {
					response = "FAILED";
					Log.e(LOG_TAG, "GetSchedule-doInBackground-Error:" + t.getMessage(), t);
				}
				return response;
		}
			
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (result.equals("SUCCESS")) {
						
						// img turns the slot into a gallery of every row's image; any other type
						// shows the last row's value as HTML in textdetail.
						if (objecttype.equals("img")) {
							gallery.setAdapter(new ImageAdapter(Theme2.this));
							// Each run reposts itself for 3 s later, then moves one picture on and
							// wraps to the start. Example: with 3 pictures and item 2 selected,
							// PicPosition is 3, which is not below 3, so the selection goes back
							// to 0.
							runnable = new Runnable() {
								public void run() {
									handler.postDelayed(runnable, 3000);
									PicPosition = gallery.getSelectedItemPosition() + 1;
									if (PicPosition >= model_2A.size())
										gallery.setSelection(0);
									else
										gallery.setSelection(PicPosition);
								}
							};
							handler = new Handler();
							// First step after half a second, then every three seconds.
							handler.postDelayed(runnable, 500);
							gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				                	// action_value and object_id are activity fields, rewritten on
				                	// each click before the lookups read them.
				                	action_value = model_2A.get(position).getaction_value();
				                	object_id = model_2A.get(position).getthemeobject_id();
				                	
				                	// Action types other than plugin and page make the click do
				                	// nothing.
				                	if (model_2A.get(position).getaction_type().equals("plugin")) {
				                		
				                		// get plugin data 
				                		plugin_type = "";
				                		// Matched on the clicked row's action value and object id;
				                		// the last matching plugin row wins.
				                		cursorPlugin = Helper_Themeobjectplugin.getByact_valueobjectid(action_value,object_id);
								    	if (cursorPlugin.moveToLast()) {
								    		  plugin_type = Helper_Themeobjectplugin.getplugin_type(cursorPlugin).toString();
								    		  plugin_value1 = Helper_Themeobjectplugin.getplugin_value1(cursorPlugin).toString();
								    		  plugin_value2 = Helper_Themeobjectplugin.getplugin_value2(cursorPlugin).toString();
								    		  plugin_value3 = Helper_Themeobjectplugin.getplugin_value3(cursorPlugin).toString();
								    	}
								    	cursorPlugin.close();
								    	
								    	// call dials straight away through ACTION_CALL, which
								    	// needs the CALL_PHONE permission; the new-task flag
								    	// starts the call in its own task.
								    	if (plugin_type.equals("call")) {
								    		
								    		Uri uri = Uri.fromParts("tel", plugin_value1, null);
											Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
											callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(callIntent);
											
								    	} else if (plugin_type.equals("email")) {
								    		
								    		// Opens a chooser for a plain-text send with
								    		// plugin_value1 as the only recipient and an empty
								    		// subject and body.
								    		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								    		emailIntent.setType("text/plain");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
								    			plugin_value1 }); 
								    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								    			Html.fromHtml(""));
								    		startActivity(Intent.createChooser(emailIntent, "Send mail...")); 
								    		
								    	} else if (plugin_type.equals("web")) {
								    		
								    		if (!plugin_value1.startsWith("http://") && !plugin_value1.startsWith("https://")) {
								    			plugin_value1 = "http://" + plugin_value1;
								    		} else {
								    			plugin_value1 = plugin_value1;
								    		}
								    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(plugin_value1));
						    				startActivity(intent);
						    				
								    	} else if (plugin_type.equals("gps")) {
								    		
								    		// Joins value 1 and value 2 into a geo URI for a map
								    		// app, for example 1.5 and 2.5 give geo:1.5,2.5.
								    		String uri = "geo:" + plugin_value1 + ','+ plugin_value2;
								    		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
								    	}
								    	
				                	} else if (model_2A.get(position).getaction_type().equals("page")) {
				                		
				                		// get theme page
								    	theme_code = "";
								    	// Finds the target page by the clicked row's action value;
								    	// its theme code picks which activity opens.
								    	cursorThemepage = Helper_Themepage.getbyactionvalue(action_value);
								    	if (cursorThemepage.moveToLast()) {
								    		theme_code = Helper_Themepage.gettheme_code(cursorThemepage).toString();
								    	}
								    	cursorThemepage.close();
								    	
								    	// object type on the target page
										cursorThemeobject = Helper_Themeobject.getThemecode(theme_code,action_value);
								    	if (cursorThemeobject.moveToLast()) {
								    		object_type2 = Helper_Themeobject.getobject_type(cursorThemeobject).toString();
								    	}
								    	cursorThemeobject.close();
								    	
								    	// theme_code is an activity field, emptied before the
								    	// lookup: if no page row matches action_value, no page
								    	// opens.
								    	if (theme_code.equals("1")) {
						        			// Only Theme1 receives objecttype. Codes other than 1,
						        			// 2 and 3 open nothing from slot 2A.
						        			Intent i = new Intent(Theme2.this, Theme1.class);
						        			i.putExtra("themepageid", action_value);
						        			i.putExtra("objecttype", object_type2);
						        			startActivity(i);
						        		} else if (theme_code.equals("2")) {
						        			Intent i = new Intent(Theme2.this, Theme2.class);
						        			i.putExtra("themepageid", action_value);
						        			startActivity(i);
						        		} else if (theme_code.equals("3")) {
						        			Intent i = new Intent(Theme2.this, Theme3.class);
						        			i.putExtra("themepageid", action_value);
						        			startActivity(i);
						        		}
								    	
				                	}
						    			
				                }
				            });
							
						} // end if (objecttype.equals("img"))
						else {
							// The text branch creates no handler, so no slideshow runs; the last
							// row's value is rendered as HTML.
							gallery.setVisibility(View.GONE);
							textdetail.setVisibility(View.VISIBLE);
							Spanned  text = Html.fromHtml(value);
							textdetail.setText(text);
						} // end else 
						
				} else {
						Toast.makeText(Theme2.this, getResources().getString(R.string.please_retry_again), Toast.LENGTH_LONG).show();
				}
				// Runs for both outcomes, so the wait dialog closes after a failure too.
				progressDialog.dismiss();
			} catch (Throwable t) {
				Log.e(LOG_TAG, "Getcontenthome-onPostExecute-Error:"+ t.getMessage(), t);
			}
			
		}	
		
	}
 // Gallery Image Adapter
 public class ImageAdapter extends BaseAdapter {
	    
	    private int itemBackground;
	    private Context context;
	    
	    /**
	     * Keeps the context for creating image views; the Gallery1 styled attributes are read and
	     * released at once.
	     */
	    public ImageAdapter(Context ctx) {
	        context = ctx;
	        obtainStyledAttributes(R.styleable.Gallery1).recycle();
	    }
	 
	    /**
	     * One item per 2A row; getItem and getItemId both just return the position.
	     */
	    public int getCount() {
	        return model_2A.size();
	    }
	 
	    public Object getItem(int position) {
	        return position;
	    }
	
	    public long getItemId(int position) {
	        return position;
	    }
	
	    /**
	     * Builds a new ImageView on every call and ignores convertView, so no view is reused. The
	     * image URL is the row's object value, loaded through the shared loader with the stub
	     * image shown until it arrives.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView = new ImageView(context);
	        String url2 = model_2A.get(position).getobject_value();
  			imageLoader.displayImage(url2, imageView, displayOptions, new ImageLoadingListener() {
				public void onLoadingStarted(String imageUri, View view) {}
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
				public void onLoadingCancelled(String imageUri, View view) {}
			});
        	// Every picture is sized to the full display and stretched with FIT_XY, so its aspect
        	// ratio is not kept.
        	int screen_height = getWindowManager().getDefaultDisplay().getHeight();
			int screen_width = getWindowManager().getDefaultDisplay().getWidth();
			imageView.setLayoutParams(new Gallery.LayoutParams(screen_width,screen_height));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        return imageView;
	    }
	}
 // get tab data
 public class GetTabData extends AsyncTask<String, Void, String> {
	 
	 /**
	  * imageView and imgurl are set by the tile block that matched the current row and read by the
	  * image load at the end of the loop body.
	  */
	 ImageView imageView;
	 String imgurl,name;
	 String objectType;
	 /**
	  * These fields shadow the activity's action_value and prev_page inside this task. Only slot 2B
	  * writes action_value; 2C–2F keep their own action values.
	  */
	 String  action_value,prev_page;
	 /**
	  * Per-tile action values and target object types, kept apart so each tile's listener reads
	  * its own values when clicked.
	  */
	 String action_value2C,action_value2D,action_value2E,action_value2F;
	 String object_type2B,object_type2C,object_type2D,object_type2E,object_type2F;
	 
	 
	 
	 /**
	  * GetTabData reads the tile rows in the background, then on the main thread fills each of
	  * tiles 2B to 2F and attaches its click listener. Its wait dialog is progressDialog2,
	  * separate from Get2AData's.
	  */
	 @Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog2 = ProgressDialog.show(Theme2.this, "", getResources()
					.getString(R.string.please_wait));
		}

		@Override
		protected String doInBackground(String... params) {
			String response = "";
			
				try {
					// Unlike Get2AData, the attribute column is not copied into the entries.
					cursorTabData = Helper_Themeobject.getTabData("2A",theme_page_id);
					cursorTabData.moveToFirst();
					while (!cursorTabData.isAfterLast()) {
						
						current_TabData = new Collection_themeobject();
						current_TabData.settheme_code(Helper_Themeobject.gettheme_code(cursorTabData).toString());
						current_TabData.setslot_code(Helper_Themeobject.getslot_code(cursorTabData).toString());
						current_TabData.setpage_id(Helper_Themeobject.getpage_id(cursorTabData).toString());
						current_TabData.setobject_type(Helper_Themeobject.getobject_type(cursorTabData).toString());
						current_TabData.setobject_value(Helper_Themeobject.getobject_value(cursorTabData).toString());
						current_TabData.setaction_type(Helper_Themeobject.getaction_type(cursorTabData).toString());
						current_TabData.setaction_value(Helper_Themeobject.getaction_value(cursorTabData).toString());
						current_TabData.setthemeobject_id(Helper_Themeobject.getthemeobject_id(cursorTabData).toString());
						model_TabData.add(current_TabData);
						cursorTabData.moveToNext();
					}
					cursorTabData.close();
					response = "SUCCESS";
					progressDialog2.dismiss();
					
			
				} catch (Throwable t) {
					response = "FAILED";
					Log.e(LOG_TAG, "GetSchedule-doInBackground-Error:" + t.getMessage(), t);
				}
			
				return response;
		}
			
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Dismissed first, so the dialog closes even when handling a row throws.
				progressDialog2.dismiss();
				if (result.equals("SUCCESS")) {
					// Rows are handled in list order. A tile that appears in two rows keeps the
					// later row's look and listener, since setOnClickListener replaces the earlier
					// one.
					for (int index = 0; index < model_TabData.size(); index++) {
						
						// Each tile block sets object_type, imgurl and imageView for the shared
						// image load after the blocks. Types other than img and text leave both
						// views as the layout defines them.
						if (model_TabData.get(index).getslot_code().equals("2B")) {
							object_type = model_TabData.get(index).getobject_type();
							imgurl = model_TabData.get(index).getobject_value();
							imageView = (ImageView) findViewById(R.id.I2B);
							textslot = (TextView) findViewById(R.id.T2B);
							if (object_type.equals("img") ) {
				    			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								textslot.setVisibility(View.GONE);
							}  else if (object_type.equals("text") ) {
								imageView.setVisibility(View.GONE);
								textslot.setVisibility(View.VISIBLE);
								textslot.setText(imgurl);
							}
							
							// action type 
							if (model_TabData.get(index).getaction_type().equals("page")) {
								action_value = model_TabData.get(index).getaction_value();
								// get theme page
						    	theme_code = "";
						    	// Same page lookup as the gallery click, but done once while the
						    	// page is built rather than on every click.
						    	cursorThemepage = Helper_Themepage.getbyactionvalue(action_value);
						    	if (cursorThemepage.moveToLast()) {
						    		theme_code = Helper_Themepage.gettheme_code(cursorThemepage).toString();
						    	}
						    	cursorThemepage.close();
						    	// object type on the target page
								cursorThemeobject = Helper_Themeobject.getThemecode(theme_code,action_value);
						    	if (cursorThemeobject.moveToLast()) {
						    		object_type2B = Helper_Themeobject.getobject_type(cursorThemeobject).toString();
						    	}
						    	cursorThemeobject.close();
						    	
						    	if (theme_code.equals("1")) {
						    		// The listener reads action_value and object_type2B when it is
						    		// clicked, not when it is set.
						    		l2b.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme1.class);
						        			i.putExtra("themepageid", action_value);
						        			i.putExtra("objecttype", object_type2B);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else if (theme_code.equals("2")) {
					        		l2b.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme2.class);
					        				i.putExtra("themepageid", action_value);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else if (theme_code.equals("3")) {
					        		l2b.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme3.class);
						        			i.putExtra("themepageid", action_value);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} 
								
							} else if (model_TabData.get(index).getaction_type().equals("plugin")) {
								
								// The plugin row is read now, when the page is built, so a later
								// change to the table only shows once the page is built again.
								action_value = model_TabData.get(index).getaction_value();
				                object_id = model_TabData.get(index).getthemeobject_id();
								// get plugin data 
				                plugin_typeB = "";
				                cursorPlugin = Helper_Themeobjectplugin.getByact_valueobjectid(action_value,object_id);
						    	if (cursorPlugin.moveToLast()) {
						    		  plugin_typeB = Helper_Themeobjectplugin.getplugin_type(cursorPlugin).toString();
						    		  plugin_value1B = Helper_Themeobjectplugin.getplugin_value1(cursorPlugin).toString();
						    		  plugin_value2B = Helper_Themeobjectplugin.getplugin_value2(cursorPlugin).toString();
						    		  plugin_value3B = Helper_Themeobjectplugin.getplugin_value3(cursorPlugin).toString();
						    	}
						    	cursorPlugin.close();
						    	
								// Web links from tiles open in pluginweb, which also receives the
								// header color and app title.
								l2b.setOnClickListener(new View.OnClickListener() {
				        			public void onClick(View view) {
				        				if (plugin_typeB.equals("call")) {
								    		
								    		Uri uri = Uri.fromParts("tel", plugin_value1B, null);
											Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
											callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(callIntent);
											
								    	} else if (plugin_typeB.equals("email")) {
								    		
								    		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								    		emailIntent.setType("text/plain");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
								    			plugin_value1B }); 
								    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								    			Html.fromHtml(""));
								    		startActivity(Intent.createChooser(emailIntent, "Send mail...")); 
								    		
								    	} else if (plugin_typeB.equals("web")) {
								    		
								    		
								    		if (!plugin_value1B.startsWith("http://") && !plugin_value1B.startsWith("https://")) {
								    			plugin_value1B = "http://" + plugin_value1B;
								    		} else {
								    			plugin_value1B = plugin_value1B;
								    		}
								    		Intent i = new Intent(Theme2.this, pluginweb.class);
											i.putExtra("plugin_value", plugin_value1B);
											i.putExtra("colorcode", colorcode);	
											i.putExtra("app_title", app_title);
											startActivity(i);
								    	} else if (plugin_typeB.equals("gps")) {
								    		
								    		String uri = "geo:" + plugin_value1B + ','+ plugin_value2B;
								    		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
								    	} 
				        				
				        			} 
					        	});
							}
							
						}
						// Tile 2C works like 2B but with its own action, object type and plugin
						// fields.
						if (model_TabData.get(index).getslot_code().equals("2C")) {
							imgurl = model_TabData.get(index).getobject_value();
							imageView = (ImageView) findViewById(R.id.I2C);
							textslot = (TextView) findViewById(R.id.T2C);
							
							object_type = model_TabData.get(index).getobject_type();
							if (object_type.equals("img") ) {
				    			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								textslot.setVisibility(View.GONE);
							}  else if (object_type.equals("text") ) {
								imageView.setVisibility(View.GONE);
								textslot.setVisibility(View.VISIBLE);
								textslot.setText(imgurl);
							}
							
							// action type 
							if (model_TabData.get(index).getaction_type().equals("page")) {
								action_value2C = model_TabData.get(index).getaction_value();
								// get theme page
						    	theme_code = "";
						    	cursorThemepage = Helper_Themepage.getbyactionvalue(action_value2C);
						    	if (cursorThemepage.moveToLast()) {
						    		theme_code = Helper_Themepage.gettheme_code(cursorThemepage).toString();
						    	}
						    	cursorThemepage.close();
						    	// object type on the target page
								cursorThemeobject = Helper_Themeobject.getThemecode(theme_code,action_value2C);
						    	if (cursorThemeobject.moveToLast()) {
						    		object_type2C = Helper_Themeobject.getobject_type(cursorThemeobject).toString();
						    	}
						    	cursorThemeobject.close();
						    	
						    	if (theme_code.equals("1")) {
						    		l2c.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme1.class);
						        			i.putExtra("themepageid", action_value2C);
						        			i.putExtra("objecttype", object_type2C);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else if (theme_code.equals("2")) {
					        		l2c.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme2.class);
					        				i.putExtra("themepageid", action_value2C);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else {
					        		// Any theme code other than 1 or 2, including the empty string
					        		// when no page matches, opens Theme3.
					        		l2c.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme3.class);
						        			i.putExtra("themepageid", action_value2C);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} 
								
							} else if (model_TabData.get(index).getaction_type().equals("plugin")) {
								
								action_value2C = model_TabData.get(index).getaction_value();
				                object_id = model_TabData.get(index).getthemeobject_id();
								// get plugin data 
				                plugin_typeC = "";
				                cursorPlugin = Helper_Themeobjectplugin.getByact_valueobjectid(action_value2C,object_id);
						    	if (cursorPlugin.moveToLast()) {
						    		  plugin_typeC = Helper_Themeobjectplugin.getplugin_type(cursorPlugin).toString();
						    		  plugin_value1C = Helper_Themeobjectplugin.getplugin_value1(cursorPlugin).toString();
						    		  plugin_value2C = Helper_Themeobjectplugin.getplugin_value2(cursorPlugin).toString();
						    		  plugin_value3C = Helper_Themeobjectplugin.getplugin_value3(cursorPlugin).toString();
						    	}
						    	cursorPlugin.close();
						    	
								l2c.setOnClickListener(new View.OnClickListener() {
				        			public void onClick(View view) {
				        				if (plugin_typeC.equals("call")) {
								    		
								    		Uri uri = Uri.fromParts("tel", plugin_value1C, null);
											Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
											callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(callIntent);
											
								    	} else if (plugin_typeC.equals("email")) {
								    		
								    		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								    		emailIntent.setType("text/plain");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
								    			plugin_value1C }); 
								    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								    			Html.fromHtml(""));
								    		startActivity(Intent.createChooser(emailIntent, "Send mail...")); 
								    		
								    	} else if (plugin_typeC.equals("web")) {
								    		
								    		
								    		if (!plugin_value1C.startsWith("http://") && !plugin_value1C.startsWith("https://")) {
								    			plugin_value1C = "http://" + plugin_value1C;
								    		} else {
								    			plugin_value1C = plugin_value1C;
								    		}
								    		Intent i = new Intent(Theme2.this, pluginweb.class);
											i.putExtra("plugin_value", plugin_value1C);
											i.putExtra("colorcode", colorcode);	
											i.putExtra("app_title", app_title);
											startActivity(i);
								    	} else if (plugin_typeC.equals("gps")) {
								    		
								    		String uri = "geo:" + plugin_value1C + ','+ plugin_value2C;
								    		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
								    	} 
				        				
				        			} 
					        	});
							}
						}
						// Tile 2D works like 2C, with its own action, object type and plugin
						// fields.
						if (model_TabData.get(index).getslot_code().equals("2D")) {
							imgurl = model_TabData.get(index).getobject_value();
							imageView = (ImageView) findViewById(R.id.I2D);
							textslot = (TextView) findViewById(R.id.T2D);
							object_type = model_TabData.get(index).getobject_type();
							if (object_type.equals("img") ) {
				    			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								textslot.setVisibility(View.GONE);
							}  else if (object_type.equals("text") ) {
								imageView.setVisibility(View.GONE);
								textslot.setVisibility(View.VISIBLE);
								textslot.setText(imgurl);
							}
							
							// action type 
							if (model_TabData.get(index).getaction_type().equals("page")) {
								action_value2D = model_TabData.get(index).getaction_value();
								// get theme page
						    	theme_code = "";
						    	cursorThemepage = Helper_Themepage.getbyactionvalue(action_value2D);
						    	if (cursorThemepage.moveToLast()) {
						    		theme_code = Helper_Themepage.gettheme_code(cursorThemepage).toString();
						    	}
						    	cursorThemepage.close();
						    	// object type on the target page
								cursorThemeobject = Helper_Themeobject.getThemecode(theme_code,action_value2D);
						    	if (cursorThemeobject.moveToLast()) {
						    		object_type2D = Helper_Themeobject.getobject_type(cursorThemeobject).toString();
						    	}
						    	cursorThemeobject.close();
						    	
						    	if (theme_code.equals("1")) {
						    		l2d.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme1.class);
						        			i.putExtra("themepageid", action_value2D);
						        			i.putExtra("objecttype", object_type2D);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else if (theme_code.equals("2")) {
					        		l2d.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme2.class);
					        				i.putExtra("themepageid", action_value2D);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else  {
					        		l2d.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme3.class);
						        			i.putExtra("themepageid", action_value2D);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} 
								
							} else if (model_TabData.get(index).getaction_type().equals("plugin")) {
								
								action_value2D = model_TabData.get(index).getaction_value();
				                object_id = model_TabData.get(index).getthemeobject_id();
								// get plugin data 
				                plugin_typeD = "";
				                cursorPlugin = Helper_Themeobjectplugin.getByact_valueobjectid(action_value2D,object_id);
						    	if (cursorPlugin.moveToLast()) {
						    		  plugin_typeD = Helper_Themeobjectplugin.getplugin_type(cursorPlugin).toString();
						    		  plugin_value1D = Helper_Themeobjectplugin.getplugin_value1(cursorPlugin).toString();
						    		  plugin_value2D = Helper_Themeobjectplugin.getplugin_value2(cursorPlugin).toString();
						    		  plugin_value3D = Helper_Themeobjectplugin.getplugin_value3(cursorPlugin).toString();
						    	}
						    	cursorPlugin.close();
						    	
								l2d.setOnClickListener(new View.OnClickListener() {
				        			public void onClick(View view) {
				        				if (plugin_typeD.equals("call")) {
								    		
								    		Uri uri = Uri.fromParts("tel", plugin_value1D, null);
											Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
											callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(callIntent);
											
								    	} else if (plugin_typeD.equals("email")) {
								    		
								    		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								    		emailIntent.setType("text/plain");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
								    			plugin_value1D }); 
								    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								    			Html.fromHtml(""));
								    		startActivity(Intent.createChooser(emailIntent, "Send mail...")); 
								    		
								    	} else if (plugin_typeD.equals("web")) {
								    		
								    		
								    		if (!plugin_value1D.startsWith("http://") && !plugin_value1D.startsWith("https://")) {
								    			plugin_value1D = "http://" + plugin_value1D;
								    		} else {
								    			plugin_value1D = plugin_value1D;
								    		}
								    		Intent i = new Intent(Theme2.this, pluginweb.class);
											i.putExtra("plugin_value", plugin_value1D);
											i.putExtra("colorcode", colorcode);	
											i.putExtra("app_title", app_title);
											startActivity(i);
								    	} else if (plugin_typeD.equals("gps")) {
								    		
								    		String uri = "geo:" + plugin_value1D + ','+ plugin_value2D;
								    		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
								    	} 
				        				
				        			} 
					        	});
							}
						}
						// Tile 2E works like 2C, with its own action, object type and plugin
						// fields.
						if (model_TabData.get(index).getslot_code().equals("2E")) {
							imgurl = model_TabData.get(index).getobject_value();
							imageView = (ImageView) findViewById(R.id.I2E);
							textslot = (TextView) findViewById(R.id.T2E);
							object_type = model_TabData.get(index).getobject_type();
							if (object_type.equals("img") ) {
				    			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								textslot.setVisibility(View.GONE);
							}  else if (object_type.equals("text") ) {
								imageView.setVisibility(View.GONE);
								textslot.setVisibility(View.VISIBLE);
								textslot.setText(imgurl);
							}
							
							// action type 
							if (model_TabData.get(index).getaction_type().equals("page")) {
								action_value2E = model_TabData.get(index).getaction_value();
								// get theme page
						    	theme_code = "";
						    	cursorThemepage = Helper_Themepage.getbyactionvalue(action_value2E);
						    	if (cursorThemepage.moveToLast()) {
						    		theme_code = Helper_Themepage.gettheme_code(cursorThemepage).toString();
						    	}
						    	cursorThemepage.close();
						    	// object type on the target page
								cursorThemeobject = Helper_Themeobject.getThemecode(theme_code,action_value2E);
						    	if (cursorThemeobject.moveToLast()) {
						    		object_type2E = Helper_Themeobject.getobject_type(cursorThemeobject).toString();
						    	}
						    	cursorThemeobject.close();
						    	
						    	if (theme_code.equals("1")) {
						    		l2e.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme1.class);
						        			i.putExtra("themepageid", action_value2E);
						        			i.putExtra("objecttype", object_type2E);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else if (theme_code.equals("2")) {
					        		l2e.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme2.class);
					        				i.putExtra("themepageid", action_value2E);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else {
					        		l2e.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme3.class);
						        			i.putExtra("themepageid", action_value2E);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} 
								
							} else if (model_TabData.get(index).getaction_type().equals("plugin")) {
								
								action_value2E = model_TabData.get(index).getaction_value();
				                object_id = model_TabData.get(index).getthemeobject_id();
								// get plugin data 
				                plugin_typeE = "";
				                cursorPlugin = Helper_Themeobjectplugin.getByact_valueobjectid(action_value2E,object_id);
						    	if (cursorPlugin.moveToLast()) {
						    		  plugin_typeE = Helper_Themeobjectplugin.getplugin_type(cursorPlugin).toString();
						    		  plugin_value1E = Helper_Themeobjectplugin.getplugin_value1(cursorPlugin).toString();
						    		  plugin_value2E = Helper_Themeobjectplugin.getplugin_value2(cursorPlugin).toString();
						    		  plugin_value3E = Helper_Themeobjectplugin.getplugin_value3(cursorPlugin).toString();
						    	}
						    	cursorPlugin.close();
						    	
								l2e.setOnClickListener(new View.OnClickListener() {
				        			public void onClick(View view) {
				        				if (plugin_typeE.equals("call")) {
								    		
								    		Uri uri = Uri.fromParts("tel", plugin_value1E, null);
											Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
											callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(callIntent);
											
								    	} else if (plugin_typeE.equals("email")) {
								    		
								    		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								    		emailIntent.setType("text/plain");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
								    			plugin_value1E }); 
								    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								    			Html.fromHtml(""));
								    		startActivity(Intent.createChooser(emailIntent, "Send mail...")); 
								    		
								    	// type web
								    	} else if (plugin_typeE.equals("web")) {
								    		
								    		
								    		if (!plugin_value1E.startsWith("http://") && !plugin_value1E.startsWith("https://")) {
								    			plugin_value1E = "http://" + plugin_value1E;
								    		} else {
								    			plugin_value1E = plugin_value1E;
								    		}
								    		
								    		Intent i = new Intent(Theme2.this, pluginweb.class);
											i.putExtra("plugin_value", plugin_value1E);
											i.putExtra("colorcode", colorcode);	
											i.putExtra("app_title", app_title);
											startActivity(i);
								    	} else if (plugin_typeE.equals("gps")) {
								    		
								    		String uri = "geo:" + plugin_value1E + ','+ plugin_value2E;
								    		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
								    	} 
				        				
				        			} 
					        	});
							}   
						}
						// Tile 2F also shows session state: as a text tile it reads "Log Out"
						// while a session row exists, and its stored text otherwise.
						if (model_TabData.get(index).getslot_code().equals("2F")) {
							imgurl = model_TabData.get(index).getobject_value();
							imageView = (ImageView) findViewById(R.id.I2F);
							textslot = (TextView) findViewById(R.id.T2F);
							object_type = model_TabData.get(index).getobject_type();
							if (object_type.equals("img") ) {
				    			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								textslot.setVisibility(View.GONE);
							}  else if (object_type.equals("text") ) {
								imageView.setVisibility(View.GONE);
								textslot.setVisibility(View.VISIBLE);
								// initial_total comes from onCreate, or from the timer if the
								// timer ended before this runs.
								if (initial_total > 0) {
					 				textslot.setText("Log Out");
					 			} else {
					 				textslot.setText(imgurl);
					 			}
							}
							
							// action type 
							if (model_TabData.get(index).getaction_type().equals("page")) {
								action_value2F = model_TabData.get(index).getaction_value();
								// get theme page
						    	theme_code = "";
						    	cursorThemepage = Helper_Themepage.getbyactionvalue(action_value2F);
						    	if (cursorThemepage.moveToLast()) {
						    		theme_code = Helper_Themepage.gettheme_code(cursorThemepage).toString();
						    	}
						    	cursorThemepage.close();
						    	// object type on the target page
								cursorThemeobject = Helper_Themeobject.getThemecode(theme_code,action_value2F);
						    	if (cursorThemeobject.moveToLast()) {
						    		object_type2F = Helper_Themeobject.getobject_type(cursorThemeobject).toString();
						    	}
						    	cursorThemeobject.close();
						    	
						    	if (theme_code.equals("1")) {
						    		l2f.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme1.class);
						        			i.putExtra("themepageid", action_value2F);
						        			i.putExtra("objecttype", object_type2F);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else if (theme_code.equals("2")) {
					        		l2f.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme2.class);
					        				i.putExtra("themepageid", action_value2F);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} else  {
					        		l2f.setOnClickListener(new View.OnClickListener() {
					        			public void onClick(View view) {
					        				Intent i = new Intent(Theme2.this, Theme3.class);
						        			i.putExtra("themepageid", action_value2F);
						        			startActivity(i);
					        				
					        			} 
						        	});
					        	} 
								
							} else if (model_TabData.get(index).getaction_type().equals("plugin")) {
								
								action_value2F = model_TabData.get(index).getaction_value();
				                object_id = model_TabData.get(index).getthemeobject_id();
								// get plugin data 
				                plugin_typeF = "";
				                cursorPlugin = Helper_Themeobjectplugin.getByact_valueobjectid(action_value2F,object_id);
						    	if (cursorPlugin.moveToLast()) {
						    		  plugin_typeF = Helper_Themeobjectplugin.getplugin_type(cursorPlugin).toString();
						    		  plugin_value1F = Helper_Themeobjectplugin.getplugin_value1(cursorPlugin).toString();
						    		  plugin_value2F = Helper_Themeobjectplugin.getplugin_value2(cursorPlugin).toString();
						    		  plugin_value3F = Helper_Themeobjectplugin.getplugin_value3(cursorPlugin).toString();
						    	}
						    	cursorPlugin.close();
						    	
								l2f.setOnClickListener(new View.OnClickListener() {
				        			public void onClick(View view) {
				        				if (plugin_typeF.equals("call")) {
								    		
								    		Uri uri = Uri.fromParts("tel", plugin_value1F, null);
											Intent callIntent = new Intent(Intent.ACTION_CALL, uri);
											callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(callIntent);
											
								    	} else if (plugin_typeF.equals("email")) {
								    		
								    		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								    		emailIntent.setType("text/plain");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
								    			plugin_value1F }); 
								    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
								    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
								    			Html.fromHtml(""));
								    		startActivity(Intent.createChooser(emailIntent, "Send mail...")); 
								    		
								    	} else if (plugin_typeF.equals("web")) {
								    		
								    		
								    		if (!plugin_value1F.startsWith("http://") && !plugin_value1F.startsWith("https://")) {
								    			plugin_value1F = "http://" + plugin_value1F;
								    		} else {
								    			plugin_value1F = plugin_value1F;
								    		}
								    		
								    		// textslot and imgurl are fields the loop reassigns
								    		// for every tile, so at click time they hold the
								    		// TextView and object value of the last tile the loop
								    		// handled.
								    		if (textslot.getText().toString().equals("Log Out")) {
								    			// Logging out deletes the session rows, puts the
								    			// stored text back on the label and clears web
								    			// cookies through WebViewTask, so the next click
								    			// takes the log-in path.
								    			Helper_Session.Delete();
								    			textslot.setText(imgurl);
								    			WebViewTask webViewTask = new WebViewTask();
						        				webViewTask.execute();
							    			 } else {
							    				 Helper_Session.insert("1","1","1"); // insert session that this menu has logged in
							    				 // The label switches to "Log Out" only when a page
							    				 // is built again while the session row exists.
							    				 Intent i = new Intent(Theme2.this, pluginweb.class);
												 i.putExtra("plugin_value", plugin_value1F);
												 i.putExtra("colorcode", colorcode);	
												 i.putExtra("app_title", app_title);
												 startActivity(i);
							    			 }
								    		
								    	} else if (plugin_typeF.equals("gps")) {
								    		
								    		// Same geo URI as the other tiles, from value 1 and
								    		// value 2 of tile 2F.
								    		String uri = "geo:" + plugin_value1F + ','+ plugin_value2F;
								    		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
								    	} 
				        				
				        			} 
					        	});
							}
						}
						// Runs after every row: loads imgurl into imageView when the row's type is
						// img; text tiles skip it.
						if (object_type.equals("img")) {
	    					imageLoader.displayImage(imgurl, imageView, displayOptions, new ImageLoadingListener() {
	    						  @Override public void onLoadingStarted(String imageUri, View view) {}
	    						  @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
	    						  @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) { }
	    						  @Override public void onLoadingCancelled(String imageUri, View view) {}
	    					});
	    				 }
				
					}
	
				} else { 
					// Shown when the background read failed; the tiles keep their layout defaults
					// and get no listeners.
					Toast.makeText(Theme2.this, getResources().getString(R.string.please_retry_again), Toast.LENGTH_LONG).show();
				}
			} catch (Throwable t) {
				Log.e(LOG_TAG, "Getcontenthome-onPostExecute-Error:" + t.getMessage(), t);
			}
		}	
		}
	// restart the home page of the current theme
	private View.OnClickListener onclickhomebutton = new View.OnClickListener() {
		// Closes this page, then starts the home theme's activity with no themepageid extra, which
		// this class treats as a request for the root page. An empty or unknown themecode only
		// closes the page.
		public void onClick(View v) {
			try {
				Theme2.this.finish();
				if (themecode.equals("1")) {
	    			Intent i = new Intent(Theme2.this, Theme1.class);
	      	        startActivity(i);
	    		} else if (themecode.equals("2")) {
	    			Intent i = new Intent(Theme2.this, Theme2.class);
	      	        startActivity(i);
	    		} else if (themecode.equals("3")) {
	    			Intent i = new Intent(Theme2.this, Theme3.class);
	      	        startActivity(i);
	    		}
					
			} catch (Throwable t) {
				Log.e(LOG_TAG, "onHomeButton-Error:" + t.getMessage(), t);
			}
		}
	};
	// go to previous page
	private View.OnClickListener onClickbackbutton = new View.OnClickListener() {
		// Only closes this page; unlike onBackPressed, it sets no slide animation.
		public void onClick(View v) {
			try {
				Theme2.this.finish();
			} catch (Throwable t) {
				Log.e(LOG_TAG, "onBackButton-Error:" + t.getMessage(), t);
			}
		}
	};
	/**
	 * All of the work runs in onPreExecute on the main thread; the background step returns null
	 * and no onPostExecute is defined.
	 */
	private class WebViewTask extends AsyncTask<Void, Void,Boolean> {

		@Override
		protected void onPreExecute() {

			
		      // Sets up cookie syncing and turns cookie acceptance on before the session cookies
		      // are removed below.
		      CookieSyncManager.createInstance(Theme2.this);
		      cookieManager = CookieManager.getInstance();
		      CookieManager.getInstance().setAcceptCookie(true);
		      // The cookie string read from PersistentConfig is only logged here.
		      PersistentConfig cc = new PersistentConfig(getApplicationContext());

		      String new_sessionCookie = cc.getCookieString();
		      Log.d(LOG_TAG,"new_sessionCookie-->"+new_sessionCookie);
		      // Drops every session cookie from the WebView cookie store; persistent cookies are
		      // kept.
		      cookieManager.removeSessionCookie();
		      
		      Log.d(LOG_TAG,"777-->"+load_sessionCookie);
		      // Deletes the session rows again; the 2F click handler also deletes them before
		      // starting this task.
		      Helper_Session.Delete();
	               super.onPreExecute();
			
	       }

			@Override
			protected Boolean doInBackground(Void... params) {
				return null;
			}		

	}
}
