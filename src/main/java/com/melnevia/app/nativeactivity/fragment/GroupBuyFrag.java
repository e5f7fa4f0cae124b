/*
 * Loads the paged group-buy list into a RecyclerView. initData requests the current page straight
 * away, and a refresh resets to page 1. loadMore requests the next page while the server total
 * exceeds the entries held. doNet runs the request on an IO thread and handles the reply on the
 * main thread. It then replaces or extends datas, which the adapter shares, and redraws.
 */
package com.melnevia.app.nativeactivity.fragment;

import android.util.Log;

import com.melnevia.app.nativeactivity.adapter.BaseRefreshAdapter;
import com.melnevia.app.nativeactivity.adapter.GroupRecycleViewAdapter;
import com.melnevia.app.net.BaseListReq;
import com.melnevia.app.net.FetchGroupListApi;
import com.melnevia.app.net.GroupBuyListRespon;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * #团购 fragment
 */

public class GroupBuyFrag extends BaseListFrag {


    private GroupRecycleViewAdapter groupRecycleViewAdapter;
    /**
     * Record total from the last successful reply; loadMore compares it with datas.size().
     */
    private int totalCout = 0;
    /**
     * Page number for the next request, starting at 1.
     */
    private int cuttent = 1;
    /**
     * The same list object the adapter was built with.
     */
    List<GroupBuyListRespon.Data> datas = new ArrayList<>();


    @Override
    protected void initAdapter() {
        groupRecycleViewAdapter = new GroupRecycleViewAdapter(getActivity(), datas);
        setmRefreshAdapter(groupRecycleViewAdapter);
        getRecyclerView().setAdapter(groupRecycleViewAdapter);

    }

    @Override
    public void onMyRefresh() {
        cuttent = 1;
        doNet();

    }

    @Override
    public void loadMore() {
        // Example: a total of 40 with 20 loaded requests page 2; once 40 are loaded, loading more
        // stops.
        if (totalCout > datas.size()) {
            cuttent++;
            doNet();
        } else {
            // 2：没有更多数据
            groupRecycleViewAdapter.changeMoreStatus(BaseRefreshAdapter.NO_LOAD_MORE);
        }

    }

    @Override
    public void initData() {

        doNet();

    }

    private void doNet() {
        BaseListReq baseListReq = new BaseListReq();
        baseListReq.setPageNo(cuttent);
        // A reply is placed by the page it was asked for, as a refresh can follow a load-more.
        final int pageNo = cuttent;
        // Work goes to the IO scheduler and callbacks come on the main thread, so onNext can touch
        // views and the list.
        FetchGroupListApi.getService().toDo(baseListReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<GroupBuyListRespon>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Throwable", String.valueOf(e.getMessage()));
                // A failed later page, while still the latest asked for, is asked for again by
                // the next load-more.
                if (pageNo > 1 && pageNo == cuttent) {
                    cuttent--;
                }
                dissProgress();
            }

            @Override
            public void onNext(GroupBuyListRespon groupBuyListRespon) {
                if (groupBuyListRespon != null && groupBuyListRespon.getData() != null && "200".equals(groupBuyListRespon.getCode())) {
                    // Of the replies, only a 200 with data dismisses the progress indicator.
                    dissProgress();
                    totalCout = groupBuyListRespon.getData().getRecordCount();
                    // Page 1 replaces all entries, and later pages are appended only when
                    // non-empty.
                    if (pageNo == 1) {
                        datas.clear();
                        datas.addAll(groupBuyListRespon.getData().getData());
                    } else {
                        if (groupBuyListRespon.getData().getData().size() > 0) {
                            datas.addAll(groupBuyListRespon.getData().getData());
                        }
                    }
                    // Redraws all rows after the list changes.
                    groupRecycleViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
