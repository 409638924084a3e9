package com.draderel.picture;

import androidx.fragment.app.Fragment;

import com.draderel.picture.base.BaseActivity;
import com.draderel.picture.fragment.HomeFrament;
import com.draderel.picture.fragment.Main2Fragment;

/**
 * Main screen with two tabs: the album (HomeFrament) and the recorder (Main2Fragment). Both stay added and
 * the tab bar shows one and hides the other.
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] tabs = {new HomeFrament(), new Main2Fragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, tabs[0])
                .add(R.id.container, tabs[1])
                .hide(tabs[1])
                .commit();
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tab_record).setOnClickListener(v -> showTab(1));
    }

    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction().show(tabs[index]).hide(tabs[1 - index]).commit();
    }
}
