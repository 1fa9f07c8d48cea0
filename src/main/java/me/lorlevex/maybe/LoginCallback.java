package me.lorlevex.maybe;

/** The game implements it to get the interactive login's result. */
public interface LoginCallback
{
	void onSuccess(String accessToken, String refreshToken, long expiresAt);

	void onFail(String errorCode);
}
