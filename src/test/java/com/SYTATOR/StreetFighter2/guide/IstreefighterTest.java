/*
 * Drives the istreefighter activity through Robolectric and checks what start-up, its buttons, the
 * Back key, the exit dialog and the ad and more-apps callbacks do. Each test opens a fresh
 * activity with open(), which runs setup and drains the main looper; the @Before hook makes
 * AsyncTask work run inline, so it has finished by then. Results are read from files in the ROM
 * folder, astreefighter's flags and game set, shared preferences and the intents the shadows
 * record, and clicks that call System.exit go through exitStatusOf.
 */
package com.SYTATOR.StreetFighter2.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mame4all.mlsug2.MAME4all;
import com.mfstudio.moreapps.GvmainApps;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class IstreefighterTest {
	/**
	 * Kept from the last open() so a test can drive later lifecycle steps such as pause and
	 * resume.
	 */
	private ActivityController<istreefighter> controller;

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private istreefighter open() {
		// setup() moves the activity through create, start, post-create, resume and becoming
		// visible.
		controller = Robolectric.buildActivity(istreefighter.class).setup();
		idle();
		return controller.get();
	}

	private static void idle() {
		// Robolectric's paused looper runs posted work only when told; this runs everything queued
		// so far.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void write(File file, String text) throws Exception {
		// Creates missing parent folders, then replaces any existing content with the text's bytes
		// in the platform charset; an empty string leaves a zero-byte file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes());
		}
	}

	private static void setRomsDir(File dir) {
		// commit() writes synchronously, so the folder is stored before the activity opens and
		// reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PREF_ROMsDIR", dir.getPath()).commit();
	}

	private static Intent nextStarted(istreefighter activity) {
		// Removes and returns the next recorded start, or null when none was recorded.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Carries the exit status out of checkExit as an exception, so the test thread keeps running
	 * instead of the JVM stopping.
	 */
	private static final class ExitTrapped extends SecurityException {
		final int status;

		ExitTrapped(int status) {
			this.status = status;
		}
	}

	/** Runs a click that ends the app and returns its exit status. */
	@SuppressWarnings("removal")
	private static int exitStatusOf(View button) {
		SecurityManager old = System.getSecurityManager();
		// checkPermission is left empty so every other permission check passes, and only exit
		// requests become ExitTrapped.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitTrapped(status);
			}
		});
		try {
			button.performClick();
		} catch (ExitTrapped e) {
			return e.status;
		} finally {
			// Restored whether the click exits, throws or returns, so later code sees the previous
			// manager again.
			System.setSecurityManager(old);
		}
		// Reached only when the click returned without requesting an exit.
		fail("the app did not end");
		return -1;
	}

	private static View pressBackForDialogButton(istreefighter activity, int id) {
		// Only the key-down event is dispatched; the dialog must then be showing before the view
		// is looked up in it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.exitDialog.isShowing());
		return activity.exitDialog.findViewById(id);
	}

	@Test
	public void openingShowsButtonsAndUnpacksRoms() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof astreefighter);
		assertEquals("sf1", astreefighter.gameSet);
		istreefighter activity = open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_float).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_float2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lnapp_wall).getVisibility());
		// With no folder preference set, the archives and the save check file are expected in the
		// default folder.
		File dir = new File(RomConfig.getRomsDirectory());
		assertTrue(new File(dir, "roms/sf1.zip").isFile());
		assertTrue(new File(dir, "roms/sf2.zip").isFile());
		assertTrue(new File(dir, "saves/dont-delete-00001.bin").isFile());
		assertTrue(astreefighter.isZipped(activity));
		assertFalse(activity.loadingDialog.isShowing());
		assertEquals(View.GONE, activity.findViewById(R.id.logdLy).getVisibility());
	}

	@Test
	public void closedFlagSkipsUnpackingOnceAndIsReset() {
		// The flag is stored before the activity opens; the asserts show that one open skips
		// unpacking, creates no loading dialog and clears the flag again.
		astreefighter.setClosed(true, RuntimeEnvironment.getApplication());
		istreefighter activity = open();
		assertNull(activity.loadingDialog);
		assertFalse(new File(RomConfig.getRomsDirectory(), "roms").exists());
		assertFalse(astreefighter.isZipped(activity));
		assertFalse(astreefighter.isClosed(activity));
	}

	@Test
	public void romFolderPreferenceKeepsSameSizeFilesAndRewritesOthers() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "custom");
		setRomsDir(dir);
		File sameSize = new File(dir, "roms/sf2.zip");
		write(sameSize, "");
		// A known timestamp makes a rewrite visible: the file counts as kept only if this value
		// survives.
		sameSize.setLastModified(1000000L);
		File otherSize = new File(dir, "roms/sf1.zip");
		write(otherSize, "junk");
		File check = new File(dir, "saves/dont-delete-00001.bin");
		write(check, "old");
		open();
		assertEquals(1000000L, sameSize.lastModified());
		// sf1.zip started as 4 bytes of junk and must end at 0, and the 3-byte save check file is
		// also rewritten to 0, while the empty sf2.zip is left alone.
		assertEquals(0, otherSize.length());
		assertEquals(0, check.length());
		// Nothing lands in the default folder, so unpacking followed the preference.
		assertFalse(new File(RomConfig.getRomsDirectory(), "roms").exists());
	}

	@Test
	public void failedUnpackLeavesIsZippedFalse() throws Exception {
		// A plain file named blocker means blocker/roms can never be created as a folder, so the
		// unpack must fail.
		File blocker = new File(RuntimeEnvironment.getApplication().getFilesDir(), "blocker");
		write(blocker, "a file, not a folder");
		setRomsDir(new File(blocker, "roms"));
		istreefighter activity = open();
		assertFalse(astreefighter.isZipped(activity));
		assertEquals(View.GONE, activity.loadingLayout.getVisibility());
	}

	@Test
	public void btnFloatPlaysSecondSet() {
		istreefighter activity = open();
		activity.findViewById(R.id.btn_float).performClick();
		Intent intent = nextStarted(activity);
		assertEquals(MAME4all.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals("sf2", astreefighter.gameSet);
	}

	@Test
	public void btnFloat2PlaysFirstSet() {
		istreefighter activity = open();
		// Starting from sf2 makes the change back to sf1 observable.
		astreefighter.gameSet = "sf2";
		activity.findViewById(R.id.btn_float2).performClick();
		assertEquals(MAME4all.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertEquals("sf1", astreefighter.gameSet);
	}

	@Test
	public void wallOpensMoreApps() {
		istreefighter activity = open();
		activity.findViewById(R.id.lnapp_wall).performClick();
		assertEquals(GvmainApps.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void backShowsExitDialogUntilRatedThenFinishes() {
		istreefighter activity = open();
		pressBackForDialogButton(activity, R.id.bnt_gv_later);
		assertFalse(activity.isFinishing());
		activity.exitDialog.dismiss();
		// isRate is read from the preference file named test; once true, Back finishes at once
		// without showing the dialog.
		activity.getSharedPreferences("test", istreefighter.MODE_PRIVATE).edit().putBoolean("isRate", true).commit();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.exitDialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterDismissesAndEndsApp() {
		istreefighter activity = open();
		View later = pressBackForDialogButton(activity, R.id.bnt_gv_later);
		assertEquals(0, exitStatusOf(later));
		assertFalse(activity.exitDialog.isShowing());
	}

	@Test
	public void rateRemembersAndOpensStorePage() {
		// Registering a launcher activity for this package makes the store look installed to the
		// package manager.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.android.vending");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, store);
		istreefighter activity = open();
		View rate = pressBackForDialogButton(activity, R.id.bnt_gv_Rate);
		assertEquals(0, exitStatusOf(rate));
		assertFalse(activity.exitDialog.isShowing());
		assertTrue(activity.getSharedPreferences("test", istreefighter.MODE_PRIVATE).getBoolean("isRate", false));
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("market://details?id=com.SYTATOR.StreetFighter2.guide", page.getDataString());
		assertEquals("com.android.vending", page.getComponent().getPackageName());
	}

	@Test
	public void rateWithoutStoreStillEndsApp() {
		istreefighter activity = open();
		assertEquals(0, exitStatusOf(pressBackForDialogButton(activity, R.id.bnt_gv_Rate)));
		// With no store registered nothing is started, yet the click still exits with status 0.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void exitBannerHiddenOnFailureShownOnLoad() {
		istreefighter activity = open();
		AdView adView = (AdView) pressBackForDialogButton(activity, R.id.adView);
		// The banner is expected GONE here; this AdView answers every load with onAdFailedToLoad.
		assertEquals(View.GONE, adView.getVisibility());
		// Calling the listener directly simulates a successful load.
		new AdViewListener(activity, adView).onAdLoaded();
		assertEquals(View.VISIBLE, adView.getVisibility());
	}

	@Test
	public void interstitialAskedOnResumeAndClosingFinishes() {
		istreefighter activity = open();
		InterstitialAd first = activity.interstitialAd;
		// A pause and resume must replace the interstitial with a new object.
		controller.pause().resume();
		assertNotSame(first, activity.interstitialAd);
		new InterstitialListener(activity).onAdClosed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsCallbackHidesOrShowsAndUnpacks() {
		istreefighter activity = open();
		MoreAppsCallback callback = new MoreAppsCallback(activity);
		callback.onVisibilityRequested(false);
		assertEquals(View.GONE, activity.floatButton.getVisibility());
		assertEquals(View.GONE, activity.floatButton2.getVisibility());
		assertEquals(View.GONE, activity.wallLayout.getVisibility());
		// Clearing the unpacked flag makes the visible request redo the unpack, which the last
		// assert checks.
		astreefighter.setZipped(false, activity);
		callback.onVisibilityRequested(true);
		// Drains anything the callback queued on the main looper before the asserts read the views
		// and flag.
		idle();
		assertEquals(View.VISIBLE, activity.floatButton.getVisibility());
		assertEquals(View.VISIBLE, activity.floatButton2.getVisibility());
		assertEquals(View.VISIBLE, activity.wallLayout.getVisibility());
		assertTrue(astreefighter.isZipped(activity));
	}
}
