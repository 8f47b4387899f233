package com.obmelio.garagedelivery.driver;

import static com.obmelio.garagedelivery.driver.Rows.row;
import static com.obmelio.garagedelivery.driver.Rows.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.driver.adapter.InComeListAdapter;
import com.obmelio.garagedelivery.driver.bean.IncomeBean;

import org.junit.Test;

public class InComeActivityTest extends AppTest {

    /** The seed's 2024-03-28 income moved to April 2nd: the second page (records 11-12) then starts in the first page's last month. */
    @Override
    protected String dataFile() throws Exception {
        return dataWith("\"Money\": 45.0, \"CreateTime\": \"2024-03-28", "\"Money\": 45.0, \"CreateTime\": \"2024-04-02");
    }

    /** One row per month, through addList's merge; the next page's April record joins the April row, March gets its own. */
    @Test
    public void incomeShowsMonthsAndTheNextPageMergesIntoTheLastMonth() throws Exception {
        login(DRIVER);
        RecyclerView list = open(InComeActivity.class).findViewById(R.id.recycler_view);
        // page 1 holds 10 records (May 5, April 5); the April row at the end asks for page 2
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertMonth(row(list, 0), "2024-05", 5, "派件收入 E0005,E0006,E0007", "2024-05-19 12:00", "+18.00");
        assertMonth(row(list, 1), "2024-04", 6, "派件收入 E0010", "2024-04-28 15:00", "+6.00");
        assertMonth(row(list, 2), "2024-03", 1, "派件收入", "2024-03-15 18:00", "+39.00");
        ListView april = row(list, 1).findViewById(R.id.my_list_view);
        View merged = april.getChildAt(5);
        assertEquals("2024-04-02 18:00", text(merged, R.id.tv_time));
        assertEquals(View.GONE, merged.findViewById(R.id.ll_month).getVisibility());
    }

    /** Paging: a full page asked for the next, the short one stops ("已加载全部"), and refresh's page 1 replaces the rows. */
    @Test
    public void fullPageAsksForNextShortPageStopsAndRefreshReplaces() throws Exception {
        login(DRIVER);
        InComeActivity screen = open(InComeActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Rows.scrollToEnd(list);
        waitForToast("已加载全部");
        assertEquals(3, list.getAdapter().getItemCount());

        InComeListAdapter adapter = (InComeListAdapter) list.getAdapter();
        IncomeBean before = adapter.bean;
        Rows.pullToRefresh(screen);
        // page 1 replaces the three rows (appending would make five); its full page then brings page 2 again
        waitFor(() -> adapter.bean != before && adapter.getItemCount() == 3);
        assertEquals(5, adapter.bean.getResult().get(0).getItems().size());
        assertEquals(6, adapter.bean.getResult().get(1).getItems().size());
    }

    private static void assertMonth(View row, String month, int records, String describe, String time, String money) {
        ListView records0 = row.findViewById(R.id.my_list_view);
        assertEquals(records, records0.getAdapter().getCount());
        View first = records0.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_month).getVisibility());
        assertEquals(month, text(first, R.id.tv_month));
        assertEquals(describe, text(first, R.id.tv_id));
        assertEquals(time, text(first, R.id.tv_time));
        assertEquals(money, text(first, R.id.tv_count));
    }
}
