/*
 * Lists report-reason groups. Each RepReasonBean row shows its name and hosts a vertical nested
 * list of its second strings. Tapping a nested string opens ReportVideoActivity with the
 * constructor's videoId and the tapped text as content, then closes the current screen. The
 * Context is used both to start that activity and, cast to ReportReasonActivity, to finish it.
 */
package com.peldazo.diaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ReportReasonActivity;
import com.peldazo.diaoyu.activity.ReportVideoActivity;
import com.peldazo.diaoyu.bean.RepReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepReasonAdapter extends BaseQuickAdapter<RepReasonBean, BaseViewHolder> {

    /**
     * The video being reported; it is put into every ReportVideoActivity intent.
     */
    private String videoId;
    private Context context;

    public RepReasonAdapter(Context context, List<RepReasonBean> objects, String videoId) {
        super(R.layout.item_report_reason, objects);
        this.context = context;
        this.videoId = videoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepReasonBean item) {
        helper.setText(R.id.tv_name, item.name);

        // A new layout manager and ReasonAdapter are built on each bind, so a recycled row shows
        // the current group's sub-reasons.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycle_view_1);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ReasonAdapter adapter = new ReasonAdapter(context, item.second);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter is the nested one, so position indexes the sub-reason
                // strings, not the outer groups.
                List<String> lis = adapter.getData();
                Intent intent = new Intent(context, ReportVideoActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("content", lis.get(position));
                context.startActivity(intent);
                ((ReportReasonActivity)context).finish();
            }
        });
    }

    /**
     * Plain text rows for one group's sub-reasons, laid out with item_report_item.
     */
    public class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private Context context;

        public ReasonAdapter(Context context, List<String> objects) {
            super(R.layout.item_report_item, objects);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }

}
