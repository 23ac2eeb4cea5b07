/*
 * Declares one callback for an implementer to build its list.
 */
package org.pelrolor.earth.apps.free.interfaces;

public interface IListInitialize {
	/**
	 * Initializes list.
	 */
	void initList();
}
