// Stand-in for UltimateRecyclerView's StickyRecyclerHeadersAdapter: the members
// StickyRecyclerHeadersDecoration needs.
package com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Items with equal ids share one header, shown above the first of them.
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Fills the header for the group that the item at position belongs to.
     */
    void onBindHeaderViewHolder(VH holder, int position);
}
