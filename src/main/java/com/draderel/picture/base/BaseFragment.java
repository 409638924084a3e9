/*
 * Base for the app's fragments. onCreateView stores the host activity and context, inflates the
 * subclass layout, binds it with ButterKnife and calls initViews. onViewCreated then runs lazyLoad
 * once per fragment instance. It also shows a timed info tip, sends request code 1025 to
 * onPermissionSettingsReturned, and on destroy unregisters from the default EventBus and cancels
 * its dialogs.
 */
package com.draderel.picture.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;
    protected Context context;
    /**
     * Starts true and is cleared after the first lazyLoad. It lives in the instance, so a
     * recreated view does not load again, but a new fragment instance does.
     */
    private boolean needInitData = true;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();


    /**
     * dismissTipDialog
     */

    private void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing())
            tipDialog.dismiss();

    }

    /**
     * Inflates the layout and binds its views.
     */
    @Override
    protected View onCreateView() {
        activity = getActivity();
        context = getContext();
        // Inflating with a null parent means the root's layout attributes are not applied from a
        // container.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Views are bound before initViews runs, so initViews can use them.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Runs lazyLoad only the first time the view is created.
     */
    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (needInitData) {
            lazyLoad();
            needInitData = false;
        }
    }

    /**
     * initViews
     */

    protected void initViews() {
    }

    /**
     * lazyLoad
     */

    protected void lazyLoad() {
    }


    /**
     * showTipDialog
     *
     * @param view
     * @param source
     */

    protected void showTipDialog(View view, String source) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        // Uses the info icon, while BaseActivity's tip uses the fail icon.
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(source);
        tipDialog = builder.create();
        tipDialog.show();

        // The dismissal is posted on the given view and runs about 1000 ms later.
        view.postDelayed(this::dismissTipDialog, 1000L);
    }


    /**
     * turnSystemPermissionBack
     */

    protected void onPermissionSettingsReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1025 triggers the hook; super still receives every result.
        if (requestCode == 1025)
            onPermissionSettingsReturned();
    }

    @Override
    public void onDestroy() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
