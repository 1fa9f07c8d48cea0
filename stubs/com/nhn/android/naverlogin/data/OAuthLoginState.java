/* Stand-in for Naver's login SDK: the states of its stored login. */
package com.nhn.android.naverlogin.data;

public enum OAuthLoginState
{
	NEED_INIT, NEED_LOGIN, NEED_REFRESH_TOKEN, OK
}
