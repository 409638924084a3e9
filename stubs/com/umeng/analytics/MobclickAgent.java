// Stand-in for Umeng's analytics (com.umeng.analytics.MobclickAgent): the call is accepted and does nothing
// else; no analytics service is asked.
package com.umeng.analytics;

public class MobclickAgent {

    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO
    }
}
