package com.peldaren.jujiaxiaoer.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.AbnormalManageActivity;
import com.peldaren.jujiaxiaoer.activity.DispatchingActivity;
import com.peldaren.jujiaxiaoer.activity.MergeOrderActivity;
import com.peldaren.jujiaxiaoer.activity.RefundManageActivity;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrderFragmentTest extends HomeTabTestCase {

    /** The grid's cell at a position, laid out as on a phone screen. */
    static ViewGroup cell(RecyclerView grid, int position) {
        // A RecyclerView binds cells only after a layout; the holder of a cell not laid out is
        // null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return (ViewGroup) grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static String cellText(RecyclerView grid, int position, int line) {
        // line is the child index in the cell: 1 holds the title, 2 the count.
        return ((TextView) cell(grid, position).getChildAt(line)).getText().toString();
    }

    @Test
    public void theHubShowsTheMenuWithItsCountsAndEachCellOpensItsList() throws Exception {
        // selectCount 7 feeds both the big number and "全部（7单）"; houseCellCount 0 shows as empty
        // text in cell 3, not "0".
        answer(HttpUrls.ORDER_MSG_COUNT(), "{\"success\":true,\"data\":{\"selectCount\":7,\"arriveCount\":1,\"appiontCount\":2,"
                + "\"pickCount\":3,\"houseCellCount\":0,\"exceptionCount\":4,\"errorCount\":5,\"allCount\":22}}");
        login(USER);
        OrderFragment hub = openTab(1, OrderFragment.class);
        RecyclerView grid = (RecyclerView) hub.getView().findViewById(R.id.recycler_view);

        assertEquals("7", text(hub, R.id.tv_order_number));
        assertEquals("全部（7单）", text(hub, R.id.tv_today_order));
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("待预约", cellText(grid, 1, 1));
        assertEquals("2", cellText(grid, 1, 2));
        assertEquals("", cellText(grid, 3, 2));
        assertEquals("异常订单", cellText(grid, 7, 1));
        assertEquals("4", cellText(grid, 7, 2));
        // Drops the latest start so each click below is read alone.
        next();

        String[] screens = {MergeOrderActivity.class.getName(), AbnormalManageActivity.class.getName(),
                RefundManageActivity.class.getName(), DispatchingActivity.class.getName()};
        for (int position = 0; position < 10; position++) {
            click(cell(grid, position));
            Intent list = next();
            // Cells 0 to 6 open MergeOrderActivity with tag position + 1 (cell 0 gets 1); max(0,
            // position - 6) maps cells 7, 8, 9 to the abnormal, refund and dispatching screens.
            assertEquals(screens[Math.max(0, position - 6)], list.getComponent().getClassName());
            if (position < 7) {
                assertEquals(position + 1, list.getIntExtra("tag", -1));
            }
        }
        click(hub.getView().findViewById(R.id.lay_pending));
        // The pending block opens the list with tag 0, below every cell's tag.
        assertEquals(0, next().getIntExtra("tag", -1));
    }
}
