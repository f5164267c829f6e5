package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.peldaren.jujiaxiaoer.wheelview.OnWheelScrollListener;
import com.peldaren.jujiaxiaoer.wheelview.WheelView;
import com.peldaren.jujiaxiaoer.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker column over a list of labels (e.g. "2017年", "06月"): the user scrolls it, and when it
 * comes to rest the label in the middle is reported to the onSelectListener.
 */
public class MyPickerView extends WheelView {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private List<String> data = new ArrayList<>();
    private onSelectListener selectListener;

    public MyPickerView(Context context) {
        this(context, null);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Guards against an index past the list, for example after setData with a shorter
                // list. An empty list reports nothing.
                if (selectListener != null && getCurrentItem() < data.size()) {
                    selectListener.onSelect(data.get(getCurrentItem()));
                }
            }
        });
    }

    /**
     * Shows a copy of the given labels; the caller may change its list afterwards.
     */
    public void setData(List<String> data) {
        // Copied, so later changes to the caller's list cannot drift from the adapter's array.
        this.data = new ArrayList<>(data);
        setViewAdapter(new ArrayWheelAdapter<String>(getContext(), this.data.toArray(new String[0])));
    }

    public void setSelected(String text) {
        int index = data.indexOf(text);
        // A label that is not in the list leaves the current item unchanged.
        if (index != -1) {
            setCurrentItem(index);
        }
    }

    public void setSelected(int index) {
        // Unlike the label version, the index is passed on unchecked.
        setCurrentItem(index);
    }

    public void setCanScroll(boolean canScroll) {
        this.scrollEnabled = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        setCyclic(isLoop);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }
}
