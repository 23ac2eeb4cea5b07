/*
 * Tests the configure screen of a new widget and the screens it opens. fill saves named slots
 * through WidgetOptions, balloon reads a button's text, and place drives a full placement through
 * the wallpaper dialog. The tests cover the first-run prompts and the EULA result, long taps on
 * filled and empty balloons, refusal while a slot is empty, back clearing the slots, and the
 * intents of the island and menu buttons. Each test uses its own widget id so saved slots of one
 * test do not show in another.
 */
package org.pelrolor.earth.apps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.earth.apps.free.preference.options.WidgetOptions;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The configure screen of a new widget and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureWidgetTest {

	private final Application mApp = RuntimeEnvironment.getApplication();

	/**
	 * Slots are numbered from 1; slot n gets the name "App n", package "pkg" and class "pkg.Main"
	 * plus n, so fill(5, 2) fills slots 1 and 2 and leaves 3 to 5 empty.
	 */
	private void fill(int pWidgetId, int pSlots) {
		for (int slot = 1; slot <= pSlots; slot++) {
			WidgetOptions.saveWidgetPref(mApp, pWidgetId, slot, "App " + slot, "pkg", "pkg.Main" + slot);
		}
	}

	private String balloon(Activity pScreen, int pId) {
		return ((Button) pScreen.findViewById(pId)).getText().toString();
	}

	@Test
	public void firstRunPromptsShowUntilDismissed() {
		Intent configure = Host.configureIntent(3);
		Activity screen = Robolectric.buildActivity(AcConfigureWidgetIsland.class, configure).setup().get();
		// Setting up the screen records the widget id under the key island_ followed by the id.
		assertTrue(mApp.getSharedPreferences("preference_world_widgets_options", 0).contains("island_3"));
		ShadowActivity shadow = shadowOf(screen);
		// The EULA is the only prompt started for a result; the others are read from the plain
		// queue below.
		ShadowActivity.IntentForResult eula = shadow.getNextStartedActivityForResult();
		// each prompt is dismissed as a user would; the last one started comes first
		assertEquals(AcEULA.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		Intent newspaper = shadow.getNextStartedActivity();
		Intent rate = shadow.getNextStartedActivity();
		Intent myApps = shadow.getNextStartedActivity();
		// Four prompts in all are started on the first run.
		assertNull(shadow.getNextStartedActivity());
		// Each dismiss button only closes its prompt and starts nothing, so click returns null.
		assertNull(Host.click(Host.start(AcNewspaper.class, newspaper), R.id.b_cancel));
		assertNull(Host.click(Host.start(AcRateMeWith5Stars.class, rate), R.id.b_vote_dont_show));
		assertNull(Host.click(Host.start(AcMyApps.class, myApps), R.id.tv_ads_dont_show));
		// The request code the configure screen uses for the EULA.
		assertEquals(8, eula.requestCode);
		Activity agreed = Host.start(AcEULA.class, eula.intent);
		Host.click(agreed, R.id.btn_agree);
		assertEquals(Activity.RESULT_OK, shadowOf(agreed).getResultCode());
		assertTrue(agreed.isFinishing());
		// Feeding the EULA's OK back to the configure screen must keep it open.
		shadow.receiveResult(eula.intent, Activity.RESULT_OK, null);
		assertFalse(screen.isFinishing());

		Activity again = Robolectric.buildActivity(AcConfigureWidgetIsland.class, configure).setup().get();
		// A second screen built with the same intent starts no prompts, since each was dismissed
		// for good.
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void exitingTheEulaClosesTheScreen() {
		Intent configure = Host.configureIntent(4);
		Activity screen = Robolectric.buildActivity(AcConfigureWidgetIsland.class, configure).setup().get();
		ShadowActivity.IntentForResult eula = shadowOf(screen).getNextStartedActivityForResult();
		Activity exited = Host.start(AcEULA.class, eula.intent);
		Host.click(exited, R.id.btn_exit);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(exited).getResultCode());
		// A canceled EULA result makes the configure screen finish, so no widget is placed.
		shadowOf(screen).receiveResult(eula.intent, shadowOf(exited).getResultCode(), null);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void longTapRenamesAFilledBalloonAndChoosesForAnEmptyOne() {
		fill(5, 2);
		ActivityController<AcConfigureWidgetIsland> controller = Host.configure(5);
		Activity screen = controller.get();
		// Slot 3 is empty after fill(5, 2), so a long tap opens the chooser, passing the slot
		// number and the widget id as extras.
		screen.findViewById(R.id.b_app_balloon_03).performLongClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(AcApplicationLunchers.class.getName(), chooser.getComponent().getClassName());
		assertEquals(3, chooser.getIntExtra("EXTRA_APP_ID", 0));
		assertEquals(5, chooser.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

		// Slot 2 is filled, so a long tap opens the rename dialog with the saved name instead.
		screen.findViewById(R.id.b_app_balloon_02).performLongClick();
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) rename.findViewById(R.id.et_app_name);
		assertEquals("App 2", name.getText().toString());
		name.setText("Mail");
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		// Pausing and resuming reloads the names; slot 1 must keep its name and the rename must
		// start no screen.
		controller.pause().resume();
		assertEquals("Mail", balloon(screen, R.id.b_app_balloon_02));
		assertEquals("App 1", balloon(screen, R.id.b_app_balloon_01));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void showWidgetRefusesWhileASlotIsEmpty() {
		// fill(6, 4) leaves slot 5 empty, which is enough for the show button to refuse with a
		// toast and no wallpaper dialog.
		fill(6, 4);
		Activity screen = Host.configure(6).get();
		screen.findViewById(R.id.ib_show_widget).performClick();
		assertEquals(mApp.getString(R.string.message_invalid_app), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(screen.isFinishing());
	}

	/** Places a widget whose five slots are filled, answering the wallpaper dialog. */
	private void place(int pAnswer) throws InterruptedException {
		AppWidgetManager manager = AppWidgetManager.getInstance(mApp);
		// A widget created in the shadow manager lets the test read back the views the screen
		// pushes to it.
		int widgetId = shadowOf(manager).createWidget(WidgetIsland.class, R.layout.widget_island);
		fill(widgetId, 5);
		final Activity screen = Host.configure(widgetId).get();
		screen.findViewById(R.id.ib_show_widget).performClick();
		Host.answer(pAnswer);
		// waitUntil idles the main looper until the screen finishes or five seconds pass; the
		// assert after it catches a timeout.
		Host.waitUntil(() -> screen.isFinishing());
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The result must carry the widget id with RESULT_OK for the placement to count.
		assertEquals(widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		TextView fifth = (TextView) shadowOf(manager).getViewFor(widgetId).findViewById(R.id.b_widget_balloon_05);
		assertEquals("App 5", fifth.getText().toString());
	}

	@Test
	public void noPlacesTheWidgetWithoutWallpaper() throws InterruptedException {
		place(DialogInterface.BUTTON_NEGATIVE);
		// Answering no leaves the system wallpaper unset.
		assertNull(shadowOf(WallpaperManager.getInstance(mApp)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void yesSetsTheWallpaperThenPlacesTheWidget() throws InterruptedException {
		place(DialogInterface.BUTTON_POSITIVE);
		// Answering yes stores a system wallpaper bitmap.
		assertNotNull(shadowOf(WallpaperManager.getInstance(mApp)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void backThenYesClearsTheSlots() {
		fill(9, 5);
		Activity screen = Host.configure(9).get();
		// Back alone does not close the screen; it opens a dialog, and yes there both finishes the
		// screen and resets every slot name to the empty label.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(screen.isFinishing());
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		for (int slot = 1; slot <= 5; slot++) {
			assertEquals(mApp.getString(R.string.empty_icon), WidgetOptions.loadApplicationNamePref(mApp, 9, slot));
		}
	}

	@Test
	public void islandAndMenuButtonsStartWhatTheyName() {
		Activity screen = Host.configure(10).get();
		// The island layout has no background until the first island button is clicked; that click
		// starts no screen.
		assertNull(screen.findViewById(R.id.layout_island).getBackground());
		assertNull(Host.click(screen, R.id.b_island_01));
		assertNotNull(screen.findViewById(R.id.layout_island).getBackground());
		assertEquals(AcFullVersion.class.getName(), Host.click(screen, R.id.b_more_islands).getComponent().getClassName());
		assertEquals(AcNewspaper.class.getName(), Host.click(screen, R.id.ib_square_newspaper).getComponent().getClassName());
		// The social and web buttons each start a view intent for a fixed address.
		assertEquals("http://m.facebook.com/ExamplePublisher", Host.click(screen, R.id.ib_square_facebook).getDataString());
		assertEquals("http://mobile.twitter.com/examplepublisher", Host.click(screen, R.id.ib_square_twitter).getDataString());
		assertEquals("http://www.publisher.example", Host.click(screen, R.id.ib_square_web).getDataString());
		// The apps button starts two intents: the AcMyApps screen returned by the click and a
		// market search read next from the queue.
		Intent myApps = Host.click(screen, R.id.ib_square_apps);
		Intent search = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, search.getAction());
		assertEquals("market://search?q=pub:\"Example%20Publisher\"", search.getDataString());
		assertEquals(AcMyApps.class.getName(), myApps.getComponent().getClassName());
		// A false EXTRA_DONT_SHOW_APPS hides the don't-show option on AcMyApps, as ScreensTest
		// checks.
		assertFalse(myApps.getBooleanExtra("EXTRA_DONT_SHOW_APPS", true));
	}
}
