/*
 * Lists delegation entries with a title, a greyed description label, type and status labels, and a
 * creation time, on top of the base class's footer handling. Type and status codes become labels
 * by looking up their string form in the public entrusttype and entruststatus maps, which the
 * caller fills before binding. The same lookups supply the labels sent on click. Tapping a row
 * opens the delegation detail screen with the entry's code, text fields and resolved labels as
 * intent extras.
 */
package com.melnevia.app.nativeactivity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnevia.app.R;
import com.melnevia.app.RnTradingFloorDelegationDetaillActivity;
import com.melnevia.app.net.DelegationListRespon;
import com.melnevia.app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegationRecycleViewAdapter extends BaseRefreshAdapter {

    private List<DelegationListRespon.Data> datas=new ArrayList<>();
    /**
     * Keyed by the type code as a string; for example, type 2 looks up "2". The value is the label
     * shown between 【 and 】.
     */
    public Map<String,String>entrusttype=new HashMap<>();
    /**
     * Maps the status code, as a string, to its label. A code with no entry passes null to
     * setText, which leaves the status view blank.
     */
    public Map<String,String>entruststatus=new HashMap<>();
    public DelegationRecycleViewAdapter(Context context, List<DelegationListRespon.Data> datas) {
        super(context);
        this.datas= datas;
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup) {
        View itemView = mInflater.inflate(R.layout.item_delgation, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void setData(RecyclerView.ViewHolder holder, int position) {
        DelegationRecycleViewAdapter.ItemViewHolder viewHolder = (DelegationRecycleViewAdapter.ItemViewHolder) holder;
        DelegationListRespon.Data  entity = datas.get(position);

        if (entity!=null){
            if (StringUtil.isNotEmpty( entity.getContent()))
            viewHolder.title.setText( datas.get(position).getContent());
            if (StringUtil.isNotEmpty(entity.getRemark())) {
                // 描述： is three characters long, so the span from 0 to 3 greys the label and leaves
                // the remark in the default colour.
                viewHolder.detial.setText("描述："+entity.getRemark());
                SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.detial.getText());
                ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                builder.setSpan(greySpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.detial.setText(builder);
            }
            // Concatenating with "" gives "null" for a null type, which isNotEmpty treats as empty.
            if (StringUtil.isNotEmpty(entity.getType()+""))
            viewHolder.type.setText("【"+entrusttype.get(entity.getType()+"")+"】");
            if (StringUtil.isNotEmpty(entity.getStatus()+""))
            viewHolder.status.setText(entruststatus.get(entity.getStatus()+""));
            if (StringUtil.isNotEmpty(entity.getCreateTime()))
            viewHolder.time.setText(entity.getCreateTime());
        }
    }

    @Override
    public int itemCount() {
        // Counts real entries only; the base class adds the footer row.
        return datas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title, detial,status, type,time;
        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            detial = itemView.findViewById(R.id.detial);
            type = itemView.findViewById(R.id.type);
            status = itemView.findViewById(R.id.status);
            time = itemView.findViewById(R.id.time);
            initListener(itemView);
        }

        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,RnTradingFloorDelegationDetaillActivity.class);
                    // getAdapterPosition is NO_POSITION (-1) during list changes; the tap then
                    // opens nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The entry is looked up at tap time, so its values match what the row
                    // currently shows.
                    DelegationListRespon.Data dataOne=datas.get(getAdapterPosition());
                    // The entry's code, not a separate id field, is what goes under the id key.
                    intent.putExtra("id",dataOne.getCode());
                    intent.putExtra("title",dataOne.getContent());
                    intent.putExtra("entrustString",entrusttype.get(dataOne.getType()+""));
                    intent.putExtra("statusString",entruststatus.get(dataOne.getStatus()+""));
                    intent.putExtra("createTime",dataOne.getCreateTime());
                    intent.putExtra("otherSexpain",dataOne.getRemark());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
