/*
 * The fragment form of AdBaseActivity's gate: initViews forwards to initView, and showAd passes
 * the host activity to AdManager and always ends in onAdClosed.
 */
package com.draderel.picture.ad;

import com.draderel.picture.base.BaseFragment;

/**
 * Base of the tabs with ads: showAd() is the interstitial gate that goes on to onAdClosed.
 */
public abstract class AdFragment extends BaseFragment {

    @Override
    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    protected void showAd() {
        AdManager.getInstance().showInterstitial(requireActivity(), this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
