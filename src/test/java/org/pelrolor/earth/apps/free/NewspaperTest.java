/*
 * Tests the newsletter sign-up over real HTTP. setUp starts a local HttpServer that records each
 * request body and answers with mStatus, then points the http.proxyHost and http.proxyPort
 * properties at it so requests to plain http addresses reach that server; tearDown stops it and
 * clears both properties. send types the two fields, presses send and returns the toast that
 * follows, which tells which check or outcome the screen reached.
 */
package org.pelrolor.earth.apps.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.earth.apps.free.preference.options.SharedOptions;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The newsletter sign-up, posted through a proxy on this machine to a server of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class NewspaperTest {

	/**
	 * The server handler adds to this list on server threads while tests read it, hence the lock
	 * around the add.
	 */
	private final List<String> mBodies = new ArrayList<String>();
	/**
	 * The status every request is answered with; a test changes it before sending.
	 */
	private int mStatus = 200;
	private HttpServer mServer;
	private Activity mScreen;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system pick a free port, read back below for the proxy setting.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", exchange -> {
			synchronized (mBodies) {
				mBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			}
			// A length of -1 sends the headers with no response body.
			exchange.sendResponseHeaders(mStatus, -1);
			exchange.close();
		});
		mServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
		mScreen = Host.start(AcNewspaper.class, new Intent(RuntimeEnvironment.getApplication(), AcNewspaper.class));
	}

	@After
	public void tearDown() {
		mServer.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private String send(String pName, String pEmail) throws InterruptedException {
		((EditText) mScreen.findViewById(R.id.et_name)).setText(pName);
		((EditText) mScreen.findViewById(R.id.et_email)).setText(pEmail);
		// Clearing toasts first keeps the wait from returning a toast of an earlier send.
		ShadowToast.reset();
		mScreen.findViewById(R.id.b_send).performClick();
		Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void badFieldsAreNamedAndNothingIsSent() throws InterruptedException {
		// A blank name, a domain without a dot and an address without @ are each refused before
		// any request, so no body is recorded and the saved flag stays false.
		assertEquals(mScreen.getString(R.string.newspaper_message_name), send(" ", "ann@example.org"));
		assertEquals(mScreen.getString(R.string.newspaper_message_email), send("Ann", "ann@example"));
		assertEquals(mScreen.getString(R.string.newspaper_message_email), send("Ann", "ann.example.org"));
		assertFalse(mScreen.isFinishing());
		assertFalse(SharedOptions.readPreferencesBool(mScreen, "KEY_NEWSPAPER"));
		assertTrue(mBodies.isEmpty());
	}

	@Test
	public void goodInputIsPostedAndSaved() throws InterruptedException {
		assertEquals(mScreen.getString(R.string.newspaper_message), send("Ann Lee", "ann@example.org"));
		// The parameters arrive form-encoded in this order; the space becomes + and @ becomes %40.
		assertEquals(Arrays.asList("username=YOUR_USERNAME&password=YOUR_PASSWORD&client_name=Ann+Lee"
				+ "&client_email=ann%40example.org&app_name=56&app_price=0"), mBodies);
		assertTrue(SharedOptions.readPreferencesBool(mScreen, "KEY_NEWSPAPER"));
		assertTrue(mScreen.isFinishing());
	}

	@Test
	public void aFailedAnswerOrARefusedConnectionIsReported() throws InterruptedException {
		// A 500 answer is reported as an error.
		mStatus = 500;
		assertEquals(mScreen.getString(R.string.newspaper_message_error), send("Ann", "ann@example.org"));
		// With the server stopped the connection is refused, which must give the same error toast.
		mServer.stop(0);
		assertEquals(mScreen.getString(R.string.newspaper_message_error), send("Ann", "ann@example.org"));
	}
}
