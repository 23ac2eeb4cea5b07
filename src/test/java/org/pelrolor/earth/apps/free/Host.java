package org.pelrolor.earth.apps.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app's screens the way Android does, and waits for its worker threads. */
final class Host {

	private Host() {
	}

	/** The intent the home screen sends when a widget is added. */
	static Intent configureIntent(int pWidgetId) {
		return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClassName(RuntimeEnvironment.getApplication(), AcConfigureWidgetIsland.class.getName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pWidgetId);
	}

	/** The configure screen for a new widget, with the first-run prompts it started taken off. */
	static ActivityController<AcConfigureWidgetIsland> configure(int pWidgetId) {
		ActivityController<AcConfigureWidgetIsland> controller =
				Robolectric.buildActivity(AcConfigureWidgetIsland.class, configureIntent(pWidgetId)).setup();
		while (shadowOf(controller.get()).getNextStartedActivity() != null) {
		}
		return controller;
	}

	/** Starts the screen that an intent of the app names. */
	static <T extends Activity> T start(Class<T> pClass, Intent pIntent) {
		assertTrue(pIntent.getComponent().getClassName().equals(pClass.getName()));
		return Robolectric.buildActivity(pClass, pIntent).setup().get();
	}

	/** Clicks a view of a screen and returns the intent that the click started, if any. */
	static Intent click(Activity pActivity, int pId) {
		pActivity.findViewById(pId).performClick();
		return shadowOf(pActivity).getNextStartedActivity();
	}

	/** Presses a button of the dialog shown last and runs what it posted. */
	static void answer(int pButton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(pButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds or five seconds pass. */
	static void waitUntil(BooleanSupplier pCondition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (pCondition.getAsBoolean() || System.currentTimeMillis() > end) {
				return;
			}
			Thread.sleep(10);
		}
	}
}
