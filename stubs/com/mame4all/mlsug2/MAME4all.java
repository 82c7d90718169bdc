// Stand-in for the arcade emulator's activity (an engine, not rebuilt here): it only opens.
package com.mame4all.mlsug2;

import android.app.Activity;

public class MAME4all extends Activity {
}
