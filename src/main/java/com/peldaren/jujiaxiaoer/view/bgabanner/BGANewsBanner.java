package com.peldaren.jujiaxiaoer.view.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A BGABanner that also shows the current page's title (its tip) in the bottom bar, for news
 * pictures. Its Adapter and Delegate are handed the BGANewsBanner.
 */
public class BGANewsBanner extends BGABanner {

    /**
     * Callers set these through the overloads below. fillItem and clickItem here use only these,
     * so an Adapter or Delegate given to the base setters is never called.
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGANewsBanner banner, V itemView, M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGANewsBanner banner, V itemView, M model, int position);
    }

    private final TextView title;
    private Adapter newsAdapter;
    private Delegate newsDelegate;

    public BGANewsBanner(Context context) {
        this(context, null);
    }

    public BGANewsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomBar.setBackgroundColor(0x66000000);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Index 0 puts the title before the dots. Weight 1 gives it the spare width, which pushes
        // the dots to the right.
        bottomBar.addView(title, 0, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The title stays hidden until a page with a non-empty tip is shown.
        title.setVisibility(GONE);
    }

    public void setAdapter(Adapter adapter) {
        this.newsAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.newsDelegate = delegate;
    }

    @Override
    protected void fillItem(ImageView itemView, Object model, int position) {
        if (newsAdapter != null) {
            newsAdapter.fillBannerItem(this, itemView, model, position);
        }
    }

    @Override
    protected void clickItem(ImageView itemView, Object model, int position) {
        if (newsDelegate != null) {
            newsDelegate.onBannerItemClick(this, itemView, model, position);
        }
    }

    @Override
    protected void onPageShown(int position) {
        super.onPageShown(position);
        if (title == null) {
            return;
        }
        // With fewer tips than models, the later pages have no title. With 3 models and 2 tips,
        // model 2 shows none.
        String tip = position < tips.size() ? tips.get(position) : null;
        title.setText(tip);
        // A null or empty tip hides the title, so no blank line takes up room.
        title.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }
}
