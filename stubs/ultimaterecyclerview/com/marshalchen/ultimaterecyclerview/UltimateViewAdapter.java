// Stand-in for UltimateRecyclerView's UltimateViewAdapter: only the members this app's adapter
// calls and overrides, on androidx RecyclerView.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

/**
 * An adapter whose rows are the subclass's items, one view type, grouped under sticky headers by
 * generateHeaderId (see StickyRecyclerHeadersDecoration).
 */
public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The library wraps a custom header view and a load-more view with these two. This stand-in
     * has neither kind of row, so it never calls them.
     */
    public abstract RecyclerView.ViewHolder newFooterHolder(View view);

    public abstract RecyclerView.ViewHolder newHeaderHolder(View view);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    /**
     * Items with equal ids form one group under one header.
     */
    public abstract long generateHeaderId(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount();
    }

    @Override
    public long getHeaderId(int position) {
        return generateHeaderId(position);
    }
}
