// Stand-in for eowise recyclerview-stickyheaders: supplies the header of each row; rows with the same id share it.
package com.eowise.recyclerview.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeadersAdapter<HeaderViewHolder extends RecyclerView.ViewHolder> {

    HeaderViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(HeaderViewHolder headerViewHolder, int position);

    long getHeaderId(int position);
}
