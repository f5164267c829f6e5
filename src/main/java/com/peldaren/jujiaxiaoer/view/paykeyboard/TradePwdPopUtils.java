package com.peldaren.jujiaxiaoer.view.paykeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Asks for the 6-digit wallet (trade) password in a pop-up at the bottom of the screen, with six
 * boxes and its own number pad. When the sixth digit is typed the password goes to
 * CallBackTradePwd.callBaceTradePwd; "忘记密码?" calls forgetPassword. The caller clears the digits
 * with removeAll (e.g. after a wrong password) and closes the pop-up with dismissPopWindow.
 */
public class TradePwdPopUtils {

    public interface CallBackTradePwd {
        void callBaceTradePwd(String tradePwd);

        void forgetPassword();
    }

    private static final int LENGTH = 6;
    private static final int ORANGE = Color.rgb(0xFF, 0x88, 0x00);

    private CallBackTradePwd callBackTradePwd;
    private PopupWindow popupWindow;
    private final StringBuilder password = new StringBuilder();
    private TextView[] boxes;

    public void setCallBackTradePwd(CallBackTradePwd callBackTradePwd) {
        this.callBackTradePwd = callBackTradePwd;
    }

    /**
     * Opens the pop-up over the bottom of parent's window and dims the activity behind it; hint,
     * when not empty, is shown under the title (e.g. the amount to pay).
     */
    public void showPopWindow(Context context, final Activity activity, String hint, View parent) {
        // Each opening starts with no digits, even if the last pop-up was closed half-filled.
        password.setLength(0);
        // A new view and a new set of boxes are built on every opening. The last argument makes
        // the pop-up focusable.
        popupWindow = new PopupWindow(buildView(context, hint), WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Closing by an outside touch also goes through the dismiss listener below, so the dimming
        // is undone.
        popupWindow.setOutsideTouchable(true);
        // The activity is dimmed to half. The dismiss listener restores full alpha however the
        // pop-up closes: close button, outside tap or dismissPopWindow.
        setBackgroundAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // This runs after buildView, so the new boxes exist and are cleared.
        showDigits();
    }

    /** Clears the digits typed so far. */
    public void removeAll() {
        password.setLength(0);
        showDigits();
    }

    public void dismissPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    private void showDigits() {
        // boxes is null until the first showPopWindow, so removeAll before that only empties the
        // buffer.
        if (boxes == null) {
            return;
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private void type(String key) {
        if ("⌫".equals(key)) {
            // Backspace on no digits does nothing but redraw.
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
            showDigits();
        } else if (!TextUtils.isEmpty(key) && password.length() < LENGTH) {
            password.append(key);
            showDigits();
            // The callback fires only when the sixth digit lands. Nothing more is accepted until
            // removeAll or ⌫ frees a place.
            if (password.length() == LENGTH && callBackTradePwd != null) {
                callBackTradePwd.callBaceTradePwd(password.toString());
            }
        }
    }

    private View buildView(Context context, String hint) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text(context, "×", 22, Color.rgb(0x99, 0x99, 0x99));
        close.setPadding(padding, padding / 2, padding, padding / 2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
            }
        });
        header.addView(close);
        TextView title = text(context, "请输入钱包密码", 17, Color.rgb(0x33, 0x33, 0x33));
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        View balance = new View(context);
        // This empty 40dp view sits opposite the close button so the weighted title stays roughly
        // centred.
        header.addView(balance, new LinearLayout.LayoutParams((int) (40 * density), 1));
        root.addView(header);

        if (!TextUtils.isEmpty(hint)) {
            TextView tvHint = text(context, hint, 15, Color.rgb(0x33, 0x33, 0x33));
            tvHint.setGravity(Gravity.CENTER);
            root.addView(tvHint, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(padding, padding, padding, 0);
        boxes = new TextView[LENGTH];
        int size = (int) (44 * density);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text(context, "", 18, Color.BLACK);
            boxes[i].setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is at least 1 px wide. For example, density 2.75 gives 2 px.
            border.setStroke(Math.max(1, (int) density), Color.rgb(0xCC, 0xCC, 0xCC));
            boxes[i].setBackground(border);
            boxRow.addView(boxes[i], new LinearLayout.LayoutParams(size, size));
        }
        root.addView(boxRow);

        TextView forget = text(context, "忘记密码?", 14, ORANGE);
        forget.setGravity(Gravity.END);
        forget.setPadding(padding, padding, padding * 2, padding);
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackTradePwd != null) {
                    callBackTradePwd.forgetPassword();
                }
            }
        });
        root.addView(forget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The bottom-left key is an empty placeholder. It and ⌫ get the grey background.
        String[][] keys = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "⌫"}};
        for (String[] line : keys) {
            LinearLayout row = new LinearLayout(context);
            for (final String key : line) {
                TextView button = text(context, key, 22, Color.rgb(0x33, 0x33, 0x33));
                button.setGravity(Gravity.CENTER);
                button.setBackgroundColor(key.isEmpty() || "⌫".equals(key) ? Color.rgb(0xE6, 0xE6, 0xE6) : Color.WHITE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type(key);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (54 * density), 1);
                // The 1 px margins let the row's grey background show between keys as grid lines.
                params.setMargins(1, 1, 1, 1);
                row.addView(button, params);
            }
            row.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
            root.addView(row);
        }
        return root;
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }
}
