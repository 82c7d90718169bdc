// Stand-in for the more-apps promotion library's wall: with no promotion server here,
// it answers every listener with hidden.
package com.mfstudio.moreapps;

import android.app.Activity;

public class AppWall {
	public void init(Activity activity) {
	}

	public void setVisibilityListener(VisibilityListener listener) {
		listener.onVisibilityRequested(false);
	}
}
