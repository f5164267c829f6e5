package com.peldaren.jujiaxiaoer;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user cannot use on a laid-out window: a control or a text that is 0 px, off the screen,
 * under another view, without a word or an image, or in the colour of what lies behind it.
 */
public final class ScreenCheck {

    private final List<String> faults = new ArrayList<>();
    private final View root;

    private ScreenCheck(View root) {
        this.root = root;
    }

    /** The faults of the window whose (laid-out) root view this is, one line each. */
    public static List<String> faults(View root) {
        ScreenCheck check = new ScreenCheck(root);
        Rect screen = new Rect();
        root.getGlobalVisibleRect(screen);
        check.visit(root, screen, screen);
        return check.faults;
    }

    private void visit(View view, Rect visible, Rect port) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f || pullChrome(view)) {
            return;
        }
        Rect rect = rectOf(view);
        Rect shown = new Rect(rect);
        boolean onScreen = shown.intersect(visible);
        if (used(view)) {
            if (rect.width() == 0 || rect.height() == 0) {
                fault(view, "is 0 px (" + rect.width() + "x" + rect.height() + ")");
            } else if (!onScreen) {
                fault(view, "is off the screen at " + rect.toShortString());
            } else if (view instanceof TextView && !(view instanceof EditText) && shown.width() < rect.width() * 9 / 10) {
                fault(view, "is cut at the edge: " + shown.toShortString() + " of " + rect.toShortString());
            } else {
                check(view, shown, port);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Rect inner = new Rect(rect);
            Rect innerPort = port;
            if (!inner.intersect(visible)) {
                inner = new Rect();
            } else if (scrolls(view)) {
                innerPort = new Rect(inner);
                // What a scrolling view holds is reached by scrolling it that way.
                boolean across = view instanceof HorizontalScrollView || view instanceof ViewPager
                        || view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                        && ((RecyclerView) view).getLayoutManager().canScrollHorizontally();
                if (across) {
                    inner.left = Integer.MIN_VALUE / 2;
                    inner.right = Integer.MAX_VALUE / 2;
                } else {
                    inner.top = Integer.MIN_VALUE / 2;
                    inner.bottom = Integer.MAX_VALUE / 2;
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && !Rect.intersects(rectOf(child), rect)) {
                    continue; // another page of the pager
                }
                visit(child, inner, innerPort);
            }
        }
    }

    /** Checks a view on the screen; port is the part of the screen its scrolling view shows. */
    private void check(View view, Rect shown, Rect port) {
        if (blank(view)) {
            fault(view, "shows neither a word nor an image");
            return;
        }
        View top = topmost(root, shown.centerX(), shown.centerY());
        if (top != null && !related(top, view) && port.contains(shown.centerX(), shown.centerY())) {
            fault(view, "lies under " + name(top));
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int text = ((TextView) view).getCurrentTextColor();
            int back = backgroundBehind(view);
            if (view.isEnabled() && Color.alpha(text) < 0x80 || contrast(text, back) < 1.5) {
                fault(view, String.format("has text #%08X on #%08X", text, back));
            }
        }
    }

    /** Whether the user needs the view: a control, a text, an image, or a place the code fills. */
    private static boolean used(View view) {
        // An empty list may fold to nothing; a WebView is left unmeasured here (no engine).
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0;
        }
        if (view instanceof AbsListView) {
            return ((AbsListView) view).getCount() > 0;
        }
        if (view.isClickable() || view instanceof EditText) {
            return true;
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() != null;
        }
        return scrolls(view);
    }

    /** The header or footer that a refreshing list keeps out of sight until it is pulled. */
    private static boolean pullChrome(View view) {
        String name = view.getClass().getSimpleName();
        return name.endsWith("Header") || name.endsWith("Footer") || name.endsWith("FooterView");
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof AbsListView
                || view instanceof RecyclerView || view instanceof ViewPager;
    }

    private static boolean blank(View view) {
        if (!view.isClickable() || scrolls(view) || opaque(view)) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0) {
                return false;
            }
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return false;
                }
            }
            return true;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() == null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() > 0 && child.getHeight() > 0
                        && (used(child) || child.getBackground() != null || child instanceof ViewGroup)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** The view drawn last at the point that shows something or takes the touch. */
    private static View topmost(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !rectOf(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = topmost(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() || opaque(view) || used(view) && !(view instanceof ViewGroup) ? view : null;
    }

    /** Whether the view has a background that is not fully see-through. */
    private static boolean opaque(View view) {
        return view.getBackground() != null && !(view.getBackground() instanceof ColorDrawable
                && Color.alpha(((ColorDrawable) view.getBackground()).getColor()) == 0);
    }

    private static boolean related(View a, View b) {
        return contains(a, b) || contains(b, a);
    }

    private static boolean contains(View outer, View inner) {
        for (View v = inner; v != null; v = parent(v)) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    private static int backgroundBehind(View view) {
        for (View v = view; v != null; v = parent(v)) {
            Drawable background = v.getBackground() == null ? null : v.getBackground().getCurrent();
            Integer color = null;
            if (background instanceof ColorDrawable) {
                color = ((ColorDrawable) background).getColor();
            } else if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
                color = ((GradientDrawable) background).getColor().getColorForState(v.getDrawableState(), Color.TRANSPARENT);
            }
            if (color != null && Color.alpha(color) >= 0x80) {
                return color;
            }
        }
        return Color.WHITE;
    }

    private static double contrast(int a, int b) {
        double la = luminance(a) + 0.05;
        double lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int color) {
        return 0.2126 * channel(Color.red(color)) + 0.7152 * channel(Color.green(color)) + 0.0722 * channel(Color.blue(color));
    }

    private static double channel(int value) {
        double c = value / 255.0;
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static Rect rectOf(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private void fault(View view, String what) {
        faults.add(name(view) + " " + what);
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
