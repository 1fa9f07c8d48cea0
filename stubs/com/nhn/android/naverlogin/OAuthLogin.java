/* Stand-in for Naver's login SDK: issues its own tokens and keeps them in the app's SharedPreferences. */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nhn.android.naverlogin.data.OAuthLoginState;

import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class OAuthLogin
{
	public static class ErrorCode
	{
		String code = "";

		public String getCode()
		{
			return code;
		}
	}

	private static final OAuthLogin INSTANCE = new OAuthLogin();

	private String clientId;
	OAuthLoginHandler handler;
	final ErrorCode lastError = new ErrorCode();

	public static OAuthLogin getInstance()
	{
		return INSTANCE;
	}

	/** The stand-in has no developers' log to switch. */
	public void showDevelopersLog(boolean show)
	{
	}

	/**
	 * Only the client ID is kept. The secret and name are ignored, whereas Naver's SDK uses them
	 * when it asks its server for tokens.
	 */
	public void init(Context context, String clientId, String clientSecret, String clientName)
	{
		this.clientId = clientId;
	}

	private SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences("naver_oauth", Context.MODE_PRIVATE);
	}

	public OAuthLoginState getState(Context context)
	{
		if (clientId == null)
			return OAuthLoginState.NEED_INIT;
		if (getRefreshToken(context) == null)
			return OAuthLoginState.NEED_LOGIN;
		if (getAccessToken(context) == null || getExpiresAt(context) <= System.currentTimeMillis() / 1000)
			return OAuthLoginState.NEED_REFRESH_TOKEN;
		return OAuthLoginState.OK;
	}

	public String getAccessToken(Context context)
	{
		return prefs(context).getString("access_token", null);
	}

	public String getRefreshToken(Context context)
	{
		return prefs(context).getString("refresh_token", null);
	}

	/** Seconds since the epoch. */
	public long getExpiresAt(Context context)
	{
		return prefs(context).getLong("expires_at", 0);
	}

	public String getTokenType(Context context)
	{
		return "bearer";
	}

	/**
	 * Naver's SDK asks its server for a new token. This stub makes a random one locally instead,
	 * valid for 3600 seconds.
	 */
	public String refreshAccessToken(Context context)
	{
		if (getRefreshToken(context) == null)
		{
			lastError.code = "no_refresh_token";
			return null;
		}
		String accessToken = UUID.randomUUID().toString();
		prefs(context).edit().putString("access_token", accessToken)
				.putLong("expires_at", System.currentTimeMillis() / 1000 + 3600).apply();
		return accessToken;
	}

	void issueTokens(Context context)
	{
		prefs(context).edit().putString("refresh_token", UUID.randomUUID().toString()).apply();
		refreshAccessToken(context);
	}

	public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler)
	{
		this.handler = handler;
		activity.startActivity(new Intent(activity, OAuthLoginActivity.class));
	}

	public void logout(Context context)
	{
		prefs(context).edit().remove("access_token").apply();
	}

	public boolean logoutAndDeleteToken(Context context)
	{
		prefs(context).edit().clear().apply();
		return true;
	}

	public ErrorCode getLastErrorCode(Context context)
	{
		return lastError;
	}

	public String getLastErrorDesc(Context context)
	{
		return "Login failed: " + lastError.code;
	}

	public String requestApi(Context context, String accessToken, String url)
	{
		try
		{
			URLConnection connection = new URL(url).openConnection();
			connection.setRequestProperty("Authorization", "Bearer " + accessToken);
			return new String(connection.getInputStream().readAllBytes());
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
