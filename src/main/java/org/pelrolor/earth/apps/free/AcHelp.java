package org.pelrolor.earth.apps.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrolor.earth.apps.free.anim.Anim;
import org.pelrolor.earth.apps.free.interfaces.IComponentsInitialize;

/**
 * The Class AcHelp activity displays short help
 * about how to use the widget to end user.<br>
 * 
 */
public class AcHelp extends Activity 
implements 
				IComponentsInitialize, 
				View.OnClickListener 
{
	
	/** {@link #mImage }: Image view that will display the
	 * help icon.
	 */
	private ImageView mImage;
	/** {@link #mTextInfo}: TextView which contains short information
	 * about how to use widget<br>
	 */
	private TextView mTextInfo;
	/** {@link #mTextHeader}: TextView which has no special interest,
	 * just for showing the header of the info.<br>
	 * 
	 * TextView header has been clickable, in case user want to cancel help
	 * layout, he will simply tap on it and layout will be closed without
	 * repeating
	 */
	private TextView mTextHeader;
	
	/**
	 * {@link #onCreate(Bundle)} onCreate: here we basically build up
	 * our UI, and set animation for some UI components.<br>
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// request no title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// set our layout
		setContentView(R.layout.help);
		// initialize it now
		initComponents();
	}
	
	/**
	 * {@link #initComponents() initComponents}: Now populate and
	 * instantiate all objects of our UI, set animation and load objects
	 * into memory.
	 * 
	 */
	@Override
	public void initComponents() 
	{
		// These lookups need R.layout.help to be set first. A missing id gives null, and the
		// setOnClickListener call below would then throw.
		mTextHeader = (TextView) findViewById(R.id.tv_help_header);
		mTextInfo 	= (TextView) findViewById(R.id.tv_help_info);
		mImage 		= (ImageView) findViewById(R.id.iv_help_icon);
		
		//listening for header click
		mTextHeader.setOnClickListener(this);
		// animating between controllers
		Anim.animate(this, mTextInfo);
		// Only the header is clickable; the info text and icon are just animated. Tapping the
		// header starts its animation and then finishes at once.
		Anim.animate(this, mImage);
		
	}
	
	/**
	 * {@link #onClick(View)} onClick: perform appropriate action for the
	 * proper elements user click.<br>
	 */
	@Override
	public void onClick(View pView) 
	{
		// if any thing related to the header page we will simply close it
		if(pView == mTextHeader)
		{
			// animate background
			Anim.animate(this, mTextHeader);
			// close this layout and forward to main
			finish();
		}
	}
}
