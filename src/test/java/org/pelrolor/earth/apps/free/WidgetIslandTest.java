/*
 * Robolectric tests that drive the WidgetIsland provider with update and delete broadcasts and
 * check the per-widget slot preferences kept by WidgetOptions. fill stores five slots for one
 * widget id. The update test creates two widgets, broadcasts an update and idles the main looper.
 * It then clicks balloons to check each widget's labels and launch targets. The delete test checks
 * that removing one id resets only that id's slots.
 */
package org.pelrolor.earth.apps.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.earth.apps.free.preference.options.WidgetOptions;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider as the home screen drives it: update and delete broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class WidgetIslandTest {

	private final Application mApp = RuntimeEnvironment.getApplication();

	private void fill(int pWidgetId, String pName) {
		for (int slot = 1; slot <= 5; slot++) {
			// For example, fill(21, "a") at slot 3 stores the name "a3", package "pkg.a" and class
			// "pkg.Main3".
			WidgetOptions.saveWidgetPref(mApp, pWidgetId, slot, pName + slot, "pkg." + pName, "pkg.Main" + slot);
		}
	}

	/** Clicks a balloon of a drawn widget and returns the class the click starts. */
	private String clickBalloon(View pWidget, int pBalloon) {
		Button balloon = (Button) pWidget.findViewById(pBalloon);
		balloon.performClick();
		Intent started = shadowOf(mApp).getNextStartedActivity();
		// Joining the label with the flattened "package/class" component lets one string show that
		// the text and the started intent both come from the same slot.
		return balloon.getText() + " " + started.getComponent().flattenToString();
	}

	@Test
	public void updateDrawsEachIdsOwnNamesAndClickIntents() {
		AppWidgetManager manager = AppWidgetManager.getInstance(mApp);
		int[] ids = shadowOf(manager).createWidgets(WidgetIsland.class, R.layout.widget_island, 2);
		fill(ids[0], "a");
		fill(ids[1], "b");
		mApp.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setClass(mApp, WidgetIsland.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		// The broadcast is only queued on the main looper, so without idling the receiver would
		// not have run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		View a = shadowOf(manager).getViewFor(ids[0]);
		View b = shadowOf(manager).getViewFor(ids[1]);
		assertEquals("a1 pkg.a/pkg.Main1", clickBalloon(a, R.id.b_widget_balloon_01));
		assertEquals("a3 pkg.a/pkg.Main3", clickBalloon(a, R.id.b_widget_balloon_03));
		assertEquals("b5 pkg.b/pkg.Main5", clickBalloon(b, R.id.b_widget_balloon_05));
	}

	@Test
	public void deleteClearsOnlyThatIdsSlots() {
		// These ids are never created as widgets, so only the delete broadcast and the stored
		// preferences matter here.
		fill(21, "a");
		fill(22, "b");
		mApp.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
				.setClass(mApp, WidgetIsland.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21));
		shadowOf(Looper.getMainLooper()).idle();
		for (int slot = 1; slot <= 5; slot++) {
			assertEquals(mApp.getString(R.string.empty_icon), WidgetOptions.loadApplicationNamePref(mApp, 21, slot));
			assertEquals("", WidgetOptions.loadPackagePref(mApp, 21, slot));
			assertEquals("b" + slot, WidgetOptions.loadApplicationNamePref(mApp, 22, slot));
		}
	}
}
