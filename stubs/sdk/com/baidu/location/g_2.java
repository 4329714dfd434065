/* Stand-in for the Baidu location SDK (the location device, not served here): a plain replacement that reports the city of the setting btn.location.city. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The location client: b() asks for one location, which reaches the listeners later on the main
 * thread with result code 161 and the city of the system property btn.location.city (default
 * 北京市); c() stops the client and drops a request not yet answered.
 */
public class g_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<c_2> listeners = new ArrayList<>();
    LocationClientOption option;

    public g_2(Context context) {
    }

    public void b(c_2 listener) {
        listeners.add(listener);
    }

    public void a(LocationClientOption option) {
        this.option = option;
    }

    public void b() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                BDLocation location = new BDLocation(time, 161, System.getProperty("btn.location.city", "北京市"));
                for (c_2 listener : new ArrayList<>(listeners)) {
                    listener.a(location);
                }
            }
        });
    }

    public void c() {
        handler.removeCallbacksAndMessages(null);
    }
}
