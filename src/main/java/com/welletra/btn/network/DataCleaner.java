/*
 * A request goes through three steps. buildSignedParams numbers and signs the values, toParamMap
 * puts the method name first, and request posts the map on a ThreadPoolManager worker. The result
 * then comes back as onSuccess or onError on the main thread, with the caller's requestCode. The
 * singleton keeps one main-thread Handler, which ensureHandler must create before the first
 * request and again after reset.
 */
package com.welletra.btn.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.utils.DialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The network layer: signs the values of a request, posts them form-encoded to the server address
 * (R.string.server_url) on a worker thread and hands the answer back on the main thread.
 */
public class DataCleaner {

    public interface ResponseCallback {
        void onSuccess(int requestCode, String response);

        void onError(int requestCode, String message);
    }

    private static DataCleaner instance;
    /**
     * Created by ensureHandler and used by request to reach the main thread, so it must be set
     * before any request.
     */
    private Handler handler;

    public static synchronized DataCleaner getInstance() {
        if (instance == null) {
            instance = new DataCleaner();
        }
        return instance;
    }

    /**
     * Drops the layer's state; the next getInstance starts afresh.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public DataCleaner ensureHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return this;
    }

    /**
     * The values as p0, p1, ... with a timestamp and sign = SHA-256 of the key, the values and the
     * timestamp joined by "&".
     */
    public Map<String, String> buildSignedParams(String... values) {
        // LinkedHashMap keeps insertion order, so the form body lists p0, p1, ... and then
        // timestamp and sign.
        Map<String, String> params = new LinkedHashMap<>();
        StringBuilder plain = new StringBuilder(MyApplication.getInstance().getString(R.string.sign_key));
        for (int i = 0; i < values.length; i++) {
            // A null value is sent and signed as the empty string, so the server sees the same
            // text the signature covers.
            String value = values[i] == null ? "" : values[i];
            params.put("p" + i, value);
            plain.append('&').append(value);
        }
        // Milliseconds since the epoch, so equal values sent at different moments get different
        // signs.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        plain.append('&').append(timestamp);
        // For values "a" and "b" at timestamp 1000, the hashed text is the key followed by
        // "&a&b&1000".
        params.put("sign", sha256(plain.toString()));
        return params;
    }

    public Map<String, String> toParamMap(String method, Map<String, String> params) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("method", method);
        // The params go in after "method", so it comes first. A "method" key in params would
        // replace its value but keep its first place.
        map.putAll(params);
        return map;
    }

    public void request(Context context, final int requestCode, final Map<String, String> params,
                        final ResponseCallback callback, boolean showLoading) {
        final String url = context.getString(R.string.server_url);
        final String errorText = context.getString(R.string.server_excep);
        // The loading dialog needs an Activity; an application context gets no dialog even when
        // showLoading is true.
        final DialogHelper loading = showLoading && context instanceof Activity ? new DialogHelper() : null;
        if (loading != null) {
            loading.showLoadingDialog(context);
        }
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // Any exception leaves body null, and the caller then sees onError, the same
                    // as for a non-200 answer.
                    body = post(url, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String response = body;
                // Hands the result to the main thread so the callback can touch views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null) {
                            loading.dismissDialog();
                        }
                        // Without a callback, the dialog is still dismissed and the answer is
                        // dropped.
                        if (callback == null) {
                            return;
                        }
                        if (response != null) {
                            callback.onSuccess(requestCode, response);
                        } else {
                            // errorText was read on the calling thread, before the worker started.
                            callback.onError(requestCode, errorText);
                        }
                    }
                });
            }
        });
    }

    private static String post(String address, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Connecting waits up to 10 seconds and each read up to 20.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try {
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 counts as failure and is reported as null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on both the success and the failure paths, closing the connection.
            connection.disconnect();
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x gives two lowercase hex digits per byte, negative bytes included, so the
                // sign is always 64 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // SHA-256 and UTF-8 are required on every Java platform, so this is not expected to
            // occur.
            throw new IllegalStateException(e);
        }
    }
}
