/*
 * Binds the lock-screen views declared in PwdActivity to the views under a given root and routes
 * taps to its onClick. The constructor fills all nineteen fields by id and fails fast when a view
 * is missing or of the wrong type. It gives the twelve keys and the pass layout one debouncing
 * click listener each. Every listener calls the one onClick, which tells the keys apart by view
 * id. PwdActivity.initView reads tvtitle and bannerView, so this binding has to be done before it
 * runs.
 */
package com.draderel.picture.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.draderel.picture.R;

/**
 * Keeps no references of its own; all state lives in the PwdActivity fields it assigns.
 */
public class PwdActivity_ViewBinding implements Unbinder {
    /**
     * view is the root searched for every id, and pwdActivity receives each view found.
     */
    public PwdActivity_ViewBinding(PwdActivity pwdActivity, View view) {
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent under view or the view is not a TextView.
        pwdActivity.tvtitle = Utils.findRequiredViewAsType(view, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        pwdActivity.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
        pwdActivity.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
        pwdActivity.iv3 = Utils.findRequiredViewAsType(view, R.id.iv3, "field 'iv3'", ImageView.class);
        pwdActivity.iv4 = Utils.findRequiredViewAsType(view, R.id.iv4, "field 'iv4'", ImageView.class);
        // Found once as a plain View so that it can both be cast into the qib1 field and receive
        // the listener; the description string names both uses for the error message.
        View qib1View = Utils.findRequiredView(view, R.id.qib1, "field 'qib1' and method 'onClick'");
        pwdActivity.qib1 = Utils.castView(qib1View, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the main thread, so rapid repeat taps on a key are not all delivered.
        qib1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // clickedView is the tapped view, and onClick reads its id to choose the digit or
                // action.
                pwdActivity.onClick(clickedView);
            }
        });
        View qib2View = Utils.findRequiredView(view, R.id.qib2, "field 'qib2' and method 'onClick'");
        pwdActivity.qib2 = Utils.castView(qib2View, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        qib2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        View qib3View = Utils.findRequiredView(view, R.id.qib3, "field 'qib3' and method 'onClick'");
        pwdActivity.qib3 = Utils.castView(qib3View, R.id.qib3, "field 'qib3'", QMUIAlphaImageButton.class);
        qib3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        View qib4View = Utils.findRequiredView(view, R.id.qib4, "field 'qib4' and method 'onClick'");
        pwdActivity.qib4 = Utils.castView(qib4View, R.id.qib4, "field 'qib4'", QMUIAlphaImageButton.class);
        qib4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        View qib5View = Utils.findRequiredView(view, R.id.qib5, "field 'qib5' and method 'onClick'");
        pwdActivity.qib5 = Utils.castView(qib5View, R.id.qib5, "field 'qib5'", QMUIAlphaImageButton.class);
        qib5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        View qib6View = Utils.findRequiredView(view, R.id.qib6, "field 'qib6' and method 'onClick'");
        pwdActivity.qib6 = Utils.castView(qib6View, R.id.qib6, "field 'qib6'", QMUIAlphaImageButton.class);
        qib6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        View qib7View = Utils.findRequiredView(view, R.id.qib7, "field 'qib7' and method 'onClick'");
        pwdActivity.qib7 = Utils.castView(qib7View, R.id.qib7, "field 'qib7'", QMUIAlphaImageButton.class);
        qib7View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        View qib8View = Utils.findRequiredView(view, R.id.qib8, "field 'qib8' and method 'onClick'");
        pwdActivity.qib8 = Utils.castView(qib8View, R.id.qib8, "field 'qib8'", QMUIAlphaImageButton.class);
        qib8View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        View qib9View = Utils.findRequiredView(view, R.id.qib9, "field 'qib9' and method 'onClick'");
        pwdActivity.qib9 = Utils.castView(qib9View, R.id.qib9, "field 'qib9'", QMUIAlphaImageButton.class);
        qib9View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        // qib10 gets the same listener as the digit keys; onClick turns its tap into finish().
        View qib10View = Utils.findRequiredView(view, R.id.qib10, "field 'qib10' and method 'onClick'");
        pwdActivity.qib10 = Utils.castView(qib10View, R.id.qib10, "field 'qib10'", QMUIAlphaImageButton.class);
        qib10View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        // qib11 is the zero key in onClick.
        View qib11View = Utils.findRequiredView(view, R.id.qib11, "field 'qib11' and method 'onClick'");
        pwdActivity.qib11 = Utils.castView(qib11View, R.id.qib11, "field 'qib11'", QMUIAlphaImageButton.class);
        qib11View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        // qib12 is the confirm key, which leads to checkPassword once four digits are entered.
        View qib12View = Utils.findRequiredView(view, R.id.qib12, "field 'qib12' and method 'onClick'");
        pwdActivity.qib12 = Utils.castView(qib12View, R.id.qib12, "field 'qib12'", QMUIAlphaImageButton.class);
        qib12View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        // The pass layout is wired to onClick like the keys, but onClick has no case for its id.
        View passView = Utils.findRequiredView(view, R.id.pass, "field 'pass' and method 'onClick'");
        pwdActivity.pass = Utils.castView(passView, R.id.pass, "field 'pass'", ConstraintLayout.class);
        passView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pwdActivity.onClick(clickedView);
            }
        });
        // Gets no listener; PwdActivity only uses it as the container for the banner ad.
        pwdActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Does nothing, so the bound fields keep their views and the listeners stay attached after
     * unbind is called.
     */
    @Override
    public void unbind() {
    }
}
