package org.pelrolor.earth.apps.free.interfaces;

import android.graphics.drawable.Drawable;

/**
 * Each entry keeps class and package names next to its icon and title.
 */
public interface IListApplicationItem {
	/**
	 * Add application to list.
	 * @param icon Application icon.
	 * @param title Application name.
	 * @param packageName Main package name.
	 * @param className Main class name.
	 */
	void addItem(Drawable icon, String title, String packageName,
			String className);
}
