/*
 * Gets the device location through the Baidu location SDK and posts each result as a WeatherEvent
 * on the EventBus. start builds the client with the application context, registers the shared
 * listener and applies the options. requestLocation does nothing until start has run. Each result
 * is logged with a description chosen by its error code, followed by its POI list. The value
 * logged under the city label is then posted, and the listener calls c() on the client.
 */
package com.welletra.btn.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.location.c_2;
import com.baidu.location.g_2;
import com.welletra.btn.model.WeatherEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationHelper {
    private static LocationHelper instance = new LocationHelper();
    /**
     * Null until start runs, and each call to start replaces it with a new client.
     */
    public g_2 locationClient = null;
    /**
     * Built once with the helper, so the same listener is registered on every client that start
     * creates.
     */
    public c_2 listener = new LocationListener();

    private LocationHelper() {

    }

    public static LocationHelper getInstance() {
        return instance;
    }

    private void configure() {
            LocationClientOption option = new LocationClientOption();
            // 高精度定位模式
            option.a(LocationClientOption.LocationMode.
                    Hight_Accuracy);
            // 坐标类型 bd09ll
            option.a("bd09ll");
            option.a(true);
            option.b(true);
            option.e(false);
            option.d(false);
            option.f(false);
        // configure depends on start having created the client first, because it applies the
        // options to that client.
        locationClient.a(option);
    }

    private class LocationListener implements c_2 {

        @Override
        public void a(BDLocation location) {
            // 256 is only the starting capacity; the buffer grows as POI lines are added.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.b());
            sb.append("\nerror code : ");
            sb.append(location.g());
            sb.append("\nlatitude : ");
            sb.append(location.c());
            sb.append("\nlontitude : ");
            sb.append(location.d());
            sb.append("\ncity : ");
            sb.append(location.k());


            // Codes 61 and 161 are described as GPS and network successes and also log the
            // address. Code 66 is described as an offline fix, and 167, 63 and 62 as failures with
            // their reasons. Any other code gets no description line.
            if (location.g() == 61) {
                sb.append("\naddr : ");
                sb.append(location.j());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.g() == 161) {
                sb.append("\naddr : ");
                sb.append(location.j());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.g() == 66) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.g() == 167) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.g() == 63) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.g() == 62) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            List<Poi> list = location.a();// 返回的POI信息列表
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.a() + " "
                            + p.c() + " "
                            + p.b());
                }
            }
            Log.i("BaiduLocationApiDem", sb.toString());
            // The event is posted for every result, including the failure codes above.
            EventBus.getDefault().post(new WeatherEvent(location.k()));
            if (locationClient != null) {
                locationClient.c();
            }
        }
    }

    public void start(Context context) {
        // Uses the application context, so the client does not hold on to an activity.
        locationClient = new g_2(context.getApplicationContext());
        locationClient.b(listener);
        configure();
    }

    public void requestLocation() {
        // Before start there is no client, so the request is ignored.
        if(locationClient != null ) {
            locationClient.b();
        }
    }
}
