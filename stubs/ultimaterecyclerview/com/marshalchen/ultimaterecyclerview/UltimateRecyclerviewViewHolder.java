// Stand-in for UltimateRecyclerView's UltimateRecyclerviewViewHolder: only what this app uses, on
// androidx RecyclerView.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
