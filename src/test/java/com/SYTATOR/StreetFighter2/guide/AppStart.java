/*
 * Opens the app's launcher activity under Robolectric as a home screen would, then reports what a
 * person would see. It prints each shown view that has a resource name or text, lists the ROM
 * folder the activity reports, and draws the window into a PNG. AsyncTask work runs inline and the
 * main looper is drained first, so the output reflects the state after start-up.
 */
package com.SYTATOR.StreetFighter2.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start: opens the launcher activity as a phone would and prints its screen. Run: mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// Runs AsyncTask background work on the calling thread, so work started during setup has
		// finished when setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		android.app.Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the test follows whatever
		// activity that entry names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Application: " + app.getClass().getName() + ", launcher: " + launcher.getName());
		View root = activity.getWindow().getDecorView();
		print(root);
		// The cast assumes the launcher is istreefighter; any other launcher fails here with
		// ClassCastException.
		File romsDir = new File(((istreefighter) activity).getRomsDir());
		System.out.println("ROM folder: " + romsDir + " (unpacked: " + astreefighter.isZipped(activity) + ")");
		list(romsDir, "  ");

		// Sized from the laid-out root; createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screenshot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// A view that is not shown hides its whole subtree, so returning here skips all its
		// children.
		if (!view.isShown()) {
			return;
		}
		// Only ids above this value are looked up by entry name; a view with no id (-1) gets no
		// name.
		String name = view.getId() > 0x7f000000 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (!name.isEmpty() || !text.isEmpty()) {
			System.out.println(view.getClass().getSimpleName() + name + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}

	private static void list(File dir, String indent) {
		File[] files = dir.listFiles();
		// listFiles returns null when the path is missing or not a folder, so a missing ROM folder
		// prints nothing.
		if (files == null) {
			return;
		}
		for (File file : files) {
			System.out.println(indent + file.getName() + (file.isDirectory() ? "/" : " (" + file.length() + " bytes)"));
			if (file.isDirectory()) {
				list(file, indent + "  ");
			}
		}
	}
}
