package com.melnevia.app.nativeactivity.fragment;

import android.util.Log;

import com.melnevia.app.nativeactivity.adapter.BaseRefreshAdapter;
import com.melnevia.app.nativeactivity.adapter.BiddingRecycViewAdapter;
import com.melnevia.app.net.BiddingListReq;
import com.melnevia.app.net.BiddingListRespon;
import com.melnevia.app.net.FetchAuctionListApi;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * #竞价 fragment
 */

public class BiddingFrag extends BaseListFrag {


    private BiddingRecycViewAdapter biddingRecycViewAdapter;
    private int totalCout = 0;
    /**
     * Page number, starting at 1. A refresh resets it to 1 and each load-more raises it by one; a
     * failed load-more lowers it again.
     */
    private int cuttent = 1;
    List<BiddingListRespon.Data> datas = new ArrayList<>();


    @Override
    protected void initAdapter() {
        biddingRecycViewAdapter = new BiddingRecycViewAdapter(getActivity(), datas);
        setmRefreshAdapter(biddingRecycViewAdapter);
        getRecyclerView().setAdapter(biddingRecycViewAdapter);

    }

    @Override
    public void onMyRefresh() {
        cuttent = 1;
        doNet();

    }


    @Override
    public void loadMore() {
        // More pages are fetched only while the server's total record count is above the number of
        // rows already held.
        if (totalCout > datas.size()) {
            cuttent++;
            doNet();
        } else {
            // 2：没有更多数据
            biddingRecycViewAdapter.changeMoreStatus(BaseRefreshAdapter.NO_LOAD_MORE);
        }

    }

    @Override
    public void initData() {

        doNet();

    }

    private void doNet() {
        Log.i("-----》", "请求竞价接口");
        BiddingListReq biddingListReq = new BiddingListReq();
        biddingListReq.setPageNo(cuttent);
        // A reply is placed by the page it was asked for, as a refresh can follow a load-more.
        final int pageNo = cuttent;
        FetchAuctionListApi.getService().toDo(biddingListReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BiddingListRespon>() {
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
            public void onNext(BiddingListRespon biddingListRespon) {
                if (biddingListRespon != null && biddingListRespon.getData() != null && "200".equals(biddingListRespon.getCode())) {
                    // Besides a failed request, the progress indicator is dismissed only on a
                    // successful response, so a non-200 code leaves it showing.
                    dissProgress();
                    totalCout = biddingListRespon.getData().getRecordCount();
                    if (pageNo == 1) {
                        datas.clear();
                        datas.addAll(biddingListRespon.getData().getData());
                        // On the first page the adapter is built again and attached again, and the
                        // pull-to-refresh spinner is stopped. The list object itself stays the
                        // same one the fragment holds.
                        biddingRecycViewAdapter = new BiddingRecycViewAdapter(getActivity(), datas);
                        setmRefreshAdapter(biddingRecycViewAdapter);
                        getRecyclerView().setAdapter(biddingRecycViewAdapter);
                        getSwipeRefreshLayout().setRefreshing(false);
                    } else {
                        // A later page with no rows adds nothing, and the page counter stays
                        // raised.
                        if (biddingListRespon.getData().getData().size() > 0) {
                            datas.addAll(biddingListRespon.getData().getData());
                        }
                    }

                    biddingRecycViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
