/*
 * Downloads two XML app catalogs and turns them into `AppInfo` lists, stored in `MainActivity`'s
 * static `appList` and `moreAppsList`. `loadApps` checks connectivity and starts a `LoadAppsTask`,
 * which calls `parseAppList` and then `parseMoreAppsList` off the UI thread. Each parser walks
 * pull-parser events: it creates an entry on each `app` start tag, fills it from the child tags,
 * and appends it on the `app` end tag. Icons come from `loadBitmap`, which tries a cached file
 * first. Parser, stream, tag names and the current entry are instance fields shared by both parse
 * methods, so the two must not run at once on one loader.
 */
package com.elrotor.fakelover.lovecall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListLoader {
	
	private Bitmap bitmap;
	/**
	 * Set when the closing `apps` tag is seen, which ends the event loop before `END_DOCUMENT`;
	 * each parse resets it.
	 */
	private boolean done = false;
	private boolean networkAvailable = false;
	private CacheFileManager fileCache;
	/**
	 * The entry being built. It is null between `app` elements, created by the `app` start tag and
	 * cleared once it has been appended.
	 */
	private AppInfo currentApp;
	private String currentTag;
	private String appsTag, appTag, iconTag, nameTag, packageTag ,idTag;
	private XmlPullParserFactory parserFactory;
	private XmlPullParser parser;
	private InputStreamReader stream;
	private URL url;
	private URLConnection urlconnection;
	/**
	 * Kept so `LoadAppsTask` can pass it to the parse methods.
	 */
	Context context;
	private int eventType;

	public final void loadApps(Context context) {
		this.context = context;
		// With no connection nothing starts, and both lists keep whatever values they had.
		networkAvailable = NetUtils.isNetworkAvailable(context);
		if (networkAvailable)
			new LoadAppsTask(this).execute(new String[] { "" });
		else
			return;
	}

	/**
	 * Returns the icon for a URL. It first decodes the file that `CacheFileManager` maps the URL
	 * to; if that yields no bitmap, it downloads the image into that file and decodes it again. On
	 * any exception it returns the `bitmap` field as it stands, which may still hold the result of
	 * an earlier call.
	 */
	private Bitmap loadBitmap(String iconUrl) {
		try {
			File file = fileCache.getFile(iconUrl);
			// `decodeFile` gives null when the file is absent or not an image, and that null sends
			// control on to the download.
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap != null) {
				return bitmap;
			}
			HttpURLConnection httpurlconnection = (HttpURLConnection) (new URL(
					iconUrl)).openConnection();
			InputStream inputstream = httpurlconnection.getInputStream();
			OutputStream outputstream = new FileOutputStream(file);
			// Writing the response into the cache file lets later calls for the same URL skip the
			// network.
			NetUtils.CopyStream(inputstream, outputstream);
			inputstream.close();
			outputstream.close();
			httpurlconnection.disconnect();
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			return bitmap;
		} catch (Exception exception) {
		}
		return bitmap;
	}

	/**
	 * Fills `MainActivity.appList` from the XML at `theUrl`. Tag names match without regard to
	 * case, and tags other than the six known ones are passed over. A failure while connecting is
	 * logged and leaves `appList` unchanged; a failure partway through leaves the entries appended
	 * so far.
	 */
	public final void parseAppList(Context context, String theUrl) {
		try {
			done = false;
			appsTag = "apps";
			appTag = "app";
			iconTag = "iconurl";
			nameTag = "appname";
			packageTag = "packagename";
			idTag = "id";
			Log.i("Parsing:", "Connecting to website");
			parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parser = parserFactory.newPullParser();
			// The cache manager has to exist before the first `iconurl` tag reaches `loadBitmap`.
			fileCache = new CacheFileManager(context);

			url = new URL(theUrl);
			urlconnection = url.openConnection();
			urlconnection.setUseCaches(false);
			// The connect timeout is 30000 ms, which is 30 seconds.
			urlconnection.setConnectTimeout(30000);
			stream = new InputStreamReader(urlconnection.getInputStream());
			parser.setInput(stream);
			Log.i("Parsing:", "start parsing");
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					try {
						currentTag = parser.getName();
						if (currentTag.equalsIgnoreCase(appsTag)) {
							// The `apps` root starts a fresh list, so entries from an earlier run
							// are dropped.
							MainActivity.appList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(iconTag)) {
							// `nextText` reads the element's text and leaves the parser on its end
							// tag. The following `next()` then steps past that end tag, so the
							// `END_TAG` case only ever sees `app` and `apps`.
							currentApp.setImage(loadBitmap(parser.nextText()));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(packageTag)) {
							currentApp.setAppUrl("market://details?id=" + parser.nextText());
						} else if (currentTag.equalsIgnoreCase(idTag)) {
							// A non-numeric id throws `NumberFormatException`, and the catch below
							// then sets the id to 1.
							currentApp.setId(Integer.parseInt(parser.nextText()));
						}
					} catch (Exception exception) {
						// Each field that cannot be read gets a fallback from this app's own icon,
						// name or package, so one bad field still yields a usable entry. If a
						// field tag appears outside an `app` element, `currentApp` is null, the
						// handler throws again, and the outer catch ends the whole parse.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							MainActivity.appList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(iconTag)) {
							currentApp
									.setImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(context.getResources()
									.getString(R.string.app_name));
						} else if (currentTag.equalsIgnoreCase(packageTag)) {
							currentApp.setAppUrl("market://details?id=" + context.getPackageName());
						} else if (currentTag.equalsIgnoreCase(idTag)) {
							currentApp.setId(1);
						}
						Log.e("Exception in parsing data",
								exception.getMessage());
					}
					break;
				case XmlPullParser.END_TAG:
					// When the `app` element closes, the finished entry is appended; when `apps`
					// closes, the loop stops.
					if (parser.getName() != null)
						currentTag = parser.getName();
					if (currentTag.equalsIgnoreCase(appTag)) {
						MainActivity.appList.add(currentApp);
						currentApp = null;
					} else if (currentTag.equalsIgnoreCase(appsTag))
						done = true;
					break;
				}
				eventType = parser.next();
			}
			stream.close();
		} catch (Exception exception) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", exception.getMessage());
		}
	}
	
	/**
	 * Runs the same walk as `parseAppList`, but builds `MainActivity.moreAppsList`, the list that
	 * `AppListAdapter` displays.
	 */
	public final void parseMoreAppsList(Context context, String theUrl) {
		try {
			done = false;
			appsTag = "apps";
			appTag = "app";
			iconTag = "iconurl";
			nameTag = "appname";
			packageTag = "packagename";
			idTag = "id";
			Log.i("Parsing:", "Connecting to website");
			parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parser = parserFactory.newPullParser();
			fileCache = new CacheFileManager(context);

			url = new URL(theUrl);
			urlconnection = url.openConnection();
			urlconnection.setUseCaches(false);
			urlconnection.setConnectTimeout(30000);
			stream = new InputStreamReader(urlconnection.getInputStream());
			parser.setInput(stream);
			Log.i("Parsing:", "start parsing");
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					try {
						currentTag = parser.getName();
						if (currentTag.equalsIgnoreCase(appsTag)) {
							// A new root replaces the list the adapter reads, so the adapter's
							// count follows this new, initially empty list.
							MainActivity.moreAppsList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(iconTag)) {
							currentApp.setImage(loadBitmap(parser.nextText()));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());
						} else if (currentTag.equalsIgnoreCase(packageTag)) {
							currentApp.setAppUrl("market://details?id=" + parser.nextText());
						} else if (currentTag.equalsIgnoreCase(idTag)) {
							currentApp.setId(Integer.parseInt(parser.nextText()));
						}
					} catch (Exception exception) {
						if (currentTag.equalsIgnoreCase(appsTag)) {
							MainActivity.moreAppsList = new ArrayList<AppInfo>();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(iconTag)) {
							currentApp
									.setImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.appicon));
						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(context.getResources()
									.getString(R.string.app_name));
						} else if (currentTag.equalsIgnoreCase(packageTag)) {
							currentApp.setAppUrl("market://details?id=" + context.getPackageName());
						} else if (currentTag.equalsIgnoreCase(idTag)) {
							currentApp.setId(1);
						}
						Log.e("Exception in parsing data",
								exception.getMessage());
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName() != null)
						currentTag = parser.getName();
					if (currentTag.equalsIgnoreCase(appTag)) {
						// An entry is appended only on its end tag, so an `app` element cut short
						// by an error is never added.
						MainActivity.moreAppsList.add(currentApp);
						currentApp = null;
					} else if (currentTag.equalsIgnoreCase(appsTag))
						done = true;
					break;
				}
				eventType = parser.next();
			}
			stream.close();
		} catch (Exception exception) {
			Log.i("Parsing:", "exception in parsing");
			Log.e("in XMLDataParse", exception.getMessage());
		}
	}

}
