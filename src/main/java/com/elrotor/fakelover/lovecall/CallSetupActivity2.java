/*
 * Runs the second setup screen: it loads the vibration and ringtone switches, the text to read and
 * the chosen call delay from the package's shared preferences, shows them, and attaches listener
 * classes built with this activity to the spinner, both switches and the save button. The
 * "vibration" and "ringtone" keys default to true here and on the call screen, so an unset switch
 * shows as on and acts as on.
 */
package com.elrotor.fakelover.lovecall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CallSetupActivity2 extends Activity {
	private Spinner durationSpinner;
	/**
	 * Raw list of delay labels; a row's index is what the "position" preference holds.
	 */
	private List durations;
	EditText readTextEdit;
	private Button saveButton;
	ImageView vibrationButton, ringtoneButton;
	SharedPreferences prefs;
	boolean vibration, ringtone;
	int position;
	long time;
	String readText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			setContentView(R.layout.callsetup2);
			prefs=getSharedPreferences(getPackageName(), MODE_PRIVATE);

			// spinner
			durations=new ArrayList();
			// Nine rows, indices 0 to 8. Row 0, 5 seconds, pairs with the 5000 default of "time",
			// so that value counts milliseconds.
			durations.add("5 seconds");
			durations.add("10 seconds");
			durations.add("15 seconds");
			durations.add("30 seconds");
			durations.add("1 minute");
			durations.add("2 minutes");
			durations.add("3 minutes");
			durations.add("4 minutes");
			durations.add("5 minutes"); 

			readTextEdit=(EditText)findViewById(R.id.textread);
			durationSpinner = (Spinner)findViewById(R.id.spinner1);
			saveButton=(Button)findViewById(R.id.save);
			vibrationButton=(ImageView)findViewById(R.id.vibrationBtn);
			ringtoneButton=(ImageView)findViewById(R.id.ringtoneBtn);

			// vibration and ringtone toggles
			vibration=prefs.getBoolean("vibration", true);
			if(vibration==true) vibrationButton.setImageResource(R.drawable.on);
			else vibrationButton.setImageResource(R.drawable.off);

			ringtone=prefs.getBoolean("ringtone", true);
			if(ringtone==true) ringtoneButton.setImageResource(R.drawable.on);
			else ringtoneButton.setImageResource(R.drawable.off);

			// read text edit
			readText=prefs.getString("readtext", this.getResources().getString(R.string.defaulttext));
			readTextEdit.setText(readText);

			// default set duration
			position=prefs.getInt("position", 0);
			time=prefs.getLong("time", 5000);

			// spinner
			ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, durations);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			durationSpinner.setAdapter(adapter);

			// default set duration
			durationSpinner.setSelection(position);
			// Fields left package-visible, such as prefs, vibration, ringtone and readTextEdit,
			// are reachable by these listener classes because they share this package.
			durationSpinner.setOnItemSelectedListener(new DelaySelectListener(this));

			// vibration click listener
			vibrationButton.setOnClickListener(new VibrationToggleListener(this));

			// ringtone click listener
			ringtoneButton.setOnClickListener(new RingtoneToggleListener(this));

			// save button click listener
			saveButton.setOnClickListener(new SaveAndScheduleListener(this));
		}catch(Exception e){
			
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		try{
			// Same banner rebuild as the first setup screen: a fresh AdView on each resume,
			// replacing the one before.
			final AdView adView=new AdView(this);
	        adView.setAdSize(AdSize.BANNER);
	        adView.setAdUnitId(MainActivity.bannerAdUnitId);
	        LinearLayout bannerlayout=(LinearLayout) this.findViewById(R.id.banner);
	        // The banner of an earlier resume is destroyed and replaced, so only one is shown.
	        if(bannerlayout.getChildCount()>0) ((AdView) bannerlayout.getChildAt(0)).destroy();
	        bannerlayout.removeAllViews();
	        bannerlayout.addView(adView);
	        
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
		}catch(Exception e){

		}
    	super.onResume();
    }
}
