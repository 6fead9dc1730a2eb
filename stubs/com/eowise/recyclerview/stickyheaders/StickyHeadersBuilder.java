// Stand-in for eowise recyclerview-stickyheaders: assembles a StickyHeadersItemDecoration.
package com.eowise.recyclerview.stickyheaders;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersBuilder {

    private StickyHeadersAdapter adapter;
    private RecyclerView recyclerView;
    private OnHeaderClickListener headerClickListener;

    public StickyHeadersBuilder setAdapter(StickyHeadersAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersBuilder setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
        return this;
    }

    public StickyHeadersItemDecoration build() {
        return new StickyHeadersItemDecoration(adapter, recyclerView, headerClickListener);
    }
}
