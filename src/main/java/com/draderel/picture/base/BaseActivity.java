/*
 * Base for the app's activities. onCreate runs a fixed order: status bar style, enter animation,
 * beforeSetContentView, the subclass layout, ButterKnife binding and then init, so bound views are
 * ready inside init. It also offers a loading dialog and a failure tip that closes itself, and
 * sends request code 1025 to onPermissionSettingsReturned. It plays a back animation on finish,
 * and on destroy it unregisters from the default EventBus and cancels both dialogs.
 */
package com.draderel.picture.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.draderel.picture.R;

public abstract class BaseActivity extends QMUIActivity {

    protected Context context;
    protected BaseActivity activity;
    /**
     * Holds the tip most recently shown by showTipDialog; onDestroy cancels it and sets it to
     * null.
     */
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;


    protected abstract int getLayoutId();

    /**
     * dismissLoadingDialog
     */

    protected void dismissLoadingDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();

    }

    /**
     * init
     */

    protected abstract void init();

    /**
     * isFullScreen
     */

    protected boolean isFullScreen() {
        return false;
    }


    /**
     * beforeSetContentView
     */

    protected void beforeSetContentView() {
    }

    /**
     * dismissTipDialog
     */

    private void dismissTipDialog() {
        // The null check covers a delayed call that runs after onDestroy has cleared the field.
        // The isShowing check skips a tip that is already closed.
        if (tipDialog != null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }

    }

    /**
     * showTipDialog
     *
     * @param view
     * @param source
     */

    protected void showTipDialog(View view, String source) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(source);
        tipDialog = builder.create();
        tipDialog.show();

        // Posting on the given view runs dismissTipDialog on the UI thread about 1000 ms later.
        view.postDelayed(this::dismissTipDialog, 1000L);
    }


    /**
     * showLoadingDialog
     *
     * @param source
     */

    protected void showLoadingDialog(String source) {
        // An earlier loading dialog is dismissed first, so only the newest one stays open.
        dismissLoadingDialog();
        // Uses the loading icon, while showTipDialog uses the fail icon.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(source);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    /**
     * turnSystemPermissionBack
     */

    protected void onPermissionSettingsReturned() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the back animations replace the default exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1025 counts as a return from the permission settings screen. Every result is still
        // passed to super first.
        if (requestCode == 1025)
            onPermissionSettingsReturned();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            // Full-screen pages get a translucent status bar, and all others get light status bar
            // mode.
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;

        //设置进入和出去多动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        //辅助事件
        beforeSetContentView();

        // beforeSetContentView has already run at this point, so a subclass can set window
        // features there that must come before the content is set.
        setContentView(getLayoutId()); //获取layoutId并设置给activity。

        // Binding must come after setContentView, because ButterKnife looks views up in the
        // inflated layout.
        ButterKnife.bind(this);

        //初始化
        init();
    }


    @Override 
    protected void onDestroy() {
        // Checking first means subclasses that never registered with EventBus still pass through
        // here.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Both dialogs are cancelled and their references dropped, so no dialog outlives the
        // activity.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
