/*
 * Robolectric tests of the trading floor screen, TradingActivity, run against a local Backend.
 * Each test starts the backend, builds the activity through setup(), waits for the backend and
 * then runs the main looper so replies reach the views. Screen content is read as text through
 * texts(), which joins every visible TextView with '|'. Rows of the four list tabs are reached
 * through their fragments. pullUp and refresh copy the user's gestures, and clickRow captures the
 * Intent that a tap starts. Private fields such as the swipe listener, timers and the carousel
 * index are read by reflection through field().
 */
package com.melnevia.app.nativeactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnevia.app.R;
import com.melnevia.app.RnTradingFloorBiddingDetailActivity;
import com.melnevia.app.RnTradingFloorDelegationDetaillActivity;
import com.melnevia.app.RnTradingFloorGroupBuyDetailActivity;
import com.melnevia.app.RnTradingFloorMatchMakingDetailActivity;
import com.melnevia.app.nativeactivity.adapter.BiddingRecycViewAdapter;
import com.melnevia.app.nativeactivity.fragment.BaseListFrag;
import com.melnevia.app.nativeactivity.fragment.BiddingFrag;
import com.melnevia.app.nativeactivity.fragment.DelegationFrag;
import com.melnevia.app.nativeactivity.fragment.GroupBuyFrag;
import com.melnevia.app.nativeactivity.fragment.MatchFrag;
import com.melnevia.app.start.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import static com.melnevia.app.Fixtures.field;
import static com.melnevia.app.Fixtures.useData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TradingFloorTest {
    /**
     * Reassigned by the tests that start a second screen, so the helpers tab() and list() read
     * from the screen started most recently.
     */
    private TradingActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend starts before start() builds the activity, because start() waits on
        // Backend.idle() for the replies to the screen's first requests.
        Backend.start();
        activity = start().get();
    }

    @After
    public void tearDown() {
        // The failure test sets backend.data to missing.json. Clearing it here keeps that setting
        // from leaking into the next test when an assertion fails before the test resets it.
        System.clearProperty("backend.data");
    }

    private static ActivityController<TradingActivity> start() throws Exception {
        // setup() takes the activity through create, start, resume and visible in one call.
        ActivityController<TradingActivity> started = Robolectric.buildActivity(TradingActivity.class).setup();
        // First the backend replies are waited for, and then layout() runs the main-looper work
        // they post, so the lists and texts are filled before a test reads them.
        Backend.idle();
        layout();
        return started;
    }

    private static void layout() {
        // Moves the paused main looper's clock 50 ms forward and runs every task due in that
        // window, including pending layout passes and posted callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Returns the first added fragment of the given type. It throws an AssertionError naming the
     * class when the tab is not among the fragment manager's fragments.
     */
    private BaseListFrag tab(Class<? extends BaseListFrag> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (BaseListFrag) fragment;
            }
        }
        throw new AssertionError(type);
    }

    private RecyclerView list(Class<? extends BaseListFrag> type) {
        return tab(type).getRecyclerView();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that has not been laid out.
        // The scroll and the layout pass must therefore come first, or a row beyond the first
        // screen would throw a NullPointerException.
        list.scrollToPosition(position);
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE, along with all its children, adds
     * nothing. A visible TextView adds its text plus '|', even when empty, so a visible but blank
     * time field shows as "||" at the end of a row, as in "已结束||".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder builder = new StringBuilder();
        // The instanceof test in the loop condition makes a leaf that is neither a TextView nor a
        // ViewGroup add an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            builder.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return builder.toString();
    }

    private static String carouselRow(ListView list, int position) {
        // Asks the adapter for a new view, with no view to reuse. Any position can be read this
        // way, whether or not the ListView has laid that row out.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** Scrolls to the footer and pulls the list up, as a user asking for more does. */
    private static void pullUp(RecyclerView list) throws Exception {
        // The last adapter position is the footer row, so the drag below starts at the end of the
        // list.
        row(list, list.getAdapter().getItemCount() - 1);
        long now = SystemClock.uptimeMillis();
        // A single gesture shares one downTime: press at y=300, move to y=200 five seconds later,
        // release at ten seconds. That makes a 100-pixel upward drag with the list already at its
        // end.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10000, MotionEvent.ACTION_UP, 100, 200, 0));
        // The page reply is waited for and then laid out, so getItemCount() already counts any
        // rows the pull loaded.
        Backend.idle();
        layout();
    }

    /** Pulls the whole floor down, as its swipe listener is called. */
    private void refresh() throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_widget);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        Backend.idle();
        layout();
    }

    private Intent clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        // getNextStartedActivity returns and removes the next recorded Intent, or null when the
        // tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void turnoverAndCarouselsShowAndRefresh() throws Exception {
        // 8650342.5 is also the value the backend returns for the name 累计成交金额 in ApiTest.
        assertEquals("8650342.5", ((TextView) activity.findViewById(R.id.sumPrice)).getText().toString());
        ListView energy = (ListView) activity.findViewById(R.id.energyListView);
        assertEquals("动力煤|300|吨|7-1|太原市|", carouselRow(energy, 0));
        assertEquals("柴油|52.5|吨|7-2|济南市|", carouselRow(energy, 1));
        assertEquals("聚乙烯|20|吨|7-3|宁波市|", carouselRow((ListView) activity.findViewById(R.id.industryListView), 0));
        assertEquals("编织袋|12,000|条|7-6|临沂市|", carouselRow((ListView) activity.findViewById(R.id.poackeListView), 1));
        assertEquals("电解铜|6.25|吨|7-8|上海市|", carouselRow((ListView) activity.findViewById(R.id.materialListView), 1));

        useData("动力煤", "焦煤");
        refresh();
        assertEquals("焦煤|300|吨|7-1|太原市|", carouselRow((ListView) activity.findViewById(R.id.energyListView), 0));
        // After the refresh replies are applied, the swipe spinner must be off again.
        assertEquals(false, ((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_widget)).isRefreshing());
    }

    @Test
    public void refreshReloadsATabFromItsFirstPage() throws Exception {
        // The second bidding page is loaded first, making 13 items. After the refresh the count
        // must fall back to 11, the first page only.
        pullUp(list(BiddingFrag.class));
        useData("废钢", "废铁");
        refresh();
        RecyclerView list = list(BiddingFrag.class);
        // 11 items are 10 records of the first page plus the footer row. ApiTest shows that page 2
        // of the 12 records holds only 2.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("废铁", texts(row(list, 0)).split("\\|")[0]);
    }

    @Test
    public void toolRowShowsOnlyWhenCollapsedAndBackFinishes() {
        AppBarLayout appBar = (AppBarLayout) activity.findViewById(R.id.appBarLayout);
        View toolRow = activity.findViewById(R.id.toolLayout);
        appBar.setExpanded(false, false);
        layout();
        assertEquals(View.VISIBLE, toolRow.getVisibility());
        appBar.setExpanded(true, false);
        layout();
        assertEquals(View.GONE, toolRow.getVisibility());

        activity.findViewById(R.id.leftLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupBuyTabShowsStatusesHasOnePageAndOpensDetail() throws Exception {
        RecyclerView list = list(GroupBuyFrag.class);
        // 4 items are three group-buy rows plus the footer. The pull-up below loads nothing more,
        // and the footer at position 3 shows "已全部加载|".
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("热轧卷板|预期价格:¥4100/吨|成团数量:500吨|河北唐山|即将开始|2099-08-01 09:00|", texts(row(list, 0)));
        // The countdown for a running group buy changes each second, so only its digits-and-units
        // format is checked.
        assertTrue(texts(row(list, 1)).matches("聚丙烯\\|预期价格:¥8350.5/吨\\|成团数量:100吨\\|浙江宁波\\|进行中\\|\\d+天\\d+时\\d+分\\d+秒\\|"));
        assertEquals("瓦楞纸|预期价格:¥3200/吨|成团数量:50吨|广东东莞|已结束||", texts(row(list, 2)));

        pullUp(list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("已全部加载|", texts(row(list, 3)));

        Intent detail = clickRow(list, 0);
        assertEquals(RnTradingFloorGroupBuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1", detail.getStringExtra("id"));
    }

    @Test
    public void matchTabShowsDictionaryStatusesAndOpensDetail() {
        RecyclerView list = list(MatchFrag.class);
        assertEquals("求购动力煤|待审核|期望价格:650/吨|求购数量:1000吨|山西省太原市小店区|2022-07-01 |", texts(row(list, 0)));
        assertEquals("求购纸箱|已成交|期望价格:1.2/个|求购数量:20000个|广东省广州市|2022-07-03 |", texts(row(list, 2)));

        Intent detail = clickRow(list, 1);
        assertEquals(RnTradingFloorMatchMakingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m2", detail.getStringExtra("id"));
    }

    @Test
    public void biddingTabShowsQuotesLoadsItsSecondPageAndOpensDetail() throws Exception {
        RecyclerView list = list(BiddingFrag.class);
        assertEquals(11, list.getAdapter().getItemCount());
        // A bidding with no bids shows an empty second field, and its bid-count field adds
        // nothing.
        assertEquals("废钢|暂无报价||江苏省苏州市|即将开始|2099-09-01 09:00|", texts(row(list, 0)));
        assertTrue(texts(row(list, 1)).matches("铝锭\\|最新报价:¥1100/吨\\|出价次数:1\\|江苏省苏州市\\|进行中\\|\\d+天\\d+时\\d+分\\d+秒\\|"));
        assertEquals("锌锭|最新报价:¥1200/吨|出价次数:2|江苏省苏州市|已结束||", texts(row(list, 2)));

        pullUp(list);
        // After one pull-up: 12 records plus the footer. Record 12 sits at position 11, and its id
        // is b12.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("沥青", texts(row(list, 11)).split("\\|")[0]);
        pullUp(list);
        // A second pull-up finds all 12 records loaded, so the footer shows "已全部加载|".
        assertEquals("已全部加载|", texts(row(list, 12)));

        Intent detail = clickRow(list, 11);
        assertEquals(RnTradingFloorBiddingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b12", detail.getStringExtra("id"));
    }

    @Test
    public void delegationTabShowsTypesAndStatusesAndOpensDetailWithExtras() {
        RecyclerView list = list(DelegationFrag.class);
        assertEquals("【采购委托】|代采螺纹钢|待审核|描述：三级钢，华东交货|2022-07-01 09:00:00|", texts(row(list, 0)));
        assertEquals("【销售委托】|代销库存纸浆|处理中|描述：阔叶浆|2022-07-02 10:00:00|", texts(row(list, 1)));

        Intent detail = clickRow(list, 2);
        assertEquals(RnTradingFloorDelegationDetaillActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d3", detail.getStringExtra("id"));
        assertEquals("代办物流", detail.getStringExtra("title"));
        assertEquals("物流委托", detail.getStringExtra("entrustString"));
        assertEquals("完成", detail.getStringExtra("statusString"));
        assertEquals("2022-07-03 11:00:00", detail.getStringExtra("createTime"));
        assertEquals("天津至郑州", detail.getStringExtra("otherSexpain"));
    }

    @Test
    public void aTapWhileAListChangesOpensNothing() {
        // notifyDataSetChanged is followed by a click with no layout pass between them. Each row's
        // holder is still marked as changed, so the tap must start no activity.
        for (Class<? extends BaseListFrag> type : Arrays.asList(BiddingFrag.class, DelegationFrag.class)) {
            RecyclerView list = list(type);
            View row = row(list, 0);
            list.getAdapter().notifyDataSetChanged();
            row.performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void aFailedPageIsAskedForAgainAndStopsTheProgress() throws Exception {
        RecyclerView list = list(BiddingFrag.class);
        // The first pull-up is made while backend.data names missing.json, and the second after
        // clearing it. 沥青 at position 11 shows the second page was requested again after the
        // failed attempt.
        System.setProperty("backend.data", "missing.json");
        pullUp(list);
        System.clearProperty("backend.data");
        pullUp(list);
        assertEquals("沥青", texts(row(list, 11)).split("\\|")[0]);

        System.setProperty("backend.data", "missing.json");
        // A new screen whose first load is made with backend.data still naming missing.json. Its
        // bidding tab must hide the progress view.
        activity = start().get();
        assertEquals(View.GONE, tab(BiddingFrag.class).getView().findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void countdownsStopWhenTheScreenCloses() throws Exception {
        // The test keeps its own controller so that it can destroy the screen. The activity is
        // reassigned so that list() reads rows from this screen.
        ActivityController<TradingActivity> screen = start();
        activity = screen.get();
        TextView time = (TextView) row(list(BiddingFrag.class), 1).findViewById(R.id.time);
        screen.destroy();
        String shown = time.getText().toString();
        // Three seconds would tick a running countdown at least twice, so unchanged text shows
        // that ticking stopped on destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }

    @Test
    public void countdownShowsDaysToSecondsOrEnded() {
        BiddingRecycViewAdapter adapter = new BiddingRecycViewAdapter(activity, new ArrayList<>());
        TextView running = new TextView(activity);
        // 90061000 ms = 86400000 + 3600000 + 60000 + 1000, that is one day, hour, minute and
        // second. The extra 500 ms covers the time spent before the first tick, so the text does
        // not show 0 seconds.
        adapter.setCountDownTime(System.currentTimeMillis() + 90061000 + 500, running);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1天1时1分1秒", running.getText().toString());
        TextView ended = new TextView(activity);
        // A time already past is written at once, with no looper run, as the ended text.
        adapter.setCountDownTime(System.currentTimeMillis() - 1000, ended);
        assertEquals("已结束", ended.getText().toString());
    }

    @Test
    public void carouselIndexWrapsAtTheEndOfItsList() throws Exception {
        ((Timer) field(activity, "energyTimer")).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Handler handler = (Handler) field(activity, "doActionHandler");
        int before = (Integer) field(activity, "energyIndex");
        for (int i = 0; i < 3; i++) {
            handler.sendEmptyMessage(1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The energy carousel has two rows, so three steps wrap. For example, before = 0 gives 1.
        assertEquals((before + 3) % 2, field(activity, "energyIndex"));
    }

    @Test
    public void turnoverStaysEmptyWhenItsReplyIsNot200() throws Exception {
        // useData is called with the quoted name 累计成交金额 and another value. The turnover text must
        // then stay empty, while the carousels still load their two energy rows.
        useData("\"累计成交金额\"", "\"另一个值\"");
        TradingActivity other = start().get();
        assertEquals("", ((TextView) other.findViewById(R.id.sumPrice)).getText().toString());
        assertEquals(2, ((ListView) other.findViewById(R.id.energyListView)).getAdapter().getCount());
    }
}
