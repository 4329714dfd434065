/*
 * Exercises the currency converter. ExchangeRateAct converts an amount from a base currency into
 * target currencies whose rates come from the stub server, and ChoiceRateAct edits the list of
 * targets. The base is cached under "rateBase" and the targets as a comma-separated string under
 * "rateTo"; both screens read these keys, so the tests check the cache as well as the rows. The
 * "cover" key decides whether the cover with its close button is shown.
 */
package com.welletra.btn;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welletra.btn.adapter.ExchangeRateAdapter;
import com.welletra.btn.model.DataFactory;
import com.welletra.btn.model.ExchangeRate;
import com.welletra.btn.ui.ChoiceRateAct;
import com.welletra.btn.ui.ExchangeRateAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeRateTest extends AppTest {

    /** The rows as laid out on screen. */
    private static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // RecyclerView binds rows only during layout. After 100 ms of posted work has run, the
        // list is measured and laid out at a fixed 480 by 3000 pixels, tall enough for every row
        // used here to get a view holder. Without this, findViewHolderForAdapterPosition returns
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    private static String cell(RecyclerView list, int row, int id) {
        // Reads a text view in one bound row; rows() must have laid the list out first.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void convert(ExchangeRateAct rates, String amount) {
        ((EditText) rates.findViewById(R.id.input_exchange)).setText(amount);
        // The amount is read from the input only when the convert icon is tapped, not while it is
        // typed.
        rates.findViewById(R.id.iv_exchange).performClick();
    }

    @Test
    public void amountIsConvertedIntoEachTarget() {
        ExchangeRateAct rates = start(ExchangeRateAct.class);
        assertEquals("CNY", ((TextView) rates.findViewById(R.id.tv_current_currency_f)).getText().toString());
        assertEquals(R.drawable.cny, shadowOf(((android.widget.ImageView) rates.findViewById(R.id.iv_current_currency)).getDrawable()).getCreatedFromResId());
        rates.findViewById(R.id.cover_close).performClick();
        // Closing the cover stores "yes" under "cover" so the cover is not shown on the next
        // start.
        assertEquals("yes", MyApplication.getInstance().cache.getString("cover"));
        idle();

        convert(rates, "100");
        ExchangeRateAdapter adapter = (ExchangeRateAdapter) rows(rates, R.id.recycleview).getAdapter();
        // Rates arrive by request, so the test waits until four targets are loaded and a converted
        // total is present, then lays the rows out again.
        waitFor("the rates", () -> adapter.getItemCount() == 4 && "14.08".equals(adapter.getRates().get(1).getTotal()));
        RecyclerView list = rows(rates, R.id.recycleview);
        assertEquals("USD", cell(list, 0, R.id.rate_code));
        assertEquals("美元", cell(list, 0, R.id.rate_name));
        assertEquals("14.08", cell(list, 0, R.id.rate_total));
        // With 100 entered, USD in row 0 reads 14.08 and row 2 reads 2083.33, each shown with two
        // decimals.
        assertEquals("2083.33", cell(list, 2, R.id.rate_total));
        idle();

        convert(rates, "0");
        list = rows(rates, R.id.recycleview);
        // A zero amount gives a plain "0" total; an empty amount is refused below with the
        // correct_rate_num toast.
        assertEquals("0", cell(list, 0, R.id.rate_total));
        idle();
        convert(rates, "");
        assertEquals(rates.getString(R.string.correct_rate_num), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedTargetBecomesTheBaseAndOneTargetAlwaysStays() {
        MyApplication.getInstance().cache.put("cover", "yes");
        ExchangeRateAct rates = start(ExchangeRateAct.class);
        // When "cover" is already "yes", the close button is not in the layout at all.
        assertNull(rates.findViewById(R.id.cover_close));
        RecyclerView list = rows(rates, R.id.recycleview);
        waitFor("the rates", () -> list.getAdapter().getItemCount() == 4);
        // Tapping the row at position 1 makes EUR the base. The old base, CNY, takes its slot in
        // rateTo, so the order USD,CNY,JPY,HKD is kept, and the amount resets to "0".
        rows(rates, R.id.recycleview).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("EUR", ((TextView) rates.findViewById(R.id.tv_current_currency_f)).getText().toString());
        assertEquals("EUR", ((ExchangeRate) MyApplication.getInstance().cache.get("rateBase")).getRateF());
        assertEquals("USD,CNY,JPY,HKD", MyApplication.getInstance().cache.getString("rateTo"));
        assertEquals("0", ((EditText) rates.findViewById(R.id.input_exchange)).getText().toString());

        for (int i = 0; i < 3; i++) {
            idle();
            // Three deletions of the first row leave only HKD; idle() before each tap re-enables
            // the debounced listener and lets the list rebind.
            rows(rates, R.id.recycleview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rate_delete).performClick();
        }
        assertEquals("HKD", MyApplication.getInstance().cache.getString("rateTo"));
        idle();
        rows(rates, R.id.recycleview).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rate_delete).performClick();
        // Deleting the last target is refused with the at_last_one toast, and the row stays.
        assertEquals(rates.getString(R.string.at_last_one), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void chosenCurrenciesBecomeTheTargets() {
        MyApplication.getInstance().cache.put("cover", "yes");
        ExchangeRateAct rates = start(ExchangeRateAct.class);
        // The full currency list in DataFactory and the default targets both load asynchronously,
        // so each is awaited before the choice screen opens.
        waitFor("the currency names", () -> DataFactory.list != null && DataFactory.list.size() == 10);
        waitFor("the default targets", () -> ((RecyclerView) rates.findViewById(R.id.recycleview)).getAdapter().getItemCount() == 4);
        ((EditText) rates.findViewById(R.id.input_exchange)).setText("");
        rates.findViewById(R.id.iv_rate_add).performClick();
        // The add icon starts ChoiceRateAct for a result; the test starts that screen itself from
        // the intent and later feeds the result back by hand.
        ShadowActivity.IntentForResult request = shadowOf(rates).getNextStartedActivityForResult();
        ChoiceRateAct choice = start(ChoiceRateAct.class, request.intent);

        RecyclerView all = rows(choice, R.id.recycleview_all_rate);
        assertEquals(10, all.getAdapter().getItemCount());
        assertEquals("AUD", cell(all, 0, R.id.rate_code));
        // The row at position 9 starts checked because it is already one of the targets.
        assertTrue(((CheckBox) all.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.rate_check)).isChecked());

        ((EditText) choice.findViewById(R.id.search_rate)).setText("英");
        all = rows(choice, R.id.recycleview_all_rate);
        // A search term narrows the list to matching currencies, here the single row GBP. Tapping
        // it selects it, and clearing the search restores all ten rows with the selection kept.
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("GBP", cell(all, 0, R.id.rate_code));
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) choice.findViewById(R.id.search_rate)).setText("");
        assertEquals(10, rows(choice, R.id.recycleview_all_rate).getAdapter().getItemCount());

        choice.findViewById(R.id.confirm_add).performClick();
        assertTrue(choice.isFinishing());
        // Confirming writes the new targets, the previous four plus GBP in code order, and
        // finishes the choice screen.
        assertEquals("EUR,GBP,HKD,JPY,USD", MyApplication.getInstance().cache.getString("rateTo"));
        // Delivering RESULT_OK makes the converter reload its targets, giving five rows with EUR
        // first.
        shadowOf(rates).receiveResult(request.intent, Activity.RESULT_OK, null);
        RecyclerView list = rows(rates, R.id.recycleview);
        waitFor("the new targets", () -> list.getAdapter().getItemCount() == 5);
        assertEquals("EUR", cell(rows(rates, R.id.recycleview), 0, R.id.rate_code));
    }
}
