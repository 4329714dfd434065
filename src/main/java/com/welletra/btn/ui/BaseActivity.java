/*
 * Base class for the app's screens. It removes the default title in onCreate and offers helpers
 * for a translucent or coloured status bar. It also provides an EditableWatcher that routes
 * afterTextChanged to the onTextEdited hook, which does nothing unless a subclass overrides it.
 */
package com.welletra.btn.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.Window;
import android.view.WindowManager;

import com.welletra.btn.model.MyTextWatcher;

/*AppCompatActivity基类*/
public class BaseActivity extends AppCompatActivity {
    //设置透明状态栏
    public void setTranslucentStatus(boolean on){
        // Passing false does nothing; it does not clear a flag set earlier.
        if(on && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT ){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    //设置状态栏颜色
    public void applyStatusBarColor(int color){
        Window win = getWindow();
        // Has no effect below API 21; color is a color resource id, resolved to a value here.
        if(Build.VERSION.SDK_INT >= 21){
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(getResources().getColor(color));
        }
    }

    //去掉默认的title
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before a subclass calls setContentView, as
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public class EditableWatcher extends MyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            onTextEdited(editable);
        }
    }

    void onTextEdited(Editable editable) {

    }
}
