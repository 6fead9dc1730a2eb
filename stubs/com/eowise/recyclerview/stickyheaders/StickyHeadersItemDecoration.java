// Stand-in for eowise recyclerview-stickyheaders: leaves room for a header above the first row of each
// header id, draws those headers, and keeps the header of the top row pinned to the top of the list.
package com.eowise.recyclerview.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadersAdapter adapter;
    private RecyclerView.ViewHolder headerHolder;
    private View stickyHeader;
    private long stickyHeaderId = RecyclerView.NO_ID;

    public StickyHeadersItemDecoration(StickyHeadersAdapter adapter, RecyclerView recyclerView,
                                       final OnHeaderClickListener listener) {
        this.adapter = adapter;
        if (listener != null && recyclerView != null) {
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP && stickyHeader != null
                            && e.getY() <= stickyHeader.getBottom()) {
                        listener.onHeaderClick(stickyHeader, stickyHeaderId);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private boolean startsSection(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** Binds the header of the given row and lays it out at the list's width. */
    private View headerFor(RecyclerView parent, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.onCreateViewHolder(parent);
        }
        adapter.onBindHeaderViewHolder(headerHolder, position);
        View header = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.top = headerFor(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        stickyHeader = null;
        int count = parent.getChildCount();
        for (int i = 1; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsSection(position)) {
                View header = headerFor(parent, position);
                drawAt(c, header, parent.getPaddingLeft(), child.getTop() - header.getMeasuredHeight());
            }
        }
        if (count == 0) {
            return;
        }
        View top = parent.getChildAt(0);
        int topPosition = parent.getChildAdapterPosition(top);
        if (topPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View header = headerFor(parent, topPosition);
        int height = header.getMeasuredHeight();
        int y = Math.max(0, top.getTop() - height);
        // The next section's header pushes the pinned one up as it arrives.
        if (count > 1) {
            View next = parent.getChildAt(1);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && startsSection(nextPosition)) {
                y = Math.min(y, next.getTop() - 2 * height);
            }
        }
        drawAt(c, header, parent.getPaddingLeft(), y);
        stickyHeaderId = adapter.getHeaderId(topPosition);
        header.layout(0, y, header.getMeasuredWidth(), y + height);
        stickyHeader = header;
    }

    private void drawAt(Canvas c, View header, int left, int top) {
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }
}
