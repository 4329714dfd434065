/* Stand-in for the NetEase call SDK (not served here): a plain local replacement with only the members the app calls. */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers the app registers and the state of the one current call. No peer can call
 * here, so deliverIncomingCall, deliverHangUp and deliverTimeout play the service's side: each
 * hands its event to the observers registered for it (call them on the main thread).
 */
public class AVChatManager {
    private static AVChatManager instance = new AVChatManager();

    private final List<Observer<AVChatData>> incomingCallObservers = new ArrayList<>();
    private final List<Observer<Integer>> autoHangUpObservers = new ArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    private final List<Observer<AVChatTimeOutEvent>> timeoutObservers = new ArrayList<>();
    private AVChatData currentCall;
    private boolean speaker;

    public static AVChatManager getInstance() {
        return instance;
    }

    /**
     * Called by NIMClient.init: the new client starts with no observers and no call.
     */
    public static void newSession() {
        instance = new AVChatManager();
    }

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void notify(List<Observer<T>> list, T event) {
        for (Observer<T> observer : new ArrayList<>(list)) {
            observer.onEvent(event);
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observe(incomingCallObservers, observer, register);
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        observe(autoHangUpObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        observe(timeoutObservers, observer, register);
    }

    /**
     * Fails with code 404 when no call is ringing.
     */
    public void accept(AVChatOptionalParam param, AVChatCallback<Void> callback) {
        // No audio connects here and the callback is answered before accept returns, unlike the
        // NetEase SDK, which joins the call's media.
        if (currentCall == null) {
            callback.onFailed(404);
            return;
        }
        callback.onSuccess(null);
    }

    public void hangUp(AVChatCallback<Void> callback) {
        boolean hadCall = currentCall != null;
        endCall();
        if (hadCall) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(404);
        }
    }

    public void setSpeaker(boolean enable) {
        // Only stores the flag, unlike the NetEase SDK, which switches the call's audio output to
        // the speaker.
        speaker = enable;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    private void endCall() {
        currentCall = null;
        speaker = false;
    }

    public void deliverIncomingCall(String extra) {
        currentCall = new AVChatData(extra);
        notify(incomingCallObservers, currentCall);
    }

    public void deliverHangUp() {
        endCall();
        notify(hangUpObservers, new AVChatCommonEvent());
    }

    public void deliverTimeout() {
        endCall();
        notify(timeoutObservers, new AVChatTimeOutEvent());
    }
}
