/*
 * The click listener checks that both fields are non-empty and then runs SignIn off the main
 * thread. SignIn POSTs them as a URL-encoded form to the LOGIN_API resource, reads uid and
 * session_id from the JSON reply, and stores them in Helper_Session with a timestamp. It hands one
 * of three result words to onPostExecute, which then shows a message or opens the screen for the
 * theme code splash saved under "themecode", through splash.themeScreen. Helper_Session is created
 * in onCreate and closed in onDestroy, so SignIn must not outlive the activity.
 */
package com.valvoto.geolivetracker;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvoto.helper.Helper_Session;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Sign-in after "Log Out": checks the email and password with the server's login call, keeps the
 * session it answers and opens the home theme.
 */
public class login extends Activity {
	private static final String LOG_TAG = "LOGIN";
	/**
	 * Same settings file name as splash uses, which is how the "themecode" it stores can be read
	 * here.
	 */
	public static final String PREFS_NAME = "MyPrefsFile";
	EditText edit_email, edit_password;
	TextView msg;
	/**
	 * The field shares its type's name. In an expression such as Helper_Session.insert, Java picks
	 * the field over the type, so those calls go to this instance, which stays null until
	 * onCreate.
	 */
	Helper_Session Helper_Session = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_);
		Helper_Session = new Helper_Session(this);

		edit_email = (EditText) findViewById(R.id.edit_email);
		edit_password = (EditText) findViewById(R.id.edit_password);
		msg = (TextView) findViewById(R.id.msg);
		Button btn_sign_in = (Button) findViewById(R.id.btn_sign_in);
		btn_sign_in.setOnClickListener(onSignIn);
	}

	private View.OnClickListener onSignIn = new View.OnClickListener() {
		public void onClick(View v) {
			// The email is trimmed and the password is not. An email of only spaces therefore
			// counts as empty, while spaces in a password are sent as typed.
			String email = edit_email.getText().toString().trim();
			String password = edit_password.getText().toString();
			if (email.equals("")) {
				msg.setText(R.string.please_enter_the_username);
			} else if (password.equals("")) {
				msg.setText(R.string.please_enter_the_password);
			} else {
				SignIn Task = new SignIn();
				// The email goes first and the password second, the order doInBackground reads as
				// params[0] and params[1].
				Task.execute(email, password);
			}
		}
	};

	/**
	 * Posts the email and password. It returns "SUCCESS" once the session row is stored, "REFUSED"
	 * when the server turns them down, or "FAILED" when the server can't be reached.
	 */
	public class SignIn extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(getResources().getString(R.string.LOGIN_API)).openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// Encoding each value keeps an "&" or "=" in it from splitting the form; for
				// example, "a&b" is sent as "a%26b".
				String form = "email=" + URLEncoder.encode(params[0], "UTF-8") + "&password=" + URLEncoder.encode(params[1], "UTF-8");
				connection.getOutputStream().write(form.getBytes("UTF-8"));
				// Any status other than 200, including a server error, is reported as REFUSED
				// rather than FAILED.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "REFUSED";
				}
				// The "\\A" delimiter makes next() return the whole body as one token. An empty
				// body, or a reply without uid or session_id, throws and ends up as FAILED.
				JSONObject session = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				// Helper_Session sorts by this text, so it is written largest unit first.
				String lastupdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
				Helper_Session.insert(session.getString("uid"), session.getString("session_id"), lastupdate);
				return "SUCCESS";
			} catch (Throwable t) {
				// Every Throwable, whether network, JSON or database, becomes FAILED, which shows
				// the no-internet message.
				Log.e(LOG_TAG, "SignIn-doInBackground-Error:" + t.getMessage(), t);
				return "FAILED";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("SUCCESS")) {
				// Defaults to "" when splash never stored a theme, and themeScreen maps "" to
				// null.
				String themecode = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getString("themecode", "");
				Class<?> home = splash.themeScreen(themecode);
				// With no screen for the code, nothing is started, yet the login screen still
				// finishes.
				if (home != null) {
					startActivity(new Intent(login.this, home));
				}
				finish();
			} else if (result.equals("REFUSED")) {
				msg.setText(R.string.you_entered_wrong_password);
			} else {
				msg.setText(R.string.MSG_NO_INTERNET);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Helper_Session.close();
	}
}
