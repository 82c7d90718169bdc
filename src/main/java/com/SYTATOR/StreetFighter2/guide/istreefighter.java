/*
 * Main screen activity whose package-private fields are driven by the listener and task classes in
 * this package. onCreate binds views and clears the isZip flag. The two emulator launch buttons,
 * the app wall and ROM extraction are revealed at once when RomConfig.isExpired or the stored
 * isOpen switch allows it, or later through MoreAppsCallback. A back press goes to the rate/exit
 * dialog or, after rating, to an interstitial that finishes the activity.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mfstudio.moreapps.AppWall;
import com.mfstudio.moreapps.CircleIcon;

public class istreefighter extends Activity {
	InterstitialAd interstitialAd;
	AlertDialog loadingDialog;
	AlertDialog exitDialog;
	private TextView circleIcon;
	LinearLayout loadingLayout;
	RelativeLayout wallLayout;
	FloatingActionButton floatButton;
	FloatingActionButton floatButton2;
	/**
	 * Set to this in onCreate. showLoadingDialog builds its dialog from it, so that method only
	 * works after onCreate.
	 */
	Activity activity;
	
	private ImageView loadingImage;

	/**
	 * Adds the fullscreen flag and sets the content with zero padding; the dialog comes back
	 * unshown.
	 */
	public static AlertDialog createDialog(Activity activity, View view) {
		AlertDialog dlg = new AlertDialog.Builder(activity).create();
		Window window = dlg.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dlg.setView(view, 0, 0, 0, 0);
		return dlg;
	}

	
	/**
	 * Extraction is skipped once while the isClose flag is set. The flag is cleared afterwards
	 * either way, so the next call extracts.
	 */
	final void loadRoms() {
		if(!astreefighter.isClosed(this)){
			RomExtractTask task = new RomExtractTask(this);
			task.execute(new String[0]);
		}
		astreefighter.setClosed(false,this);
	}


	private void setupExitDialog() {
		View view = getLayoutInflater().inflate(R.layout.exitaddialog, null);
		exitDialog = createDialog(this, view);
		AdView adView = view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("0A01FC410D8AEF210FCCF388BFEBE1FA")
				.build();
		adView.loadAd(adRequest);
		// The banner starts loading while the dialog is still hidden; AdViewListener shows or
		// collapses it once the outcome is known.
		adView.setAdListener(new AdViewListener(this,adView));
		view.findViewById(R.id.bnt_gv_later).setOnClickListener(new ExitLaterListener(this));
		view.findViewById(R.id.bnt_gv_Rate).setOnClickListener(new RateListener(this));
	}
	
	private void setupInterstitial() {
		// A fresh interstitial is created and loaded on every resume, replacing the previous one.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AdUnits.getAdUnitId());
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("0A01FC410D8AEF210FCCF388BFEBE1FA")
				.build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new InterstitialListener(this));
	}


	final void showLoadingDialog() {
		View view = getLayoutInflater().inflate(R.layout.loading, null);
		loadingDialog = new AlertDialog.Builder(activity).create();
		loadingDialog.setView(view, 0, 0, 0, 0);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// Alpha and dim are zeroed after show, once the window exists. The non-cancelable dialog
		// is therefore invisible yet cannot be dismissed by the user while loadingLayout's
		// spinning image shows progress.
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.0f;
		lp.dimAmount = 0.0f;
		window.setAttributes(lp);
		loadingLayout.setVisibility(View.VISIBLE);
		Animation am = AnimationUtils.loadAnimation(this, R.anim.rotate);
		loadingImage.setAnimation(am);
		am.start();
	}

	
	
	
	/**
	 * A non-empty PREF_ROMsDIR preference overrides the default. When it is missing or empty,
	 * RomConfig's external storage path is used.
	 */
	final String getRomsDir() {
		String romsPath = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).getString("PREF_ROMsDIR", "");
		if (romsPath.equals(""))
			romsPath = RomConfig.getRomsDirectory();
		return romsPath;
	}

	/**
	 * Without a ready ad the activity finishes at once; a shown ad finishes it through
	 * InterstitialListener on close. Exceptions are swallowed, leaving the activity open.
	 */
	public void showInterstitialOrFinish() {
		try {
			if(interstitialAd.isLoaded()) {
				interstitialAd.show();
			}else {
				finish();
			}
		}catch (Exception r){
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.myapplayout);
		circleIcon = findViewById(R.id.git_circle_icon);
		CircleIcon.update(activity, circleIcon);
		
		loadingLayout = findViewById(R.id.logdLy);
		loadingImage = findViewById(R.id.main_loging_img);
		loadingLayout.setVisibility(View.GONE);

		wallLayout=findViewById(R.id.lnapp_wall);
		wallLayout.setOnClickListener(new GvmainAppsListener(this));
		wallLayout.setVisibility(View.GONE);
		
		floatButton = findViewById(R.id.btn_float);
		floatButton2 = findViewById(R.id.btn_float2);
		floatButton.setVisibility(View.GONE);
		floatButton2.setVisibility(View.GONE);
		// isZip is reset on each creation, so it turns true only after an extraction started from
		// this instance succeeds.
		astreefighter.setZipped(false,this);
		// floatButton starts the sf2 set; floatButton2, wired after the gate logic below, starts
		// sf1.
		floatButton.setOnClickListener(new Sf2LaunchListener(this));
		
		boolean isExpired = RomConfig.isExpired();
		if (isExpired) {
			floatButton.setVisibility(View.VISIBLE);
			floatButton2.setVisibility(View.VISIBLE);
			wallLayout.setVisibility(View.VISIBLE);
			loadRoms();
		}else {
			// Before the gate opens, a stored isOpen flag reveals everything at once. Otherwise
			// the buttons stay hidden and the AppWall callback decides later.
			SharedPreferences sp = getApplicationContext().getSharedPreferences("isOpenSwitch", Context.MODE_PRIVATE);
			boolean isOpen = sp.getBoolean("isOpen", false);
			AppWall appwall_MF = new AppWall();
			appwall_MF.init(this);
			if (isOpen) {
				floatButton2.setVisibility(View.VISIBLE);
				floatButton.setVisibility(View.VISIBLE);
				wallLayout.setVisibility(View.VISIBLE);
				loadRoms();
			}else {
				floatButton.setVisibility(View.GONE);
				floatButton2.setVisibility(View.GONE);
				appwall_MF.setVisibilityListener(new MoreAppsCallback(this));
			}
		}

		floatButton2.setOnClickListener(new Sf1LaunchListener(this));

		// The exit dialog is built last, and it must exist before any back press, since onKeyDown
		// shows it.
		setupExitDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the back key's down event is consumed. The isRate flag written by RateListener
		// chooses between the interstitial path and the exit dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			SharedPreferences sp = getSharedPreferences("test",MODE_PRIVATE);
			boolean isRate = sp.getBoolean("isRate", false);
			if (isRate)
				showInterstitialOrFinish();
			else
				exitDialog.show();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		CircleIcon.update(activity, circleIcon);
		setupInterstitial();
	}
}
