/*
 * Loads the paged list of the user's matches, after fetching the names for status codes. initData
 * asks for the "brokerrequirestatus" table. A 200 reply fills brokerrequirestatus, gives that map
 * to the adapter and then calls doNet for the current page. A failed lookup ends silently without
 * loading the list. Paging uses cuttent, totalCout and datas, a list shared with the adapter. A
 * refresh goes back to page 1, and loadMore moves on while the server total exceeds what is
 * loaded.
 */
package com.melnevia.app.nativeactivity.fragment;

import android.util.Log;

import com.melnevia.app.nativeactivity.adapter.BaseRefreshAdapter;
import com.melnevia.app.nativeactivity.adapter.MatchRecycleViewAdapter;
import com.melnevia.app.net.BaseListReq;
import com.melnevia.app.net.FetchMatchListApi;
import com.melnevia.app.net.GetDKeyApi;
import com.melnevia.app.net.GetDKeyRequest;
import com.melnevia.app.net.GetDKeyResponse;
import com.melnevia.app.net.MatchListRespon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * #我的撮合 fragment
 */

public class MatchFrag extends BaseListFrag {


    /**
     * 先获取key值 在请求接口
     */
    private MatchRecycleViewAdapter matchRecycleViewAdapter;
    /**
     * Record total from the last successful list reply.
     */
    private int totalCout = 0;
    /**
     * Page number for the next list request, starting at 1.
     */
    private int cuttent = 1;
    /**
     * Shared with the adapter through its constructor.
     */
    List<MatchListRespon.Data> datas = new ArrayList<>();
    /**
     * Status code to name, filled from the lookup reply.
     */
    private Map<String, String> brokerrequirestatus = new HashMap<>();

    @Override
    protected void initAdapter() {
        // The adapter starts with an empty status map until the lookup succeeds.
        matchRecycleViewAdapter = new MatchRecycleViewAdapter(getActivity(), datas);
        setmRefreshAdapter(matchRecycleViewAdapter);
        getRecyclerView().setAdapter(matchRecycleViewAdapter);

    }

    @Override
    public void onMyRefresh() {
        cuttent = 1;
        doNet();

    }

    @Override
    public void loadMore() {
        // Example: a total of 12 with 10 loaded requests the next page, while 12 of 12 marks no
        // more data.
        if (totalCout > datas.size()) {
            cuttent++;
            doNet();
        } else {
            // 2：没有更多数据
            matchRecycleViewAdapter.changeMoreStatus(BaseRefreshAdapter.NO_LOAD_MORE);
        }
    }

    @Override
    public void initData() {
        // The list request waits for the status lookup.
        getKeyName();//获取展示数据map
    }

    private void getKeyName() {
        GetDKeyRequest getDKeyReq = new GetDKeyRequest();
        // The parent key selects the status-name table on the server.
        getDKeyReq.setParentDkey("brokerrequirestatus");
        GetDKeyApi.getService().toDo(getDKeyReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<GetDKeyResponse>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so the list is not requested and the progress indicator stays.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetDKeyResponse getDKeyResponse) {
                if (getDKeyResponse != null && "200".equals(getDKeyResponse.getCode())) {
                    for (int i = 0; i < getDKeyResponse.getData().size(); i++) {
                        String key = getDKeyResponse.getData().get(i).getDkey();
                        String value = getDKeyResponse.getData().get(i).getName();
                        // A repeated key overwrites the earlier name.
                        brokerrequirestatus.put(key, value);
                    }
                    if (matchRecycleViewAdapter != null) {
                        // The adapter gets this map object itself, not a copy.
                        matchRecycleViewAdapter.brokerrequirestatus = brokerrequirestatus;
                    }
                    //状态map获取后，再请求列表数据
                    doNet();
                }
            }
        });
    }

    private void doNet() {
        BaseListReq baseListReq = new BaseListReq();
        baseListReq.setPageNo(cuttent);
        // A reply is placed by the page it was asked for, as a refresh can follow a load-more.
        final int pageNo = cuttent;
        // The request runs on an IO thread, and the reply is handled on the main thread.
        FetchMatchListApi.getService().toDo(baseListReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<MatchListRespon>() {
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
            public void onNext(MatchListRespon matchListRespon) {
                // A non-200 reply leaves the list and the record total unchanged, and the
                // progress indicator is not dismissed.
                if (matchListRespon != null && matchListRespon.getData() != null && "200".equals(matchListRespon.getCode())) {
                    dissProgress();
                    // loadMore uses this total to decide whether another page exists.
                    totalCout = matchListRespon.getData().getRecordCount();
                    // Page 1 replaces the list, and later non-empty pages are appended.
                    if (pageNo == 1) {
                        datas.clear();
                        datas.addAll(matchListRespon.getData().getData());
                    } else {
                        if (matchListRespon.getData().getData().size() > 0) {
                            datas.addAll(matchListRespon.getData().getData());
                        }
                    }
                    // Rebinds every row so the new entries and status names show.
                    matchRecycleViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
