package com.peldaren.jujiaxiaoer.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Endless pager: it reports Integer.MAX_VALUE pages (none while the list is empty) and maps each position onto the list with
 * position % size.
 */
public class BannerAdapter extends PagerAdapter {

    private final int cacheCount = 3;

    private int size;


    private List<View> viewList;


    public BannerAdapter(List<View> viewList) {

        super();

        this.viewList = viewList;

        // size is refreshed in getCount; no pages are reported while the list is empty.
        this.size = viewList.size();

    }


    @Override

    public int getCount() {

        size = viewList.size();

        return size == 0 ? 0 : Integer.MAX_VALUE;

    }


    @Override

    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }


    @Override
// 填充到窗口
    public Object instantiateItem(ViewGroup container, int position) {

        // The same View object serves many positions, so it is detached from any current parent
        // before being added again; a View may have only one parent.
        ViewGroup vp = (ViewGroup) viewList.get(position % size).getParent();

        if (vp != null) {
            vp.removeView(viewList.get(position % size));
        }

        container.addView(viewList.get(position % size));

        return viewList.get(position % size);

    }


    @Override
// 从窗口中移除
    public void destroyItem(ViewGroup container, int position, Object object) {

        // With three views or fewer, pages are never removed and stay in the container; adding
        // them again is handled by the detach above.
        if (viewList.size() > cacheCount) {
            container.removeView(viewList.get(position % size));
        }

    }


}
