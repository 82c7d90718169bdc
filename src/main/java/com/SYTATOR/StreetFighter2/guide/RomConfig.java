/*
 * Holds static settings for where ROMs are stored and a release-time gate checked on startup.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.os.Environment;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RomConfig {

	public static String sourceTag = "ascp";
	
	
    public static String romsFolder = "ROMs/arcadetwo";
    
    
    /**
     * Starts from a fixed /sdcard path, then replaces it with the canonical external storage path
     * plus romsFolder. On IOException the fixed fallback is returned.
     */
    public static String getRomsDirectory(){
    	String romsPath = "/sdcard/"+romsFolder;
    	try {
			romsPath = Environment.getExternalStorageDirectory().getCanonicalPath()
					+ "/" + romsFolder;
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return romsPath;
    }
    
    public static String getReleaseDate(){
        return "2016-08-26 10:00:00";
    }

    // True once the current time is past the release date.
    public static boolean isExpired(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
        	// Parsing uses the default time zone. A parse failure falls through to false, keeping
        	// the gate closed. Date.after is strict, so at the exact release instant the result is
        	// still false.
        	Date releaseDate = simpleDateFormat.parse(getReleaseDate());
        	 Date currDate = new Date();
             return currDate.after(releaseDate);
		} catch (ParseException e) {
		}
        return false;
    }
    
}
