// Stand-in for UltimateRecyclerView's StickyRecyclerHeadersDecoration, on androidx RecyclerView:
// draws each group's header above its first item and pins the header of the top group.
package com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes room above the first item of each group (consecutive items with equal getHeaderId) and
 * draws the group's header there. The header of the group at the top of the list stays pinned to
 * the top until the next group's header pushes it up. One header holder is bound afresh for every
 * header drawn, so headers always show the adapter's current data.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private RecyclerView.ViewHolder mHeaderHolder;

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            // Found before this header is bound, since one holder serves every header.
            int limit = i == 0 ? nextHeaderTop(parent) : Integer.MAX_VALUE;
            View header = getHeader(parent, groupStart(position));
            int headerTop = topAbove(child, header);
            if (i == 0) {
                // Pinned at the top, and pushed up by the next group's header when it arrives.
                headerTop = Math.min(Math.max(parent.getPaddingTop(), headerTop), limit - header.getHeight());
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), headerTop);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Where the header of the first group starting below the top child begins, or no limit.
     */
    private int nextHeaderTop(RecyclerView parent) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
                return topAbove(child, getHeader(parent, position));
            }
        }
        return Integer.MAX_VALUE;
    }

    private static int topAbove(View child, View header) {
        return child.getTop() + (int) child.getTranslationY() - header.getHeight();
    }

    private boolean startsGroup(int position) {
        return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
    }

    /**
     * The first position of the group the item at position belongs to: a header is always bound
     * for the first item of its group.
     */
    private int groupStart(int position) {
        while (!startsGroup(position)) {
            position--;
        }
        return position;
    }

    /**
     * The header view bound for the item at position, measured to the list's width and laid out.
     */
    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        if (mHeaderHolder == null) {
            mHeaderHolder = mAdapter.onCreateHeaderViewHolder(parent);
        }
        mAdapter.onBindHeaderViewHolder(mHeaderHolder, position);
        View header = mHeaderHolder.itemView;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int width = parent.getLayoutManager().getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(ViewGroup.getChildMeasureSpec(widthSpec, 0, lp.width),
                ViewGroup.getChildMeasureSpec(heightSpec, 0, lp.height));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
