/*
 * Requests runtime permissions through XXPermissions and reduces the outcome to one callback. The
 * caller's onGranted runs only when every requested permission is granted. A partial grant or a
 * denial instead shows a dialog that offers to open the permission settings page. The dialogShown
 * flag lives in the anonymous callback, so it belongs to one request.
 */
package com.draderel.picture.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
                    // the settings prompt is shown at most once per request
                    boolean dialogShown = false;
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // If one request brings both onGranted with all false and onDenied, the
                        // shared flag stops the prompt from appearing a second time.
                        if (all) {
                            if (callback != null) {
                                callback.onGranted();
                            }
                        } else {
                            if (!dialogShown) {
                                showPermissionDialog(activity, granted);
                                dialogShown = true;
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (!dialogShown) {
                            showPermissionDialog(activity, denied);
                            dialogShown = true;
                        }
                    }
                });
    }

    /**
     * Both buttons dismiss the dialog, and only the affirmative one opens the system permission
     * page for the given list. The caller is not told which button was chosen.
     */
    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }
}
