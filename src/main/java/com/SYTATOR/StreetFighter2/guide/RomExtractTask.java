/*
 * Unpacks the bundled raw zip resource into the ROMs directory on a background thread.
 * onPreExecute shows the activity's loading dialog, doInBackground runs extractRoms, and
 * onPostExecute dismisses it. Success or failure is recorded through astreefighter.setZipped. The
 * returned value is always the string "1", whatever the outcome.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class RomExtractTask extends AsyncTask {
	final istreefighter activity;
	
	RomExtractTask(istreefighter activity)
	{
		this.activity = activity;
	}
	
	protected String extractRoms(String... params) {
		ZipInputStream zi = null;
		BufferedOutputStream dest = null;
		try {
				String romsDir = activity.getRomsDir();
				// Creating the saves folder with mkdirs also creates a missing ROMs directory,
				// which the file writes below rely on.
				File customDir = new File(romsDir + File.separator + "saves");
				if (!customDir.exists()) {
					customDir.mkdirs();
					
				}
				// The marker file is deleted and recreated empty on every run. If the folder could
				// not be made, createNewFile throws and control lands in the failure branch.
				File checkFile = new File(romsDir + File.separator + "saves/dont-delete-00001.bin");
				if (checkFile.exists()) {
					checkFile.delete();
				}
				checkFile.createNewFile();

				InputStream is = activity.getResources().openRawResource(R.raw.roms);
				zi = new ZipInputStream(new BufferedInputStream(is));
				ZipEntry ze = null;
				// One 48 KiB buffer serves both as the read chunk and as the output stream's
				// buffer size.
				byte data[] = new byte[49152];
				while ((ze = zi.getNextEntry()) != null) {
					if (!ze.isDirectory()) {
						String entryName = ze.getName();
						String outputPathname = romsDir + File.separator + entryName;
						File zippedFile = new File(outputPathname);
						if (zippedFile.exists()) {
							// An existing file is rewritten only when its length differs from the
							// entry's declared size, so a 1000-byte file matching a 1000-byte
							// entry is skipped. getSize is -1 when the archive does not record a
							// size, so such entries are always rewritten.
							if (zippedFile.length() != ze.getSize()) {
								FileOutputStream out = new FileOutputStream(outputPathname);
								dest = new BufferedOutputStream(out, data.length);
								// Read the entry from the archive
								int c;
								// read returns -1 at the end of the current entry, not of the
								// whole archive, so this loop copies exactly one file.
								while ((c = zi.read(data, 0, data.length)) != -1) {
									dest.write(data, 0, c);
								}
								dest.flush();
								dest.close();
							}
						} else {
							// Create an output stream for the decompressed
							// file
							FileOutputStream out = new FileOutputStream(outputPathname);
							dest = new BufferedOutputStream(out, data.length);
							// Read the entry from the archive
							int c;
							while ((c = zi.read(data, 0, data.length)) != -1) {
								dest.write(data, 0, c);
							}
							dest.flush();
							dest.close();
						}
					} else {
						// Create a directory in the file system for the
						// compressed directory.
						File dir = new File(romsDir + File.separator + ze.getName());
						if (!dir.exists()) {
							dir.mkdirs();
						}
					}
				}
				zi.close();
				// Reached only when every entry was processed without an exception.
				astreefighter.setZipped(true,activity);
		} catch (Exception e) {
			e.printStackTrace();
			astreefighter.setZipped(false,activity);
		} finally {
			try {
				if (zi != null) zi.close();
				if (dest != null) dest.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "1";
	}
	
	
	/**
	 * Hides the loading overlay only when a dialog was actually created by showLoadingDialog.
	 */
	protected void onExtractFinished(String jumpTag) {
		super.onPostExecute(jumpTag);
		if (activity.loadingDialog!=null){
			activity.loadingDialog.dismiss();
			activity.loadingLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// The raw AsyncTask hands over an Object array; the cast holds because loadRoms executes
		// the task with a String array.
		return extractRoms((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onExtractFinished((String)result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.showLoadingDialog();
	}

}
