/*
 * Runs the home screen. It offers call setup, rate, share and more-apps buttons, shows three
 * promoted apps from the static appList, and on back press opens an exit dialog listing
 * moreAppsList. When the network is available and NetUtils.sharedFlag is 1, onCreate shows a
 * non-cancelable loading dialog while an interstitial ad loads, and posts a DismissRunnable nine
 * seconds later. onCreate then requests a text-to-speech data check under code 0. Any child
 * activity returning RESULT_OK makes this screen finish and end the process.
 */
package com.elrotor.fakelover.lovecall;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {
	private Button loverCallButton, rateButton, shareButton, moreAppsButton;
	private LinearLayout app1Layout, app2Layout, app3Layout; 
	private LinearLayout.LayoutParams iconLayoutParams;
	int screenWidth;
	private int screenHeight;
	Dialog exitDialog, ttsDialog, loadingDialog;
	/**
	 * Static lists filled elsewhere; each use below checks for null and size before reading them.
	 */
	static public List appList, moreAppsList;
	InterstitialAd interstitialAd;
	/**
	 * Also read by the setup screens when they build their banners.
	 */
	public static String bannerAdUnitId="YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
	Animation pulseAnimation;
	private ImageView app1Icon, app2Icon, app3Icon;
	private TextView app1Name, app2Name, app3Name;
	/**
	 * One Analytics tracker per TrackerType, created on first request.
	 */
	HashMap<TrackerType, Tracker> trackers;

	public MainActivity() {
		super();
		// Created in the constructor so getTracker works from the first lifecycle callback.
		trackers=new HashMap();
	}

	/**
	 * Synchronized so two callers asking for the same new key cannot create two trackers; every
	 * key is built from the same R.xml.app_tracker configuration.
	 */
	synchronized public Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {
	      Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
	      trackers.put(trackerId, t);
	    }
	    return trackers.get(trackerId);
  	}
  	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			// A RESULT_OK from any request, whatever its code, closes the app here, so the TTS
			// branch below is reached only for other results.
			if (resultCode == RESULT_OK) {
				finish(); 
	   			android.os.Process.killProcess(android.os.Process.myPid());
			}

			// The data check returns CHECK_VOICE_DATA_PASS when voice data is installed. Any other
			// result for request 0 shows the install dialog and a toast, and the toast still
			// appears if building the dialog fails.
			if (requestCode==0 && resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				try{
					ttsDialog=new Dialog(this);
					ttsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					ttsDialog.setContentView(R.layout.tts_dialog_layout);
					ttsDialog.setCancelable(false);
					ttsDialog.show();

					Button okButton=(Button)ttsDialog.findViewById(R.id.ok);
					Button cancelButton=(Button)ttsDialog.findViewById(R.id.cancel);
					okButton.setOnClickListener(new TtsInstallClickListener(this));
					cancelButton.setOnClickListener(new DismissClickListener(this));
				}catch(Exception e){
					
				}
				Toast.makeText(getApplicationContext(), "Install this Text to speech service", Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		try{
			interstitialAd=null;
			exitDialog=new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			// Not cancelable, so only the exit and cancel buttons close it.
			exitDialog.setCancelable(false);
			exitDialog.show();

			// gridview
			GridView gridView=(GridView)exitDialog.findViewById(R.id.gridview);
			Button okButton=(Button)exitDialog.findViewById(R.id.exitdialog_exit);
			Button cancelButton=(Button)exitDialog.findViewById(R.id.exitdialog_cancel);

			// The grid gets an adapter only when moreAppsList holds at least one entry; otherwise
			// the dialog opens with an empty grid.
			if(moreAppsList==null){

			}else{
				if(moreAppsList.size()>0) gridView.setAdapter(new AppListAdapter(this, this));
			}

			okButton.setOnClickListener(new ExitClickListener(this));

			cancelButton.setOnClickListener(new DismissOnlyClickListener(this));
		}catch(Exception e){
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			setContentView(R.layout.activity_main);

			// The loading dialog and interstitial are set up only when both conditions hold;
			// otherwise the screen starts without them.
			if(NetUtils.isNetworkAvailable(this)==true&&NetUtils.sharedFlag==1){
				// loading dialog
				loadingDialog=new Dialog(this);
				loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				loadingDialog.setContentView(R.layout.progressdialoglayout);
				loadingDialog.setCancelable(false);
				loadingDialog.show();

				// admob interstitial
				interstitialAd=new InterstitialAd(getApplicationContext());
				interstitialAd.setAdUnitId(interstitialAdUnitId);
				interstitialAd.setAdListener(new AdLoadListener(this));

				// loading ad
				AdRequest adRequest1 = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest1);

				// postdelayed
				Handler handler=new Handler();
				// DismissRunnable runs 9000 ms after loading starts, whether or not the ad has
				// arrived by then.
				handler.postDelayed(new DismissRunnable(this), 9000);
			}

			//display metrics
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

			// set animation
			pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			pulseAnimation.setDuration(300);
			pulseAnimation.setInterpolator(new LinearInterpolator());
			pulseAnimation.setRepeatCount(Animation.INFINITE);
			pulseAnimation.setRepeatMode(Animation.REVERSE);

			// icon layout params
			iconLayoutParams=new LinearLayout.LayoutParams(screenWidth/3, screenWidth/3);

			// more app layouts
			app1Layout=(LinearLayout)findViewById(R.id.app1);
			app2Layout=(LinearLayout)findViewById(R.id.app2);
			app3Layout=(LinearLayout)findViewById(R.id.app3);

			// app icons
			app1Icon=(ImageView)findViewById(R.id.app1icon);
			app2Icon=(ImageView)findViewById(R.id.app2icon);
			app3Icon=(ImageView)findViewById(R.id.app3icon);

			// icon set animations
			app1Icon.setAnimation(pulseAnimation);
			app2Icon.setAnimation(pulseAnimation);
			app3Icon.setAnimation(pulseAnimation);

			// icon changes
			app1Icon.setLayoutParams(iconLayoutParams);
			app2Icon.setLayoutParams(iconLayoutParams);
			app3Icon.setLayoutParams(iconLayoutParams);

			// more apps names
			app1Name=(TextView)findViewById(R.id.app1name);
			app2Name=(TextView)findViewById(R.id.app2name);
			app3Name=(TextView)findViewById(R.id.app3name);

			if(appList==null){

			}else{
				// Entries 0 to 2 are read, so a list with fewer than three keeps the layout's own
				// icons and names.
				if(appList.size()>=3){
					// app icons
					app1Icon.setImageBitmap(((AppInfo)appList.get(0)).getImage());
					app2Icon.setImageBitmap(((AppInfo)appList.get(1)).getImage());
					app3Icon.setImageBitmap(((AppInfo)appList.get(2)).getImage());

					// app names
					app1Name.setText(((AppInfo)appList.get(0)).getAppName());
					app2Name.setText(((AppInfo)appList.get(1)).getAppName());
					app3Name.setText(((AppInfo)appList.get(2)).getAppName());
				}
			}

			// app click layout listeners
			app1Layout.setOnClickListener(new OpenAppUrlListener(this));
			app2Layout.setOnClickListener(new OpenAppOneListener(this));
			app3Layout.setOnClickListener(new OpenAppTwoListener(this));

			// find buttons and set listeners
			loverCallButton=(Button)findViewById(R.id.lovercall);
			rateButton=(Button)findViewById(R.id.ratethisapp);
			shareButton=(Button)findViewById(R.id.tellafriend);
			moreAppsButton=(Button)findViewById(R.id.moreapps);

			// lover call click listener
			loverCallButton.setOnClickListener(new StartCallSetupListener(this));

			// rate this app click listener
			rateButton.setOnClickListener(new RateClickListener(this));

			// share click listener
			shareButton.setOnClickListener(new ShareClickListener(this));

			// more apps click listener
			moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));

			// analytics
			getTracker(TrackerType.APP_TRACKER);
		}catch(Exception e){
			// A setup failure returns before the TTS check, so no check is requested.
			return;
		}
		// tts data check
		try{
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			// Request code 0 is the code onActivityResult tests for the TTS result.
			startActivityForResult(checkIntent, 0);
		}catch(ActivityNotFoundException e){

		}catch(Exception e){

		}
	}

	@Override
	protected void onResume() {
		try{
			// admob banner
			final AdView adView=new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(bannerAdUnitId);
	        LinearLayout bannerlayout=(LinearLayout) this.findViewById(R.id.banner);
	        // The banner of an earlier resume is destroyed and replaced, so only one is shown.
	        if(bannerlayout.getChildCount()>0) ((AdView) bannerlayout.getChildAt(0)).destroy();
	        bannerlayout.removeAllViews();
	        bannerlayout.addView(adView);
	        
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        
			// more apps
			if(appList==null){

			}else{
				if(appList.size()>=3){
					// app icons
					app1Icon.setImageBitmap(((AppInfo)appList.get(0)).getImage());
					app2Icon.setImageBitmap(((AppInfo)appList.get(1)).getImage());
					app3Icon.setImageBitmap(((AppInfo)appList.get(2)).getImage());

					// app names
					app1Name.setText(((AppInfo)appList.get(0)).getAppName());
					app2Name.setText(((AppInfo)appList.get(1)).getAppName());
					app3Name.setText(((AppInfo)appList.get(2)).getAppName());
				}
			}
		}catch(Exception e){

		}
        super.onResume();
	}

	@Override
	protected void onStart() {
		// Paired with the report in onStop, so Analytics sees the span this screen is visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}
}
