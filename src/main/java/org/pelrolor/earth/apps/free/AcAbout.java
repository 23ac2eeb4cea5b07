package org.pelrolor.earth.apps.free;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrolor.earth.apps.free.interfaces.IAboutItem;
import org.pelrolor.earth.apps.free.interfaces.IListInitialize;

/**
 * The Class AcAbout displays the about entries of this widget,
 * each one as a title with its subtitle.<br>
 * 
 */
public class AcAbout extends ListActivity 
implements 
				IListInitialize, 
				IAboutItem 
{
	/** Keys of the data stored for each list item. */
	public static final String TITLE = "TITLE";
	public static final String SUBTITLE = "SUBTITLE";
	
	/** {@link #mListItems}: all about entries */
	private List<Map<String, Object>> mListItems = new ArrayList<Map<String,Object>>();

	/**
	 * {@link #onCreate(Bundle) onCreate}: build UI and list the about entries.<br>
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// request no title, before the content is set
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setting our content view of the activity
		setContentView(R.layout.about);
		// initialize list stuff
		this.initList();
	}

	/**
	 * {@link #addItem(String, String) addItem}: Add an entry into the list.
	 */
	@Override
	public void addItem(String pTitle, String pSubtitle) 
	{
		// each row gets its own map
		Map<String, Object> current = new HashMap<String, Object>();
		current.put(TITLE, pTitle);
		current.put(SUBTITLE, pSubtitle);
		// now add it into the list
		mListItems.add(current);
	}

	/**
	 * {@link #initList() initList}: Fill the list with the about strings and set its adapter.
	 */
	@Override
	public void initList() 
	{
		addItem(getString(R.string.about_header), getString(R.string.about_program));
		addItem(getString(R.string.app_version_descr), getString(R.string.app_ver));
		addItem(getString(R.string.app_author_descr), getString(R.string.app_author));
		addItem(getString(R.string.about_create_on), getString(R.string.about_create_descr));
		// TITLE goes to the first line of each row and SUBTITLE to the second
		setListAdapter(new SimpleAdapter(
										this, 					mListItems, 
										android.R.layout.simple_list_item_2, 	new String[]{TITLE, SUBTITLE}, 
										new int[]{
										android.R.id.text1, 	android.R.id.text2}
		));
	}
}
