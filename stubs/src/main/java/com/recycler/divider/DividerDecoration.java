// Stand-in for a RecyclerView divider library (not served): draws a line of the builder's colour and size
// below each row of a vertical list except the last, inset by the builder's left/right padding.
package com.recycler.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /** What the divider looks like; the providers are set by the caller. */
    public static class Builder {
        public Context context;
        public ColorProvider colorProvider;
        public SizeProvider sizeProvider;
        public PaddingProvider paddingProvider;

        public Builder(Context context) {
            this.context = context;
        }
    }

    private final Builder builder;
    private final Paint paint = new Paint();

    public DividerDecoration(Builder builder) {
        this.builder = builder;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? builder.sizeProvider.size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(builder.colorProvider.color);
        int left = parent.getPaddingLeft() + builder.paddingProvider.left;
        int right = parent.getWidth() - parent.getPaddingRight() - builder.paddingProvider.right;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + builder.sizeProvider.size, paint);
            }
        }
    }
}
