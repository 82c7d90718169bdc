/*
 * Handles the exit dialog's later button by dismissing the dialog, then ending the whole process.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.view.View;

class ExitLaterListener implements View.OnClickListener{
	final istreefighter activity;
	
	ExitLaterListener(istreefighter activity)
	{
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.exitDialog.dismiss();
		System.exit(0);
	}
}
