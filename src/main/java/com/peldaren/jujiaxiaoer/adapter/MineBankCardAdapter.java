/*
 * Shows the user's bank cards as list rows, or a single placeholder row with an empty-card message
 * when the list is empty. getCount reports one row for an empty list, and getView checks the list
 * size again to switch between the card layout and the empty text. For real cards it fills the
 * background, bank icon, formatted card number and bank name through BankUtils.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.BankCard;
import com.peldaren.jujiaxiaoer.utils.BankUtils;

import java.util.List;

public class MineBankCardAdapter extends BaseAdapter {
    private List<BankCard> bankCards;
    private Context context;

    public MineBankCardAdapter(List<BankCard> bankCards, Context context) {
        this.bankCards = bankCards;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row so the empty-card message has somewhere to appear; a
        // list of 3 cards yields 3 rows.
        return bankCards.size() <= 0 ? 1 : bankCards.size();
    }

    @Override
    public BankCard getItem(int i) {
        return bankCards.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        MyViewholder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bankcard_item, null);
            holder = new MyViewholder(convertView);
            convertView.setTag(holder);
        }
        holder = (MyViewholder) convertView.getTag();
        // These two views are looked up on every call rather than cached in the holder, and both
        // branches below toggle their visibility.
        LinearLayout cardInfoLL = (LinearLayout) convertView.findViewById(R.id.cardInfoLL_bankcardItem);
        TextView emptyCardText = (TextView) convertView.findViewById(R.id.emptyCardText_bankcardItem);

        // Both branches set both visibilities, so a recycled row that last showed a card, or the
        // empty message, is reset either way.
        if (bankCards.size() <= 0) {
            cardInfoLL.setVisibility(View.GONE);
            emptyCardText.setVisibility(View.VISIBLE);
        } else {
            cardInfoLL.setVisibility(View.VISIBLE);
            emptyCardText.setVisibility(View.GONE);

            holder.cardBack.setBackgroundResource(BankUtils.getMineCardBack(bankCards.get(i).getBank()));
            holder.bankIcon.setImageResource(BankUtils.getBankIcon(bankCards.get(i).getBank()));
            holder.cardId.setText(BankUtils.formatCardId(bankCards.get(i).getCardNo()));
            holder.bankName.setText(bankCards.get(i).getBank());
        }
        return convertView;
    }

    /**
     * Holds one row's card views, found once when the row is first inflated and reused on later
     * binds.
     */
    private class MyViewholder {
        private LinearLayout cardBack;
        private ImageView bankIcon;
        private ImageView chooseImg;
        private TextView cardId;
        private TextView bankName;

        public MyViewholder(View view) {
            cardBack = view.findViewById(R.id.cardBack_bankcardItem);
            bankIcon = view.findViewById(R.id.bankIcon_bankcardItem);
            chooseImg = view.findViewById(R.id.chooseImg_bankcardItem);
            cardId = view.findViewById(R.id.cardId_bankcardItem);
            bankName = view.findViewById(R.id.bankName_bankcardItem);
        }


    }
}
