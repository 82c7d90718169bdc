// Stand-in for the more-apps promotion library's new-apps badge: with no promotion server
// here there is no count of new apps, so the badge is hidden.
package com.mfstudio.moreapps;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public final class CircleIcon {
	public static void update(Activity activity, TextView badge) {
		badge.setVisibility(View.GONE);
	}
}
