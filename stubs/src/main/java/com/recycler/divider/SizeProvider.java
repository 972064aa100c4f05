// Stand-in for a RecyclerView divider library (not served): the divider thickness (px) of a DividerDecoration.Builder.
package com.recycler.divider;

public class SizeProvider {
    final int size;

    public SizeProvider(DividerDecoration.Builder builder, int size) {
        this.size = size;
    }
}
