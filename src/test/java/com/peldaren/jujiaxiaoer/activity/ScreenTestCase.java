package com.peldaren.jujiaxiaoer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldaren.jujiaxiaoer.AppTestCase;

import org.junit.Before;

import java.lang.reflect.Field;

/** AppTestCase for screens whose buttons ButterKnife binds. */
public abstract class ScreenTestCase extends AppTestCase {

    /**
     * ButterKnife drops a tap until the one before it has been handed on; an earlier test that
     * ended right after a tap would leave every later tap dropped.
     */
    @Before
    public void acceptTaps() throws Exception {
        // The flag is static, so a value left by one test stays for the rest of the run;
        // setAccessible lets the write through whatever the field's access is.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The row at a position of a list, made and bound by its adapter. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made with the item's own view type, so lists with several row layouts get
        // the matching one; the row is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
