// Umeng analytics: plain stand-in with only the members this app calls. Nothing is collected.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
