/*
 * Hosts both tabs in one container and switches between them by showing one fragment and hiding
 * the other. Each tab keeps its views and state across switches.
 */
package com.draderel.picture;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draderel.picture.base.BaseActivity;
import com.draderel.picture.fragment.HomeFrament;
import com.draderel.picture.fragment.Main2Fragment;

/**
 * Main screen with two tabs: the album (HomeFrament) and the recorder (Main2Fragment). Both stay added and
 * the tab bar shows one and hides the other.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index 0 is the album and 1 the recorder, and showTab needs exactly two entries. On a
     * recreated screen init replaces these new instances with the restored ones.
     */
    private final Fragment[] tabs = {new HomeFrament(), new Main2Fragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        FragmentManager manager = getSupportFragmentManager();
        // The tag tells a first start from a restore. Adding again after a restore would stack a
        // second pair of tabs over the restored ones.
        if (manager.findFragmentByTag("tab0") == null) {
            manager.beginTransaction()
                    .add(R.id.container, tabs[0], "tab0")
                    .add(R.id.container, tabs[1], "tab1")
                    .hide(tabs[1])
                    .commit();
        } else {
            // recreated: the fragment manager has brought both tabs back
            tabs[0] = manager.findFragmentByTag("tab0");
            tabs[1] = manager.findFragmentByTag("tab1");
        }
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tab_record).setOnClickListener(v -> showTab(1));
    }

    private void showTab(int index) {
        // 1 - index picks the other tab: 0 shows the album and hides the recorder, and 1 does the
        // reverse.
        getSupportFragmentManager().beginTransaction().show(tabs[index]).hide(tabs[1 - index]).commit();
    }
}
