/*
 * Plays the incoming fake call. It shows the saved photo, name and number, rings the default
 * ringtone when enabled and the phone is in normal ringer mode, gives one 750 ms vibration when
 * enabled, and posts updateTask to the handler straight away. The accept, reject and end-call
 * buttons use listener classes built with this activity. acceptCall marks the call as accepted and
 * stops vibration, and onDestroy removes any pending updateTask.
 */
package com.elrotor.fakelover.lovecall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class CallingActivity extends Activity {
	private File photoFile;
	private Bitmap photoBitmap;
	SharedPreferences prefs;
	private ImageView photoView;
	ImageView rejectButton, acceptButton;
	TextView callingText;
	Button endCallButton;
	CallHelper callHelper;
	private TextView callerNameText, phoneText;
	boolean ringtoneEnabled, vibrationEnabled, accepted;
	MediaPlayer ringtonePlayer;
	Vibrator vibrator;
	private int screenWidth, screenHeight;

	/**
	 * Call timing state, all starting at zero; package-visible, so classes in this package, such
	 * as the runnable below, can read and change it.
	 */
	long callStartTime = 0, elapsedMillis = 0, updateTimeDelay = 0, pulseCount = 0;
	Handler handler = new Handler();

	/**
	 * Built when the activity object is constructed, before onCreate; it only starts running once
	 * onCreate posts it.
	 */
	private Runnable updateTask = new CallTimerRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			setContentView(R.layout.call);

			//display metrics
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

			callHelper=new CallHelper(this);

			photoView=(ImageView)findViewById(R.id.photo);
			rejectButton=(ImageView)findViewById(R.id.reject);
			acceptButton=(ImageView)findViewById(R.id.accept);
			endCallButton=(Button)findViewById(R.id.endcall);
			callingText=(TextView)findViewById(R.id.calling);

			callerNameText=(TextView)findViewById(R.id.callername);
			phoneText=(TextView)findViewById(R.id.phno);

			//initial layout
			endCallButton.setVisibility(View.GONE);
			accepted=false;
			// Fetched whether or not vibration is enabled, so acceptCall has a vibrator to cancel
			// either way.
			vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

			// start the update task
			handler.postDelayed(updateTask, 0);

			// prefs
			prefs=getSharedPreferences(getPackageName(), MODE_PRIVATE);
			// As on the setup screen, a non-empty path only signals that a photo was saved; the
			// image itself is read from the fixed lover.jpg path.
			String photoPath=prefs.getString("photopath", "");

			// empty path check
			if(!photoPath.equals("")){
				// set photo
				photoFile=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/FakeLoverCall/lover.jpg");
				if(photoFile.exists()) photoBitmap=BitmapFactory.decodeFile(photoFile.getAbsolutePath());
				else photoBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.defaultpic);
			}else{
				// default photo set
				photoBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.defaultpic);
			}
			// A saved photo that can't be decoded, such as an empty file, gives way to the default.
			if(photoBitmap==null) photoBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.defaultpic);
			// scale and set photo
			photoBitmap=Bitmap.createScaledBitmap(photoBitmap, (int) (screenWidth/1.25f), (int) (screenWidth/1.25f), true);
			photoView.setImageBitmap(photoBitmap);

			// name and phone numbers
			String callerName=prefs.getString("name", this.getResources().getString(R.string.name)).trim();
			callerNameText.setText(callerName);
			phoneText.setText(prefs.getString("phno", this.getResources().getString(R.string.phno)).trim());

			// ringtone
			ringtoneEnabled=prefs.getBoolean("ringtone", true);
			if(ringtoneEnabled){
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			    // In silent or vibrate mode no player is created; MediaPlayer.create can also
			    // return null, which the check below covers.
			    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
			    	ringtonePlayer = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
			    	if (ringtonePlayer != null) {
			    		ringtonePlayer.start();
			        }
			    }else{
			    	ringtonePlayer=null;
			    }
			}
			
			// vibration
			vibrationEnabled=prefs.getBoolean("vibration", true);
			if(vibrationEnabled){
				vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		    	vibrator.vibrate(750);
			}

			// accept button listener
			acceptButton.setOnClickListener(new StartCallListener(this));

			// reject button listener
			rejectButton.setOnClickListener(new RejectClickListener(this));

			// end call button listener
			endCallButton.setOnClickListener(new EndCallListener(this));
		}catch (Exception e){
			
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(updateTask);
		super.onDestroy();
	}

	/**
	 * Starts the call timer and stops the ringing vibration.
	 */
	void acceptCall() {
		accepted=true;
		vibrator.cancel();
	}
}
