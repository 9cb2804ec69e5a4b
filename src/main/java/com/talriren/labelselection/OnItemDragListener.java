/*
 * Adds a drag-start notification carrying the view holder to item-move callbacks.
 */
package com.talriren.labelselection;

import android.support.v7.widget.RecyclerView;

public interface OnItemDragListener extends OnItemMoveListener {
    void onStarDrag(RecyclerView.ViewHolder vh);
}
