// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as its listeners and its header and footer see it.
 */
public interface RefreshLayout {

    /**
     * Ends a refresh started by a pull: the header closes and the layout is idle again.
     */
    void finishRefresh();
}
