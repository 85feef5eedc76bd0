/*
 * Shared screen base. onCreate sets the status bar style, then the layout, binds views and calls
 * init, in that order. It also keeps at most one loading dialog and offers a short tip that closes
 * itself.
 */
package com.galnera.phone.show.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout, binds its views, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Subclasses override isStatusTextBlack; this choice is made before the layout is set.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        setContentView(getContentViewId());
        // Binding needs the inflated layout, and init may use the bound views, so these three
        // steps keep this order.
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    /**
     * 状态栏文字是否为黑色
     */
    protected boolean isStatusTextBlack() {
        return true;
    }

    public void showLoading(String msg) {
        // Hiding first keeps only one loading dialog tracked and visible.
        hideLoading();
        loadingDialog = showTip(this, msg, QMUITipDialog.Builder.ICON_TYPE_LOADING);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showSuccessTip(View view, String msg) {
        showTip(this, view, msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showErrorTip(View view, String msg) {
        showTip(this, view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示提示框，1.5秒后关闭
     */
    static void showTip(Context context, View view, String msg, int iconType) {
        // The dialog is shown at once; only dismiss is posted, 1.5 s later, on the view's queue.
        view.postDelayed(showTip(context, msg, iconType)::dismiss, 1500);
    }

    /**
     * 显示提示框，由调用方关闭
     */
    static QMUITipDialog showTip(Context context, String msg, int iconType) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        return tipDialog;
    }
}
