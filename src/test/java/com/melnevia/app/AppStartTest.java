/*
 * Robolectric start-up checks against a backend started before each test. MainActivity must host a
 * ReactRootView for the JS module "Ucacc". The trading screen must show four tabs with the
 * expected titles in order.
 */
package com.melnevia.app;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.flyco.tablayout.SlidingTabLayout;
import com.melnevia.app.nativeactivity.TradingActivity;
import com.melnevia.app.start.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void mainActivityShowsReactRootViewOfUcacc() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The React root is expected as the first child of the content frame.
        assertEquals("Ucacc", ((ReactRootView) content.getChildAt(0)).getJSModuleName());
    }

    @Test
    public void tradingActivityShowsFourTabs() {
        TradingActivity activity = Robolectric.buildActivity(TradingActivity.class).setup().get();
        SlidingTabLayout tabs = (SlidingTabLayout) activity.findViewById(R.id.tabLayout);
        String[] titles = {"集采", "撮合", "竞价", "委托"};
        // Both the child count and each title are checked, so a missing tab and a reordered tab
        // each fail the test.
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
    }
}
