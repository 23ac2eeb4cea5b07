/*
 * Tests the screens opened from the configure screen and the first run: the about list, the rate
 * prompt, the my-apps page and the full-version prompt. start opens a screen with a plain intent
 * and back sends a press and a release as the device does. The tests check what each button
 * starts, which preference it saves and that back alone does not close the rate and my-apps
 * screens.
 */
package org.pelrolor.earth.apps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.earth.apps.free.preference.options.SharedOptions;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that the configure screen and the first run open. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Application mApp = RuntimeEnvironment.getApplication();

	private <T extends Activity> T start(Class<T> pClass) {
		return Host.start(pClass, new Intent(mApp, pClass));
	}

	/** Presses and releases back, as the device does. */
	private static void back(Activity pScreen) {
		pScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aboutListsEachTitleWithItsSubtitle() {
		// The about screen is reached through the configure screen's button, so Host.start also
		// checks that the intent names AcAbout.
		Activity about = Host.start(AcAbout.class, Host.click(Host.configure(1).get(), R.id.ib_square_about));
		ListAdapter adapter = ((AcAbout) about).getListAdapter();
		// Each pair holds a row's title and subtitle, in the order AcAbout adds them; title goes
		// to text1 and subtitle to text2.
		int[][] pairs = {{R.string.about_header, R.string.about_program}, {R.string.app_version_descr, R.string.app_ver},
				{R.string.app_author_descr, R.string.app_author}, {R.string.about_create_on, R.string.about_create_descr}};
		assertEquals(pairs.length, adapter.getCount());
		for (int i = 0; i < pairs.length; i++) {
			View row = adapter.getView(i, null, ((AcAbout) about).getListView());
			assertEquals(about.getString(pairs[i][0]), ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
			assertEquals(about.getString(pairs[i][1]), ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		}
	}

	@Test
	public void rateOpensThisAppsMarketPageOnceAndBackIsHeld() {
		Activity rate = start(AcRateMeWith5Stars.class);
		// Back is swallowed, so the screen must still be open.
		back(rate);
		assertFalse(rate.isFinishing());
		// The rate button opens this package's market page, saves the don't-show flag and
		// finishes.
		Intent market = Host.click(rate, R.id.b_vote_rate);
		assertEquals("http://market.android.com/details?id=org.pelrolor.earth.apps.free", market.getDataString());
		assertTrue(SharedOptions.readPreferencesBool(mApp, "EXTRA_RATE_ME_DONT_SHOW"));
		assertTrue(rate.isFinishing());
	}

	@Test
	public void myAppsOpensAMarketPageForEachIcon() {
		// Twenty icons, each expected to open its own market page.
		int[] icons = {R.id.b_media_widget, R.id.b_browser, R.id.b_messages_widget, R.id.b_future_cars,
				R.id.b_7_home_widget, R.id.b_7_media_widget, R.id.b_7_organize_widget, R.id.b_make_your_home,
				R.id.b_omg_funny, R.id.b_art_of_tatto, R.id.b_flying_widgets, R.id.b_fashion_ladies,
				R.id.b_smiling_widgets, R.id.b_clothing, R.id.b_notes, R.id.b_wardrobe_applications,
				R.id.b_awesome_clock, R.id.b_fast_call_widget, R.id.b_thermo, R.id.b_massage_body_spots};
		Activity apps = start(AcMyApps.class);
		Set<String> pages = new HashSet<String>();
		for (int icon : icons) {
			Intent page = Host.click(apps, icon);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertTrue(page.getDataString().startsWith("http://market.android.com/details?id="));
			pages.add(page.getDataString());
		}
		// The set drops duplicates, so equal sizes prove no two icons share a page.
		assertEquals(icons.length, pages.size());
		back(apps);
		assertFalse(apps.isFinishing());
		// Skipping closes the screen without saving the don't-show flag.
		Host.click(apps, R.id.tv_ads_skip);
		assertTrue(apps.isFinishing());
		assertFalse(SharedOptions.readPreferencesBool(mApp, "EXTRA_DONT_SHOW_APPS"));
	}

	@Test
	public void myAppsHidesDontShowOnlyWhenAskedTo() {
		assertEquals(View.VISIBLE, start(AcMyApps.class).findViewById(R.id.tv_ads_dont_show).getVisibility());
		// An explicit false hides the don't-show option and the separator next to it, while the
		// default leaves the option shown.
		Activity asked = Host.start(AcMyApps.class, new Intent(mApp, AcMyApps.class).putExtra("EXTRA_DONT_SHOW_APPS", false));
		assertEquals(View.GONE, asked.findViewById(R.id.tv_ads_dont_show).getVisibility());
		assertEquals(View.GONE, asked.findViewById(R.id.tv_apps_separator1).getVisibility());
	}

	@Test
	public void fullVersionOpensItsMarketLinkAndCancelCloses() {
		Activity full = start(AcFullVersion.class);
		// Opening the full-version link leaves the prompt open; only cancel finishes it.
		assertEquals("market://details?id=org.example.author.earth.apps", Host.click(full, R.id.b_more_icons).getDataString());
		assertFalse(full.isFinishing());
		Host.click(full, R.id.b_more_icons_cancel);
		assertTrue(full.isFinishing());
	}
}
