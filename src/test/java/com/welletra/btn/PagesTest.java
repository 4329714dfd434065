package com.welletra.btn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.welletra.btn.model.CardEvent;
import com.welletra.btn.model.PaymentModel;
import com.welletra.btn.model.UserInfo;
import com.welletra.btn.permission.HelpActivity;
import com.welletra.btn.permission.PermissionCallbacks;
import com.welletra.btn.permission.PermissionManager;
import com.welletra.btn.ui.DescriptAct;
import com.welletra.btn.ui.LoginActivity;
import com.welletra.btn.ui.MainActivity;
import com.welletra.btn.ui.PaymentActivity;
import com.welletra.btn.ui.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagesTest extends AppTest {

    /**
     * A null url leaves the "url" extra out, so the page builds its address from the position
     * alone.
     */
    private WebActivity web(int position, String url) {
        Intent intent = new Intent(MyApplication.getInstance(), WebActivity.class).putExtra("position", position);
        return start(WebActivity.class, url == null ? intent : intent.putExtra("url", url));
    }

    private static WebView webView(WebActivity web) {
        // The WebView is the first child of the parent_web frame.
        return (WebView) ((FrameLayout) web.findViewById(R.id.parent_web)).getChildAt(0);
    }

    @Test
    public void paymentGroupsExpandAndCollapse() {
        PaymentActivity payment = start(PaymentActivity.class);
        ExpandableListView list = (ExpandableListView) payment.findViewById(R.id.expandlistview);
        // The adapter has one group per entry of the group array, and child (0, 0) carries the
        // first entry of the child array.
        assertEquals(payment.getResources().getStringArray(R.array.group).length, list.getExpandableListAdapter().getGroupCount());
        assertEquals(payment.getResources().getStringArray(R.array.child)[0],
                ((PaymentModel) list.getExpandableListAdapter().getChild(0, 0)).getContent());
        // The first click expands group 0. Animations are played out between the clicks and after
        // the second, because the collapse is asserted only after that.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(list.isGroupExpanded(0));
        finishAnimations(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        finishAnimations(list);
        assertFalse(list.isGroupExpanded(0));
    }

    /** Lays the list out and plays its rows' animations to the end (Robolectric draws no frames). */
    private static void finishAnimations(ExpandableListView list) {
        // Measures at 480 px wide and at most 2000 px high, then lays out, so the rows exist as
        // children and have their animations attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            Animation animation = list.getChildAt(i).getAnimation();
            if (animation != null) {
                // The first call starts each animation at the current time. The second, a second
                // later, carries any animation of up to one second to its end.
                long now = AnimationUtils.currentAnimationTimeMillis();
                animation.getTransformation(now, new Transformation());
                animation.getTransformation(now + 1000, new Transformation());
            }
        }
    }

    @Test
    public void pagesLoadWithTheMemberAndItsLinksNavigate() throws Exception {
        UserInfo user = logIn(newMobile(), start(MainActivity.class));
        String id = user.getMemberId();
        // Position 15 with no URL loads the card page with the member id passed as both memberId
        // and f.
        WebActivity web = web(15, null);
        assertEquals("http://www.portal.example/wifi/wifi_wxMycard?memberId=" + id + "&f=" + id + "&from=button",
                shadowOf(webView(web)).getLastLoadedUrl());
        // A CardEvent on the bus makes the open page switch to the order page for the same member.
        EventBus.getDefault().post(new CardEvent());
        assertTrue(shadowOf(webView(web)).getLastLoadedUrl().startsWith("http://www.portal.example/wifi/wifi_orderPage2c?memberId=" + id));
        // With an explicit URL, position 19 loads exactly that address.
        assertEquals("http://card.example/1", shadowOf(webView(web(19, "http://card.example/1"))).getLastLoadedUrl());

        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), "button://poplogin");
        Intent login = nextStarted(web);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("loginToCard", login.getStringExtra("data"));
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), "button://pophome");
        assertEquals(MainActivity.class.getName(), nextStarted(web).getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void paymentLinkIsAnsweredUnpaid() {
        WebActivity web = web(13, null);
        String pay = "https://mclient.alipay.com/h5pay?order=42";
        // The payment link is answered as unpaid, shown by the cancel_pay toast.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), pay);
        waitFor("the payment's answer", () -> web.getString(R.string.cancel_pay).equals(ShadowToast.getTextOfLatestToast()));
        // An ordinary link is not swallowed; the WebView ends up loading it.
        shadowOf(webView(web)).getWebViewClient().shouldOverrideUrlLoading(webView(web), "http://www.portal.example/next");
        assertEquals("http://www.portal.example/next", shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void permissionAnswerReachesTheCallersListener() {
        DescriptAct screen = start(DescriptAct.class);
        List<String> heard = new ArrayList<>();
        // Records every callback as one string, in the order the callbacks arrive.
        PermissionCallbacks listener = new PermissionCallbacks() {
            @Override
            public void onAllGranted() {
                heard.add("all granted");
            }

            @Override
            public void onGranted(String... permission) {
                heard.add("granted " + String.join(",", permission));
            }

            @Override
            public void onDenied(String... permission) {
                heard.add("denied " + String.join(",", permission));
            }

            @Override
            public void onRationale(String... permission) {
                heard.add("rationale " + String.join(",", permission));
            }
        };
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO};
        // A request for two permissions with code 7 starts HelpActivity; follow returns that
        // started screen.
        PermissionManager.getInstance().request(screen, 7, permissions, listener, null);
        HelpActivity help = follow(screen, HelpActivity.class);
        // HelpActivity asks the system with the same request code and the same permissions in the
        // same order.
        assertEquals(7, shadowOf(help).getLastRequestedPermission().requestCode);
        assertArrayEquals(permissions, shadowOf(help).getLastRequestedPermission().requestedPermissions);
        // With the first permission granted and the second denied, denied is reported before
        // granted. Each call carries only its own permission, all-granted is never called, and the
        // help screen finishes.
        help.onRequestPermissionsResult(7, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(help.isFinishing());
        assertEquals(Arrays.asList("denied " + permissions[1], "granted " + permissions[0]), heard);

        heard.clear();
        PermissionManager.getInstance().request(screen, 8, permissions, listener, null);
        // When both are granted, a single granted call lists them comma-joined, followed by
        // all-granted.
        follow(screen, HelpActivity.class).onRequestPermissionsResult(8, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("granted " + String.join(",", permissions), "all granted"), heard);
    }
}
