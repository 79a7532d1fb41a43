/*
 * Shows one page of a themed app and builds its content from local helper queries. onCreate reads
 * the stored theme code, the app title and color, and the page to show, then starts Get1AData,
 * which loads that page's theme objects into model_1A off the main thread. Its onPostExecute shows
 * them as an auto-advancing image gallery, HTML text or a looping video, choosing by the object
 * type of the last row read. Gallery clicks may launch call, email, web or map intents from plugin
 * rows. Fields set in onCreate and by the task are read later by listeners, the adapter and the
 * slideshow runnable.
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
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.valvoto.collection.Collection_themeobject;
import com.valvoto.helper.Helper_Appsetup;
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

public class Theme1 extends Activity {
	private static final String LOG_TAG = "THEME1";
	
	LinearLayout tabheader;
	TextView texttitlebar,texthome,textdetail;
	Gallery gallery;
	VideoView videoView;
	
	/**
	 * Each helper field has the same name as its type, so in expression context calls such as
	 * Helper_Appsetup.getAll() resolve to the field, since a variable name obscures a type name.
	 * Each one is created in onCreate and closed in onDestroy.
	 */
	Helper_Appsetup Helper_Appsetup=null;
	Helper_Themeobject Helper_Themeobject=null;
	Helper_Themecolor Helper_Themecolor=null;
	Helper_Themepage Helper_Themepage=null;
	Helper_Themeobjectplugin Helper_Themeobjectplugin=null;
	
	/**
	 * Filled by doInBackground with one entry per theme object row, in cursor order, then read on
	 * the UI thread by the adapter, the click listener and the slideshow runnable.
	 */
	List<Collection_themeobject> model_1A = new ArrayList<Collection_themeobject>();
	Collection_themeobject current_1A=null;

	public static final String PREFS_NAME = "MyPrefsFile";
	SharedPreferences settings;

	ImageView back;
	Cursor appCursor;
	Cursor themeObjectCursor;
	Cursor pluginCursor;
	Cursor colorCursor;
	Cursor pageCursor;
	/**
	 * objecttype starts as the intent extra and is replaced by the task when the page has at least
	 * one object row; videourl then holds that same row's object value, whatever the type.
	 */
	String app_title, action_value, objecttype, object_type, object_type2, videourl, themecolor, colorcode,theme_code,prev_page,themecode,themepageid, plugin_type, plugin_value1, plugin_value2, plugin_value3, object_id;

	/**
	 * Index the slideshow tries to select next; it may equal the list size, which the runnable
	 * wraps to 0.
	 */
	private int PicPosition;
    /**
     * Both are created only for image pages, so they stay null for text and video pages.
     */
    Handler handler;
    Runnable runnable;
    
    //For image viewer
	static ProgressDialog progressDialog;
    /**
     * The shared loader singleton is initialised in onCreate, before any getView call can use it,
     * since the adapter is set only once the task finishes.
     */
    static ImageLoader	imageLoader	= ImageLoader.getInstance();
    static DisplayImageOptions displayOptions = getDisplayImageOptions();
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.theme1);
        
        // FIFO processes image requests in order, MD5 names the disc cache files, and only one
        // decoded size per image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .writeDebugLogs()
                .build();
					
		ImageLoader.getInstance().init(config);

        
        Helper_Appsetup = new Helper_Appsetup(this);
		Helper_Themeobject = new Helper_Themeobject(this);
		Helper_Themecolor = new Helper_Themecolor(this);
		Helper_Themepage = new Helper_Themepage(this);
		Helper_Themeobjectplugin = new Helper_Themeobjectplugin(this);
		
		
		// Read from the private preferences file; with no stored value the default "" matches none
		// of the home button's branches.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		themecode = settings.getString("themecode", "");
		
		Log.d(LOG_TAG, "themecode="+themecode);
		
		Intent intent = getIntent();
		// Both extras are null when the activity is started without them, as the home button does.
		themepageid = intent.getStringExtra("themepageid");
		objecttype = intent.getStringExtra("objecttype");
		
		Log.d(LOG_TAG, "themepageid="+themepageid);
		Log.d(LOG_TAG, "objecttype="+objecttype);
		
		// Only the last app setup row is used, for the title and the color name.
		appCursor = Helper_Appsetup.getAll();
		if(appCursor.moveToLast()){
			app_title = Helper_Appsetup.getname(appCursor).toString();
        	themecolor = Helper_Appsetup.getthemecolor(appCursor).toString();
        	
        	Log.d(LOG_TAG, "app_title="+app_title);
        }
		appCursor.close();
	
        // With no page id in the intent, the page whose previous page is "0" (the root page) is
        // loaded, and the last matching row wins; with none found, this is still the root. A page
        // reached with an explicit id is marked as having a previous page, so back and home are
        // shown.
        if(themepageid == null || themepageid.equals("")) {
	         prev_page = "0";
	         pageCursor = Helper_Themepage.getprevpage("0");
	         if(pageCursor.moveToLast()){
	        	 themepageid = Helper_Themepage.getthemepage_id(pageCursor).toString();
	        	 theme_code = Helper_Themepage.gettheme_code(pageCursor).toString();
	        	 prev_page = Helper_Themepage.getprev_page(pageCursor).toString();
	     		
	        	 Log.d(LOG_TAG, "theme_page_id="+themepageid);
	        	 Log.d(LOG_TAG, "theme_code="+theme_code);
	        }
	        pageCursor.close();
	    }else {
	    	 prev_page = "1";
	    }
		
        // The color name from the app setup row is looked up to get the code applied to the
        // header.
        colorCursor = Helper_Themecolor.getbycolorname(themecolor);
        if(colorCursor.moveToLast()){
        	colorcode = Helper_Themecolor.getcolor(colorCursor).toString();
        	
        	Log.d(LOG_TAG, "colorcode="+colorcode);
        }
        colorCursor.close();

        tabheader = (LinearLayout) findViewById(R.id.tabheader);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else. With no matching color row the header keeps
        // its own background.
        if(colorcode != null)
        	tabheader.setBackgroundColor(Color.parseColor(colorcode));
        
        texttitlebar = (TextView) findViewById(R.id.texttitlebar);
        texttitlebar.setText(app_title.toUpperCase());
        
        // onPostExecute is posted to the main thread, so it cannot run until onCreate returns; the
        // gallery, video and text views found below are therefore set before it uses them.
        Get1AData Task1 = new Get1AData();
		Task1.execute();
        
        gallery = (Gallery) findViewById(R.id.gallery1);
		videoView = (VideoView) findViewById(R.id.video);
        textdetail = (TextView) findViewById(R.id.textdetail);
        
        texthome = (TextView) findViewById(R.id.texthome);
		texthome.setOnClickListener(onclickhomebutton);
		
		back  = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(onClickbackbutton);
		
		// prev_page is "0" only for a root page found through the query above; any page id from
		// the intent gives "1".
		if(prev_page.equals("0")){
			back.setVisibility(View.GONE);
			texthome.setVisibility(View.GONE);
		} else {
			back.setVisibility(View.VISIBLE);
			texthome.setVisibility(View.VISIBLE);
		}
    }
    
	//For image viewer
	public static DisplayImageOptions getDisplayImageOptions() {
		// Shows the load drawable while fetching and caches in memory and on disc; RGB_565 uses 2
		// bytes per pixel, half of ARGB_8888.
		return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.load)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
	}
    
	/**
	 * Opens the screen class matching the stored theme code, "1" to "3"; any other code does
	 * nothing. The new screen gets no page id, so it loads the root page.
	 */
	private View.OnClickListener onclickhomebutton = new View.OnClickListener() {
	    public void onClick(View view) {
	      try {
	    	  Log.d(LOG_TAG, "home");
	    	  if(themecode.equals("1")){
	    		  Intent home = new Intent(Theme1.this, Theme1.class);
		    	  startActivity(home);
	    	  }else if(themecode.equals("2")){
	    		  Intent home = new Intent(Theme1.this, Theme2.class);
		    	  startActivity(home);
	    	  }else if(themecode.equals("3")){
		    	  Intent home = new Intent(Theme1.this, Theme3.class);
		    	  startActivity(home);
	    	  }
	      } catch (Throwable t) {
	        Log.e(LOG_TAG, "onHomeButton-Error:" + t.getMessage(), t);
	      }
	    }
	};
	
	/**
	 * Closing this screen returns to whichever page started it.
	 */
	private View.OnClickListener onClickbackbutton = new View.OnClickListener() {
	    public void onClick(View view) {
	      try {
	    	  finish();
	      } catch (Throwable t) {
	        Log.e(LOG_TAG, "onBackButton-Error:" + t.getMessage(), t);
	      }
	    }
	};
    
    /**
     * Runs in three steps: onPreExecute shows the wait dialog on the UI thread, doInBackground
     * copies the page's object rows into model_1A, and onPostExecute picks the presentation from
     * objecttype. The String params are not read.
     */
    public class Get1AData extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			
			progressDialog = ProgressDialog.show(Theme1.this, "", getResources().getString(R.string.please_wait));
	  }

  	@Override
  	protected String doInBackground(String... params) {
  		// Any Throwable while reading rows turns the result into "FAILED", which onPostExecute
  		// reports with a toast.
  		String result = "";
  		try {
  			themeObjectCursor = Helper_Themeobject.getBypageid(themepageid);
  			
  			Log.d(LOG_TAG, "b="+themeObjectCursor.getCount());
  			// On an empty cursor moveToFirst returns false and isAfterLast is true, so the loop
  			// body never runs and model_1A stays empty.
  			themeObjectCursor.moveToFirst();
      		while (themeObjectCursor.isAfterLast() == false) {
      		current_1A=new Collection_themeobject();
      		current_1A.settheme_code(Helper_Themeobject.gettheme_code(themeObjectCursor).toString());
      		current_1A.setslot_code(Helper_Themeobject.getslot_code(themeObjectCursor).toString());
      		current_1A.setpage_id(Helper_Themeobject.getpage_id(themeObjectCursor).toString());
      		current_1A.setobject_type(Helper_Themeobject.getobject_type(themeObjectCursor).toString());
      		current_1A.setobject_value(Helper_Themeobject.getobject_value(themeObjectCursor).toString());
      		current_1A.setaction_type(Helper_Themeobject.getaction_type(themeObjectCursor).toString());
      		current_1A.setaction_value(Helper_Themeobject.getaction_value(themeObjectCursor).toString());
      		current_1A.setthemeobject_id(Helper_Themeobject.getthemeobject_id(themeObjectCursor).toString());
      		
      		// Overwritten on every row, so after the loop they hold the last row's values; with
      		// rows of type img, img, text the page is shown as text.
      		objecttype = Helper_Themeobject.getobject_type(themeObjectCursor).toString();
            videourl = Helper_Themeobject.getobject_value(themeObjectCursor).toString();

      		model_1A.add(current_1A);
      		themeObjectCursor.moveToNext();
      		}
      		themeObjectCursor.close();
      		Log.d(LOG_TAG, "model_1a="+model_1A.size());
      		result="SUCCESS";
  			
			progressDialog.dismiss();
  		}
  		catch(Throwable tr) {
  			result="FAILED";
  			Log.e(LOG_TAG, "Get-doInBackground-Error:" + tr.getMessage(), tr);
  		}
  		return result;
  	}
  	
  	@Override
  	protected void onPostExecute(String result)
      {
          super.onPostExecute(result);
        	
        	try
        	{
			if (result.equals("SUCCESS")){
                // Only "img", "text" and "video" have branches; any other type leaves the layout
                // as inflated.
                if(objecttype.equals("img")){
                	gallery.setAdapter(new ImageAdapter(Theme1.this));	
        	        runnable = new Runnable() {

                        @Override
                        public void run() {
                            // The runnable reschedules itself before advancing, so the slideshow
                            // keeps stepping every 3000 ms until onDestroy removes it from the
                            // handler. It wraps to the first item after the last. With 4 items the
                            // selection runs 1, 2, 3, 0, 1, and so on.
                            handler.postDelayed(runnable, 3000);
                            PicPosition = gallery.getSelectedItemPosition() + 1;
                            if (PicPosition >= model_1A.size())
                                gallery.setSelection(0);
                            else
                            	gallery.setSelection(PicPosition);
                        }
                    };

                    // Created on the UI thread, so it posts to the main looper; the first
                    // slideshow step comes 500 ms after the content is set.
                    handler = new Handler();
                    handler.postDelayed(runnable, 500);
                    
                    gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {	
		                	Log.d(LOG_TAG, "action_type="+model_1A.get(position).getaction_type());
		                	// The action value and theme object id together select the plugin row
		                	// for the tapped item.
		                	action_value = model_1A.get(position).getaction_value();
		                	object_id = model_1A.get(position).getthemeobject_id();
		                	
		                	// Only the "plugin" action type starts anything. Other action types
		                	// are only logged, and so is a plugin with no plugin row.
		                	if(model_1A.get(position).getaction_type().equals("plugin")){
		                		// Reset so a tapped item with no plugin row matches none of the
		                		// branches below; the plugin values keep whatever was read last.
		                		plugin_type = "";
		                		pluginCursor = Helper_Themeobjectplugin.getByact_valueobjectid(action_value,object_id);
		                		if(pluginCursor.moveToLast()){
		                    		plugin_type = Helper_Themeobjectplugin.getplugin_type(pluginCursor).toString();
		                    		plugin_value1 = Helper_Themeobjectplugin.getplugin_value1(pluginCursor).toString();
		                    		plugin_value2 = Helper_Themeobjectplugin.getplugin_value2(pluginCursor).toString();
		                    		plugin_value3 = Helper_Themeobjectplugin.getplugin_value3(pluginCursor).toString();
		                    	
		                    		Log.d(LOG_TAG, "plugin_type="+plugin_type);
		                    		Log.d(LOG_TAG, "plugin_value1="+plugin_value1);
		                    		Log.d(LOG_TAG, "plugin_value2="+plugin_value2);
		                    		Log.d(LOG_TAG, "plugin_value3="+plugin_value3);
		                    	}
		                		pluginCursor.close();
		                		
		                		if(plugin_type.equals("call")){
		                        	// fromParts builds a tel: URI from the raw number, and
		                        	// ACTION_CALL dials it directly rather than opening the
		                        	// dialer.
		                        	Uri number = Uri.fromParts("tel", plugin_value1,null);
		                        	Intent callIntent = new Intent(Intent.ACTION_CALL, number);
		                        	callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                        	startActivity(callIntent);
		                        }else if(plugin_type.equals("email")){
		                        	// ACTION_SEND with text/plain, addressed to plugin_value1 with
		                        	// an empty subject and body; the chooser lets the user pick
		                        	// the mail app.
		                        	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		                        	emailIntent.setType("text/plain");
		                        	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { plugin_value1 });
		                        	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		                        	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,Html.fromHtml(""));
		                        	startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		                        }else if(plugin_type.equals("web")){
		                        	if(!plugin_value1.startsWith("http://") && !plugin_value1.startsWith("https://")){
		                        		plugin_value1 = "http://"+plugin_value1;
		                        	}else{
		                        		plugin_value1 = plugin_value1;
		                        	}
	                        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(plugin_value1));
	                        		startActivity(intent);
		                        }else if(plugin_type.equals("gps")){
		                        	// Builds a geo URI with plugin_value1 as latitude and
		                        	// plugin_value2 as longitude, so values "12.5" and "41.9" give
		                        	// "geo:12.5,41.9".
		                        	String uri = "geo:"+plugin_value1+","+plugin_value2;
		                        	startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
		                        }
		                	}
		                    
                		}
                	});

                	
                }else if(objecttype.equals("text")){
                	// For text pages the object value is HTML, rendered into the detail view in
                	// place of the gallery.
                	textdetail.setVisibility(View.VISIBLE);
            		gallery.setVisibility(View.GONE);
            		Spanned textvalue = Html.fromHtml(videourl);
            		textdetail.setText(textvalue);
            		
            	}else if(objecttype.equals("video")){
            		Log.d(LOG_TAG, "videourl="+videourl);
            		
            		// For video pages the object value is the video URI; the media controller
            		// anchored to the view gives play and seek controls.
            		gallery.setVisibility(View.GONE);
            		videoView.setVisibility(View.VISIBLE);
            		MediaController mediaController = new MediaController(Theme1.this);
                    mediaController.setAnchorView(videoView);
                    videoView.setMediaController(mediaController);
                    videoView.setVideoURI(Uri.parse(videourl));
                    videoView.start();
                    // Restarting on completion makes the video loop until the screen is left.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    	@Override
                        public void onCompletion(MediaPlayer mp) {
                          videoView.start();
                        }
                     });
            		
            	}   
			}else{
				Toast.makeText(Theme1.this, getResources().getString(R.string.please_retry_again), Toast.LENGTH_LONG).show();
            }
			// Runs on both the success and retry paths so the wait dialog never stays up over the
			// shown content.
			progressDialog.dismiss();
  		}catch(Throwable tr) {
  			Log.e(LOG_TAG, "Get-onPostExecute-Error:" + tr.getMessage(), tr);
  		}
      }
  }
    
    /**
     * Feeds the gallery one full-screen ImageView per object in model_1A, loading each image from
     * the object value.
     */
    public class ImageAdapter extends BaseAdapter {
		private Context context;
		private int itemBackground;

		public ImageAdapter(Context c) {
			context = c;
	        //--- Retrieve the currently defined Gallery Attributes ---
			obtainStyledAttributes(R.styleable.Gallery1).recycle();
		}

		public int getCount() {
			// One item per object, so a page with no objects shows none.
			return model_1A.size();
		}

		public Object getItem(int position) {
			// Item and id are both just the position; callers look up model_1A themselves.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new view is built on every call; convertView is not reused.
			ImageView imageView = new ImageView(context);
			Log.d(LOG_TAG, "c count="+model_1A.size());

		    String url2= model_1A.get(position).getobject_value();
			Log.d(LOG_TAG, "url2="+url2);
			
			// Loading is asynchronous: the stub image shows first and the bitmap replaces it when
			// ready. The listener callbacks do nothing.
			imageLoader.displayImage(url2, imageView, displayOptions, new ImageLoadingListener() {
			    @Override
			    public void onLoadingStarted(String imageUri, View view) {
			    }

			    @Override
			    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			    }

			    @Override
			    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			    }

			    @Override
			    public void onLoadingCancelled(String imageUri, View view) {
			    }
			});
			
			// Each item is sized to the full default display, and FIT_XY stretches the image to
			// fill it regardless of aspect ratio.
			int screen_height = getWindowManager().getDefaultDisplay().getHeight();
	        int screen_width = getWindowManager().getDefaultDisplay().getWidth();

			imageView.setLayoutParams(new Gallery.LayoutParams(screen_width, screen_height));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}
	}
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Applies the slide animations to the transition back to the previous page.
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
	}

	@Override
	public void onDestroy() {
		finish();
		super.onStop();
		super.onDestroy();
		
		// Removing the pending runnable stops the slideshow from rescheduling itself; the check
		// skips non-image pages, where handler was never created.
		if(handler != null)
			handler.removeCallbacks(runnable);
		// Each helper opened in onCreate is closed here, after the last point where this screen
		// queries them.
		Helper_Appsetup.close();
	 	Helper_Themeobject.close();
	 	Helper_Themecolor.close();
	 	Helper_Themepage.close();
	 	Helper_Themeobjectplugin.close();
	}
}
