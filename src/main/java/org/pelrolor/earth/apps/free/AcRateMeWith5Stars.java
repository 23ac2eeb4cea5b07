package org.pelrolor.earth.apps.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import org.pelrolor.earth.apps.free.anim.Anim;
import org.pelrolor.earth.apps.free.interfaces.IComponentsInitialize;
import org.pelrolor.earth.apps.free.preference.options.SharedOptions;
import org.pelrolor.earth.apps.free.values.Extras;
import org.pelrolor.earth.apps.free.values.Values;

/**
 * The Class AcRateMeWith5Stars which display
 * rate me info to user. We increase our rate
 * by asking user to rate us.<br>
 * 
 */
public class AcRateMeWith5Stars extends Activity 
implements 
				IComponentsInitialize, 
				android.view.View.OnClickListener 
{
	/** {@link #mTextDontShow}: button to not show this layout again */
	private Button mTextDontShow;
	/** {@link #mTextStartRateMe}: button to open the market page for rating */
	private Button mTextStartRateMe;
	
	/**
	 * {@link #onCreate(Bundle)} onCreate: Build UI and display
	 * asking-for-vote info. to end user.<br>
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.rate_me_5_stars);
		// populating stuffs
		initComponents();
	}

	/**
	 * {@link #initComponents()} initComponents: instantiating
	 * all interface objects.<br>
	 * 
	 */
	@Override
	public void initComponents() 
	{
		// Both views are cast to Button, so these ids must refer to buttons in rate_me_5_stars or
		// the cast throws.
		mTextDontShow 	= 	(Button) 	findViewById(R.id.b_vote_dont_show);
		mTextStartRateMe=	(Button) 	findViewById(R.id.b_vote_rate);
		
		mTextDontShow.setOnClickListener(this);
		
		mTextStartRateMe.setOnClickListener(this);
		
		// Both buttons animate when the screen is built and again when tapped.
		Anim.animate(this, mTextStartRateMe);
		
		Anim.animate(this, mTextDontShow);
	}
	

	/**
	 * {@link #onKeyDown(int, KeyEvent)} onKeyDown: disable back key
	 * while current layout is active.<br>
	 * 
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) 
	{
		// Back is blocked while this screen is active, so the user has to leave through one of the
		// two buttons.
		if(pKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			// cancel back key
			switch(pKeyCode)
			{
			// back key	
			case KeyEvent.KEYCODE_BACK:
				
				// Returning without super keeps the default back handling from running.
				return false;
			}
		}
		
		return super.onKeyDown(pKeyCode, pKeyEvent);
	}	
	
	/**
	 * {@link #onClick(View)} onClick: detect divers actions
	 * for each view behind this current user interface.<br>
	 * 
	 */
	@Override
	public void onClick(View pView) 
	{
		if(pView == mTextStartRateMe)
		{
			// animation
			Anim.animate(this, mTextStartRateMe);
			// we have to do it just once
			SharedOptions.savePreferences(
					this, Extras.EXTRA_RATE_ME_DONT_SHOW, 
					true
			);
			// forward to our apps
			Values.applicationSearch(
					this, Values.RATING.concat(getPackageName())
			);
			// close this activity
			finish();
		}
		else if(pView == mTextDontShow)
		{
			// animation
			Anim.animate(this, mTextDontShow);
			// we have to do it just once
			SharedOptions.savePreferences(
					this, Extras.EXTRA_RATE_ME_DONT_SHOW, 
					true
			);
			// forward to main
			finish();
		}
	}
}
