/*
 * One page of the three-page tutorial pager. The page index travels in the arguments bundle, so a
 * fragment rebuilt through the no-argument constructor still knows its page. Pages 0 and 1 show a
 * background image in the content layout, and any later page shows a layout whose next button
 * leaves the tutorial.
 */
package com.ralriro.liangping.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralriro.liangping.android.R;

public class TutorialFragment extends Fragment {
	TutorialPagerAdapter adapter;
	int position;

	/** The system restores a saved page through this; its position comes from the arguments. */
	public TutorialFragment() {
	}

	TutorialFragment( TutorialPagerAdapter adapter, int position ) {
		this.adapter = adapter;
		this.position = position;
		Bundle args = new Bundle();
		args.putInt( "position", position );
		setArguments( args );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState ) {
		ViewGroup rootView;
		// The index is read from the arguments rather than the field, because a restored
		// fragment's field starts at 0.
		position = getArguments().getInt( "position" );
		if ( position < 2 ) {
			rootView = (ViewGroup) inflater.inflate(
					R.layout.fragment_tutorial_content, container, false );

			LinearLayout layout = (LinearLayout) rootView
					.findViewById( R.id.content );

			switch ( position ) {
			case 0:
				layout.setBackgroundResource( R.drawable.tutorial01 );
				break;
			case 1:
				layout.setBackgroundResource( R.drawable.tutorial02 );
				break;
			}
		} else {
			rootView = (ViewGroup) inflater.inflate(
					R.layout.fragment_tutorial_content2, container, false );

			Button nextBtn = (Button) rootView.findViewById( R.id.btn_next );
			nextBtn.setOnClickListener( new StartMainClickListener( this ) );
		}
		return rootView;
	}
}
