package me.lorlevex.maybe;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.nhn.android.naverlogin.data.OAuthLoginState;

public class NaverLogin
{
	private static final String TAG = "NaverLogin";

	private static OAuthLogin mOAuthLoginInstance;
	private static Activity mContext;
	private static LoginCallback mLoginCallback;

	private static String OAUTH_CLIENT_ID = "YOUR_NAVER_CLIENT_ID";
	private static String OAUTH_CLIENT_SECRET = "YOUR_NAVER_CLIENT_SECRET";
	private static String OAUTH_CLIENT_NAME = "Maybe";

	/**
	 * Must run before any other call. Calling it again replaces the stored activity and callback.
	 */
	public static void Init(Activity activity, LoginCallback callback)
	{
		mContext = activity;
		mLoginCallback = callback;

		mOAuthLoginInstance = OAuthLogin.getInstance();
		mOAuthLoginInstance.showDevelopersLog(false);
		mOAuthLoginInstance.init(activity, OAUTH_CLIENT_ID, OAUTH_CLIENT_SECRET,
				OAUTH_CLIENT_NAME);
	}

	/**
	 * Returns a token at once when the library holds one; otherwise it starts the interactive
	 * login, returns null, and the result arrives later through the callback. Also returns null if
	 * Init has not run.
	 */
	public static String Login()
	{
		if (mContext != null && mOAuthLoginInstance != null)
		{
			OAuthLoginState state = mOAuthLoginInstance.getState(mContext);
			if (state == OAuthLoginState.OK)
			{
				String accessToken = mOAuthLoginInstance.getAccessToken(mContext);
				if (accessToken != null)
					return accessToken;
			}
			else if (state == OAuthLoginState.NEED_REFRESH_TOKEN)
			{
				// Whatever refreshAccessToken returns is handed back as the token. On null, the
				// code falls through to the interactive login.
				String accessToken = mOAuthLoginInstance.refreshAccessToken(mContext);
				if (accessToken != null)
					return accessToken;
			}

			// No usable token: fall back to the interactive login flow
			mOAuthLoginInstance.startOauthLoginActivity(mContext, mOAuthLoginHandler);
		}

		return null;
	}

	public static void Logout()
	{
		if (mContext != null && mOAuthLoginInstance != null)
		{
			mOAuthLoginInstance.logout(mContext);
		}
	}

	/**
	 * Unlike Logout, this also asks the library to delete the stored token.
	 */
	public static void LogoutComplete()
	{
		if (mContext != null && mOAuthLoginInstance != null)
		{
			mOAuthLoginInstance.logoutAndDeleteToken(mContext);
		}
	}

	/**
	 * Init must have run first, because this method does not guard against null.
	 */
	public static String GetState()
	{
		return mOAuthLoginInstance.getState(mContext).toString();
	}
	
	/**
	 * Runs when the login activity finishes. It reads the token values stored by the library for
	 * mContext and passes them to the callback set in Init.
	 */
	private static OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler()
	{
		@Override
		public void run(boolean success)
		{
			if (success)
			{
				Log.d(TAG, "OAuthLoginHandler success");

				String accessToken = mOAuthLoginInstance.getAccessToken(mContext);
				String refreshToken = mOAuthLoginInstance.getRefreshToken(mContext);
				long expiresAt = mOAuthLoginInstance.getExpiresAt(mContext);
				mOAuthLoginInstance.getTokenType(mContext);

				Log.d(TAG, "expiresAt " + expiresAt);

				mLoginCallback.onSuccess(accessToken, refreshToken, expiresAt);
			}
			else
			{
				Log.d(TAG, "OAuthLoginHandler fail");
				String errorCode = mOAuthLoginInstance.getLastErrorCode(mContext).getCode();
				mOAuthLoginInstance.getLastErrorDesc(mContext);
				mLoginCallback.onFail(errorCode);
			}
		};
	};

	private class RequestApiTask extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected String doInBackground(Void... params)
		{
			String url = "https://openapi.naver.com/v1/nid/me";
			String at = mOAuthLoginInstance.getAccessToken(mContext);
			return mOAuthLoginInstance.requestApi(mContext, at, url);
		}

		@Override
		protected void onPostExecute(String content)
		{
		};
	};

	private class RefreshTokenTask extends AsyncTask<Void, Void, String>
	{
		@Override
		protected String doInBackground(Void... params)
		{
			return mOAuthLoginInstance.refreshAccessToken(mContext);
		}

		@Override
		protected void onPostExecute(String res)
		{
		};
	};

	private class DeleteTokenTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{
			boolean isSuccessDeleteToken = mOAuthLoginInstance.logoutAndDeleteToken(mContext);

			if (!isSuccessDeleteToken) {
				Log.d(TAG, "errorCode:" + mOAuthLoginInstance.getLastErrorCode(mContext));
				Log.d(TAG, "errorDesc:" + mOAuthLoginInstance.getLastErrorDesc(mContext));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void res)
		{
		};
	};
}
