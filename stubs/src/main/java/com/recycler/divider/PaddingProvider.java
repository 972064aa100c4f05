// Stand-in for a RecyclerView divider library (not served): the divider's left and right padding (px) of a
// DividerDecoration.Builder.
package com.recycler.divider;

public class PaddingProvider {
    final int left;
    final int right;

    public PaddingProvider(DividerDecoration.Builder builder, int left, int right) {
        this.left = left;
        this.right = right;
    }
}
