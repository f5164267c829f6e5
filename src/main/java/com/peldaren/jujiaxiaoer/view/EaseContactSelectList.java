package com.peldaren.jujiaxiaoer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact list to pick people from: each row shows the nickname with a check box that is ticked
 * for selected contacts and greyed out for contacts that cannot be selected, under a letter
 * header where the initial letter changes. filter narrows the rows to nicknames containing the
 * text; refresh redraws after the list or a selection changed. The ListView's items are the
 * shown EaseUsers.
 */
public class EaseContactSelectList extends FrameLayout {

    private final ListView listView;
    private final ContactAdapter adapter = new ContactAdapter();
    private List<EaseUser> contacts = new ArrayList<>();
    private String filter = "";

    public EaseContactSelectList(Context context) {
        this(context, null);
    }

    public EaseContactSelectList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Shows the given list; it is read again on each refresh, so the caller may refill it.
     */
    public void init(List<EaseUser> contactList) {
        // The list is kept, not copied, and iterated on every refresh, so it must not be null.
        this.contacts = contactList;
        listView.setAdapter(adapter);
        refresh();
    }

    public void refresh() {
        adapter.rebuild();
    }

    public void filter(CharSequence text) {
        // Trimmed and lowercased once here. Nicknames are lowercased in rebuild, so matching
        // ignores case. A null or blank text shows every contact.
        filter = text == null ? "" : text.toString().trim().toLowerCase();
        refresh();
    }

    private class ContactAdapter extends BaseAdapter {
        private final List<EaseUser> shown = new ArrayList<>();

        void rebuild() {
            shown.clear();
            for (EaseUser user : contacts) {
                // A null nickname counts as "" and only shows while the filter is empty.
                String nick = user.getNick() == null ? "" : user.getNick().toLowerCase();
                if (filter.isEmpty() || nick.contains(filter)) {
                    shown.add(user);
                }
            }
            // Positions now index the filtered list, so a ListView position maps to getItem, not
            // to the caller's list.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EaseUser getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view this adapter creates is a Row, so a recycled view can be cast.
            Row row = convertView == null ? new Row(parent.getContext()) : (Row) convertView;
            EaseUser user = shown.get(position);
            String letter = user.getInitialLetter();
            // The header shows on the first row and wherever the letter differs from the row
            // above. Unsorted contacts repeat a letter; a null letter gets no header.
            boolean newSection = position == 0 || letter == null
                    || !letter.equals(shown.get(position - 1).getInitialLetter());
            row.header.setVisibility(newSection && letter != null ? VISIBLE : GONE);
            row.header.setText(letter);
            row.name.setText(user.getNick());
            row.check.setChecked(user.isSelect());
            // A contact that cannot be selected gets a disabled box and a grey name, but the row
            // itself still takes taps.
            row.check.setEnabled(user.isCanSelect());
            row.name.setTextColor(user.isCanSelect() ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xBB, 0xBB, 0xBB));
            return row;
        }
    }

    private static class Row extends LinearLayout {
        final TextView header;
        final TextView name;
        final CheckBox check;

        Row(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            header = new TextView(context);
            header.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
            header.setPadding(padding, padding / 3, padding, padding / 3);
            addView(header);
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(padding, padding, padding, padding);
            name = new TextView(context);
            name.setTextSize(16);
            line.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            check = new CheckBox(context);
            // the row takes the tap, the box only shows the state
            check.setClickable(false);
            // A focusable child would keep the ListView from handling clicks on the row.
            check.setFocusable(false);
            line.addView(check);
            addView(line);
        }
    }
}
