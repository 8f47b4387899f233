/*
 * Checks the area search reached from the profile with a warehouse login: a padded area name is
 * trimmed and answered with the serving site's name, address and phone, and blank input is refused
 * with a toast that leaves the result empty.
 */
package com.obmelio.garagedelivery.driver;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.garagedelivery.AppTest;
import com.obmelio.garagedelivery.R;
import com.obmelio.garagedelivery.mine.MineActivity;

import org.junit.Test;

public class SearchActivityTest extends AppTest {

    /** Profile (identity 2) -> search an area; AnalyzeArea names the serving site. */
    @Test
    public void searchShowsTheSiteServingTheArea() throws Exception {
        login(WAREHOUSE);
        click(open(MineActivity.class).findViewById(R.id.re_search));
        SearchActivity search = start(SearchActivity.class, waitForStarted()).get();
        ((EditText) search.findViewById(R.id.et_search)).setText(" 宁波市鄞州区 ");
        click(search.findViewById(R.id.btn_search));
        TextView result = search.findViewById(R.id.tv_result);
        // The result arrives asynchronously, so the test waits for any text before comparing all
        // of it.
        waitFor(() -> result.getText().length() > 0);
        assertEquals("“宁波市鄞州区”由鄞州万达车库站服务\n地址：宁波市鄞州区四明中路999号万达广场B2\n电话：0574-88000001",
                result.getText().toString());
    }

    /** Empty or blank input is refused with a toast and nothing is shown. */
    @Test
    public void blankAreaIsRefused() throws Exception {
        login(WAREHOUSE);
        SearchActivity search = open(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("   ");
        click(search.findViewById(R.id.btn_search));
        waitForToast("请输入需要搜索的地区");
        // Nothing at all is shown for blank input.
        assertEquals("", ((TextView) search.findViewById(R.id.tv_result)).getText().toString());
    }
}
