package org.pelrolor.earth.apps.free;

import org.pelrolor.earth.apps.free.interfaces.AbstractWidget;

/**
 * Activity which is displayed when widget load by user.<br>
 * 
 */
public class AcConfigureWidgetIsland 	extends AbstractWidget 
{
	/**
	 * {@link #updateAPPWidget()}: update application
	 * widget when loading or when user has checked new options.<br>
	 */
	@Override
	public void updateAPPWidget() 
	{
		// Initializing a widget
		WidgetIsland.updateAppWidget(
				this, 			mAppWidgetManager, 
				mAppWidgetId
		);
	}
}
