/*
 * Calls four backend services through their getService() clients against the local Backend and
 * blocks on the first emitted reply of each. The tests check paging, dictionary lookup by parent
 * key, release lookup and named values, including the code returned for an unknown name.
 */
package com.melnevia.app.net;

import com.melnevia.app.start.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void listPageCarriesRecordCountAndItsRows() {
        BiddingListReq req = new BiddingListReq();
        req.setPageNo(2);
        // Page 2 of 12 records holds 2 rows starting at b11, so a page is 10 records long.
        BiddingListRespon respon = FetchAuctionListApi.getService().toDo(req).toBlocking().first();
        assertEquals("200", respon.getCode());
        assertEquals(12, respon.getData().getRecordCount());
        assertEquals(2, respon.getData().getData().size());
        assertEquals("b11", respon.getData().getData().get(0).getId());
    }

    @Test
    public void dictionaryByParentKey() {
        GetDKeyRequest req = new GetDKeyRequest();
        req.setParentDkey("entruststatus");
        GetDKeyResponse response = GetDKeyApi.getService().toDo(req).toBlocking().first();
        // The parent key entruststatus has 8 children, and the first has dkey "-1".
        assertEquals(8, response.getData().size());
        assertEquals("-1", response.getData().get(0).getDkey());
        assertEquals("已删除", response.getData().get(0).getName());
    }

    @Test
    public void newestReleaseOfTheType() {
        CheckUpdateRequest req = new CheckUpdateRequest();
        req.setType(0);
        req.setVersion("2207061");
        CheckUpdateRosponse response = CheckUpdateApi.getService().toDo(req).toBlocking().first();
        assertEquals("2208010", response.getData().getVERSION());
        assertEquals("/apk/ucca_2208010.apk", response.getData().getFILE_PATH());
    }

    @Test
    public void namedValueAndUnknownName() {
        FetchReq req = new FetchReq();
        req.setName("累计成交金额");
        // A delta of 0 requires an exact match of the double.
        assertEquals(8650342.5, FetchApi.getService().toDo(req).toBlocking().first().getData().getValue(), 0);
        req.setName("没有这个值");
        FechResponse unknown = FetchApi.getService().toDo(req).toBlocking().first();
        // An unknown name gives code "500" and null data rather than an error.
        assertEquals("500", unknown.getCode());
        assertNull(unknown.getData());
    }
}
