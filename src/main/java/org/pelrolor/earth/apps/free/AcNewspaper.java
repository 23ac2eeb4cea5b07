package org.pelrolor.earth.apps.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.pelrolor.earth.apps.free.interfaces.IComponentsInitialize;
import org.pelrolor.earth.apps.free.preference.options.SharedOptions;
import org.pelrolor.earth.apps.free.server.MyServer;
import org.pelrolor.earth.apps.free.values.Extras;
import org.pelrolor.earth.apps.free.values.Validator;

/**
 * The Class AcNewspaper which create UI for user
 * to ask him/her for email and name to be saved in
 * out server site.<br>
 * 
 */
public class AcNewspaper extends Activity 
implements 	
				IComponentsInitialize,
				View.OnClickListener 
{
	/**
	 *{@link #onCreate(Bundle)} onCreate; build up
	 * user interface.<br>
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The no-title feature must be requested before setContentView.
		super.onCreate(savedInstanceState);
		// request no title layout
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// content view of this activity
		setContentView(R.layout.newspapper);
		// initialize user interface components
		initComponents();
	}
	
	/** {@link #mEditName}: editable field to store
	 * and typed name by client user at the device.
	 */
	private EditText mEditName;
	/** {@link #mEditEmail}: editbale field that will store user
	 * email.
	 */
	private EditText mEditEmail;
	
	/** {@link #mButtonSend}: Send button which will perform the added text by
	 * user to our server site!<br>
	 * 
	 */
	private Button mButtonSend;
	
	/**{@link #mButtonCancel}: Canacel this layout without any user interactions
	 * just back!
	 */
	private Button mButtonCancel;
	
	/**
	 * {@link #initComponents()}: Initialize all
	 * user interface components.
	 * 
	 */
	@Override
	public void initComponents() 
	{
		// initialize all objects
		mButtonSend 	= (Button) 		findViewById(R.id.b_send);
		// onClick compares with equals; View doesn't override it, so this behaves like the == used
		// in the other activities.
		mButtonCancel	= (Button) 		findViewById(R.id.b_cancel);
		mEditName 		= (EditText)	findViewById(R.id.et_name);
		mEditEmail 		= (EditText)	findViewById(R.id.et_email);
		// set click listener.
		mButtonSend.setOnClickListener(this);
		
		mButtonCancel.setOnClickListener(this);
	}
	
	/**
	 * {@link #validateAndSend()}: Validating user name and email and force
	 * user to validate them, then begin communicating with our server.<br>
	 * 
	 */
	private void validateAndSend() 
	{
		// let's validate them to force user to type proper info
		boolean isNameCorrect 	= Validator.validateName(mEditName.getText().toString());
		// Both values are checked first, then the name is reported before the email, so one tap
		// shows at most one toast. Only when both pass is the data sent, KEY_NEWSPAPER saved and
		// the activity closed.
		boolean isEmailCorrect 	= Validator.validateEmail(mEditEmail.getText().toString());
		// ---------------------------------------- Alerts and messages -------------------------------
		if(! isNameCorrect)
		{	
			// message for user
			Toast.makeText(this, getString(R.string.newspaper_message_name), Toast.LENGTH_LONG).show();
		}
		// it's correct name but not correct email
		else if(! isEmailCorrect)
		{
			// message for user
			Toast.makeText(this, getString(R.string.newspaper_message_email), Toast.LENGTH_LONG).show();
		}
		// --------------------------------------------- Accurate to start sending ---------------------
		//  everything is fine
		else if(isEmailCorrect && isNameCorrect)
		{
			// send informative data to our server
			MyServer.sendUserData(
					this, 
					mEditName.getText().toString(), mEditEmail.getText().toString()
			);
			// save it to preferences file then forward to main
			SharedOptions.savePreferences(
					this, 
					Extras.KEY_NEWSPAPER, true
			);
			// close this activity forward to the main activity.
			finish();
		}
	}
	
	/**
	 * {@link #onClick(View)}: perform proper action
	 * for buttons pressed by client user.<br>
	 * 
	 */
	@Override
	public void onClick(View pView) 
	{
		// user want to send his data to our server
		if(pView.equals(mButtonSend))
		{
			// let's validate entered text, then send them
			validateAndSend();
		}
		// user want to cancel this activity, we have to save it
		else if(pView.equals(mButtonCancel))
		{
			// Cancelling saves KEY_NEWSPAPER just as a successful send does, so the preference
			// alone can't tell a cancel from a send.
			SharedOptions.savePreferences(
					this,
					Extras.KEY_NEWSPAPER, true
			);
			// cancel with no option, just back
			finish();
		}
	}
}
