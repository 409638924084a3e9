// Stand-in for QMUI's arch activity base (com.qmuiteam.qmui.arch.QMUIActivity), as the app's BaseActivity extends
// it: an AppCompatActivity, so that QMUI's widgets and dialogs get their AppCompat theme.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
