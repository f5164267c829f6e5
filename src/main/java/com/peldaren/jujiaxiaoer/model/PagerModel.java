package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * One page of a paged list inside a LoadResult: the rows in datas and the total row count.
 */
public class PagerModel<T> implements Serializable {

    private int count;
    /**
     * datas stays null when absent, while count reads 0.
     */
    private T datas;

    public int getCount() {
        return count;
    }

    public T getDatas() {
        return datas;
    }
}
