package org.pelrolor.earth.apps.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import org.pelrolor.earth.apps.free.interfaces.IComponentsInitialize;
import org.pelrolor.earth.apps.free.preference.options.SharedOptions;
import org.pelrolor.earth.apps.free.values.Extras;

/**
 * The Class AcEULA which notify end user about End User
 * License, if he/she agree then he/she will use this widget,
 * while the opposite action will make him/her not using widget.<br><br>
 * 
 * We record if user agreed, so we show this activity only
 * once. If he/she didn't agree then he/she will see this
 * activity again once again when he/she load his/her widget.<br>
 * 
 */
public class AcEULA extends Activity 
implements 	
				IComponentsInitialize, 
				View.OnClickListener 
{
	/** {@link #mButtonIAgree}: Button to indicate that
	 * user agree to our terms.
	 */
	private Button mButtonIAgree;
	/** {@link #mButtonExit}: Button exit without agreement and close
	 * the activity 
	 */
	private Button mButtonExit;
	
	/**
	 *  {@link #onCreate(Bundle) onCreate}: instantiate our UI, and set our
	 *  current activity layout and characteristic.<br>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The no-title feature must be requested before setContentView.
		super.onCreate(savedInstanceState);
		// request no title, our information will be in view
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// our layout
		setContentView(R.layout.eula);
		// initialize components
		initComponents();
	}
	
	
	/**
	 * {@link #initComponents() initComponents}: Construct all objects, layouts,
	 * adapters and set click listeners.<br>
	 */
	@Override
	public void initComponents() 
	{
		// initialize buttons
		mButtonIAgree 	= (Button) findViewById(R.id.btn_agree);
		// Both buttons share this listener, and onClick tells them apart by reference.
		mButtonExit 	= (Button) findViewById(R.id.btn_exit);
		// listen for button
		mButtonIAgree.setOnClickListener(this);
		mButtonExit.setOnClickListener(this);
	}
	
	/**
	 * {@link #onClick(View)} onClick: detect widget which has been clicked
	 * by user and perform proper action.<br>
	 * 
	 * If user agreed then we save it in shared preferences, so in the
	 * next activity, we will be about what has been done.<br>
	 * 
	 */
	@Override
	public void onClick(View pView) 
	{
		// User agreed to our terms, save it to preference file
		// to display the next screen
		if(pView == mButtonIAgree)
		{
			// saving event has been occurred
			SharedOptions.savePreferences(
					this, 	
					Extras.KEY_EULA, true
			);
			// tell parent that he agreed so we can display next screen
			setResult(Activity.RESULT_OK);
			// close mean user agreed to work with widget
			finish();
		}
		
		// This is a separate if, but only one branch can match, since pView is one of two distinct
		// buttons. Exiting leaves KEY_EULA unsaved and returns RESULT_CANCELED to the caller.
		if(pView == mButtonExit)
		{
			// tell parent that he just exit without any agreement
			setResult(Activity.RESULT_CANCELED);
			// now close activity for user
			finish();
		}
	}
}
