/*
 * Tests the chooser that a balloon of the configure screen opens to pick the application the
 * balloon starts. install registers fake launcher activities in the shadow package manager, and
 * names reads the label of each row as the adapter builds it. The tests tap a row and follow the
 * choice into the configure screen and the placed widget, step the main looper to check that list
 * and adapter agree on the row count while apps load, and check that an intent without extras ends
 * the chooser with an error toast.
 */
package org.pelrolor.earth.apps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** Choosing the application that a balloon starts. */
@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

	private final Application mApp = RuntimeEnvironment.getApplication();

	private void install(String pPackage, String pActivity, String pLabel) {
		ShadowPackageManager manager = shadowOf(mApp.getPackageManager());
		ComponentName component = new ComponentName(pPackage, pActivity);
		// The label set here is what the chooser row shows, so tests find apps by it.
		manager.addActivityIfNotPresent(component).nonLocalizedLabel = pLabel;
		// Without this MAIN/LAUNCHER filter a launcher query such as AppList's would not return
		// the component.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		manager.addIntentFilterForActivity(component, launcher);
	}

	private static List<String> names(ListView pList) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = pList.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are built straight from the adapter with no recycled view, so the names do not
			// depend on what the ListView has laid out.
			View row = adapter.getView(i, null, pList);
			names.add(((TextView) row.findViewById(R.id.tv_luncher_name)).getText().toString());
		}
		return names;
	}

	@Test
	public void tapOnAnAppSavesItForTheBalloon() throws InterruptedException {
		install("com.example.alpha", "com.example.alpha.Start", "Alpha");
		install("com.example.beta", "com.example.beta.Home", "Beta");
		AppWidgetManager manager = AppWidgetManager.getInstance(mApp);
		// A real widget id is needed so the update broadcast below has a view for the shadow
		// manager to return.
		int widgetId = shadowOf(manager).createWidget(WidgetIsland.class, R.layout.widget_island);
		ActivityController<AcConfigureWidgetIsland> configure = Host.configure(widgetId);
		final AcApplicationLunchers chooser = Host.start(AcApplicationLunchers.class,
				Host.click(configure.get(), R.id.b_app_balloon_04));
		final ListView list = chooser.getListView();
		// Apps arrive asynchronously, so the looper is run until Beta appears or five seconds
		// pass; the asserts that follow catch a timeout.
		Host.waitUntil(() -> names(list).contains("Beta"));
		List<String> names = names(list);
		assertTrue(names.toString(), names.contains("Alpha"));
		int beta = names.indexOf("Beta");
		// Position and id are both the row index of Beta.
		list.performItemClick(list.getAdapter().getView(beta, null, list), beta, beta);
		assertEquals(mApp.getString(R.string.messages_app_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(chooser.isFinishing());

		// Pausing and resuming the configure screen makes it show the saved choice on balloon 4.
		configure.pause().resume();
		assertEquals("Beta", ((TextView) configure.get().findViewById(R.id.b_app_balloon_04)).getText().toString());
		mApp.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(mApp, WidgetIsland.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
		// Idling the main looper delivers the update broadcast, so the provider rebuilds the
		// widget's views before the click.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(manager).getViewFor(widgetId).findViewById(R.id.b_widget_balloon_04).performClick();
		// The widget balloon starts exactly the package and class that were chosen, not the label.
		assertEquals(new ComponentName("com.example.beta", "com.example.beta.Home"),
				shadowOf(mApp).getNextStartedActivity().getComponent());
	}

	@Test
	public void appsLoadedOnTheWorkerReachTheListOnlyWithItsNotification() throws InterruptedException {
		install("com.example.alpha", "com.example.alpha.Start", "Alpha");
		Intent chooser = Host.click(Host.configure(3).get(), R.id.b_app_balloon_02);
		ListView list = Robolectric.buildActivity(AcApplicationLunchers.class, chooser).create().get().getListView();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 5000;
		// Loops until rows appear or five seconds pass, running one main-looper task per turn and
		// sleeping when none is queued, so the check below sees the state between every two tasks.
		while (list.getCount() == 0 && System.currentTimeMillis() < end) {
			// rows that the worker thread has loaded must not reach the adapter before the list is notified
			assertEquals(list.getCount(), list.getAdapter().getCount());
			if (looper.isIdle()) {
				Thread.sleep(10);
			} else {
				looper.runOneTask();
			}
		}
		assertTrue(names(list).contains("Alpha"));
	}

	@Test
	public void withoutExtrasTheChooserSaysSoAndCloses() {
		// The intent names the chooser but carries no EXTRA_APP_ID or widget id.
		Activity chooser = Host.start(AcApplicationLunchers.class, new Intent(mApp, AcApplicationLunchers.class));
		assertEquals(mApp.getString(R.string.message_error_app_id), ShadowToast.getTextOfLatestToast());
		assertTrue(chooser.isFinishing());
	}
}
