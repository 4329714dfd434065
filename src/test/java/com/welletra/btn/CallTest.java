/*
 * Walks a member's call through its screens. The member logs in and taps call, waits on
 * CallWaitActivity, receives the service's call through AVChatManager, answers or refuses it in
 * CallActivity, and rates it in AssessActivity. callAndWait sets the fields main and user, which
 * the later helpers read, so it must run first in any test that uses them. Tests end by polling
 * serverTakesNewCall, which shows that the member's previous call was closed on the server.
 */
package com.welletra.btn;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.ui.AssessActivity;
import com.welletra.btn.ui.CallActivity;
import com.welletra.btn.ui.CallWaitActivity;
import com.welletra.btn.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallTest extends AppTest {
    private MainActivity main;
    private UserInfo user;

    /** A logged-in member taps the call button and waits; returns the waiting screen. */
    private CallWaitActivity callAndWait() throws Exception {
        main = start(MainActivity.class);
        user = logIn(newMobile(), main);
        View call = main.findViewById(R.id.btn_call);
        call.performClick();
        // The call button sends a request first, so the test waits for its answer to start the
        // waiting screen.
        Intent waitIntent = awaitStarted(main);
        assertEquals(CallWaitActivity.class.getName(), waitIntent.getComponent().getClassName());
        return start(CallWaitActivity.class, waitIntent);
    }

    /** The service calls the member back with an extra of "Y" and the member's account. */
    private CallActivity incomingCall(CallWaitActivity waiting) {
        // The waiting screen must close. CallActivity is started from the application context, not
        // from the waiting screen, so its intent is read from the application's shadow.
        AVChatManager.getInstance().deliverIncomingCall("Y" + user.getYxAccount());
        assertTrue(waiting.isFinishing());
        Intent ring = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), ring.getComponent().getClassName());
        return start(CallActivity.class, ring);
    }

    /** True once the member's call is closed on the server, so that a new call is taken. */
    private boolean serverTakesNewCall() {
        // Idling first re-enables the debounced call button. Each poll consumes one started
        // intent; any screen other than CallWaitActivity means the old call is still open, and
        // waitFor tries again.
        idle();
        main.findViewById(R.id.btn_call).performClick();
        return CallWaitActivity.class.getName().equals(awaitStarted(main).getComponent().getClassName());
    }

    private static int speakerIcon(CallActivity call) {
        // Index 1 of the compound drawables is the top slot; the shadow reports the drawable
        // resource it was built from.
        return shadowOf(((TextView) call.findViewById(R.id.btn_earPhone)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void answeredCallRunsUntilHangUpThenAsksForARating() throws Exception {
        CallActivity call = incomingCall(callAndWait());
        assertEquals(View.VISIBLE, call.findViewById(R.id.receive_call_layout).getVisibility());
        // Tapping the answer icon hides the incoming-call panel and shows the running chronometer
        // and the service line text.
        call.findViewById(R.id.iv_calling).performClick();
        assertEquals(View.GONE, call.findViewById(R.id.receive_call_layout).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());
        assertEquals(call.getString(R.string.manyu_service), ((TextView) call.findViewById(R.id.tv_line_describ)).getText().toString());

        idle();
        // The speaker starts off. Each tap flips both the AVChatManager speaker state and the top
        // icon, with idle() between taps because of the debounce.
        assertEquals(R.drawable.speaker_off, speakerIcon(call));
        call.findViewById(R.id.btn_earPhone).performClick();
        assertTrue(AVChatManager.getInstance().speakerEnabled());
        assertEquals(R.drawable.speaker_on, speakerIcon(call));
        idle();
        call.findViewById(R.id.btn_earPhone).performClick();
        assertFalse(AVChatManager.getInstance().speakerEnabled());
        assertEquals(R.drawable.speaker_off, speakerIcon(call));

        idle();
        call.findViewById(R.id.btn_hungup).performClick();
        assertTrue(call.isFinishing());
        // Hanging up an answered call finishes the screen and starts the rating screen with the
        // duration as text; the test advances no clock time during the call and expects "00:00".
        Intent assess = nextStarted(call);
        assertEquals(AssessActivity.class.getName(), assess.getComponent().getClassName());
        assertEquals("00:00", assess.getStringExtra("data"));
        waitFor("the call to close on the server", this::serverTakesNewCall);
    }

    @Test
    public void secondCallEndedByTheServiceClosesAndAsksForARating() throws Exception {
        CallActivity first = incomingCall(callAndWait());
        first.findViewById(R.id.iv_calling).performClick();
        // The service ends the first answered call. Its screen is then destroyed so that only the
        // second CallActivity is alive when the next hang-up arrives, and the server must take a
        // new call before the second one rings.
        AVChatManager.getInstance().deliverHangUp();
        assertTrue(first.isFinishing());
        destroy(first);
        waitFor("the server to take a new call", this::serverTakesNewCall);

        // The waiting screen is started directly, since serverTakesNewCall already consumed the
        // intent that asked for it.
        CallActivity second = incomingCall(start(CallWaitActivity.class));
        second.findViewById(R.id.iv_calling).performClick();
        AVChatManager.getInstance().deliverHangUp();
        assertTrue(second.isFinishing());
        Intent assess = nextStarted(second);
        assertEquals(AssessActivity.class.getName(), assess.getComponent().getClassName());
        assertEquals("00:00", assess.getStringExtra("data"));
    }

    @Test
    public void cancelledCallClosesWithoutRating() throws Exception {
        CallActivity call = incomingCall(callAndWait());
        call.findViewById(R.id.tv_cancel).performClick();
        assertTrue(call.isFinishing());
        // Cancelling before answering starts nothing, so no rating is asked for.
        assertNull(shadowOf(call).getNextStartedActivity());
        waitFor("the call to close on the server", this::serverTakesNewCall);
    }

    @Test
    public void serviceHangUpOrTimeoutClosesTheCall() throws Exception {
        CallActivity call = incomingCall(callAndWait());
        AVChatManager.getInstance().deliverHangUp();
        assertTrue(call.isFinishing());

        // A service hang-up on an unanswered call closes it; the second call ends by timeout
        // instead and must close the same way.
        call = incomingCall(start(CallWaitActivity.class));
        AVChatManager.getInstance().deliverTimeout();
        assertTrue(call.isFinishing());
        waitFor("the call to close on the server", this::serverTakesNewCall);
    }

    @Test
    public void ratingIsSentWithTheChosenTags() throws Exception {
        callAndWait();
        // The rating screen is started with a fixed duration of "01:05"; the header joins the
        // time_long label, two spaces and that duration.
        AssessActivity assess = start(AssessActivity.class, new Intent(main, AssessActivity.class).putExtra("data", "01:05"));
        assertEquals(assess.getString(R.string.time_long) + "  01:05", ((TextView) assess.findViewById(R.id.tv_top_name)).getText().toString());
        assess.findViewById(R.id.btn_submit).performClick();
        // Submitting before choosing a rating is refused with the valuation toast.
        assertEquals(assess.getString(R.string.valuation), ShadowToast.getTextOfLatestToast());

        RelativeLayout tags = (RelativeLayout) assess.findViewById(R.id.cb_parent);
        ((RadioButton) assess.findViewById(R.id.rb_bad)).setChecked(true);
        assertEquals(View.VISIBLE, tags.getVisibility());
        // Choosing bad shows the tag box filled from the assess_bad array; switching to good
        // relabels the same boxes from assess_good, checked here at position 1.
        assertEquals(assess.getResources().getStringArray(R.array.assess_bad)[0], ((CheckBox) tags.getChildAt(0)).getText().toString());
        ((RadioButton) assess.findViewById(R.id.rb_good)).setChecked(true);
        assertEquals(assess.getResources().getStringArray(R.array.assess_good)[1], ((CheckBox) tags.getChildAt(1)).getText().toString());
        ((CheckBox) tags.getChildAt(1)).setChecked(true);
        idle();
        assess.findViewById(R.id.btn_submit).performClick();
        // The submission is a request, so the test waits for the screen to finish and then expects
        // the success toast.
        waitFor("the rating", assess::isFinishing);
        assertEquals(assess.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingOfAnUnknownCallIsRefused() {
        // With appTag set to a value the server has no call for, the rating is refused, the
        // server's message is shown as a toast, and the screen stays open.
        MyApplication.getInstance().appTag = "no-such-call";
        AssessActivity assess = start(AssessActivity.class);
        ((RadioButton) assess.findViewById(R.id.rb_good)).setChecked(true);
        assess.findViewById(R.id.btn_submit).performClick();
        waitFor("the refusal", () -> "通话不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(assess.isFinishing());
    }

    @Test
    public void callWithAnEmptyExtraStillRings() {
        // A chatData extra built from an empty string still shows the incoming-call panel.
        CallActivity call = start(CallActivity.class, new Intent(MyApplication.getInstance(), CallActivity.class)
                .putExtra("chatData", new AVChatData("")));
        assertEquals(View.VISIBLE, call.findViewById(R.id.receive_call_layout).getVisibility());
    }
}
