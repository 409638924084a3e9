package com.draderel.picture.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import g.c.a.d_2;
import g.c.a.j_2;

public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermissions(Activity activity1, PermissionCallback callback, String... strings) {
        j_2 request = j_2.j(activity1);
        request.e(strings);
        request.f(new d_2() {
                    // the settings prompt is shown at most once per request
                    boolean dialogShown = false;
                    @Override
                    public void a(List<String> permissions, boolean all) {
                        if (all) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        } else {
                            if (!dialogShown) {
                                showPermissionDialog(activity1, permissions);
                                dialogShown = true;
                            }
                        }
                    }

                    @Override
                    public void b(List<String> permissions, boolean never) {
                        if (!dialogShown) {
                            showPermissionDialog(activity1, permissions);
                            dialogShown = true;
                        }
                    }
                });
    }

    private static void showPermissionDialog(Activity activity1, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity1);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            j_2.h(activity1, permissions);
        });
        builder.show();
    }
}
