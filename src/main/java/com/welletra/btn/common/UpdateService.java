/*
 * Runs as a started service. startDownload puts the url in an intent extra, initialises
 * DownloadHelper and starts the service. onStartCommand posts a ticker notification and hands the
 * url to DownloadHelper.detectBigFile with this service as callback. onCreate registers the
 * service as a download status listener and onDestroy unregisters it. Callbacks post message 0 or
 * 1 to an UpdateHandler, and one redraws the notification with a percentage using
 * notificationManager and notification, which only onStartCommand sets.
 */
package com.welletra.btn.common;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;

import com.welletra.btn.R;
import com.welletra.btn.utils.DownloadHelper;
import com.welletra.btn.utils.Logger;

import org.wlf.filedownloader.e_2;
import org.wlf.filedownloader.i;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.n;

public class UpdateService extends Service implements
		OnDetectBigUrlFileListener, n {

	String savePath;
	NotificationManager notificationManager = null;
	Notification notification = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new UpdateHandler(this);

	/**
	 * DownloadHelper.init runs before startService, so it is set up before onStartCommand calls
	 * detectBigFile.
	 */
	public static void startDownload(Context context, String url) {
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra("url", url);
		DownloadHelper.init(context);
		context.startService(intent);
	}

	@Override
	public void a(String urlString) {
		i.a(urlString);
	}

	@Override
	public void a(String urlString, String urlFileName, String urlFileDir,
			long urlFileSize) {
		// Only the reported file name is kept; the directory passed on is
		// UpdateConfig.downloadDir, not urlFileDir.
		savePath = urlFileName;
		i.a(urlString, UpdateConfig.downloadDir, urlFileName);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void a(String urlString,
			OnDetectBigUrlFileListener.DetectBigUrlFileFailReason reason) {
		Logger.log("UpdateService.class", "" + reason.getMessage());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		i.registerDownloadStatusListener(this);
		i.a(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		i.unregisterDownloadStatusListener(this);
		i.b();
	}

	/*
	 * Download status callbacks
	 */

	@Override
	public void a(e_2 downloadFileInfo) {

	}

	@Override
	public void a(e_2 downloadFileInfo,
			int downloadedSize) {
	}

	@Override
	public void a(
			e_2 downloadFileInfo,
			float downloadSpeed, long remainingTime) {
		// A new RemoteViews is built on every call and the notification is posted again under id
		// 0, replacing the one from onStartCommand.
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.notification);
		// The percentage uses long integer arithmetic and multiplies before dividing, so 250 and
		// 1000 give 25000 / 1000 = 25%.
		notification.contentView.setTextViewText(
				R.id.notification_content,
				getResources().getString(R.string.downloading)
						+ (downloadFileInfo.c() * 100L / downloadFileInfo
								.g()) + "%");
		notificationManager.notify(0, notification);

	}

	@Override
	public void b(e_2 downloadFileInfo) {
	}

	@Override
	public void c(e_2 downloadFileInfo) {
	}

	@Override
	public void d(e_2 downloadFileInfo) {
	}

	@Override
	public void e(e_2 downloadFileInfo) {
		Message msg = handler.obtainMessage();
		msg.what = 0;
		handler.sendMessage(msg);
	}

	@Override
	public void a(
			String urlString,
			e_2 downloadFileInfo,
			OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
		// what = 1 marks this callback, which receives a FileDownloadStatusFailReason, apart from
		// the what = 0 message sent by e.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessage(msg);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = intent.getStringExtra("url");
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new NotificationCompat.Builder(UpdateService.this)
				.setTicker(getResources().getString(R.string.downloading_start))
				.setSmallIcon(R.drawable.notification_ticker).build();
		notificationManager.notify(0, notification);
		DownloadHelper.detectBigFile(url, this);
		// Not restarted after the process is killed, since a restart would bring no intent and no url.
		return START_NOT_STICKY;
	}
}
