package org.pelrolor.earth.apps.free.interfaces;

/**
 * initComponents looks up views, so it must run after setContentView.
 */
public interface IComponentsInitialize {
	/**
	 * Initializes all components.
	 */
	void initComponents();
}
