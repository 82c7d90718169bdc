/*
 * Writes sf2 into astreefighter.gameSet, the static game selection shared with the Sf1 listener,
 * then starts the MAME4all activity in a new task.
 */
package com.SYTATOR.StreetFighter2.guide;

import android.content.Intent;
import android.view.View;

import com.mame4all.mlsug2.MAME4all;

class Sf2LaunchListener implements View.OnClickListener{
	final istreefighter activity;
	
	Sf2LaunchListener(istreefighter activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		astreefighter.gameSet = "sf2";
		Intent intent = new Intent(activity, MAME4all.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
