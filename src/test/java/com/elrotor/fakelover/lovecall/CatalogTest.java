/*
 * Tests the app-catalog download started by the splash screen. The download fills MainActivity's
 * two static lists of AppInfo and caches each icon on disk. A local CatalogServer serves files
 * from stubs/catalog/www and records the pings it receives.
 */
package com.elrotor.fakelover.lovecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import appcatalog.CatalogServer;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void resetShared() {
		// The lists are static and outlive a test, so they are cleared to make every load
		// observable.
		MainActivity.appList = null;
		MainActivity.moreAppsList = null;
	}

	@Test
	public void splashLoadsBothListsAndTheirIconsFromTheCatalog() throws Exception {
		CatalogServer server = new CatalogServer(new File("stubs/catalog/www"));
		try {
			Robolectric.buildActivity(SplashActivity.class).setup();
			// Waits up to 10 s, and exactly one ping carrying the package name must arrive.
			assertEquals(Collections.singletonList(context.getPackageName()), server.awaitPings(10000));
		} finally {
			server.stop();
		}
		assertEquals(3, MainActivity.appList.size());
		AppInfo first = (AppInfo) MainActivity.appList.get(0);
		assertEquals("Pocket Piano", first.getAppName());
		assertEquals("market://details?id=example.pocketpiano", first.getAppUrl());
		assertNotNull(first.getImage());
		// The cache maps an icon URL to a file, which must exist once loading is done.
		assertTrue(new CacheFileManager(context).getFile("http://appcatalog.example/icons/app1.png").isFile());

		assertEquals(2, MainActivity.moreAppsList.size());
		AppInfo last = (AppInfo) MainActivity.moreAppsList.get(1);
		assertEquals("Sketch Pad", last.getAppName());
		assertEquals("market://details?id=example.sketchpad", last.getAppUrl());
		assertNotNull(last.getImage());
	}

	@Test
	public void aBrokenEntryFallsBackToTheBundledNameAndIcon() throws Exception {
		File list = File.createTempFile("apps", ".xml");
		// Name and icon URL hold an element instead of text. Parsing must fall back to
		// R.string.app_name and a bundled icon, while still building the store link from
		// packagename.
		Files.write(list.toPath(), ("<apps><app><id>x</id><appname><b/></appname>"
				+ "<packagename>example.broken</packagename><iconurl><b/></iconurl></app></apps>").getBytes());
		new AppListLoader().parseAppList(context, list.toURI().toString());

		assertEquals(1, MainActivity.appList.size());
		AppInfo broken = (AppInfo) MainActivity.appList.get(0);
		assertEquals(context.getString(R.string.app_name), broken.getAppName());
		assertEquals("market://details?id=example.broken", broken.getAppUrl());
		assertNotNull(broken.getImage());
	}
}
