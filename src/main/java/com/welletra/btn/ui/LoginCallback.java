/*
 * Callback for the NIM SDK login request that only logs the outcome. onSuccess casts the untyped
 * result to LoginInfo and hands it to onLoginSuccess; failure codes and exceptions are logged
 * without their details.
 */
package com.welletra.btn.ui;

import com.welletra.btn.utils.Logger;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

class LoginCallback implements RequestCallback {
  final LoginActivity activity;

  LoginCallback(LoginActivity activity) {
    this.activity = activity;
  }

  public void onLoginSuccess(LoginInfo loginInfo) {
	Logger.log("Login:", "YunXin login Sucess");
  }

  @Override
  public void onException(Throwable e) {
	Logger.log("Login:", "YunXin login Exception");
  }

  @Override
  public void onFailed(int code) {
	Logger.log("Login:", "YunXin login Failed");
  }

  @Override
  public void onSuccess(Object result) {
	onLoginSuccess((LoginInfo) result);
  }
}
