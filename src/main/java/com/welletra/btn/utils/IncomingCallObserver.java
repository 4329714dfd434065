package com.welletra.btn.utils;

import com.welletra.btn.model.InComeCallEvent;
import com.welletra.btn.ui.CallActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.greenrobot.eventbus.EventBus;

/**
 * For each incoming AVChatData event, posts an InComeCallEvent on the default EventBus first, then
 * starts CallActivity with the helper's context and that call data.
 */
class IncomingCallObserver implements Observer<AVChatData> {
  final CallHelper helper;

  IncomingCallObserver(CallHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onEvent(AVChatData avChatData) {
      EventBus.getDefault().post(new InComeCallEvent());
      CallActivity.start(helper.context, avChatData);

  }
}
