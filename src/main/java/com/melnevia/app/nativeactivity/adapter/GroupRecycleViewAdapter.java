/*
 * Shows group-buy listings on top of the base class's footer handling: product name, expected
 * price, group size, place, a status label, a start time or live countdown, and a picture. setData
 * maps the string status codes to three labels and starts setCountDownTime for in-progress rows.
 * The picture is loaded only inside the status branch. The countdown timer rewrites the time view
 * every second and is cancelled when that view leaves the window. Tapping a row opens the
 * group-buy detail screen with the entry's id.
 */
package com.melnevia.app.nativeactivity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnevia.app.R;
import com.melnevia.app.RnTradingFloorGroupBuyDetailActivity;
import com.melnevia.app.net.GroupBuyListRespon;
import com.melnevia.app.net.UrlContent;
import com.melnevia.app.util.StringUtil;
import com.melnevia.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupRecycleViewAdapter extends BaseRefreshAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, held by reference, so
     * changes the caller makes appear after a notify.
     */
    private List<GroupBuyListRespon.Data> datas=new ArrayList<>();
    public GroupRecycleViewAdapter(Context context, List<GroupBuyListRespon.Data> datas) {
        super(context);
        this.datas= datas;
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup) {
        // Shares item_groupbuy with the bidding adapter. ItemViewHolder resolves to this class's
        // own nested holder, which the cast in setData expects.
        View itemView = mInflater.inflate(R.layout.item_groupbuy, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void setData(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        GroupBuyListRespon.Data  entity = datas.get(position);
        if (entity!=null){
            if (StringUtil.isNotEmpty( entity.getProduct_name()))
             viewHolder.title.setText( entity.getProduct_name());
            // Adding "" first turns a null price into "null", which isNotEmpty treats as empty.
            if (StringUtil.isNotEmpty(entity.getGroup_buy_price()+"")){
                // The span from 0 to 5 greys the four-character label and its colon. The ¥ sign,
                // the amount and the unit keep the default colour.
                viewHolder.price.setText("预期价格:¥"+StringUtil.getRealString(entity.getGroup_buy_price()+"")+"/"+entity.getUnit());
                SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.price.getText());
                ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                builder.setSpan(greySpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.price.setText(builder);
            }
            if (StringUtil.isNotEmpty(entity.getGroup_buy_num()+""))
            viewHolder.count.setText("成团数量:"+StringUtil.getRealString(entity.getGroup_buy_num()+"")+entity.getUnit());
            if (StringUtil.isNotEmpty(entity.getGroup_buy_local()))
             viewHolder.address.setText(entity.getGroup_buy_local());
            // Rows with an empty status get neither a status label nor a picture, because the
            // image load sits inside this block.
            if (StringUtil.isNotEmpty(entity.getStatus())){
                String status="";
                // Code 1 is upcoming with a start time, and 3 is in progress with a countdown.
                // Codes 4, 5, 7, 8, 9, 10, 11 and 12 are ended. Any other code, such as 2 or 6,
                // leaves status empty, so the label is cleared.
                if ("1".equals(entity.getStatus())){
                    status="即将开始";
                    viewHolder.time.setText(entity.getStart_time());
                }else if ("3".equals(entity.getStatus())){
                    status="进行中";
                    // Appending :00 lets an end time written to the minute parse with the seconds
                    // pattern into epoch milliseconds.
                    long endTime=TimeUtil.date2TimeStampLong(entity.getEnd_time()+":00", "yyyy-MM-dd HH:mm:ss");
                    setCountDownTime(endTime,viewHolder.time);
                }else if("4".equals(entity.getStatus())||"5".equals(entity.getStatus())||"7".equals(entity.getStatus())||"9".equals(entity.getStatus())||"11".equals(entity.getStatus())){
                    status="已结束";
                }else if ("8".equals(entity.getStatus())||"10".equals(entity.getStatus())||"12".equals(entity.getStatus())){
                    status="已结束";
                }
                viewHolder.status.setText(status);
                String url="";
                if (entity.getPicPath()!=null) {
                    // For a path like a_b.jpg, the second piece b.jpg is used; with no underscore,
                    // the whole path is used. The piece goes after URL_2 and uploadFile/.
                    String[] pictPaths = entity.getPicPath().split("_");
                    if (pictPaths.length>1){
                        url=UrlContent.URL_2+"uploadFile/"+pictPaths[1];
                    }else {
                        url=UrlContent.URL_2+"uploadFile/"+pictPaths[0];
                    }
                }
                Log.i("url",url);
                // Only a placeholder is set here, with no separate error image. The icon is
                // requested at 180 by 180 pixels.
                Glide.with(mContext).load(url).override(180, 180).placeholder(R.drawable.ic_defual).into(viewHolder.icon);

            }
        }
    }


    /**
     * Takes an absolute end time in epoch milliseconds. The remaining time is that end minus now,
     * and an end already passed shows the ended label without starting a timer.
     */
    public void setCountDownTime(long millisInFuture,final TextView textView){
        long current=System.currentTimeMillis();
        Log.i("current",current+"");
        Log.i("millisInFuture",millisInFuture+"");
        long futtime=millisInFuture-current;
        if (futtime<=0){
            textView.setText("已结束");
        }else {

            Log.i("futtime",futtime+"");
            // Ticks every 1000 ms over the remaining span. onFinish does nothing, so the last
            // tick's text stays in the view.
            final CountDownTimer timer = new CountDownTimer(futtime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    Log.i("..>",millisUntilFinished+"");
                    // Example: 3,725,000 ms is 3,725 s. That is 0 days, then 1 hour leaving 125 s,
                    // then 2 minutes and 5 seconds, shown as 0天1时2分5秒.
                    long seconds=millisUntilFinished/1000;
                    String timestr="";
                    timestr=timestr+seconds/86400+"天";
                    Log.i("..>",seconds/86400+"天");
                    seconds=seconds%86400;
                    timestr=timestr+seconds/3600+"时";
                    Log.i("..>",seconds/3600+"时");
                    seconds=seconds%3600;
                    timestr=timestr+seconds/60+"分";
                    timestr=timestr+seconds%60+"秒";
                    textView.setText(timestr);
                }

                @Override
                public void onFinish() {
                }
            };
            timer.start();
            // The timer stops when its row leaves the window: rows are never recycled, so a row
            // that leaves is dropped, as all are when the screen closes.
            textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    timer.cancel();
                }
            });
        }
    }

    @Override
    public int itemCount() {
        // Counts real entries only; the base class adds one for the footer.
        return datas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title, price,count, address, time,status;
        ImageView icon;
        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            count = itemView.findViewById(R.id.count);
            address = itemView.findViewById(R.id.address);
            time = itemView.findViewById(R.id.time);
            status= itemView.findViewById(R.id.status);
            icon=itemView.findViewById(R.id.icon);
            initListener(itemView);
        }

        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,RnTradingFloorGroupBuyDetailActivity.class);
                    // getAdapterPosition is NO_POSITION (-1) while the list is changing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The entry is looked up at the holder's position at tap time, so the id
                    // matches the row as it is now shown.
                    intent.putExtra("id",datas.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
