package org.pelrolor.earth.apps.free;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrolor.earth.apps.free.interfaces.IListApplicationItem;
import org.pelrolor.earth.apps.free.interfaces.IListInitialize;
import org.pelrolor.earth.apps.free.list.helpers.AppList;
import org.pelrolor.earth.apps.free.list.helpers.ListViewBinder;
import org.pelrolor.earth.apps.free.preference.options.WidgetOptions;
import org.pelrolor.earth.apps.free.values.Extras;

/**
 * The Class AcApplicationLunchers get all installed applications
 * and display their icons, names then let the user select one of them
 * by tapping its name or icon, and saves it for the widget.<br>
 * 
 * This luncher application has been implemented by list view.
 * 
 */
public class AcApplicationLunchers extends ListActivity 
implements 
				IListInitialize, 
				IListApplicationItem, 
				Runnable {
	
	/** Keys of the data stored for each list item. */
	public static final String ICON = "ICON";
	/**
	 * ICON and NAME are bound to row views; NAME, PACKAGE and ACTIVITY are read back in
	 * onListItemClick, so renaming a key affects both places.
	 */
	public static final String NAME = "NAME";
	public static final String PACKAGE = "PACKAGE";
	public static final String ACTIVITY = "ACTIVITY";
	
	/** {@link #mAdapter}: adapter which get data of all installed applications */
	private SimpleAdapter mAdapter;
	/** {@link #mListItems}: all installed applications list */
	private List<Map<String, Object>> mListItems = new ArrayList<Map<String,Object>>();
	/** {@link #mLoadedItems}: applications loaded by the worker thread, not yet in {@link #mListItems} */
	private List<Map<String, Object>> mLoadedItems = new ArrayList<Map<String,Object>>();

	/** {@link #mProcessDialog}: pop up loading process */
	private ProgressDialog mProcessDialog;
	
	/** {@link #mAppId}: store application identification number, which associated with the
	 * widget, it provided by intent extra data.<br>
	 */
	private int mAppId = Extras.APP_01;
	/** {@link #mWidgetId}: store widget identification number to use it
	 * when saving widget data. 
	 */
	private int mWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	
	/**
	 * {@link  Handler handler}: after loading all applications, dismissed the loading process
	 * and notified the list with changing. */
	private Handler mHandler = new Handler() 
	{
		/**
		 * {@link #handleMessage(Message) handleMessage}: after finish retrieving all applications,
		 *  we close the loading dialog and notify the adapter for data change. 
		 */
		@Override
		public void handleMessage(Message pMessage) 
		{
			// loading process has been dismissed
			mProcessDialog.dismiss();
			// the adapter's list changes only here, on the UI thread, right before it is notified
			mListItems.addAll(mLoadedItems);
			// now notify adapter and other objects.
			mAdapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * {@link #onCreate(Bundle) onCreate}: build UI, the list view, adapter,
	 * loading all installed applications and display them to user.<br>
	 * 
	 * We request no title to indicate that we are using our owner customized
	 * title bar instead.<br>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// initList must run before loadingApps, because the handler calls notifyDataSetChanged on
		// the adapter that initList creates.
		super.onCreate(savedInstanceState);
		// setting our content view of the activity
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to come before setContentView; Android rejects window features
		// requested after content is added.
		setContentView(R.layout.application_lunchers);
		// initialize list stuff
		this.initList();
		// loading all installed applications, unless initList has closed the activity
		if(!isFinishing())
		{
			this.loadingApps();
		}
	 }

	/**
	 * {@link #addItem(Drawable, String, String, String) addItem}: Add item into {@link SimpleAdapter adapter}.
	 */
	@Override
	public void addItem(Drawable pDrawable, String pName, 
									String pPackage, String pActivity
	) 
	{
		// Each row gets its own map; sharing one map would make every row show the last
		// application added.
		Map<String, Object> current = new HashMap<String, Object>();
		// add current required item data
		current.put(ICON, pDrawable);
		current.put(NAME, pName);
		current.put(PACKAGE, pPackage);
		current.put(ACTIVITY, pActivity);
		// now add it into the loaded list, which mHandler hands to the adapter
		mLoadedItems.add(current);
	}

	
	/**
	 * {@link #initList() initlist}: Initialize list view, adapter and other stuffs.
	 */
	@Override
	public void initList() 
	{
		// keys of the item data bound to the row views
		String[] header = 									new String[]{
		ICON, NAME
		};
		
		// The from and to arrays pair by index: ICON goes to iv_luncher_icon and NAME to
		// tv_luncher_name. mListItems is passed by reference, so later additions appear after
		// notifyDataSetChanged.
		mAdapter = new SimpleAdapter(
										this, 					mListItems, 
										R.layout.application_luncher_item, 	header, 
										new int[]{
										R.id.iv_luncher_icon, 	R.id.tv_luncher_name}
		);
		// setting up the view binder for the images
		mAdapter.setViewBinder(new ListViewBinder());
		// now set adapter
		getListView().setAdapter(mAdapter);
		
		// getting extras from intent
		Bundle addition = getIntent().getExtras();
		// now store app id, that associated with the widget as we defined
		if(addition != null)
		{
			// getting application identification
			mAppId = addition.getInt(Extras.EXTRA_APP_ID);
			// getting widget identification
			mWidgetId = addition.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
		}
		else
		{
			// message for user
			Toast.makeText(this, R.string.message_error_app_id, Toast.LENGTH_LONG).show();
			// finish activity, forward
			finish();
		}
	}
	
	/**
	 * {@link #onListItemClick(ListView, View, int, long) onListItemClick}: save the
	 * selected application for the widget and close.
	 */
	@Override
	protected void onListItemClick(
											ListView pListView, View pView, 
											int pPosition, long pId
	) 
	{
		// pPosition indexes mListItems directly, which holds only while list rows map one-to-one
		// to its entries.
		super.onListItemClick(pListView, pView, pPosition, pId);
		// our application data that will be passed to widget option
		String name = String.valueOf(mListItems.get(pPosition).get(NAME));
		// String.valueOf turns a missing value into the text "null" rather than throwing.
		String applicationPackage = String.valueOf(mListItems.get(pPosition).get(PACKAGE));
		String applicationActivity = String.valueOf(mListItems.get(pPosition).get(ACTIVITY));
		// now store data into preferences file that associated with having identification
		WidgetOptions.saveWidgetPref(
										this, 
										mWidgetId, 	mAppId, 
										name, 
										applicationPackage, applicationActivity
		);
		// message for user
		Toast.makeText(this, R.string.messages_app_ok, Toast.LENGTH_LONG).show();
		// forward with close
		finish();
	}

	
	/**
	 * {@link #run()} run(): we start retrieve all installed applications,
	 * then we notify a message to our listener to indicate that we have
	 * finished loading these installed applications.<br>
	  */
	@Override
	public void run() 
	{
		// Loading all installed applications from the phone
		AppList.getInstalledApps(this);
        // now notify our handler
		mHandler.sendEmptyMessage(0);
	}

	
	/**
	 * {@link #loadingApps()}: Start loading all installed applications, while
	 * working in the background, user will see a message in the screen, indicates
	 * that we are currently loading all installed applications.<br> 
	 * 
	 */
	private void loadingApps() 
	{
		// Indeterminate and not cancelable, so the user can't close it; only mHandler dismisses it
		// once loading ends.
		mProcessDialog = ProgressDialog.show(
				this, 						getString(R.string.loading_header), 
				getString(R.string.loading_apps_text), 	true, false
		);
        // run() does the loading on this thread. The result goes back through mHandler, which was
        // created on the UI thread with the activity, so the dialog and adapter are touched only
        // there.
        Thread thread = new Thread(this);
		thread.start();
	}
}
