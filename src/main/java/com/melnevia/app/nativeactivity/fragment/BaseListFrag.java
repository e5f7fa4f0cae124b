/*
 * Base fragment for a RecyclerView list inside a SwipeRefreshLayout, with a progress view.
 * onCreateView inflates the layout and sets a linear layout manager. It wires pull-to-refresh to
 * onMyRefresh and adds a scroll listener that calls loadMore when scrolling stops with the
 * adapter's last item visible. It then calls initAdapter and initData, in that order. Load-more
 * stays off until a subclass passes its adapter to setmRefreshAdapter, because the scroll check
 * skips a null adapter.
 */
package com.melnevia.app.nativeactivity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnevia.app.R;
import com.melnevia.app.nativeactivity.adapter.BaseRefreshAdapter;

/**
 * 列表 fragment 基类：下拉刷新、滑到底部的 FootView 时加载更多
 */
public abstract class BaseListFrag extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View progressView;
    private BaseRefreshAdapter mRefreshAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_base_list, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressView = view.findViewById(R.id.progress);
        // The same layout manager is captured by the scroll listener below, which asks it for the
        // last visible position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMyRefresh();
                // The spinner is cleared right after onMyRefresh returns, so work that finishes
                // later does not keep it showing.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑动停止时最后一个可见的是 FootView 就加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mRefreshAdapter != null
                        && layoutManager.findLastVisibleItemPosition() == mRefreshAdapter.getItemCount() - 1) {
                    // With getItemCount() of 11 the check fires when position 10 is the last one
                    // visible. The footer is put into LOADING_MORE before loadMore runs, so
                    // subclasses already see that state.
                    mRefreshAdapter.changeMoreStatus(BaseRefreshAdapter.LOADING_MORE);
                    loadMore();
                }
            }
        });
        // initAdapter runs before initData, so data loading can use the adapter and the views
        // found above. Both run again each time the view is recreated.
        initAdapter();
        initData();
        return view;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * A null adapter turns load-more off again, because the scroll listener checks for null before
     * using it.
     */
    public void setmRefreshAdapter(BaseRefreshAdapter refreshAdapter) {
        mRefreshAdapter = refreshAdapter;
    }

    /**
     * Uses the view found in onCreateView, so it must not be called before the view exists.
     */
    public void dissProgress() {
        progressView.setVisibility(View.GONE);
    }

    protected abstract void initAdapter();

    public abstract void onMyRefresh();

    public abstract void loadMore();

    public abstract void initData();
}
