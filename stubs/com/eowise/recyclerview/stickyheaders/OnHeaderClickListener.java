// Stand-in for eowise recyclerview-stickyheaders: called when the sticky header is tapped.
package com.eowise.recyclerview.stickyheaders;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View header, long headerId);
}
