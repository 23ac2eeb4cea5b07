/*
 * Tests the two ways Android starts the app. The package's launch intent opens the help screen,
 * whose header closes it when clicked, and a configure intent for a new widget shows all five
 * balloons with the empty label.
 */
package org.pelrolor.earth.apps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two ways Android starts the app: the launcher entry and the widget's configure screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensHelpAndHeaderClosesIt() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity help = Robolectric.buildActivity(AcHelp.class, launch).setup().get();
		TextView header = (TextView) help.findViewById(R.id.tv_help_header);
		assertEquals(context.getString(R.string.header_instructions), header.getText().toString());
		header.performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void configureShowsFiveEmptyBalloons() {
		// Widget id 42 has no saved slots, so every balloon must show R.string.empty_icon.
		Intent configure = Host.configureIntent(42);
		Activity screen = Robolectric.buildActivity(AcConfigureWidgetIsland.class, configure).setup().get();
		int[] balloons = {R.id.b_app_balloon_01, R.id.b_app_balloon_02, R.id.b_app_balloon_03,
				R.id.b_app_balloon_04, R.id.b_app_balloon_05};
		for (int id : balloons) {
			assertEquals(screen.getString(R.string.empty_icon), ((Button) screen.findViewById(id)).getText().toString());
		}
	}
}
