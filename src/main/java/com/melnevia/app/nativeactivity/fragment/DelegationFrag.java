/*
 * Loads the paged delegation list after two name-table lookups. initData asks for the
 * "entrusttype" table, and on success getKeyName asks for "entruststatus". Once that succeeds, the
 * adapter gets a fixed status table and doNet fetches the current page. A failed lookup ends the
 * chain silently, so the list then loads only through refresh or load-more. Paging uses cuttent,
 * totalCout and datas, a list shared with the adapter. A refresh goes back to page 1, and loadMore
 * moves on while the server total exceeds what is loaded.
 */
package com.melnevia.app.nativeactivity.fragment;

import android.util.Log;

import com.melnevia.app.nativeactivity.adapter.BaseRefreshAdapter;
import com.melnevia.app.nativeactivity.adapter.DelegationRecycleViewAdapter;
import com.melnevia.app.net.BaseListReq;
import com.melnevia.app.net.DelegationListRespon;
import com.melnevia.app.net.FetchDeletaionListApi;
import com.melnevia.app.net.GetDKeyApi;
import com.melnevia.app.net.GetDKeyRequest;
import com.melnevia.app.net.GetDKeyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * #委托 fragment
 */

public class DelegationFrag extends BaseListFrag {

    /**
     * 先获取key值 在请求接口
     */
    private DelegationRecycleViewAdapter delegationRecycleViewAdapter;
    /**
     * Record total from the last successful list reply; loadMore compares it with datas.size().
     */
    private int totalCout = 0;
    /**
     * Page number sent with the next list request.
     */
    private int cuttent = 1;

    /**
     * Filled from the "entrusttype" reply and handed to the adapter as the same map object.
     */
    private Map<String, String> entrusttype = new HashMap<>();//委托类型
    /**
     * Filled from the "entruststatus" reply; the adapter is given the fixed table built in onNext
     * instead.
     */
    private Map<String, String> entruststatus = new HashMap<String, String>();//-1:已删除，0:未提交，1.待审核，2.待付款，3.拒绝申请，4.处理中，5.完成，6.已取消
    /**
     * Passed to the adapter's constructor, so clears and adds here show after
     * notifyDataSetChanged.
     */
    List<DelegationListRespon.Data> datas = new ArrayList<>();


    @Override
    protected void initAdapter() {
        delegationRecycleViewAdapter = new DelegationRecycleViewAdapter(getActivity(), datas);
        setmRefreshAdapter(delegationRecycleViewAdapter);
        getRecyclerView().setAdapter(delegationRecycleViewAdapter);

    }

    @Override
    public void onMyRefresh() {
        cuttent = 1;
        doNet();

    }

    @Override
    public void loadMore() {
        // Example: a total of 25 with 20 loaded asks for the next page; with 25 loaded, or both
        // still 0, it marks no more data.
        if (totalCout > datas.size()) {
            cuttent++;
            doNet();
        } else {
            // 2：没有更多数据
            delegationRecycleViewAdapter.changeMoreStatus(BaseRefreshAdapter.NO_LOAD_MORE);
        }

    }

    @Override
    public void initData() {
        // Only the lookup chain starts here, and the list request comes at its end.
        getKeyName("entrusttype");//获取展示数据map
    }

    private void getKeyName(final String type) {
        GetDKeyRequest getDKeyReq = new GetDKeyRequest();
        // The parent key selects which name table the server returns, and type routes the reply to
        // the matching map.
        getDKeyReq.setParentDkey(type);
        GetDKeyApi.getService().toDo(getDKeyReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<GetDKeyResponse>() {
            @Override
            public void onCompleted() {

            }

            // Errors are swallowed, so the chain stops and the list is not requested.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetDKeyResponse getDKeyResponse) {
                if (getDKeyResponse != null && "200".equals(getDKeyResponse.getCode())) {
                    // Each entry adds dkey to name, and a repeated key overwrites the earlier
                    // name.
                    for (int i = 0; i < getDKeyResponse.getData().size(); i++) {
                        String key = getDKeyResponse.getData().get(i).getDkey();
                        String value = getDKeyResponse.getData().get(i).getName();
                        if ("entrusttype".equals(type)) {
                            entrusttype.put(key, value);
                        } else if ("entruststatus".equals(type)) {
                            entruststatus.put(key, value);
                        }

                    }
                    if ("entrusttype".equals(type)) {
                        // The status lookup starts before the type map is assigned. The map is
                        // given to the adapter only if the adapter already exists.
                        getKeyName("entruststatus");
                        if (delegationRecycleViewAdapter != null) {
                            delegationRecycleViewAdapter.entrusttype = entrusttype;
                        }
                    } else if ("entruststatus".equals(type)) {

                        // This fixed table maps codes -1 to 6 to status names and replaces the
                        // adapter's status map whatever the server returned.
                        Map<String, String> tempEntrustStatus = new HashMap<>();
                        tempEntrustStatus.put("-1","已删除");
                        tempEntrustStatus.put("0","未提交");
                        tempEntrustStatus.put("1","待审核");
                        tempEntrustStatus.put("2","待付款");
                        tempEntrustStatus.put("3","拒绝申请");
                        tempEntrustStatus.put("4","处理中");
                        tempEntrustStatus.put("5","完成");
                        tempEntrustStatus.put("6","已取消");
                        delegationRecycleViewAdapter.entruststatus = tempEntrustStatus;
                        // The list is requested only after both lookups succeed.
                        doNet();
                    }
                }
            }
        });
    }

    private void doNet() {
        BaseListReq baseListReq = new BaseListReq();
        baseListReq.setPageNo(cuttent);
        // A reply is placed by the page it was asked for, as a refresh can follow a load-more.
        final int pageNo = cuttent;
        FetchDeletaionListApi.getService().toDo(baseListReq).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<DelegationListRespon>() {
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
            public void onNext(DelegationListRespon delegationListRespon) {

                // Here the progress indicator is dismissed before the response is checked, so a
                // non-200 reply also hides it. The other list fragments do this only on success or
                // a failed request.
                dissProgress();
                if (delegationListRespon != null && delegationListRespon.getData() != null && "200".equals(delegationListRespon.getCode())) {
                    // The total is updated only on a 200 reply that carries data.
                    totalCout = delegationListRespon.getData().getRecordCount();
                    // Page 1 replaces the list, which covers a refresh. Later pages are appended,
                    // and an empty page leaves the list unchanged.
                    if (pageNo == 1) {
                        datas.clear();
                        datas.addAll(delegationListRespon.getData().getData());
                    } else {
                        if (delegationListRespon.getData().getData().size() > 0) {
                            datas.addAll(delegationListRespon.getData().getData());
                        }
                    }
                    // A full rebind, since the list may have been cleared or extended.
                    delegationRecycleViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
