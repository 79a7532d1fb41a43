/*
 * Sets up a theme page screen. It reads the theme code from shared preferences and the app title
 * and theme colour from the last app-setup row. The page id comes from the intent, or else from
 * the last row that getprevpage("0") returns. That choice sets prev_page, which decides whether
 * the back icon and home text show. It then sizes fourteen tile layouts as squares and strips cut
 * from the screen height.
 */
package com.valvoto.geolivetracker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoto.helper.Helper_Appsetup;
import com.valvoto.helper.Helper_Themecolor;
import com.valvoto.helper.Helper_Themeobject;
import com.valvoto.helper.Helper_Themeobjectplugin;
import com.valvoto.helper.Helper_Themepage;

public class Theme4 extends Activity {
	private static final String LOG_TAG = "THEME4";
	SharedPreferences settings;
	public static final String PREFS_NAME = "MyPrefsFile";
	/**
	 * prev_page holds "1" when a page id arrived in the intent, "0" when none did and no row was
	 * found, or else the value read from the page row.
	 */
	String themecode,themecolor,themepageid,prev_page;
	String theme_code,app_title;
	Helper_Appsetup Helper_Appsetup = null;
	Helper_Themeobject Helper_Themeobject = null;
	Helper_Themecolor Helper_Themecolor = null;
	Helper_Themepage Helper_Themepage = null;
	Helper_Themeobjectplugin Helper_Themeobjectplugin = null;
	TextView texthome;
	LinearLayout layout4A,layout4B,layout4C,layout4D,layout4E,layout4F,layout4G,layout4H,layout4I,layout4J,layout4K,layout4L,layout4M,layout4N;
	ViewGroup.LayoutParams params4A,params4B,params4C,params4D,params4E,params4F,params4G,params4H,params4I,params4J,params4K,params4L,params4M,params4N;
	ImageView back;
	/**
	 * Both cursors are closed in onCreate as soon as their last row has been read.
	 */
	Cursor appCursor,prevPageCursor; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme4);
		Helper_Appsetup = new Helper_Appsetup(this);
		Helper_Themeobject = new Helper_Themeobject(this);
		Helper_Themecolor = new Helper_Themecolor(this);
		Helper_Themepage = new Helper_Themepage(this);
		Helper_Themeobjectplugin = new Helper_Themeobjectplugin(this);
		
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		themecode = settings.getString("themecode", "");
		Log.d(LOG_TAG, "themecode=" + themecode);

        themepageid = getIntent().getStringExtra("themepageid");

        Log.d(LOG_TAG, "themepageid=" + themepageid);

		appCursor = Helper_Appsetup.getAll();
		// Only the last setup row is used; with no rows, app_title and themecolor stay null.
		if(appCursor.moveToLast()) {
	        app_title=Helper_Appsetup.getname(appCursor).toString();
	        themecolor=Helper_Appsetup.getthemecolor(appCursor).toString();
	        Log.d(LOG_TAG, "app_title=" + app_title);
	    }
		appCursor.close();
		
		// A non-empty page id in the intent means this screen was reached from another page, so
		// the back controls must show.
		if((themepageid != null)&&(!themepageid.equals(""))) {
			prev_page="1";
		} else {
			// With no page id in the intent, the last row from getprevpage("0") supplies the page
			// id and the theme code; prev_page is "0" whether or not a row is found.
			prev_page="0";
			prevPageCursor = Helper_Themepage.getprevpage("0");
			if(prevPageCursor.moveToLast()) {
				themepageid=Helper_Themepage.getthemepage_id(prevPageCursor).toString();
				theme_code=Helper_Themepage.gettheme_code(prevPageCursor).toString();
				prev_page=Helper_Themepage.getprev_page(prevPageCursor).toString();
				Log.d(LOG_TAG, "theme_page_id=" + themepageid);
				Log.d(LOG_TAG, "theme_code=" + theme_code);
		    }
			prevPageCursor.close();
		}

		texthome = (TextView) findViewById(R.id.texthome);
		 
		 back=(ImageView)findViewById(R.id.back);
		 // Any prev_page other than "0", including a value taken from the page row, makes the back
		 // icon and home text visible.
		 if(prev_page.equals("0")) {
			 back.setVisibility(View.GONE);
			 texthome.setVisibility(View.GONE);
		 } else {
			 back.setVisibility(View.VISIBLE);
			 texthome.setVisibility(View.VISIBLE);
		 }
		 
	     int screen_height = getWindowManager().getDefaultDisplay().getHeight();
	     Log.d(LOG_TAG, "screen_height="+screen_height );
	     
	     int screen_width = getWindowManager().getDefaultDisplay().getWidth();
	     Log.d(LOG_TAG, "screen_width="+screen_width );
	     
	     // The 60 reserved for the header is taken straight from the pixel height, with no density
	     // scaling. For example, an 800 pixel screen leaves 740 for the tiles.
	     int header_height=60;
	     int template_height=screen_height-header_height;
	     Log.d(LOG_TAG, "template_height="+template_height );
	     
	     
	     // Integer division truncates; with 740 the big side is 370 and the small side 185, so two
	     // small tiles span one big tile.
	     int big_square=template_height/2;
	     Log.d(LOG_TAG, "big_square="+big_square );
	     int small_square=template_height/4;
	     Log.d(LOG_TAG, "small_square="+small_square );

	    
	     layout4A = (LinearLayout) findViewById(R.id.layout4A);
		 // The layout params object is changed in place before the first layout pass, so no
		 // setLayoutParams call follows.
		 params4A = layout4A.getLayoutParams();
	     params4A.height = big_square;
	     params4A.width = big_square;
	     
	     layout4I = (LinearLayout) findViewById(R.id.layout4I);
		 params4I = layout4I.getLayoutParams();
	     // 4I, 4J, 4B, 4F, 4E and 4N are small squares, a quarter of the tile height on each side.
	     params4I.height = small_square;
	     params4I.width = small_square;
	     
	     layout4J = (LinearLayout) findViewById(R.id.layout4J);
		 params4J = layout4J.getLayoutParams();
	     params4J.height = small_square;
	     params4J.width = small_square;

	     layout4L = (LinearLayout) findViewById(R.id.layout4L);
		 params4L = layout4L.getLayoutParams();
	     // 4L, 4D and 4M are wide strips, big by small, e.g. 370 wide and 185 high.
	     params4L.height = small_square;
	     params4L.width = big_square;

	     layout4B = (LinearLayout) findViewById(R.id.layout4B);
		 params4B = layout4B.getLayoutParams();
	     params4B.height = small_square;
	     params4B.width = small_square;
	     
	     layout4C = (LinearLayout) findViewById(R.id.layout4C);
		 params4C = layout4C.getLayoutParams();
	     // 4C and 4G are tall strips, small wide and big high; 4A, 4K and 4H are big squares.
	     params4C.height = big_square;
	     params4C.width = small_square;

	     layout4F = (LinearLayout) findViewById(R.id.layout4F);
		 params4F = layout4F.getLayoutParams();
	     params4F.height = small_square;
	     params4F.width = small_square;

	     layout4K = (LinearLayout) findViewById(R.id.layout4K);
		 params4K = layout4K.getLayoutParams();
	     params4K.height = big_square;
	     params4K.width = big_square;
	     
	     layout4D = (LinearLayout) findViewById(R.id.layout4D);
		 params4D = layout4D.getLayoutParams();
	     params4D.height = small_square;
	     params4D.width = big_square;
	     
	     layout4E = (LinearLayout) findViewById(R.id.layout4E);
		 params4E = layout4E.getLayoutParams();
	     params4E.height = small_square;
	     params4E.width = small_square;
	     
	     layout4G = (LinearLayout) findViewById(R.id.layout4G);
		 params4G = layout4G.getLayoutParams();
	     params4G.height = big_square;
	     params4G.width = small_square;
	     
	     layout4H = (LinearLayout) findViewById(R.id.layout4H);
		 params4H = layout4H.getLayoutParams();
	     params4H.height = big_square;
	     params4H.width = big_square;
	     
	     layout4M = (LinearLayout) findViewById(R.id.layout4M);
		 params4M = layout4M.getLayoutParams();
	     params4M.height = small_square;
	     params4M.width = big_square;

	     layout4N = (LinearLayout) findViewById(R.id.layout4N);
		 params4N = layout4N.getLayoutParams();
	     params4N.height = small_square;
	     params4N.width = small_square;
	}

}
