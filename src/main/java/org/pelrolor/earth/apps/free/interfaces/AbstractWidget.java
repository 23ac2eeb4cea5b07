/*
 * Base activity for configuring a home-screen app widget. It reads the widget id from the
 * launching intent, builds a screen of island, balloon and menu buttons, and stores each choice
 * through WidgetOptions keyed by that id. Clicking a balloon opens AcApplicationLunchers for that
 * slot, and a long click renames the slot. The show-widget button needs all five slots filled, can
 * set the wallpaper on a worker thread, and then calls showWidget. showWidget runs the subclass's
 * updateAPPWidget and returns RESULT_OK. Leaving through the back-key dialog deletes the five slot
 * preferences and finishes without setting a result.
 */
package org.pelrolor.earth.apps.free.interfaces;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

import org.pelrolor.earth.apps.free.AcAbout;
import org.pelrolor.earth.apps.free.AcApplicationLunchers;
import org.pelrolor.earth.apps.free.AcFullVersion;
import org.pelrolor.earth.apps.free.AcMyApps;
import org.pelrolor.earth.apps.free.AcNewspaper;
import org.pelrolor.earth.apps.free.R;
import org.pelrolor.earth.apps.free.anim.Anim;
import org.pelrolor.earth.apps.free.preference.options.SharedOptions;
import org.pelrolor.earth.apps.free.preference.options.WidgetOptions;
import org.pelrolor.earth.apps.free.values.Extras;
import org.pelrolor.earth.apps.free.values.Values;

/**
 * Subclasses supply only updateAPPWidget. The activity itself is the click listener for every
 * button, the long-click listener for the five balloons, and the Runnable run by the wallpaper
 * thread.
 */
