/*
 * Launch screen: it shows the splash layout, schedules `SplashRunnable` to open `MainActivity`
 * after 3000 ms, and starts catalog loading when a network is present.
 */
package com.elrotor.fakelover.lovecall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.splash);
			// The delay is posted before loading starts, so the splash lasts 3 seconds whether or
			// not the catalogs finish.
			new Handler().postDelayed(new SplashRunnable(this), 3000);
			boolean isNetwork = NetUtils.isNetworkAvailable(this);
			if(isNetwork) {
				// loadApps
				new AppListLoader().loadApps(this);
			}
		}catch(Exception e) {}
		
		
		super.onCreate(savedInstanceState);
	}
}
