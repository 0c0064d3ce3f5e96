/*
 * Background task started by `AppListLoader.loadApps`. It parses the main catalog, then the
 * more-apps catalog, then sends the app's package name in a POST request. The parsers store their
 * results in `MainActivity`'s static lists. The Boolean is false only if an exception escapes all
 * the inner handlers.
 */
package com.elrotor.fakelover.lovecall;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

final class LoadAppsTask extends AsyncTask<String, Void, Boolean> {

	final AppListLoader owner;

	LoadAppsTask(AppListLoader appListLoader) {
		owner = appListLoader;
	}

	@Override
	protected final Boolean doInBackground(String... params) {
		try{
			owner.parseAppList(owner.context, "http://appcatalog.example/list/apps1.php");
			owner.parseMoreAppsList(owner.context, "http://appcatalog.example/list/apps2.php");
			try {
				DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
	        	HttpPost httppost = new HttpPost("http://www.appcatalog.example/list/update.php?packagename="+owner.context.getPackageName());
				// Protocol and IO failures of this request are ignored, and the task still returns
				// true.
				defaulthttpclient.execute(httppost);
				defaulthttpclient.getConnectionManager().shutdown();
	        	
			} catch (ClientProtocolException e) {
				
			} catch (IOException e) {
				
			}
				return true;
		}catch(Exception e) {
			return false;
		}
	}
}