public abstract class AbstractWidget extends Activity implements IWidget,
		IComponentsInitialize, View.OnClickListener, View.OnLongClickListener,
		Runnable {

	/** Buttons */
	private Button mButtonIsland01, mButtonMoreIslands, mButtonBalloon01,
			mButtonBalloon02, mButtonBalloon03, mButtonBalloon04,
			mButtonBalloon05;

	/** Image buttons */
	private ImageButton mButtonShowWidget, mButtonAbout, mButtonNewspaper,
			mButtonFacebook, mButtonTwitter, mButtonApps, mButtonWebSite;

	/** Layout */
	private LinearLayout mLayoutIsland;

	/** Widget application identifier */
	public int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	/** Widget manager */
	public AppWidgetManager mAppWidgetManager;

	/** ProgressDialog */
	private ProgressDialog mProcessDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// Must run before the island save below and before any listener can fire, because every
		// WidgetOptions call is keyed by mAppWidgetId. If the intent has no id extra, the field
		// keeps INVALID_APPWIDGET_ID and the preferences are stored under that value.
		getWidgetID();
		// Runs after setContentView, since each findViewById lookup needs the inflated main
		// layout.
		initComponents();
		// Initialize default island.
		WidgetOptions.saveIslandPref(this, mAppWidgetId, Extras.ISLAND_01);
		
		// These checks run on every creation of the activity, after the default island has already
		// been stored for this widget id.
		SharedOptions.checkMyApps(this);
		SharedOptions.checkRating(this);
		SharedOptions.checkNewspaper(this);
		SharedOptions.checkEULA(this);
	}

	/**
	 * Initializes all components.
	 */
	public void initComponents() {
		// Islands
		mButtonIsland01 = (Button) findViewById(R.id.b_island_01);
		mButtonMoreIslands = (Button) findViewById(R.id.b_more_islands);
		mLayoutIsland = (LinearLayout) findViewById(R.id.layout_island);

		// Applications balloons.
		mButtonBalloon01 = (Button) findViewById(R.id.b_app_balloon_01);
		mButtonBalloon02 = (Button) findViewById(R.id.b_app_balloon_02);
		mButtonBalloon03 = (Button) findViewById(R.id.b_app_balloon_03);
		mButtonBalloon04 = (Button) findViewById(R.id.b_app_balloon_04);
		mButtonBalloon05 = (Button) findViewById(R.id.b_app_balloon_05);

		// Menu
		mButtonShowWidget = (ImageButton) findViewById(R.id.ib_show_widget);

		mButtonAbout = (ImageButton) findViewById(R.id.ib_square_about);
		mButtonNewspaper = (ImageButton) findViewById(R.id.ib_square_newspaper);
		mButtonFacebook = (ImageButton) findViewById(R.id.ib_square_facebook);
		mButtonTwitter = (ImageButton) findViewById(R.id.ib_square_twitter);
		mButtonApps = (ImageButton) findViewById(R.id.ib_square_apps);
		mButtonWebSite = (ImageButton) findViewById(R.id.ib_square_web);

		// Set button listeners.
		mButtonIsland01.setOnClickListener(this);
		mButtonMoreIslands.setOnClickListener(this);
		mButtonBalloon01.setOnClickListener(this);
		mButtonBalloon02.setOnClickListener(this);
		mButtonBalloon03.setOnClickListener(this);
		mButtonBalloon04.setOnClickListener(this);
		mButtonBalloon05.setOnClickListener(this);

		// Only the five balloons get long-click handling. onLongClick always returns true, which
		// consumes the press so onClick does not also fire for it.
		mButtonBalloon01.setOnLongClickListener(this);
		mButtonBalloon02.setOnLongClickListener(this);
		mButtonBalloon03.setOnLongClickListener(this);
		mButtonBalloon04.setOnLongClickListener(this);
		mButtonBalloon05.setOnLongClickListener(this);

		mButtonShowWidget.setOnClickListener(this);
		mButtonAbout.setOnClickListener(this);
		mButtonNewspaper.setOnClickListener(this);
		mButtonFacebook.setOnClickListener(this);
		mButtonTwitter.setOnClickListener(this);
		mButtonApps.setOnClickListener(this);
		mButtonWebSite.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Balloon labels are reloaded on each resume, so a name stored while another activity was
		// in front shows when the user returns.
		if (mButtonBalloon01 != null && mButtonBalloon02 != null
				&& mButtonBalloon03 != null && mButtonBalloon04 != null
				&& mButtonBalloon05 != null) {
			mButtonBalloon01.setText(WidgetOptions.loadApplicationNamePref(
					this, mAppWidgetId, Extras.APP_01));
			mButtonBalloon02.setText(WidgetOptions.loadApplicationNamePref(
					this, mAppWidgetId, Extras.APP_02));
			mButtonBalloon03.setText(WidgetOptions.loadApplicationNamePref(
					this, mAppWidgetId, Extras.APP_03));
			mButtonBalloon04.setText(WidgetOptions.loadApplicationNamePref(
					this, mAppWidgetId, Extras.APP_04));
			mButtonBalloon05.setText(WidgetOptions.loadApplicationNamePref(
					this, mAppWidgetId, Extras.APP_05));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only the REQUEST_EULA code is handled; results for any other request code are ignored.
		switch (requestCode) {

		/** EULA result. */
		case Extras.REQUEST_EULA: {
			// A cancelled EULA result closes the whole configuration activity.
			if (resultCode == Activity.RESULT_CANCELED) {
				finish();
			}
			break;
		}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacts only to the down event of the key, so one press opens one dialog.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			/** Back button. */
			case KeyEvent.KEYCODE_BACK: {
				final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle(R.string.dialog_exit_title);
				dialog.setMessage(R.string.dialog_exit_text);

				// Confirming exit removes the stored preferences for slots APP_01 to APP_05, then
				// finishes. No setResult call is made, so the activity ends with the default
				// RESULT_CANCELED rather than the RESULT_OK that showWidget returns.
				dialog.setPositiveButton(R.string.dialog_exit_button_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								WidgetOptions.deleteWidgetPref(AbstractWidget.this,
										mAppWidgetId, Extras.APP_01);
								WidgetOptions.deleteWidgetPref(AbstractWidget.this,
										mAppWidgetId, Extras.APP_02);
								WidgetOptions.deleteWidgetPref(AbstractWidget.this,
										mAppWidgetId, Extras.APP_03);
								WidgetOptions.deleteWidgetPref(AbstractWidget.this,
										mAppWidgetId, Extras.APP_04);
								WidgetOptions.deleteWidgetPref(AbstractWidget.this,
										mAppWidgetId, Extras.APP_05);
								finish();
							}
						});

				dialog.setNegativeButton(R.string.dialog_exit_button_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				dialog.show();
				// Returning true consumes the back key, so the activity is not finished until the
				// user confirms in the dialog.
				return true;
			}
			}
		}
		// Every key other than back, and back key-up events, fall through to default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void getWidgetID() {
		Intent startIntent = getIntent();
		Bundle extras = startIntent.getExtras();
		if (extras != null) {
			// Extras without the id key also leave the field at INVALID_APPWIDGET_ID.
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
	}

	@Override
	public void showWidget() {
		// This is the only place the manager field is assigned, and it is set just before
		// updateAPPWidget runs.
		mAppWidgetManager = AppWidgetManager.getInstance(this);
		updateAPPWidget();
		Intent resultValue = new Intent();
		// The result carries the same widget id that was read in getWidgetID, paired with
		// RESULT_OK.
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);
		finish();
	}

	/**
	 * Updates the widget.
	 */
	public abstract void updateAPPWidget();

	/**
	 * Rename application name.
	 * 
	 * @param appIndex
	 *            Application name to rename.
	 * @param balloon
	 *            Application button name.
	 */
	private void renameApplication(final int appIndex, final Button balloon) {
		Anim.animate(this, balloon);
		String currentAppName = WidgetOptions.loadApplicationNamePref(this,
				mAppWidgetId, appIndex);

		// The empty_icon string marks a slot with no application yet. Such a slot opens the
		// picker, exactly like a plain click, instead of the rename dialog.
		if (currentAppName.equals(getString(R.string.empty_icon))) {
			/** Start application. */
			Intent iApp = new Intent(this, AcApplicationLunchers.class);
			iApp.putExtra(Extras.EXTRA_APP_ID, appIndex);
			iApp.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			startActivity(iApp);
		} else { /** Set application name. */
			final Context mContext = getApplicationContext();
			LayoutInflater factory;
			factory = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = factory.inflate(R.layout.rename_balloon,
					(ViewGroup) findViewById(R.id.layout_base));
			final EditText etAppName = (EditText) layout
					.findViewById(R.id.et_app_name);

			etAppName.setText(currentAppName);
			new AlertDialog.Builder(this).setView(layout)
					.setTitle(R.string.dialog_rename_title)
					.setPositiveButton(R.string.dialog_rename_button_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The new name is stored first, then written straight onto the
									// balloon, so the label updates without waiting for onResume.
									WidgetOptions.renameAppNamePref(mContext,
											mAppWidgetId, appIndex,
											etAppName.getText().toString());
									balloon.setText(etAppName.getText()
											.toString());
									dialog.dismiss();
								}
							})
					.setNegativeButton(R.string.dialog_rename_button_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							}).show();
		}
	}

	/**
	 * Wallpaper dialog.
	 */
	private void wallpaperDialog() {
		// Reads the current label of all five slots to check that each has an application before
		// the widget can be shown.
		String textBalloon01 = WidgetOptions.loadApplicationNamePref(this,
				mAppWidgetId, Extras.APP_01);
		String textBalloon02 = WidgetOptions.loadApplicationNamePref(this,
				mAppWidgetId, Extras.APP_02);
		String textBalloon03 = WidgetOptions.loadApplicationNamePref(this,
				mAppWidgetId, Extras.APP_03);
		String textBalloon04 = WidgetOptions.loadApplicationNamePref(this,
				mAppWidgetId, Extras.APP_04);
		String textBalloon05 = WidgetOptions.loadApplicationNamePref(this,
				mAppWidgetId, Extras.APP_05);
		String emptyTxt = getString(R.string.empty_icon);
		// Every one of the five names must differ from the empty marker. Even a single empty slot
		// only shows the invalid-app toast, with no dialog and no result.
		if (!textBalloon01.equals(emptyTxt) && !textBalloon02.equals(emptyTxt)
				&& !textBalloon03.equals(emptyTxt)
				&& !textBalloon04.equals(emptyTxt)
				&& !textBalloon05.equals(emptyTxt)) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.dialog_title);
			builder.setMessage(R.string.dialog_button_text);
			builder.setPositiveButton(R.string.dialog_button_yes,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Yes starts the wallpaper thread; the widget is shown later, from
							// mHandler, once the wallpaper step ends.
							wallpaperThread();
						}
					});
			builder.setNegativeButton(R.string.dialog_button_no,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// No skips the wallpaper and shows the widget at once.
							showWidget();
						}
					});

			builder.show();

		} else
			Toast.makeText(this, R.string.message_invalid_app,
					Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onLongClick(View v) {
		// Views are matched by reference against the stored balloon fields. Each balloon maps to
		// its own slot constant, e.g. mButtonBalloon03 to APP_03.
		if (v == mButtonBalloon01) {
			renameApplication(Extras.APP_01, mButtonBalloon01);
		} else if (v == mButtonBalloon02) {
			renameApplication(Extras.APP_02, mButtonBalloon02);
		} else if (v == mButtonBalloon03) {
			renameApplication(Extras.APP_03, mButtonBalloon03);
		} else if (v == mButtonBalloon04) {
			renameApplication(Extras.APP_04, mButtonBalloon04);
		} else if (v == mButtonBalloon05) {
			renameApplication(Extras.APP_05, mButtonBalloon05);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view identity. Every branch first plays the fade animation on the tapped
		// button.
		if (v == mButtonIsland01) {
			Anim.animate(this, mButtonIsland01);
			// Changes the preview background and saves ISLAND_01 for this widget, the same value
			// onCreate stores by default.
			mLayoutIsland.setBackgroundResource(R.drawable.widget_island_01);
			WidgetOptions.saveIslandPref(this, mAppWidgetId, Extras.ISLAND_01);
		} else if (v == mButtonMoreIslands) {
			Anim.animate(this, mButtonMoreIslands);
			Intent iMoreIslands = new Intent(this, AcFullVersion.class);
			startActivity(iMoreIslands);
		} else if (v == mButtonBalloon01) {
			Anim.animate(this, mButtonBalloon01);
			/** Start application. */
			Intent iApp01 = new Intent(this, AcApplicationLunchers.class);
			// The slot constant and widget id tell AcApplicationLunchers which balloon of which
			// widget the chosen application belongs to.
			iApp01.putExtra(Extras.EXTRA_APP_ID, Extras.APP_01);
			iApp01.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			startActivity(iApp01);
		} else if (v == mButtonBalloon02) {
			Anim.animate(this, mButtonBalloon02);
			/** Start application. */
			Intent iApp02 = new Intent(this, AcApplicationLunchers.class);
			iApp02.putExtra(Extras.EXTRA_APP_ID, Extras.APP_02);
			iApp02.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			startActivity(iApp02);
		} else if (v == mButtonBalloon03) {
			Anim.animate(this, mButtonBalloon03);
			/** Start application. */
			Intent iApp03 = new Intent(this, AcApplicationLunchers.class);
			iApp03.putExtra(Extras.EXTRA_APP_ID, Extras.APP_03);
			iApp03.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			startActivity(iApp03);
		} else if (v == mButtonBalloon04) {
			Anim.animate(this, mButtonBalloon04);
			/** Start application. */
			Intent iApp04 = new Intent(this, AcApplicationLunchers.class);
			iApp04.putExtra(Extras.EXTRA_APP_ID, Extras.APP_04);
			iApp04.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			startActivity(iApp04);
		} else if (v == mButtonBalloon05) {
			Anim.animate(this, mButtonBalloon05);
			/** Start application. */
			Intent iApp05 = new Intent(this, AcApplicationLunchers.class);
			iApp05.putExtra(Extras.EXTRA_APP_ID, Extras.APP_05);
			iApp05.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			startActivity(iApp05);
		} else if (v == mButtonShowWidget) {
			Anim.animate(this, mButtonShowWidget);
			// The show button does not call showWidget directly. It goes through wallpaperDialog,
			// which first checks that every slot is filled.
			wallpaperDialog();
		} else if (v == mButtonAbout) {
			Anim.animate(this, mButtonAbout);
			Intent iAbout = new Intent(this, AcAbout.class);
			startActivity(iAbout);
		} else if (v == mButtonNewspaper) {
			Anim.animate(this, mButtonNewspaper);
			Intent intent = new Intent(this, AcNewspaper.class);
			startActivity(intent);
		} else if (v == mButtonFacebook) {
			Anim.animate(this, mButtonFacebook);
			Values.webSite(this, "http://m.facebook.com/ExamplePublisher");
		} else if (v == mButtonTwitter) {
			Anim.animate(this, mButtonTwitter);
			Values.webSite(this, "http://mobile.twitter.com/examplepublisher");
		} else if (v == mButtonApps) {
			Anim.animate(this, mButtonApps);
			Values.applicationSearch(this, "market://search?q=pub:\"Example%20Publisher\"");
			Intent iMyApps = new Intent(this, AcMyApps.class);
			iMyApps.putExtra(Extras.EXTRA_DONT_SHOW_MY_APPS, false);
			startActivity(iMyApps);
		} else if (v == mButtonWebSite) {
			Anim.animate(this, mButtonWebSite);
			Values.webSite(this, Values.WEB_PAGE_URL);
		}
	}

	@Override
	public void run() {
		// Runs on the worker thread started by wallpaperThread, so the bitmap decoding and
		// setWallpaper stay off the UI thread.
		Bitmap wallpaper = BitmapFactory.decodeResource(getResources(),
				R.drawable.wallpaper);
		/* Set wallpaper */
		try {
			setWallpaper(wallpaper);
		} catch (IOException e) {
		}
		// The message is sent even when setWallpaper throws, so the progress dialog always closes
		// and showWidget always runs.
		mHandler.sendEmptyMessage(0);
	}

	private void wallpaperThread() {
		// The dialog is assigned before the thread starts, so the handler always finds it to
		// dismiss. It is indeterminate and not cancelable, so the user waits until the worker
		// finishes.
		mProcessDialog = ProgressDialog.show(this,
				getString(R.string.loading_header),
				getString(R.string.loading_text), true, false);
		Thread thread = new Thread(this);
		thread.start();
	}

	/**
	 * The handler is created while the activity is constructed on the main thread and bound to
	 * that thread's looper. handleMessage therefore runs on the UI thread, where dismissing the
	 * dialog and finishing are allowed. The message content is not read.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProcessDialog.dismiss();
			showWidget();
			
		}
	};

}
