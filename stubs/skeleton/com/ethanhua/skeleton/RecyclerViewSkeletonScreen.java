// Stand-in for com.ethanhua.skeleton.RecyclerViewSkeletonScreen (Skeleton, not served): while
// shown, the RecyclerView lists grey placeholder rows; hide() puts the real adapter back.
package com.ethanhua.skeleton;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen {
    private static final int ROWS = 8;
    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;

    /**
     * Swaps in the placeholder adapter as soon as it is built, unlike the library, which does so
     * only on show().
     */
    public RecyclerViewSkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter actualAdapter) {
        mRecyclerView = recyclerView;
        mActualAdapter = actualAdapter;
        final int height = (int) (72 * recyclerView.getResources().getDisplayMetrics().density);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a plain grey box 72dp tall with a gap an eighth of that, with none
                // of the library's item layout or shimmer.
                View row = new View(parent.getContext());
                row.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                lp.setMargins(0, 0, 0, height / 8);
                row.setLayoutParams(lp);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return ROWS;
            }
        });
    }

    public void hide() {
        mRecyclerView.setAdapter(mActualAdapter);
    }
}
