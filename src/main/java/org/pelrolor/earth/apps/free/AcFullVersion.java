package org.pelrolor.earth.apps.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrolor.earth.apps.free.anim.Anim;
import org.pelrolor.earth.apps.free.interfaces.IComponentsInitialize;
import org.pelrolor.earth.apps.free.values.Values;

/**
 * The Class AcFullVersion which display to user info. about
 * the full version of this apps.<br>
 * 
 * We provide animation to user as we are proud of this app., why
 * not, we make it!!<br>
 * 
 */
public class AcFullVersion extends Activity 
implements 	
				IComponentsInitialize, 
				View.OnClickListener 
{

	/** {@link #mText}: TextView which contain our information about
	 * about what is the full version has!
	 */
	private TextView mText;
	/** {@link #mImage}: image view that we display the head icon
	 * to indicate the full version of our apps.
	 */
	private ImageView mImage;
	
	/** {@link #mButtonMoreIcons}: Button to perform more icons
	 * action!
	 */
	private Button mButtonMoreIcons;
	/** {@link #mButtonCancel}: Cancel button to close current
	 * layout and exit to the full screen of application!
	 */
	private Button mButtonCancel;

	/**
	 * {@link #onCreate(Bundle)} onCreate: create our interface contents,
	 * and display full version text and animate it, be proud!! :)<br>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.full_version);
	
		// Runs after setContentView, because findViewById returns null until the layout is
		// inflated.
		initComponents();
	}

	/**
	 * {@link #initComponents()}: Initialize user interface
	 * behind the current activity.<br>
	 * 
	 */
	@Override
	public void initComponents() 
	{
		// initialize views and buttons
		mImage = (ImageView) findViewById(R.id.iv_more_icons_header);
		
		mText = (TextView) findViewById(R.id.tv_more_icons_info);
		
		mButtonMoreIcons = (Button) findViewById(R.id.b_more_icons);
		
		mButtonCancel = (Button) findViewById(R.id.b_more_icons_cancel);
		
		// listen on buttons
		mButtonMoreIcons.setOnClickListener(this);
		
		// Both buttons use this activity as listener, and onClick compares the clicked view by
		// reference.
		mButtonCancel.setOnClickListener(this);
		
		// animate some stuff
		Anim.animate(this, mImage);
		
		// The image and text animate once, when the screen is built; the buttons are not animated.
		Anim.animate(this, mText);
		
	}
	
	/**
	 * {@link #onClick(View)} onClick: perform accurate stuffs while 
	 * clicking on proper buttons.<br>
	 *
	 */
	@Override
	public void onClick(View pView) 
	{
		// if more icons then we will load the paid apps
		if(pView == mButtonMoreIcons )
		{
			// direct to the full version at the android market
			Values.applicationSearch(this, "market://details?id=org.example.author.earth.apps");	
		}
		// cancel action
		else if(pView == mButtonCancel )
		{
			// close this layout immediately
			finish();
		}
	}
}
