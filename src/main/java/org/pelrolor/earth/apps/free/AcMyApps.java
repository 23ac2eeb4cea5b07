/*
 * Shows a grid of image buttons, each opening one market listing through Values.applicationSearch,
 * plus two text options that close the screen. onCreate sets the window feature and layout, then
 * initComponents looks up the views and registers this activity as the click listener for all
 * twenty images and both clickable texts. The launching intent's EXTRA_DONT_SHOW_MY_APPS flag
 * decides whether the don't-show option is visible. onClick matches the tapped view by reference.
 * The back key is swallowed, so only the skip or don't-show texts finish this activity.
 */
package org.pelrolor.earth.apps.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrolor.earth.apps.free.interfaces.IComponentsInitialize;
import org.pelrolor.earth.apps.free.preference.options.SharedOptions;
import org.pelrolor.earth.apps.free.values.Extras;
import org.pelrolor.earth.apps.free.values.Values;

/**
 * The Class AcMyApps which display to user more
 * related apps on the market.<br>
 * 
 */
public class AcMyApps extends Activity 
implements  	IComponentsInitialize, 
				View.OnClickListener 
{
	
	/**
	 * {@link #onCreate(Bundle) onCreate}: create layout, building UI
	 * elements and display them.<br>
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.my_apps);
		
		// Runs after setContentView so that findViewById can resolve the views of the my_apps
		// layout; called earlier, every lookup would return null.
		initComponents();
	}
	
	
	/**
	 * {@link #initComponents() initComponents}: Instantiate our objects, views
	 * and other proper stuffs.<br>
	 * 
	 */
	@Override
	public void initComponents() 
	{
		// initialize all buttons
		mButtonMedia 				= (ImageView) findViewById(R.id.b_media_widget);
		mButtonBrowser 				= (ImageView) findViewById(R.id.b_browser);
		mButtonMessages 			= (ImageView) findViewById(R.id.b_messages_widget);
		mButtonFutureCars 			= (ImageView) findViewById(R.id.b_future_cars);
		mButton7Home 				= (ImageView) findViewById(R.id.b_7_home_widget);
		mButton7Media 				= (ImageView) findViewById(R.id.b_7_media_widget);
		mButton7Organize 			= (ImageView) findViewById(R.id.b_7_organize_widget);
		mButtonMakeYourHome 		= (ImageView) findViewById(R.id.b_make_your_home);
		mButtonOMGFunnyPics 		= (ImageView) findViewById(R.id.b_omg_funny);
		mButtonArtOfTattoo 			= (ImageView) findViewById(R.id.b_art_of_tatto);
		mButtonFlyingWidgets 		= (ImageView) findViewById(R.id.b_flying_widgets);
		mButtonFashionLadies 		= (ImageView) findViewById(R.id.b_fashion_ladies);
		mButtonSmiling 				= (ImageView) findViewById(R.id.b_smiling_widgets);
		mButtonMonsters 			= (ImageView) findViewById(R.id.b_clothing);
		mButtonNoteMeUp 			= (ImageView) findViewById(R.id.b_notes);
		mButtonWardrobeApplications= (ImageView) findViewById(R.id.b_wardrobe_applications);
		mButtonAwesomeClocks 		= (ImageView) findViewById(R.id.b_awesome_clock);
		mButtonFastCall				= (ImageView) findViewById(R.id.b_fast_call_widget);
		mButtonThermo 				= (ImageView) findViewById(R.id.b_thermo);
		mButtonMassage 				= (ImageView) findViewById(R.id.b_massage_body_spots);
		
		// Of the three text views, the separator gets no click listener; it is only hidden
		// together with the don't-show option.
		mTextDontShow 				= (TextView) findViewById(R.id.tv_ads_dont_show);
		mTextSkipAd 				= (TextView) findViewById(R.id.tv_ads_skip);
		mTextSeparator1				= (TextView) findViewById(R.id.tv_apps_separator1);
		// listen for clicking
		mButtonMedia.setOnClickListener(this);
		mButtonBrowser.setOnClickListener(this);
		mButtonMessages.setOnClickListener(this);
		mButtonFutureCars.setOnClickListener(this);
		mButton7Home.setOnClickListener(this);
		mButton7Media.setOnClickListener(this);
		mButton7Organize.setOnClickListener(this);
		mButtonMakeYourHome.setOnClickListener(this);
		mButtonOMGFunnyPics.setOnClickListener(this);
		mButtonArtOfTattoo.setOnClickListener(this);
		mButtonFlyingWidgets.setOnClickListener(this);
		mButtonFashionLadies.setOnClickListener(this);
		mButtonSmiling.setOnClickListener(this);
		mButtonMonsters.setOnClickListener(this);
		mButtonNoteMeUp.setOnClickListener(this);
		mButtonWardrobeApplications.setOnClickListener(this);
		mButtonAwesomeClocks.setOnClickListener(this);
		mButtonFastCall.setOnClickListener(this);
		mButtonThermo.setOnClickListener(this);
		mButtonMassage.setOnClickListener(this);
		
		// The text options share the same listener as the images; onClick tells all of them apart
		// only by comparing view references.
		mTextDontShow.setOnClickListener(this);
		mTextSkipAd.setOnClickListener(this);
		
		// getting to reveal the button based on intent
		Bundle extra = getIntent().getExtras();
		// With no extras at all this block is skipped, so the don't-show option and its separator
		// stay visible.
		if(extra != null)
		{
			// getBoolean returns false when the key is absent, so an intent whose extras hold only
			// other keys also hides the option. For example, extras with just an unrelated key
			// give false, and both views become GONE.
			boolean dontShowDonationKey = extra.getBoolean(Extras.EXTRA_DONT_SHOW_MY_APPS);
			// if the extra is not set we hide the don't-show option
			if(!dontShowDonationKey)
			{
				// GONE rather than INVISIBLE removes the views from the layout, so no empty gap is
				// left where they were.
				mTextDontShow.setVisibility(View.GONE);
				mTextSeparator1.setVisibility(View.GONE);
			}
			
		}
		
	}

	/**
	 * {@link #onKeyDown(int, KeyEvent)} onKeyDown: disable back key
	 * while current layout is active.<br>
	 * 
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) 
	{
		// Only ACTION_DOWN events for the back key are intercepted; every other key and action
		// falls through to super.
		if(pKeyEvent.getAction() == KeyEvent.ACTION_DOWN)
		{
			// cancel back key
			switch(pKeyCode)
			{
			// back key	
			case KeyEvent.KEYCODE_BACK:
				
				// Returning here skips super.onKeyDown, so the activity's default back handling
				// never runs and the screen stays open.
				return false;
			}
		}
		
		return super.onKeyDown(pKeyCode, pKeyEvent);
	}
	
	/**
	 * {@link #onClick(View)} onClick: Handling action for
	 * each click event that has been done.<br>
	 * 	
	 */
	@Override
	public void onClick(View pView) 
	{
		// button media-player  
		if(pView == mButtonMedia)
		{
			// Each image branch passes one URL constant to applicationSearch and does not call
			// finish, so this activity remains in place behind the opened listing.
			Values.applicationSearch(this, URL_MEDIA);
		}
		else if(pView == mButtonBrowser)
		{
			Values.applicationSearch(this, URL_BROWSER);
		}
		else if(pView == mButtonMessages)
		{
			Values.applicationSearch(this, URL_MESSAGES);
		}
		else if(pView == mButtonFutureCars)
		{
			Values.applicationSearch(this, URL_FUTURE_CARS);
		}
		else if(pView == mButton7Home)
		{
			Values.applicationSearch(this, URL_7HOME);
		}
		else if(pView == mButton7Media)
		{
			Values.applicationSearch(this, URL_7MEDIA);
		}
		else if(pView == mButton7Organize)
		{
			Values.applicationSearch(this, URL_7ORGANIZE);
		}
		else if(pView == mButtonFashionLadies)
		{
			Values.applicationSearch(this, URL_FASHION_LADIES);
		}
		else if(pView == mButtonOMGFunnyPics)
		{
			Values.applicationSearch(this, URL_OMGFUNNY);
		}
		else if(pView == mButtonArtOfTattoo)
		{
			Values.applicationSearch(this, URL_ART_OF_TATTOO);
		}
		else if(pView == mButtonFlyingWidgets)
		{
			Values.applicationSearch(this, URL_FLYING_WIDGETS);
		}
		else if(pView == mButtonMakeYourHome)
		{
			Values.applicationSearch(this, URL_MAKE_YOUR_HOME);
		}
		else if(pView == mButtonSmiling)
		{
			Values.applicationSearch(this, URL_SMILING);
		}
		else if(pView == mButtonMonsters)
		{
			Values.applicationSearch(this, URL_MONSTERS);
		}
		else if(pView == mButtonNoteMeUp)
		{
			Values.applicationSearch(this, URL_NOTE_ME_UP);
		}
		else if(pView == mButtonWardrobeApplications)
		{
			Values.applicationSearch(this, URL_WARDROBE_APPS);
		}
		else if(pView == mButtonAwesomeClocks)
		{
			Values.applicationSearch(this, URL_AWESOME_CLOCK);
		}
		else if(pView == mButtonFastCall)
		{
			Values.applicationSearch(this, URL_FAST_CALL);
		}
		else if(pView == mButtonThermo)
		{
			Values.applicationSearch(this, URL_THERMO);
		}
		else if(pView == mButtonMassage)
		{
			// This is the last image branch. A tapped view that matches no branch and is neither
			// text option does nothing.
			Values.applicationSearch(this, URL_MASSAGE_BODY_SPOTS);
		}
		// donation dont show again
		else if(pView == mTextDontShow)
		{
			// to not show any thing
			SharedOptions.savePreferences(this, Extras.EXTRA_DONT_SHOW_MY_APPS, true);
			// then forward to main
			finish();
		}
		// skip this add in this time
		else if(pView == mTextSkipAd)
		{
			// forward to main layout
			finish();
		}
		
	}
	
	
	/**
	 * The twenty image buttons. A field added here must be assigned in initComponents before its
	 * setOnClickListener call, or that call throws NullPointerException. It also needs its own
	 * branch in onClick before a tap on it has any effect.
	 */
	private ImageView 	mButtonMedia, mButtonBrowser, 
						mButtonMessages, mButtonFutureCars, 
						mButton7Home, mButton7Media, mButton7Organize, 
						mButtonMakeYourHome, mButtonOMGFunnyPics, mButtonArtOfTattoo,
						mButtonFlyingWidgets, mButtonFashionLadies, mButtonSmiling, 
						mButtonMonsters, mButtonNoteMeUp, mButtonWardrobeApplications,
						mButtonAwesomeClocks, mButtonFastCall, mButtonMassage, mButtonThermo;
	
	/**
	 * mTextSeparator1 is never clicked; it only exists to be hidden alongside mTextDontShow.
	 */
	private TextView 	mTextDontShow, mTextSkipAd, mTextSeparator1;
	
	// apps links
	private static final String URL_MEDIA = "http://market.android.com/details?id=com.example.author.media2.plus.widget";
	/**
	 * Market detail-page links, one per image button, each handed directly to
	 * Values.applicationSearch by its branch in onClick.
	 */
	private static final String URL_BROWSER = "http://market.android.com/details?id=com.example.author.browser2.plus.widget";		
	private static final String URL_MESSAGES = "http://market.android.com/details?id=com.example.author.messages.plus.widget";		
	private static final String URL_FUTURE_CARS = "http://market.android.com/details?id=com.example.author.futurecars";
	private static final String URL_7HOME		 	= "http://market.android.com/details?id=com.example.author.widgets7.home.plus";		
	private static final String URL_7MEDIA			= "http://market.android.com/details?id=com.example.author.widgets7.media.plus";		
	private static final String URL_7ORGANIZE		= "http://market.android.com/details?id=com.example.author.widgets7.organize.plus";	
	private static final String URL_FASHION_LADIES	= "http://market.android.com/details?id=com.example.author.fashion";		
	private static final String URL_OMGFUNNY			= "http://market.android.com/details?id=com.example.author.funny";		
	private static final String URL_ART_OF_TATTOO	= "http://market.android.com/details?id=com.example.author.tattoo";		
	private static final String URL_MAKE_YOUR_HOME	= "http://market.android.com/details?id=com.example.author.home"; 
	private static final String URL_FLYING_WIDGETS		 	= "http://market.android.com/details?id=org.example.author.fly.widgets";
	private static final String URL_SMILING 		= "http://market.android.com/details?id=com.example.author.smiley.plus";		
	private static final String URL_MONSTERS 		= "http://market.android.com/details?id=org.example.author.monster.widgets";		
	private static final String URL_NOTE_ME_UP	 	= "http://market.android.com/details?id=com.example.author.notes.plus";		
	private static final String URL_WARDROBE_APPS	= "http://market.android.com/details?id=com.example.author.wardrobe.apps";		
	private static final String URL_AWESOME_CLOCK 	= "http://market.android.com/details?id=org.example.author.clock";	
	private static final String URL_FAST_CALL 		= "http://market.android.com/details?id=org.example.author.contact.widget";		
	private static final String URL_MASSAGE_BODY_SPOTS = "http://market.android.com/details?id=com.example.author.bodydots";	
	private static final String URL_THERMO 			= "http://market.android.com/details?id=com.example.author.thermo2.activity";

	
}
