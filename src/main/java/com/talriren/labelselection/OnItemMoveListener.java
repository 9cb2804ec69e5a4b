/*
 * Reports an item moving from a start position to an end position.
 */
package com.talriren.labelselection;

public interface OnItemMoveListener
{
    void onItemMove(int starPos, int endPos);
}
