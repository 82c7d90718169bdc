// Stand-in for the more-apps promotion library: told whether the app's content may show.
package com.mfstudio.moreapps;

public interface VisibilityListener {
	void onVisibilityRequested(boolean isVisibility);
}
