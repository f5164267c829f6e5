/* Stand-in for Cube SDK's TitleHeaderBar (in.srain.cube:cube-sdk 1.0.44 lacks the right text and image views the app uses). */
package in.srain.cube.mints.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.R;

/**
 * A screen's title bar: a back button on the left, the title (with an optional image after it) in
 * the middle, and on the right a text and two images. The right text and the first right image
 * show when given content; the second right image and the title image start hidden.
 * The containers and views carry the ids the app compares in its click handlers
 * (ly_title_bar_left, ly_title_bar_right, right_text, right_image, rightTwo_image).
 */
public class TitleHeaderBar extends RelativeLayout {

    private RelativeLayout mLeftViewContainer;
    private ImageView mLeftImageView;
    private RelativeLayout mCenterViewContainer;
    private TextView mTitleTextView;
    private ImageView mTitleRightImageView;
    private LinearLayout mRightViewContainer;
    private TextView mRightTextView;
    private ImageView mRightImageView;
    private ImageView mRightTwoImageView;

    public TitleHeaderBar(Context context) {
        super(context);
        init();
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int height = getResources().getDimensionPixelSize(R.dimen.cube_mints_header_height);
        int padding = dp(12);
        setBackgroundResource(R.color.cube_mints_main_color);

        mLeftViewContainer = new RelativeLayout(getContext());
        mLeftViewContainer.setId(R.id.ly_title_bar_left);
        mLeftViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        mLeftViewContainer.setPadding(padding, 0, padding, 0);
        mLeftImageView = new ImageView(getContext());
        mLeftImageView.setId(R.id.iv_title_bar_left);
        mLeftImageView.setImageResource(R.drawable.cube_mints_icon_top_back);
        mLeftViewContainer.addView(mLeftImageView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftViewContainer, leftParams);

        mCenterViewContainer = new RelativeLayout(getContext());
        mCenterViewContainer.setId(R.id.ly_title_bar_center);
        mCenterViewContainer.setGravity(Gravity.CENTER);
        LinearLayout titleLine = new LinearLayout(getContext());
        titleLine.setOrientation(LinearLayout.HORIZONTAL);
        titleLine.setGravity(Gravity.CENTER_VERTICAL);
        mTitleTextView = new TextView(getContext());
        mTitleTextView.setId(R.id.tv_title_bar_title);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setTextColor(0xffffffff);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleLine.addView(mTitleTextView);
        mTitleRightImageView = new ImageView(getContext());
        mTitleRightImageView.setPadding(dp(4), 0, 0, 0);
        mTitleRightImageView.setVisibility(GONE);
        titleLine.addView(mTitleRightImageView);
        mCenterViewContainer.addView(titleLine, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mCenterViewContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        mRightViewContainer = new LinearLayout(getContext());
        mRightViewContainer.setId(R.id.ly_title_bar_right);
        mRightViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        mRightViewContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mRightViewContainer.setPadding(padding, 0, padding, 0);
        mRightTwoImageView = new ImageView(getContext());
        mRightTwoImageView.setId(appId("rightTwo_image"));
        mRightTwoImageView.setPadding(0, 0, dp(10), 0);
        mRightTwoImageView.setVisibility(GONE);
        mRightViewContainer.addView(mRightTwoImageView);
        mRightImageView = new ImageView(getContext());
        mRightImageView.setId(appId("right_image"));
        mRightViewContainer.addView(mRightImageView);
        mRightTextView = new TextView(getContext());
        mRightTextView.setId(appId("right_text"));
        mRightTextView.setTextColor(0xffffffff);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightViewContainer.addView(mRightTextView);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightViewContainer, rightParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The id the app's resources give this name (the app compares its views with R.id.<name>), or
     * none when the resources do not define it.
     */
    private int appId(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? View.NO_ID : id;
    }

    public RelativeLayout getLeftViewContainer() {
        return mLeftViewContainer;
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public RelativeLayout getCenterViewContainer() {
        return mCenterViewContainer;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getTitleRightImageView() {
        return mTitleRightImageView;
    }

    public LinearLayout getRightViewContainer() {
        return mRightViewContainer;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public ImageView getRightImageView() {
        return mRightImageView;
    }

    public ImageView getRightTwoImageView() {
        return mRightTwoImageView;
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLeftViewContainer.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        mRightViewContainer.setOnClickListener(listener);
    }
}
