/*
 * Binds RijiActivity's top bar, editor, image list, background image, preview text, two tab
 * buttons, save button and banner container by id. It sends taps on the two tab buttons and the
 * save button to RijiActivity.onClick. A missing or wrongly typed view fails here with an
 * IllegalStateException naming the field.
 */
package com.draderel.picture.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.draderel.picture.R;

public class RijiActivity_ViewBinding implements Unbinder {
    /**
     * Runs with the inflated root; RijiActivity.initView reads topbar, ed_content, rv, content and
     * bannerView, so they have to be set first.
     */
    public RijiActivity_ViewBinding(RijiActivity rijiActivity, View view) {
        rijiActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        rijiActivity.ed_content = Utils.findRequiredViewAsType(view, R.id.ed_content, "field 'ed_content'", EditText.class);
        rijiActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        rijiActivity.ivbg = Utils.findRequiredViewAsType(view, R.id.ivbg, "field 'ivbg'", ImageView.class);
        rijiActivity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
        View qib1View = Utils.findRequiredView(view, R.id.qib1, "field 'qib1' and method 'onClick'");
        rijiActivity.qib1 = Utils.castView(qib1View, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // Debouncing drops repeat clicks that arrive before the listener re-enables itself.
        qib1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                rijiActivity.onClick(clickedView);
            }
        });
        View qib2View = Utils.findRequiredView(view, R.id.qib2, "field 'qib2' and method 'onClick'");
        rijiActivity.qib2 = Utils.castView(qib2View, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        qib2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                rijiActivity.onClick(clickedView);
            }
        });
        // save is a QMUIAlphaTextView, not an image button; in onClick its tap sets pendingAction
        // to 2.
        View saveView = Utils.findRequiredView(view, R.id.save, "field 'save' and method 'onClick'");
        rijiActivity.save = Utils.castView(saveView, R.id.save, "field 'save'", QMUIAlphaTextView.class);
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                rijiActivity.onClick(clickedView);
            }
        });
        // Gets no listener and only hosts banner ads; bannerView2 is not bound here, and
        // RijiActivity finds it with findViewById.
        rijiActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Empty, so the bound fields and listeners survive an unbind call.
     */
    @Override
    public void unbind() {
    }
}
