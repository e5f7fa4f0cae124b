/*
 * Wraps a subclass's list in a RecyclerView adapter that adds one footer row after the last item
 * to show the load-more state. Subclasses supply the item count, item holders and item binding
 * through itemCount, getItemViewHolder and setData. The base class decides which position is the
 * footer, so setData only receives positions below itemCount. Callers move the footer between its
 * three states with changeMoreStatus, which stores the state and then rebinds the list.
 */
package com.melnevia.app.nativeactivity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnevia.app.R;

import java.util.List;

public abstract class BaseRefreshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Footer states for changeMoreStatus: 0 shows the pull-up hint, 1 shows the loading text, and
     * 2 hides the progress layout and shows the all-loaded view.
     */
    public final static int PULLUP_LOAD_MORE = 0;
    public final static int LOADING_MORE = 1;
    public final static int NO_LOAD_MORE = 2;

    private int mLoadMoreStatus = PULLUP_LOAD_MORE;


    List<String> mDatas;

    public BaseRefreshAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType returns only these two types, so one of the two branches runs for every
        // holder it asks for.
        if (viewType == TYPE_ITEM) {

            viewHolder = getItemViewHolder(parent);

        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_footview_layout, parent, false);
            viewHolder = new FooterViewHolder(view);
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Because the holder is marked non-recyclable, it is not handed to another position, so
        // footer visibility changes and the subclasses' countdown timers stay with the row they
        // were set on.
        holder.setIsRecyclable(false);// 此处将recycleview的回收利用功能取消
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    viewHolder.mTvLoadText.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    viewHolder.mTvLoadText.setText("正加载更多...");
                    break;
                case NO_LOAD_MORE:
                    // 隐藏加载更多
                    viewHolder.mLoadLayout.setVisibility(View.GONE);
                    viewHolder.loadAll.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            setData(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // 最后加一个FootView，用于显示加载状态
        return itemCount() + 1;
    }

    /**
     * The footer is the last position. For example, three items give a count of four, so position
     * 3 is the footer; an empty list gives a count of one, so position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为FootView
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public abstract int itemCount();

    public abstract void setData(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup view);

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        // 正常的item
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mPbLoad;
        TextView mTvLoadText, loadAll;
        LinearLayout mLoadLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // 找到footView相关view的引用
            mPbLoad = itemView.findViewById(R.id.pbLoad);
            mTvLoadText = itemView.findViewById(R.id.tvLoadText);
            mLoadLayout = itemView.findViewById(R.id.loadLayout);
            loadAll = itemView.findViewById(R.id.loadAll);

        }
    }

    public void AddHeaderItem(List<String> items) {
        notifyDataSetChanged();
    }

    public void AddFooterItem(List<String> items) {
        notifyDataSetChanged();
    }

    /**
     * A full notify is used so the footer rebinds wherever it sits, and the new status picks its
     * text or visibility in onBindViewHolder.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
}
