/*
 * Runs the first setup screen of the fake call: it shows the caller photo, name and number from
 * the package's shared preferences, with resource defaults when nothing is saved, and lets the
 * photo be replaced. Results arrive in onActivityResult by request code. A camera shot goes on to
 * a square crop request. A picked image or a crop result goes into NetUtils.sharedBitmap, is
 * shown, is written as a JPEG to the fixed FakeLoverCall/lover.jpg file on external storage, and
 * is recorded under "photopath". The click handlers are listener classes built with this activity,
 * and each resume rebuilds the banner ad.
 */
package com.elrotor.fakelover.lovecall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CallSetupActivity extends Activity {
	ImageView photoView;
	EditText nameEdit, phoneEdit;
	private Button nextButton;
	File photoFile;
	int screenWidth;
	private int screenHeight;

	SharedPreferences prefs;
	String savedName, savedPhone;
	Bitmap photoBitmap;
	Dialog dialog;

	/**
	 * Package-visible so other classes in this package can launch the camera and the picker with
	 * codes onActivityResult recognizes; the private crop code is used only inside this class.
	 */
	static int cameraRequestCode = 1, pickRequestCode = 3;
	private static int cropRequestCode = 2;

	/**
	 * Asks for a 1:1 crop through the "com.android.camera.action.CROP" action, with the cropped
	 * bitmap returned inline as the "data" extra under cropRequestCode. The output side is half
	 * the screen width, so a 1080-pixel-wide screen gives 540 by 540, the size onCreate scales the
	 * saved photo to.
	 */
	public void cropCapturedImage(Uri picUri) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(picUri, "image/*");
		cropIntent.putExtra("crop", "true");
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		cropIntent.putExtra("outputX", screenWidth/2);
		cropIntent.putExtra("outputY", screenWidth/2);
		cropIntent.putExtra("return-data", true);
		startActivityForResult(cropIntent, cropRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			if (resultCode == RESULT_OK) {
				// Request code 0 with RESULT_OK finishes this screen with RESULT_OK and then ends
				// the whole process, so nothing after this branch runs.
				if (requestCode==0) {
					setResult(RESULT_OK, new Intent());
					finish(); 
					android.os.Process.killProcess(android.os.Process.myPid());
				}else if (requestCode == cameraRequestCode) {
				    // The shot is expected in whatever file photoFile names at this moment;
				    // onCreate points it at lover.jpg.
				    Uri picUri = Uri.fromFile(photoFile);
				    cropCapturedImage(picUri);
				} else if (requestCode == pickRequestCode) {
					// A picked image may arrive inline in the extras; otherwise it is read through
					// the returned URI, which may be a content URI.
					Bundle extras = data.getExtras();
					if (extras != null) 
						NetUtils.sharedBitmap= extras.getParcelable("data");
					else{
						Uri selectedImage = data.getData();
						InputStream in=getContentResolver().openInputStream(selectedImage);
						NetUtils.sharedBitmap=BitmapFactory.decodeStream(in);
						in.close();
					}

					// Every new photo overwrites the same lover.jpg. If the FakeLoverCall folder
					// is missing, createNewFile throws, and the outer catch logs it, skipping the
					// display and save steps.
					photoFile=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/FakeLoverCall/lover.jpg");
					if(!photoFile.exists()) photoFile.createNewFile();

					photoView.setImageBitmap(NetUtils.sharedBitmap); 
					// Only the path is stored; onCreate and the call screen treat a non-empty
					// value as a flag and read the fixed file path directly. commit writes
					// synchronously, before the JPEG is written.
					Editor edit=prefs.edit(); 
					edit.putString("photopath", photoFile.getAbsolutePath()); 
					edit.commit(); 

					FileOutputStream out = null;
					try {
					    out = new FileOutputStream(photoFile);
					    // A null bitmap makes compress throw; the inner catch prints it and the
					    // finally block still closes the stream.
					    NetUtils.sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); 
					} catch (Exception e) {
					    e.printStackTrace();
					} finally {
					    try{
					        if (out != null) {
					            out.close();
					        }
					    } catch(IOException e) {
					        e.printStackTrace();
					    }
					}
				} else if (requestCode == cropRequestCode) {
					// With no extras in the crop result, NetUtils.sharedBitmap keeps its earlier
					// bitmap, and that one is shown and saved.
					Bundle extras = data.getExtras();
					if (extras != null)
				    	NetUtils.sharedBitmap = extras.getParcelable("data");

					photoFile=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/FakeLoverCall/lover.jpg");
					if(!photoFile.exists()) photoFile.createNewFile();
					photoView.setImageBitmap(NetUtils.sharedBitmap); 

					Editor edit=prefs.edit(); 
					edit.putString("photopath", photoFile.getAbsolutePath()); 
					edit.commit(); 

					FileOutputStream out = null;
					try {
					    out = new FileOutputStream(photoFile);
					    NetUtils.sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out); 
					} catch (Exception e) {
					    e.printStackTrace();
					} finally {
					    try{
					        if (out != null) {
					            out.close();
					        }
					    } catch(IOException e) {
					        e.printStackTrace();
					    }
					}
				}
			}
		}catch(Exception e){
			// Failures in these branches are only logged; super.onActivityResult is still reached.
			Log.i("jdoe", "onactivityresult: "+e.getMessage());
		}
		super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			setContentView(R.layout.callsetup);

			//display metrics
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;

			//widgets
			photoView=(ImageView)findViewById(R.id.pic);
			nameEdit=(EditText)findViewById(R.id.nameEdit);
			phoneEdit=(EditText)findViewById(R.id.phnoEdit);
			nextButton=(Button)findViewById(R.id.next);

			//read prefs
			prefs=getSharedPreferences(getPackageName(), MODE_PRIVATE);
			// An empty string means no photo has been saved yet.
			String photoPath=prefs.getString("photopath", "");

			// create folder if not exists
			photoFile=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/FakeLoverCall");
			// The folder has to exist first, since createNewFile on lover.jpg fails without its
			// parent directory.
			if(!photoFile.exists()) photoFile.mkdirs();

			// create a new file if not exists
			photoFile=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/FakeLoverCall/lover.jpg");
			try{
				if(!photoFile.exists()) photoFile.createNewFile();
			}catch(IOException e){
				e.printStackTrace();
			}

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
			// Scaled to a square half the screen wide, so 720 pixels gives 360 by 360, matching
			// the crop output size.
			photoBitmap=Bitmap.createScaledBitmap(photoBitmap, screenWidth/2, screenWidth/2, true);
			photoView.setImageBitmap(photoBitmap); 

			// photoView listener
			photoView.setOnClickListener(new PhotoDialogListener(this));

			// name edittext
			savedName=prefs.getString("name", this.getResources().getString(R.string.name));
			nameEdit.setText(savedName);

			// phone number edittext
			savedPhone=prefs.getString("phno", this.getResources().getString(R.string.phno));
			phoneEdit.setText(savedPhone);

			// next button click listener
			nextButton.setOnClickListener(new SaveAndNextListener(this));
		}catch(Exception e){
			
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		try{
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
