/*
 * Shows a trading screen with a total-turnover figure, four auto-scrolling order lists (one per
 * category) and four tab fragments under a collapsing app bar. onCreate wires the views and starts
 * one request for the total and one per category. Each successful category response installs a
 * TopListAdapter and schedules that category's Timer. The Timer posts a message every DOTIME ms to
 * doActionHandler, which advances that list's selection cyclically on the main thread.
 * Pull-to-refresh works only while the app bar is fully expanded. A refresh replaces the timers,
 * re-requests all data and rebuilds the tabs, and onDestroy cancels the timers.
 */
package com.melnevia.app.nativeactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.melnevia.app.R;
import com.melnevia.app.nativeactivity.adapter.TopListAdapter;
import com.melnevia.app.nativeactivity.fragment.BiddingFrag;
import com.melnevia.app.nativeactivity.fragment.DelegationFrag;
import com.melnevia.app.nativeactivity.fragment.GroupBuyFrag;
import com.melnevia.app.nativeactivity.fragment.MatchFrag;
import com.melnevia.app.net.FechResponse;
import com.melnevia.app.net.FetchApi;
import com.melnevia.app.net.FetchOrderListApi;
import com.melnevia.app.net.FetchOrderListReq;
import com.melnevia.app.net.FetchOrderListRespon;
import com.melnevia.app.net.FetchReq;
import com.melnevia.app.util.DensityUtil;
import com.melnevia.app.util.StringUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradingActivity extends AppCompatActivity{
    private TextView sumPrice;

    private ActionBar bar;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private RelativeLayout toolLayout;
    private LinearLayout backLayout;

    private SwipeRefreshLayout swipeRefreshLayout;
    private SlidingTabLayout tablayout;
    private ViewPager viewpager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private NumberFormat nf;
    private NumberFormat nf1;


    private int toolbarHight;
    private int totlaHight;
    private ListView energyListView;    //能源
    private TopListAdapter energyListAdapter;
    /**
     * Each category has its own Timer, so its carousel task can be scheduled independently. A
     * cancelled java.util.Timer cannot take new tasks, which is why a refresh replaces it rather
     * than reusing it.
     */
    private Timer energyTimer;

    private ListView industryListView;  //化工
    private TopListAdapter industryListAdapter;
    private Timer industryTimer;

    private ListView poackeListView;    //包装
    private TopListAdapter poackeListAdapter;
    private Timer poackeTimer;

    private ListView materialListView;
    private TopListAdapter materialListAdapter; //原材料
    private Timer materialTimer;

    private LinearLayout backLayout2;

    /**
     * This is the period, in milliseconds, between carousel steps. The first step runs
     * immediately, because the tasks are scheduled with a delay of 0.
     */
    private static final int DOTIME = 3000; //轮播速度
    /**
     * Each index is the next position to select in its list. It wraps to 0 once it reaches the
     * list's item count.
     */
    private int energyIndex = 0;
    private int industryIndex = 0;
    private int packeIndex = 0;
    private int matgerialIndex = 0;

    //数据列表
    private List<FetchOrderListRespon.Data> energyList = new ArrayList<>();
    /**
     * The category lists are replaced wholesale by each successful response, then handed to a new
     * adapter.
     */
    private List<FetchOrderListRespon.Data> industryList = new ArrayList<>();
    private List<FetchOrderListRespon.Data> poackeList = new ArrayList<>();
    private List<FetchOrderListRespon.Data> materialList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The timers must exist before any request returns, because onNext schedules tasks on
        // them. initView must run before the offset listener below, because it assigns
        // appBarLayout and the list views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading);
        //设置 swiperefreshLayout
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_widget);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onMyRefresh();
            }
        });
        backLayout2 = findViewById(R.id.leftLayout);
        backLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        energyTimer = new Timer();
        industryTimer = new Timer();
        poackeTimer = new Timer();
        materialTimer = new Timer();
        energyIndex = 0;
        industryIndex = 0;
        packeIndex = 0;
        matgerialIndex = 0;

        getSumPrice();

        // These convert 48dp and 250dp to pixels for this device's density.
        toolbarHight = DensityUtil.dip2px(this,48);
        totlaHight = DensityUtil.dip2px(this,250);

        initView();
        getOrderList("能源类");
        getOrderList("化工类");
        getOrderList("包装类");
        getOrderList("原材料类");

        // verticalOffset is 0 when the app bar is fully expanded and goes negative as it
        // collapses. Enabling swipe-refresh only at 0 stops a pull-down from triggering a refresh
        // while the bar is partly scrolled away.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Reloads the total, the carousels and the tabs. The swipe spinner is stopped immediately, not
     * when the requests finish.
     */
    private void onMyRefresh() {
        // Cancelling stops the old carousel tasks, so they cannot keep posting alongside the new
        // ones. Fresh Timer instances are needed because a cancelled Timer throws
        // IllegalStateException on schedule.
        energyTimer.cancel();
        industryTimer.cancel();
        poackeTimer.cancel();
        materialTimer.cancel();

        energyTimer = new Timer();
        industryTimer = new Timer();
        poackeTimer = new Timer();
        materialTimer = new Timer();
        getSumPrice();
        getOrderList("能源类");
        getOrderList("化工类");
        getOrderList("包装类");
        getOrderList("原材料类");
        // intiList only appends, so both lists are cleared first. Without this, every refresh
        // would add four more tabs, for example 8 after one refresh.
        titles.clear();
        fragmentList.clear();
        intiList();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A TimerTask runs on the Timer's own background thread, so it only posts a message here.
     * Message code 1 selects the energy list, and codes 2, 3 and 4 below select the industry,
     * packaging and material lists.
     */
    private void setEnergyTimerTask(){
        energyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                doActionHandler.sendMessage(message);
            }
        }, 0, DOTIME);
    }

    private void setIndustryTimerTask(){
        industryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2;
                doActionHandler.sendMessage(message);
            }
        }, 0, DOTIME);
    }

    private void setPagckeTimerTask(){
        poackeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 3;
                doActionHandler.sendMessage(message);
            }
        }, 0, DOTIME);
    }
    private void setMaterialTimerTask(){
        materialTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 4;
                doActionHandler.sendMessage(message);
            }
        }, 0, DOTIME);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread building the activity, so setSelection runs on the UI thread. Each message selects
     * the current index, then advances it and wraps it at the list count. With 3 items the
     * selections run 0, 1, 2, 0. With 0 items it selects 0, the index becomes 1, and since 1 >= 0
     * it resets to 0.
     */
    private Handler doActionHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://energy
                    energyListView.setSelection(energyIndex);
                    energyIndex++;
                    if(energyIndex>=energyListView.getCount()){
                        energyIndex = 0;
                    }
                    break;
                case 2://industry
                    industryListView.setSelection(industryIndex);
                    industryIndex++;
                    if(industryIndex>=industryListView.getCount()){
                        industryIndex=0;
                    }
                    break;
                case 3:
                    poackeListView.setSelection(packeIndex);
                    packeIndex++;
                    if(packeIndex>=poackeListView.getCount()){
                        packeIndex = 0;
                    }
                    break;
                case 4:
                    materialListView.setSelection(matgerialIndex);
                    matgerialIndex++;
                    if(matgerialIndex >= materialListView.getCount()){
                        matgerialIndex = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    // 获取订单列表
    private void getOrderList(final String className1){
        // className1 is sent as the request field and also picks which list the response fills. It
        // must equal one of the four literals exactly, or a successful response changes nothing.
        FetchOrderListReq fetchOrderListReq = new FetchOrderListReq();
        fetchOrderListReq.setClassName1(className1);

        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so onNext can touch the views directly. Errors are only logged.
        FetchOrderListApi.getService().toDo(fetchOrderListReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FetchOrderListRespon>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.i("Throwable",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(FetchOrderListRespon fetchOrderListRespon) {
                        // Only a non-null response whose code is the string "200" is used. Any
                        // other code is dropped silently.
                        if(fetchOrderListRespon != null && "200".equals(fetchOrderListRespon.getCode())){
                            if("能源类".equals(className1)){
                                energyList = fetchOrderListRespon.getData().getData();
                                energyListAdapter = new TopListAdapter(TradingActivity.this,energyList,R.drawable.energy);
                                energyListView.setAdapter(energyListAdapter);
                                // Scheduling here starts the carousel only after the list has an
                                // adapter. Until then the list stays still.
                                setEnergyTimerTask();
                            }else if ("化工类".equals(className1)){
                                industryList = fetchOrderListRespon.getData().getData();
                                industryListAdapter = new TopListAdapter(TradingActivity.this,industryList,R.drawable.industry);
                                industryListView.setAdapter(industryListAdapter);
                                setIndustryTimerTask();
                            }else if("包装类".equals(className1)){
                                poackeList = fetchOrderListRespon.getData().getData();
                                poackeListAdapter = new TopListAdapter(TradingActivity.this,poackeList,R.drawable.ic_package);
                                poackeListView.setAdapter(poackeListAdapter);
                                setPagckeTimerTask();
                            }else if("原材料类".equals(className1)){
                                materialList = fetchOrderListRespon.getData().getData();
                                materialListAdapter = new TopListAdapter(TradingActivity.this,materialList,R.drawable.material);
                                materialListView.setAdapter(materialListAdapter);
                                setMaterialTimerTask();
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timers stops their background threads from posting carousel messages
        // after the activity is gone.
        energyTimer.cancel();
        industryTimer.cancel();
        poackeTimer.cancel();
        materialTimer.cancel();
    }

    // 设置累计成交额
    private void getSumPrice(){

        // Fetches the accumulated turnover figure by name and shows it in sumPrice. Failures are
        // ignored without logging.
        FetchReq fetchReq = new FetchReq();
        fetchReq.setName("累计成交金额");
        FetchApi.getService().toDo(fetchReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FechResponse>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(FechResponse fechResponse) {
                        if(fechResponse != null && "200".equals(fechResponse.getCode())){
                            // ""+value uses Double.toString, so the text is never empty and is set
                            // whenever the code is "200". For example, 1234.5 shows as "1234.5",
                            // and values of 10,000,000 or more show in scientific form, such as
                            // "1.0E7".
                            double value = fechResponse.getData().getValue();
                            if(!StringUtil.isEmpty(""+value)){
                                sumPrice.setText(""+value);
                            }
                        }
                    }
                });

    }

    private void initView() {
        // Binds every view that the response callbacks and the handler use later. It then hooks
        // the collapse-state listener and builds the tabs.
        sumPrice = findViewById(R.id.sumPrice);
        energyListView = findViewById(R.id.energyListView);
        industryListView = findViewById(R.id.industryListView);
        poackeListView = findViewById(R.id.poackeListView);
        materialListView = findViewById(R.id.materialListView);
        toolLayout = findViewById(R.id.toolLayout);
        appBarLayout = findViewById(R.id.appBarLayout);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The compact tool bar is visible only when the app bar is fully collapsed. It is
                // hidden when the bar is expanded and in any other state.
                if (state == State.EXPANDED) {
                    toolLayout.setVisibility(View.GONE);
                    Log.i("----<","展开状态");
                } else if (state == State.COLLAPSED) {
                    Log.i("----<","折叠状态");
                    toolLayout.setVisibility(View.VISIBLE);
                } else {
                    toolLayout.setVisibility(View.GONE);
                }
            }
        });
        intiList();

    }
    private void intiList() {
        // Titles and fragments are added in the same order, because getPageTitle and getItem pair
        // them by index. Swapping an entry in one list would mislabel a tab.
        titles.add("集采");
        titles.add("撮合");
        titles.add("竞价");
        titles.add("委托");
        fragmentList.add(new GroupBuyFrag());
        fragmentList.add(new MatchFrag());
        fragmentList.add(new BiddingFrag());
        fragmentList.add(new DelegationFrag());

        tablayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewPage);
        // A limit of 4 exceeds the 3 neighbours a four-page pager can have, so every tab's
        // fragment stays alive while swiping.
        viewpager.setOffscreenPageLimit(4);
        // A new adapter is installed on each call, which makes the pager re-read fragmentList
        // after a refresh.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            // Fragments are found again by this id, so each new fragment gets its own and a
            // refresh shows the new ones from their first page.
            @Override
            public long getItemId(int position) {
                return fragmentList.get(position).hashCode();
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

        });
        // Binding the tab strip reads the pager's titles. The calls after it reset both the pager
        // and the strip to the first tab and redraw the strip's tabs.
        tablayout.setViewPager(viewpager);
        viewpager.setCurrentItem(0);
        tablayout.setCurrentTab(0);
        tablayout.notifyDataSetChanged();
    }

}
