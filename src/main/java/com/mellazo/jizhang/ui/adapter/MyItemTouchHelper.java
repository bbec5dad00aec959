/*
 * Drives drag reordering for a RecyclerView and keeps a shared data list in the same order as the
 * rows. Drag directions are allowed only while the public canDrag flag is set. canDrag is cleared
 * after each move step, so the caller must set it again for the next drag to have drag directions.
 * When a drag starts, onSelectedChanged records the start position and enlarges the row. When it
 * ends, clearView restores the size and reports the start and end positions once to the
 * MoveListener. For example, dragging from 2 to 5 swaps 2↔3, 3↔4 and 4↔5 in onMove, then reports
 * (2, 5).
 */
package com.mellazo.jizhang.ui.adapter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class MyItemTouchHelper<T> extends ItemTouchHelper.Callback {
    private final static String TAG = MyItemTouchHelper.class.getSimpleName();
    /**
     * The same list object the adapter displays; swaps and removals here change the adapter's data
     * directly.
     */
    private final List<T> mData;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Read by getMovementFlags to enable drag directions, and reset to false by onMove.
     */
    public boolean canDrag = false;
    public boolean canSwip = false;
    MoveListener listener;

    public MyItemTouchHelper(List<T> mData, RecyclerView.Adapter adapter) {
        this.mData = mData;
        mAdapter = adapter;
    }

    public void setListener(MoveListener listener) {
        this.listener = listener;
    }

    /*
    * 决定用户在每一个 item 上可以触发的移动方向。
    * 上下左右方向
     *  1 按住拖拽的情况下上
     2 按住拖拽的情况下下
     4 按住拖拽的情况下左
     8 按住拖拽的情况下右
    * 左右为移动
    * */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        Log.e(TAG, "getMovementFlags: ===================================" + canDrag);
        // Stored for onSwiped, which acts only after this has been called at least once.
        mRecyclerView = recyclerView;
        int dragFlags;
        //不同的布局是否可以拖动
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid, items can move in all four directions; in a linear list only up or down.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        //  如果想禁用相应的拖拽或者滑动，就直接加0即可
        if (canDrag) {
            return makeMovementFlags(dragFlags, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        Log.e(TAG, "isLongPressDragEnabled: ===================================" + canDrag);
        // Long-press dragging is always on, whatever canDrag holds; canDrag only controls whether
        // drag directions are granted.
        return true;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcHold, @NonNull RecyclerView.ViewHolder targetHold) {
        Log.e(TAG, "onMove: ===================================" );
        if (mAdapter != null) {
            int fromPosition = srcHold.getAdapterPosition();
            int toPosition = targetHold.getAdapterPosition();

            // The swap happens only when both positions are below the list size. It is followed by
            // notifyItemMoved, so the rows animate while the data keeps the same order.
            if (fromPosition < mData.size() && toPosition < mData.size()) {
                Collections.swap(mData, fromPosition, toPosition);
                mAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        }
        canDrag=false;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        Log.e(TAG, "onSwiped: ===================================" );
        if (mRecyclerView != null && mAdapter != null) {
            int position = viewHolder.getAdapterPosition();
            mData.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // A non-idle state means a row has been picked up, so viewHolder is non-null here. Its
        // position becomes fromPos, and the row is scaled to 105% as feedback.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Log.e(TAG, "onSelectedChanged:  " + viewHolder.getAdapterPosition());
            fromPos = viewHolder.getAdapterPosition();
            viewHolder.itemView.setScaleX(1.05f);
            viewHolder.itemView.setScaleY(1.05f);
        }
    }

    int fromPos;
    int toPos;

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (!recyclerView.isComputingLayout()) {
            Log.e(TAG, "clearView: " + fromPos + "    " + viewHolder.getAdapterPosition());
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);
            // The final position after all swaps, paired with fromPos for a single listener call
            // per drag. The call and the scale reset are skipped while the RecyclerView is
            // computing layout.
            toPos = viewHolder.getAdapterPosition();
            if (listener != null) {
                listener.onMove(fromPos, toPos);
            }
        }
    }

    public interface MoveListener {

        void onMove(int from, int to);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Returns false, so the user cannot swipe rows away even though getMovementFlags grants
        // left and right swipe flags.
        return false;
    }


}
