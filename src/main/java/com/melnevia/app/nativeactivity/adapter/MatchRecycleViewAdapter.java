/*
 * Binds match list entries to RecyclerView rows. getItemViewHolder inflates item_match and wraps
 * it in an ItemViewHolder, which looks up six text views and attaches a row click listener.
 * setData then fills those views from the entry at the given position. Status text is looked up in
 * the public brokerrequirestatus map, which starts empty and is replaced from outside. The entry
 * list is held by reference, so the owner's changes appear once the adapter is notified. A click
 * opens the detail activity with the clicked entry's id.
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
import com.melnevia.app.RnTradingFloorMatchMakingDetailActivity;
import com.melnevia.app.net.MatchListRespon;
import com.melnevia.app.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * #match item适配器
 */

public class MatchRecycleViewAdapter extends BaseRefreshAdapter {

    /**
     * Status code to display name. It is read on every bind, so replacing the map changes only
     * rows bound after that.
     */
    public Map<String, String> brokerrequirestatus = new HashMap<>();
    private List<MatchListRespon.Data> datas = new ArrayList<>();

    /**
     * The list is kept as given, not copied, so the caller and this adapter share one list.
     */
    public MatchRecycleViewAdapter(Context context, List<MatchListRespon.Data> datas) {
        super(context);
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        // The parent supplies layout params, and attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View itemView = mInflater.inflate(R.layout.item_match, parent, false);
        return new MatchRecycleViewAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void setData(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders made by getItemViewHolder; a holder of any other type would
        // throw ClassCastException.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        MatchListRespon.Data data = datas.get(position);

        // An empty name leaves the title as it was, so a reused holder keeps its earlier text;
        // price, count, time and type behave the same way.
        if (StringUtil.isNotEmpty(data.getProduct_name())) {
            itemViewHolder.title.setText(data.getProduct_name());
        }
        // Concatenating with "" turns a null price into the text "null", which isNotEmpty treats
        // as empty, so the price line is skipped when no price is set.
        if (StringUtil.isNotEmpty(data.getExp_price() + "")) {
            // The text has the form "期望价格:" + price + "/" + unit, for example "期望价格:12/吨".
            itemViewHolder.price.setText("期望价格:" + StringUtil.getRealString(data.getExp_price() + "") + "/" + data.getUnit());
            SpannableStringBuilder builder = new SpannableStringBuilder(itemViewHolder.price.getText());
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            // Indices 0 to 5 cover exactly the five characters of "期望价格:", so only the label turns
            // grey and the number and unit keep the default colour.
            builder.setSpan(greySpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemViewHolder.price.setText(builder);
        }
        if (StringUtil.isNotEmpty(data.getQuantity() + "")) {
            // No separator is added between quantity and unit, so 30 and "吨" give "求购数量:30吨".
            itemViewHolder.count.setText("求购数量:" + StringUtil.getRealString(data.getQuantity() + "") + data.getUnit());
        }
        // Province, city and area names are joined with no separator, and null or empty parts are
        // skipped. With none of them set, the address is set to "", which clears text from a
        // reused row.
        String land = "";
        if (data.getProvince() != null && StringUtil.isNotEmpty(data.getProvince().getName())) {
            land = data.getProvince().getName();
        }
        if (data.getCity() != null && StringUtil.isNotEmpty(data.getCity().getName())) {
            land = land + data.getCity().getName();
        }
        if (data.getArea() != null && StringUtil.isNotEmpty(data.getArea().getName())) {
            land = land + data.getArea().getName();
        }
        itemViewHolder.address.setText(land);
        if (StringUtil.isNotEmpty(data.getCreateTime())) {
            // A createTime longer than 8 characters is shown without its last 8, the time of day.
            if (data.getCreateTime().length() > 8) {
                // Example: a 19-character value keeps its first 11 characters.
                String timeText = data.getCreateTime().substring(0, data.getCreateTime().length() - 8);
                itemViewHolder.time.setText(timeText);
            } else {
                itemViewHolder.time.setText(data.getCreateTime());
            }
        }
        if (StringUtil.isNotEmpty(data.getStatus())) {
            // A status code that is missing from the map makes get return null.
            itemViewHolder.type.setText(brokerrequirestatus.get(data.getStatus()));
        }

    }

    @Override
    public int itemCount() {
        // Counts only the entries in the shared list.
        return datas.size();
    }

    /**
     * This is an inner class, so the click handler can read the adapter's datas and mContext.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;//采购标题
        TextView price;//采购价格
        TextView count;//采购数量
        TextView address;//采购地址--》哪里采购
        TextView time;//采购时间
        TextView type;//采购类型：是审核中还是正常采购


        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);

            price = itemView.findViewById(R.id.price);
            count = itemView.findViewById(R.id.count);

            address = itemView.findViewById(R.id.address);

            time = itemView.findViewById(R.id.time);
            type = itemView.findViewById(R.id.type);
            initListener(itemView);

        }

        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext comes from the base adapter's constructor argument.
                    Intent intent = new Intent(mContext, RnTradingFloorMatchMakingDetailActivity.class);
                    // getAdapterPosition is read at click time so the id matches the row now
                    // shown, not the row that was bound when the holder was created. It is
                    // NO_POSITION (-1) while the list is changing.
                    if (ItemViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The entry's id is passed under the extra key "id".
                    intent.putExtra("id", datas.get(ItemViewHolder.this.getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
