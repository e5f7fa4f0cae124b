/*
 * Shows bidding listings as rows on top of the base class's footer handling. Each row gets the
 * product name, the latest price or a no-quote label, a bid count, an address, a picture, and a
 * status with either a start time or a live countdown. setData reads the entry at the row's
 * position, and in-progress rows call setCountDownTime, whose timer rewrites the time view each
 * second until that view leaves the window. Tapping a row opens the bidding detail screen with
 * that entry's id.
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
import com.melnevia.app.RnTradingFloorBiddingDetailActivity;
import com.melnevia.app.net.BiddingListRespon;
import com.melnevia.app.net.UrlContent;
import com.melnevia.app.util.StringUtil;
import com.melnevia.app.util.TimeUtil;

import java.util.List;

public class BiddingRecycViewAdapter extends BaseRefreshAdapter {

    /**
     * This is the caller's own list, held by reference. itemCount, setData and clicks all read it
     * directly, so changes the caller makes appear after a notify.
     */
    private List<BiddingListRespon.Data> datas;
    public BiddingRecycViewAdapter(Context context, List<BiddingListRespon.Data> datas) {
        super(context);
        this.datas= datas;
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewGroup) {
        // Uses the same row layout as the group-buy adapter. ItemViewHolder here is this class's
        // own nested holder, which hides the base class's holder of the same name, so the cast in
        // setData holds.
        View itemView = mInflater.inflate(R.layout.item_groupbuy, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void setData(RecyclerView.ViewHolder holder, int position) {
        BiddingRecycViewAdapter.ItemViewHolder viewHolder = (BiddingRecycViewAdapter.ItemViewHolder) holder;
        // position is always below datas.size(), because the base class sends the last position to
        // the footer instead of setData.
        BiddingListRespon.Data  entity = datas.get(position);
        if (entity!=null){
            if (StringUtil.isNotEmpty(entity.getProduct_name())){
                viewHolder.title.setText(entity.getProduct_name());
            }
            // The value is concatenated with "" first, so a null price becomes "null", which
            // isNotEmpty treats as empty.
            if (StringUtil.isNotEmpty(entity.getLatestPrice()+"")){
                // The price field can carry the no-quote label itself. That label is four
                // characters long, so the span from 0 to 4 greys all of it.
                if ("暂无报价".equals(entity.getLatestPrice())) {
                    viewHolder.price.setText("暂无报价");
                    SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.price.getText());
                    ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                    builder.setSpan(greySpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.price.setText(builder);
                } else {
                    // The span from 0 to 5 covers the four-character label and its colon. The ¥
                    // sign, the amount and the unit keep the default colour.
                    viewHolder.price.setText("最新报价:¥" + StringUtil.getRealString(entity.getLatestPrice() + "") + "/" + entity.getUnit());
                    SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.price.getText());
                    ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                    builder.setSpan(greySpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.price.setText(builder);
                    // The bid count is filled in only for rows with a real price; no-quote rows
                    // leave the count view as laid out.
                    if (StringUtil.isNotEmpty(entity.getAuctionPriceCount()))
                        viewHolder.count.setText("出价次数:" + entity.getAuctionPriceCount());
                }
            }else {
                viewHolder.price.setText("暂无报价");
                SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.price.getText());
                ForegroundColorSpan greySpan = new ForegroundColorSpan(Color.parseColor("#999999"));
                builder.setSpan(greySpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.price.setText(builder);
            }

            String url="";
            if (entity.getPicPath()!=null) {
                // For a path like a_b.jpg, the second piece b.jpg is used; a path with no
                // underscore is used whole. The chosen piece is appended to URL_2 followed by
                // uploadFile/.
                String[] pictPaths = entity.getPicPath().split("_");
                if (pictPaths.length>1){
                    url=UrlContent.URL_2+"uploadFile/"+pictPaths[1];
                }else {
                    url=UrlContent.URL_2+"uploadFile/"+pictPaths[0];
                }
            }
            if (StringUtil.isNotEmpty(entity.getReceiver_address())){
                viewHolder.address.setText(entity.getReceiver_address());
            }
            if (StringUtil.isNotEmpty(entity.getActivityStatus()+"")){
             // Status 1 (upcoming) shows the begin time, 2 (in progress) starts a countdown, and 3
             // (ended) shows the ended label. Any other value leaves both the status and time
             // views unchanged.
             switch (entity.getActivityStatus()){
                 case 1:
                     viewHolder.status.setText("即将开始");
                     viewHolder.time.setText(entity.getBeginTime());
                     break;
                 case 2:
                     viewHolder.status.setText("进行中");
                     // Appending :00 lets an end time written to the minute parse with the seconds
                     // pattern. The result is epoch milliseconds, which setCountDownTime compares
                     // with the clock.
                     long endTime=TimeUtil.date2TimeStampLong(entity.getEndTime()+":00", "yyyy-MM-dd HH:mm:ss");
                     setCountDownTime(endTime,viewHolder.time);
                     break;
                 case 3:
                     viewHolder.status.setText("已结束");
                     break;
             }
            }
            // The placeholder and the error image are both ic_defual, so a missing or failed
            // picture looks the same as one still loading. override requests the image at 180 by
            // 180 pixels.
            Glide.with(mContext).load(url).override(180, 180).placeholder(R.drawable.ic_defual).error(R.drawable.ic_defual).into(viewHolder.icon);
        }
    }

    /**
     * millisInFuture is an absolute end time in epoch milliseconds, not a duration; the remaining
     * time comes from subtracting the current clock.
     */
    public void setCountDownTime(long millisInFuture, final TextView textView){
        long current=System.currentTimeMillis();
        Log.i("current",current+"");
        Log.i("millisInFuture",millisInFuture+"");
        long futtime=millisInFuture-current;
        // An end time already reached, or one exactly now, shows the ended label at once and
        // starts no timer.
        if (futtime<=0){
            textView.setText("已结束");
        }else {

            Log.i("futtime",futtime+"");
            // Each bind starts a new timer; nothing clears the text when it finishes.
            final CountDownTimer timer = new CountDownTimer(futtime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("..>",millisUntilFinished+"");
                    // Example: 90,061,000 ms left is 90,061 s. That is 1 day leaving 3,661 s, then
                    // 1 hour leaving 61 s, then 1 minute and 1 second, shown as 1天1时1分1秒.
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
        TextView title, price,count,address,time,status;
        ImageView icon;
        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            count = itemView.findViewById(R.id.count);
            address = itemView.findViewById(R.id.address);
            time = itemView.findViewById(R.id.time);
            status= itemView.findViewById(R.id.status);
            icon= itemView.findViewById(R.id.icon);
            initListener(itemView);
        }

        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,RnTradingFloorBiddingDetailActivity.class);
                    // getAdapterPosition is NO_POSITION (-1) while the list is changing; the tap
                    // then opens nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read at tap time rather than at bind time, so the id belongs
                    // to the entry the row shows now.
                    intent.putExtra("id",datas.get(getAdapterPosition()).getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
