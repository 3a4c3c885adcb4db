/*
 * Button on the last tutorial page that records the tutorial as read, starts MainActivity and
 * finishes the hosting activity.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.view.View;

import com.ralriro.liangping.android.util.PrefUtils;

class StartMainClickListener implements View.OnClickListener {
	final TutorialFragment fragment;

	StartMainClickListener( TutorialFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onClick( View v ) {
		// set tutorial read and go to main activity
		PrefUtils.setTutorialRead( fragment.getActivity(), true );
		Intent intent = new Intent( fragment.getActivity(),
				MainActivity.class );
		// The host activity is finished right after starting main, so back does not return to the
		// tutorial.
		fragment.startActivity( intent );
		// finish TutorialActivity
		fragment.getActivity().finish();
	}
}
