/*
 * Implements a four-digit numeric lock screen that either sets up a new password or checks the
 * stored one before opening MainActivity. Key taps go through onClick, which sends digits to
 * appendDigit and the confirm key to checkPassword. appendDigit grows input and redraws the four
 * dots, while checkPassword compares input with savedPassword or, in setup mode, with firstInput.
 * initView fixes setup or check mode once, by whether PrefsStore holds a non-empty password. A
 * successful setup or match starts MainActivity and finishes this screen; a failure clears the
 * typed digits so entry starts over.
 */
package com.draderel.picture.activty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.draderel.picture.MainActivity;
import com.draderel.picture.R;
import com.draderel.picture.ad.AdBaseActivity;
import com.draderel.picture.ad.AdManager;
import com.draderel.picture.ad.AdSettings;
import com.draderel.picture.util.PrefsStore;

@SuppressLint("NonConstantResourceId")
public class PwdActivity extends AdBaseActivity {

    /**
     * Digits typed so far, zero to four characters; appendDigit stops adding at four, and
     * checkPassword empties it after a failed or first-round attempt.
     */
    private String input = "";
    /**
     * Used in setup mode only and holds the first of the two entries; while empty, the next
     * confirmed entry is taken as the first one, not as the confirmation.
     */
    private String firstInput = "";
    private PrefsStore prefStore;
    /**
     * Read once in initView and never reloaded; empty selects setup mode for the whole life of
     * this screen.
     */
    private String savedPassword = "";

    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton qib4;
    @BindView(R.id.qib5)
    QMUIAlphaImageButton qib5;
    @BindView(R.id.qib6)
    QMUIAlphaImageButton qib6;
    @BindView(R.id.qib7)
    QMUIAlphaImageButton qib7;
    @BindView(R.id.qib8)
    QMUIAlphaImageButton qib8;
    @BindView(R.id.qib9)
    QMUIAlphaImageButton qib9;
    @BindView(R.id.qib10)
    QMUIAlphaImageButton qib10;
    @BindView(R.id.qib11)
    QMUIAlphaImageButton qib11;
    @BindView(R.id.qib12)
    QMUIAlphaImageButton qib12;
    @BindView(R.id.pass)
    ConstraintLayout pass;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd;
    }

    @Override
    protected void initView() {
        // The file "PWD" and key "Password" must match the putString call in checkPassword, or a
        // saved password is never found.
        prefStore = new PrefsStore(this, "PWD");
        // The default "" makes a missing key behave like an empty one, so both start setup mode.
        savedPassword = prefStore.getString("Password", "");
        if (savedPassword.isEmpty()) {
            tvtitle.setText("设置密码");
        } else {
            tvtitle.setText("输入密码");
        }
        showBannerAd();
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4,R.id.qib5,R.id.qib6,R.id.qib7,R.id.qib8,R.id.qib9,R.id.qib10,R.id.qib11,
            R.id.qib12, R.id.pass})
    public void onClick(View view) {
        // Only ids listed in the annotation reach here; R.id.pass matches no case, so a tap on it
        // has no effect in this method.
        switch (view.getId()) {
            case R.id.qib1:
                appendDigit("1");
                break;
            case R.id.qib2:
                appendDigit("2");
                break;
            case R.id.qib3:
                appendDigit("3");
                break;
            case R.id.qib4:
                appendDigit("4");
                break;
            case R.id.qib5:
                appendDigit("5");
                break;
            case R.id.qib6:
                appendDigit("6");
                break;
            case R.id.qib7:
                appendDigit("7");
                break;
            case R.id.qib8:
                appendDigit("8");
                break;
            case R.id.qib9:
                appendDigit("9");
                break;
            case R.id.qib10:
                // Leaves the screen without checking or saving anything.
                finish();
                break;
            case R.id.qib11:
                // qib11 enters zero, while qib10 cancels and qib12 confirms.
                appendDigit("0");
                break;
            case R.id.qib12:
                // appendDigit never lets input pass four characters, so this only rejects an entry
                // of zero to three digits.
                if (input.length() < 4) {
                    Toast.makeText(activity, "请输入4位密码", Toast.LENGTH_LONG).show();
                } else {
                    checkPassword();
                }
                break;

        }
    }

    /**
     * Appends one digit and redraws the dots so that the first input.length() of them show as
     * filled; for example, input "12" plus "3" gives "123", and case 3 fills iv1 to iv3 and leaves
     * iv4 empty.
     */
    private void appendDigit(String n) {
        // A fifth digit is ignored rather than replacing the last one; only checkPassword clears
        // input.
        if (input.length() == 4) {
            return;
        }
        input += n;
        switch (input.length()) {
            case 1:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_uninout);
                iv3.setImageResource(R.mipmap.ic_uninout);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 2:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_uninout);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 3:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_inputstxt);
                iv4.setImageResource(R.mipmap.ic_uninout);
                break;
            case 4:
                iv1.setImageResource(R.mipmap.ic_inputstxt);
                iv2.setImageResource(R.mipmap.ic_inputstxt);
                iv3.setImageResource(R.mipmap.ic_inputstxt);
                iv4.setImageResource(R.mipmap.ic_inputstxt);
                break;
        }

    }

    /**
     * Setup takes two rounds. Entering 1234 first stores it in firstInput and asks again; entering
     * 1234 again saves it and opens MainActivity. Entering 1243 instead shows a mismatch and
     * clears both entries, so setup restarts from the first round.
     */
    private void checkPassword() {
        if (TextUtils.isEmpty(savedPassword)) {
            if (TextUtils.isEmpty(firstInput)) {
                firstInput = input;
                input = "";
                tvtitle.setText("再次输入密码确认");
            } else {
                if (TextUtils.equals(input, firstInput)) {
                    // 两次一致，保存密码并跳转
                    prefStore.putString("Password", input);
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(activity, "两次输入不一致，请重新输入", Toast.LENGTH_LONG).show();
                    input = "";
                    firstInput = "";
                    tvtitle.setText("设置密码");
                }
            }
        } else {
            if (TextUtils.equals(input, savedPassword)) {
                // 密码正确，跳转
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(activity, "密码错误，请重新输入", Toast.LENGTH_LONG).show();
                input = "";
                firstInput = "";
            }
        }
        // Every branch ends by emptying the four dots, matching the emptied input in the retry
        // branches.
        iv1.setImageResource(R.mipmap.ic_uninout);
        iv2.setImageResource(R.mipmap.ic_uninout);
        iv3.setImageResource(R.mipmap.ic_uninout);
        iv4.setImageResource(R.mipmap.ic_uninout);
    }
    /**
     * Does nothing when AdSettings.adDisabled is set. Otherwise it binds the AdManager singleton
     * to this activity and clears its show flag before handing the banner container to the
     * inherited showBannerAd.
     */
    private void showBannerAd() {
        if(AdSettings.adDisabled) return;
        AdManager adManager = AdManager.getInstance();
        adManager.bindActivity(this);
        adManager.setShowFlag(false);

        showBannerAd(bannerView);
    }
}
