/*
 * Asserts nothing and only prints, so it passes whenever the app starts without throwing.
 */
package com.elrotor.fakelover.lovecall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import appcatalog.CatalogServer;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, on demand only: mvn -q test -Dtest=Start. The catalog
 * stand-in comes up first; the launcher opens SplashActivity, and after its 3 s the screen that
 * it starts is opened and what it shows is printed, buttons in brackets.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		CatalogServer catalog = new CatalogServer(new File("stubs/catalog/www"));
		try {
			Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity splash = open(launcher);
			// Waits up to 10 s for the splash screen's catalog ping before advancing the clock, so
			// the catalog load is under way by the time the next screen opens.
			catalog.awaitPings(10000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Moving the clock 3 s lets the splash start its next screen. That intent is then
			// opened, and its decor view is printed.
			print(open(shadowOf(splash).getNextStartedActivity()).getWindow().getDecorView());
		} finally {
			catalog.stop();
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component, so whichever screen was started gets built,
		// with the same intent and so with its extras.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("== " + screen.getSimpleName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void print(View view) {
		// Button is tested first because it is itself a TextView. The children are then walked
		// depth-first in layout order.
		if (view instanceof Button) System.out.println("[" + ((Button) view).getText() + "]");
		else if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
