/*
 * Checks NaverLogin under Robolectric, with NaverLoginExample as the callback and its helpers
 * driving the login screen. Before each test a fresh activity is initialised and must report
 * NEED_LOGIN with Login giving null. The test then taps the screen, presses back, logs out or
 * deletes tokens, and compares the callback's results, the state, Login's return value and whether
 * a screen was started.
 */
package me.lorlevex.maybe;

import static me.lorlevex.maybe.NaverLoginExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.nhn.android.naverlogin.OAuthLogin;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaverLoginTest
{
	/**
	 * JUnit makes a new test object for each test, so results starts empty every time.
	 */
	private final NaverLoginExample callback = new NaverLoginExample();
	private Activity game;

	@Before
	public void setUp()
	{
		game = Robolectric.buildActivity(Activity.class).setup().get();
		NaverLogin.Init(game, callback);
		assertEquals("NEED_LOGIN", NaverLogin.GetState());
		assertNull(NaverLogin.Login());
	}

	@Test
	public void loginThroughScreenHandsOverStoredTokens() throws Exception
	{
		tapLogIn(game);
		List<Object> results = callback.results;
		assertEquals(OAuthLogin.getInstance().getRefreshToken(game), results.get(1));
		// Expiry is in seconds, so it is compared with the current milliseconds divided by 1000.
		assertTrue((long) results.get(2) > System.currentTimeMillis() / 1000);
		assertEquals(results.get(0), NaverLogin.Login());
		assertEquals("OK", NaverLogin.GetState());
		// The screen from setUp was already taken off the queue, so null means logging in started
		// no further one.
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void backOnScreenFails() throws Exception
	{
		startedScreen(game).onBackPressed();
		assertEquals(List.of("user_cancel"), callback.results);
		assertEquals("NEED_LOGIN", NaverLogin.GetState());
	}

	@Test
	public void afterLogoutLoginRefreshesWithoutScreen() throws Exception
	{
		tapLogIn(game);
		NaverLogin.Logout();
		assertEquals("NEED_REFRESH_TOKEN", NaverLogin.GetState());
		// Login hands back a new access token, different from the first, without opening a screen.
		assertNotEquals(callback.results.get(0), NaverLogin.Login());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void logoutCompleteDeletesTokens() throws Exception
	{
		tapLogIn(game);
		NaverLogin.LogoutComplete();
		assertEquals("NEED_LOGIN", NaverLogin.GetState());
		assertNull(NaverLogin.Login());
		// Only a screen started after LogoutComplete can be here, since tapLogIn took the earlier
		// one.
		assertNotNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void loginBeforeInitReturnsNull() throws Exception
	{
		// The static field mContext is cleared by reflection (null target) to mimic a NaverLogin
		// that was never initialised.
		Field context = NaverLogin.class.getDeclaredField("mContext");
		context.setAccessible(true);
		context.set(null, null);
		assertNull(NaverLogin.Login());
	}
}
