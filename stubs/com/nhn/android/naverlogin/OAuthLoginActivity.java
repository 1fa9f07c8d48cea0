/* Stand-in for Naver's login SDK: its login screen, one button that signs in; back cancels. */
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class OAuthLoginActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Button button = new Button(this);
		button.setText("Log in");
		button.setOnClickListener(v -> done(true));
		setContentView(button);
	}

	@Override
	public void onBackPressed()
	{
		done(false);
	}

	private void done(boolean success)
	{
		OAuthLogin login = OAuthLogin.getInstance();
		if (success)
			login.issueTokens(this);
		else
			login.lastError.code = "user_cancel";
		finish();
		login.handler.run(success);
	}
}
