// Stand-in for a RecyclerView divider library (not served): the divider colour of a DividerDecoration.Builder.
package com.recycler.divider;

public class ColorProvider {
    final int color;

    public ColorProvider(DividerDecoration.Builder builder, int color) {
        this.color = color;
    }
}
