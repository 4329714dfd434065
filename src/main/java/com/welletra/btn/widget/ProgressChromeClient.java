/*
 * Mirrors WebView loading progress in an optional ProgressBar and passes received page titles to
 * an optional UIWebView.TitleListener. Either may be null, and its step is then skipped.
 */
package com.welletra.btn.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressChromeClient extends WebChromeClient {

	private UIWebView.TitleListener titleListener;
	private ProgressBar progressBar;
	public ProgressChromeClient() {
		this(null, null);
	}

	public ProgressChromeClient(ProgressBar progressBar) {
		this(null, progressBar);
	}

	public ProgressChromeClient(UIWebView.TitleListener titleListener, ProgressBar progressBar ) {
		this.titleListener = titleListener;
		this.progressBar = progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is set to GONE. Any lower value makes a GONE bar visible again and sets
		// its progress, so each new load shows it.
		if(newProgress == 100){
			if(progressBar != null)
				progressBar.setVisibility(View.GONE);
		}else{
			if(progressBar != null){
				if(progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (titleListener != null) {
			titleListener.onTitleReceived(title);
		}
		super.onReceivedTitle(view, title);
	}

}
