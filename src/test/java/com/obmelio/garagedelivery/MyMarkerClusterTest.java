package com.obmelio.garagedelivery;

import static org.junit.Assert.assertEquals;

import com.obmelio.garagedelivery.bean.IndexDataBean;

import org.junit.Test;

public class MyMarkerClusterTest extends HomeMapTest {

    /**
     * Markers close together on screen at the map's zoom form one cluster (a title other than
     * "11", its parcels in the extra "list"); a lone marker gets "11" and its own "data"; markers
     * off the screen are left out.
     */
    @Test
    public void nearMarkersClusterLoneOnesStandAloneOffScreenOnesAreLeftOut() throws Exception {
        login(USER);
        // zoom 15: E0003 alone at S003, E0005 and E0006 on one point; E0001, E0002 below and E0004 above the screen
        MainActivity main = home(2);
        assertEquals("ZT7300000003", ((IndexDataBean.ResultBean.ExpressListBean) marker(main, "11").getExtraInfo()
                .getSerializable("data")).getNumber());
        assertEquals("SF1001000005,ZT7300000006", numbers(marker(main, "Marker")));

        // zoom 13: S003 is 31,36 px from the driver and joins his cluster, E0004 is 62 px from S003 and stays
        // alone, S001 is still below the screen
        moveMap(main, HERE, 13);
        assertEquals(2, markers(main).size());
        assertEquals("ZT7300000003,SF1001000005,ZT7300000006", numbers(marker(main, "Marker")));
        assertEquals("YT8800000004", ((IndexDataBean.ResultBean.ExpressListBean) marker(main, "11").getExtraInfo()
                .getSerializable("data")).getNumber());
    }
}
