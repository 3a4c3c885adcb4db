/*
 * Supplies three tutorial pages, creating a new TutorialFragment for each position; the state
 * pager adapter may destroy and recreate them as the user swipes.
 */
package com.ralriro.liangping.android.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class TutorialPagerAdapter extends FragmentStatePagerAdapter {
	final TutorialActivity activity;
	
	public TutorialPagerAdapter( TutorialActivity activity, FragmentManager fragmentManager ) {
		super( fragmentManager );
		this.activity = activity;
	}
	
	@Override
	public Fragment getItem( int position ) {
		return new TutorialFragment( this, position );
	}
	
	@Override
	public int getCount() {
		return 3;
	}
}
