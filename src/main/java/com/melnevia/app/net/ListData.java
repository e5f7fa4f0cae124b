/*
 * Generic page wrapper shared by the paged responses. Comparing recordCount with the number of
 * items loaded so far shows whether another page remains.
 */
package com.melnevia.app.net;

import java.util.List;

/***
 * 列表返回的 data：总条数和本页数据
 */
public class ListData<T> {
    private int recordCount;
    private List<T> data;

    public int getRecordCount() {
        return recordCount;
    }

    public List<T> getData() {
        return data;
    }
}
