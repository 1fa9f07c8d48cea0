/* Stand-in for Naver's login SDK: told how the login screen ended. */
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler
{
	public abstract void run(boolean success);
}
