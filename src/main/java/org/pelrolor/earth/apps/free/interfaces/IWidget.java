package org.pelrolor.earth.apps.free.interfaces;

/**
 * getWidgetID returns nothing, so implementers store the id in a field instead.
 */
public interface IWidget {
	/**
	 * Get current widget application id.
	 */
	void getWidgetID();

	/**
	 * Show widget.
	 */
	void showWidget();
}
