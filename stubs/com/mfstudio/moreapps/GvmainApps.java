// Stand-in for the more-apps promotion library's screen: with no promotion server here it lists nothing.
package com.mfstudio.moreapps;

import android.app.Activity;

public class GvmainApps extends Activity {
}
