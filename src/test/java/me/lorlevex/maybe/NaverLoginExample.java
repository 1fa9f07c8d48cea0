/*
 * Acts as the game under Robolectric: it registers itself with NaverLogin.Init, keeps each
 * reported value in results, and works the login screen by opening the activity the game started
 * and clicking its content. The run test prints what the NaverLogin calls return around login and
 * logout.
 */
package me.lorlevex.maybe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the game's part: mvn -q test -Dtest=NaverLoginExample */
@RunWith(RobolectricTestRunner.class)
public class NaverLoginExample implements LoginCallback
{
	final List<Object> results = new ArrayList<>();

	public void onSuccess(String accessToken, String refreshToken, long expiresAt)
	{
		// Appends access token, refresh token and expiry in that order, so tests read them at
		// indexes 0, 1 and 2.
		results.addAll(List.of(accessToken, refreshToken, expiresAt));
		System.out.println(results);
	}

	public void onFail(String errorCode)
	{
		results.add(errorCode);
		System.out.println(results);
	}

	/** Opens the screen that the game started. */
	static Activity startedScreen(Activity game) throws Exception
	{
		// This also takes the intent off Robolectric's queue, so a later check sees only
		// activities started after it.
		Intent intent = shadowOf(game).getNextStartedActivity();
		Class<?> screen = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Clicks the first child of the screen's content frame, which is the view the screen passed to
	 * setContentView.
	 */
	static void tapLogIn(Activity game) throws Exception
	{
		((ViewGroup) startedScreen(game).findViewById(android.R.id.content)).getChildAt(0).performClick();
	}

	@Test
	public void run() throws Exception
	{
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		NaverLogin.Init(game, this);
		System.out.println("Login: " + NaverLogin.Login());
		tapLogIn(game);
		System.out.println("Login: " + NaverLogin.Login());
		System.out.println("GetState: " + NaverLogin.GetState());
		NaverLogin.Logout();
		System.out.println("Logout, Login: " + NaverLogin.Login());
		NaverLogin.LogoutComplete();
		System.out.println("LogoutComplete, GetState: " + NaverLogin.GetState());
	}
}
