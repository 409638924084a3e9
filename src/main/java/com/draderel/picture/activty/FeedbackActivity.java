/*
 * Collects feedback text on a screen with a top bar and a banner ad. Submitting empty text shows a
 * prompt and keeps the screen open. Any other text shows a success toast, clears the field and
 * closes the screen.
 */
package com.draderel.picture.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;

public class FeedbackActivity extends AdBaseActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        // The layout has to contain every id bound above, plus btnSubmit for the click handler.
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topbar.setTitle("建议反馈");
        // The back control closes this screen without submitting anything.
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        showBannerAd(bannerView);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The switch lets more bound ids share this handler later.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // The handler is bound only to btnSubmit, so this is the only case that runs.
            case R.id.btnSubmit:
                // isEmpty checks only the length, so whitespace-only text is accepted.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Toast.makeText(activity, "请输入您的反馈建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    // The field is cleared before finish, so no text is left in it while the
                    // screen closes.
                    etContent.setText("");
                    finish();
                }
                break;
        }
    }
}
