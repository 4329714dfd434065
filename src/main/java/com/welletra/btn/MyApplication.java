/*
 * Sets up process-wide state when the app starts: the singleton reference, the persistent store
 * and, in the main process only, the call helper. Location tracking starts in every process. Other
 * classes reach the store and the current call id through getInstance.
 */
package com.welletra.btn;

import android.app.Application;

import com.welletra.btn.common.AppStore;
import com.welletra.btn.ui.AppManager;
import com.welletra.btn.utils.CallHelper;
import com.welletra.btn.utils.LocationHelper;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * appComponent and cache are the same persistent store under the two names the screens use.
     */
    public AppStore appComponent;
    public AppStore cache;
    /**
     * The call id of the current call: set by MainActivity, read by CallActivity and AssessActivity.
     */
    public String appTag;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the helpers run, so anything they call can already use getInstance.
        instance = this;
        appComponent = new AppStore(this);
        cache = appComponent;
        if (AppManager.isMainProcess(this)) {
            CallHelper.getInstance().init(this);
            CallHelper.getInstance().listenForIncomingCall();
        }
        LocationHelper.getInstance().start(this);
    }
}
