/*
 * Shows the app's modal dialogs (voice code, loading, update, exit) and handles their button
 * clicks. All of them share one Dialog field: each show method inflates a fresh layout into it.
 * dismissDialog closes the dialog and clears the field, so the next show starts with a new Dialog.
 * The show methods cast the context to Activity to size the window from the screen width. onClick
 * sends each button id to dismissal, the update download, finishing or restarting activities, or
 * the listener.
 */
package com.welletra.btn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welletra.btn.MyApplication;
import com.welletra.btn.R;
import com.welletra.btn.common.UpdateService;
import com.welletra.btn.model.AppUpdateModel;
import com.welletra.btn.ui.AppManager;

public class DialogHelper implements View.OnClickListener {
    /**
     * Told only about the voice-code confirm button, and may be null.
     */
    ButtonClickListener listener;
    private Context context;
    public interface ButtonClickListener {
        void onButtonClick(int id);
    }

    /**
     * Shared by every show method. The loading, update and exit dialogs reuse it while it is not
     * null.
     */
    Dialog dialog;
    AppUpdateModel updateModel;

    public DialogHelper() {
    }

    public DialogHelper(Context context) {
        this.context = context;
    }

    public DialogHelper(Context context, ButtonClickListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void showVoiceCodeDialog() {
        // Unlike the other show methods, this one always builds a new Dialog and uses the
        // constructor's context, which the window sizing casts to Activity.
        View contentView = LayoutInflater.from(context).inflate(R.layout.voice_code_dialog, null);
        dialog = new Dialog(context, R.style.dialog);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.close_dialog).setOnClickListener(this);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (display.getWidth() * 0.8); //宽度为屏幕宽度的0.8
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(p);     //设置生效

        //设置弹窗处于显示状态
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showLoadingDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
        }
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Half the screen width, with a height of a third of that: a 1080 px wide display gives a
        // 540 × 180 px window.
        p.width = (int) (display.getWidth() * 0.5);
        p.height = p.width / 3;
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(p);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showUpdateDialog(Context context, AppUpdateModel updateModel) {
        // Kept so onClick can read the download URL after the user picks update.
        this.updateModel = updateModel;
        View contentView = LayoutInflater.from(context).inflate(R.layout.check_update_dialog, null);
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
        }
        // A forced update, marked "Y", shows the force button and hides the bottom row.
        if ("Y".equals(updateModel.getIsForce())) {
            contentView.findViewById(R.id.force_update).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        }
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(updateModel.getUpdateLog());
        contentView.findViewById(R.id.no_update).setOnClickListener(this);
        contentView.findViewById(R.id.update).setOnClickListener(this);
        contentView.findViewById(R.id.force_update).setOnClickListener(this);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // 80% of the screen width, so a 1080 px display gives an 864 px window, with the height
        // wrapping the content.
        p.width = (int) (display.getWidth() * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(p);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        // Clearing the field after dismissal makes the next show call create a new Dialog. If the
        // dialog is not showing, the field is left as it is.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showExitDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null);
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
        }
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        contentView.findViewById(R.id.ok).setOnClickListener(this);
        dialog.setCancelable(false);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (display.getWidth() * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(false);
        window.setAttributes(p);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_update:
            case R.id.close_dialog:
            case R.id.btn_cancel:
                dismissDialog();
                break;
            case R.id.update:
                dismissDialog();
                // The download starts with the application context rather than the activity that
                // showed the dialog.
                UpdateService.startDownload(MyApplication.getInstance(), updateModel.getUrl());
                break;
            case R.id.force_update:
                dismissDialog();
                UpdateService.startDownload(MyApplication.getInstance(), updateModel.getUrl());
                // A forced update also finishes every activity once the download has started.
                AppManager.getInstance().finishAllActivities();
                break;
            case R.id.cancel:
                dismissDialog();
                break;
            case R.id.ok:
                // Uses the context field set by the constructor, not the context passed to
                // showExitDialog.
                AppManager.getInstance().restartToMain((Activity) context);
                break;
            case R.id.btn_confirm:
                // The dialog is dismissed before the listener runs, so a show call made from the
                // listener starts with a new Dialog.
                dismissDialog();
                if (listener != null) {
                    listener.onButtonClick(R.id.btn_confirm);
                }
                break;
        }
    }
}
