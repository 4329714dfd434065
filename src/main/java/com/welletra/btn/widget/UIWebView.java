/*
 * A WebView preset for app pages, with JavaScript, zoom, wide viewport and UTF-8 default encoding
 * enabled. When the constructor's showProgress is true, a thin horizontal ProgressBar is added as
 * a child and fed by a ProgressChromeClient. The bar is repositioned on every scroll so it stays
 * at the top of the visible area.
 */
package com.welletra.btn.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.welletra.btn.R;

public class UIWebView extends WebView {
	/**
	 * Static, so one title value is shared by all instances; nothing in this class writes it
	 * except the setter.
	 */
	private static String currentTitle = "";
	private boolean showProgress = true;
	private ProgressBar progressBar;
	private TitleListener titleListener = null;


	public UIWebView(Context context) {
		this(context, null);
	}

	public UIWebView(Context context, AttributeSet attrs) {
		// Views built this way use the platform WebView style and always get the progress bar.
		this(context, attrs, android.R.attr.webViewStyle, true);
	}

	public UIWebView(Context context, AttributeSet attrs, int defStyle, boolean showProgress) {
		super(context, attrs, defStyle);
		if(showProgress){
			progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_back));
			// Full width, 4 pixels tall, placed at (0, 0) inside the WebView's absolute layout.
			AbsoluteLayout.LayoutParams layout = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 4, 0, 0);
			progressBar.setLayoutParams(layout);
			addView(progressBar);
		}
		// With showProgress false the bar is null, and the chrome client skips all progress
		// updates.
		ProgressChromeClient chromeClient  = new ProgressChromeClient(progressBar);
		setWebChromeClient(chromeClient);

		initSettings();
		UIWebView.this.setScrollBarStyle(UIWebView.SCROLLBARS_INSIDE_OVERLAY);
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initSettings() {
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// Below API 19 images start off; CustomWebViewClient.onPageFinished enables them once a
		// page finishes.
		if (Build.VERSION.SDK_INT >= 19) {
			webSettings.setLoadsImagesAutomatically(true);
		} else {
			webSettings.setLoadsImagesAutomatically(false);
		}
	}

	public interface TitleListener {
		public void onTitleReceived(String title);
	}


	public static String getCurrentTitle() {
		return currentTitle;
	}

	public static void setCurrentTitle(String currentTitle) {
		UIWebView.currentTitle = currentTitle;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if(progressBar != null){
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
			// Child views scroll with the page content, so the bar is moved to the scroll offset
			// to stay pinned at the top.
			lp.x = l;
			lp.y = t;
			progressBar.setLayoutParams(lp);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void setIsShowProgress(boolean showProgress){
		this.showProgress = showProgress;
	}

}
