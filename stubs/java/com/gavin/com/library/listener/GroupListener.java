// Stand-in for com.gavin stickyDecoration's GroupListener (library not served by any registry).
package com.gavin.com.library.listener;

public interface GroupListener {
    /** The group of the item at position; null means the item has no group header. */
    String getGroupName(int position);
}
