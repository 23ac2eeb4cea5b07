package org.pelrolor.earth.apps.free.interfaces;

/**
 * Implemented by screens that list about entries as title and subtitle pairs.
 */
public interface IAboutItem {
	/**
	 * Add items to list with ability of subtitles.
	 * @param title Title of new item.
	 * @param subtitle Subtitle of new item.
	 */
	void addItem(String title, String subtitle);
}
