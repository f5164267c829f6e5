/*
 * Shows a user's bank cards in a RecyclerView in one of two modes fixed at construction. In choose
 * mode each row shows a selection mark, and a tap makes that card the only selected one. In list
 * mode each row shows a default badge, and a tap opens UserBankDetailsActivity with the card as
 * the "data" extra. When isHasCard is false every row shows the empty-state layout instead of card
 * details. Bank name, logo and half background all come from FormatUtils, keyed by the bank type
 * code.
 */
package com.peldaren.jujiaxiaoer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.UserBankDetailsActivity;
import com.peldaren.jujiaxiaoer.event.UserBankBean;
import com.peldaren.jujiaxiaoer.face.OnRecycleViewClickListener;
import com.peldaren.jujiaxiaoer.utils.FormatUtils;

import java.util.List;

public class UserBankAdapter extends RecyclerView.Adapter<UserBankAdapter.ViewHolder> {


    private Context context;
    private List<UserBankBean> data;
    private OnRecycleViewClickListener listener;
    /**
     * Applies to all rows: true shows card details, false shows the empty-state layout for every
     * item.
     */
    private boolean isHasCard = false;
    /**
     * Also decides what a row tap does in the click handler below.
     */
    private boolean isChooseUserBank = true;//true:选择银行卡 false:银行卡列表

    public UserBankAdapter(Context context, List<UserBankBean> data, boolean isHasCard,boolean isChooseUserBank) {
        this.context = context;
        this.data = data;
        this.isHasCard = isHasCard;
        this.isChooseUserBank = isChooseUserBank;
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener itemListener) {
        listener = itemListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layHas;
        LinearLayout layNot;

        ImageView logo, ivChoose;
        TextView title, type,number0, number1,tvDefault;

        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            layHas = (LinearLayout) itemView.findViewById(R.id.lay_has);
            layNot = (LinearLayout) itemView.findViewById(R.id.lay_not);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            ivChoose = (ImageView) itemView.findViewById(R.id.iv_choose);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            type = (TextView) itemView.findViewById(R.id.tv_type);
            number0 = (TextView) itemView.findViewById(R.id.tv_number0);
            number1 = (TextView) itemView.findViewById(R.id.tv_number1);
            tvDefault = (TextView) itemView.findViewById(R.id.tv_default);

            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listview_user_bank_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final UserBankBean info = data.get(position);

        if (isHasCard) {


            // Choose mode hides the default badge and shows the selection mark; list mode does the
            // reverse.
            if (isChooseUserBank){
                holder.tvDefault.setVisibility(View.GONE);
                holder.ivChoose.setVisibility(View.VISIBLE);
            }else {
                // Only isDefault == 1 shows the badge.
                if (info.getIsDefault() == 1){ //默认银行卡
                    holder.tvDefault.setVisibility(View.VISIBLE);
                }else {
                    holder.tvDefault.setVisibility(View.GONE);
                }
                holder.ivChoose.setVisibility(View.GONE);
            }

            // Both layouts are toggled on every bind, because a recycled holder may last have
            // shown the other state.
            holder.layNot.setVisibility(View.GONE);
            holder.layHas.setVisibility(View.VISIBLE);

            //有绑定银行卡
            holder.title.setText(FormatUtils.getBankName(info.getBankTypeCode()));
            holder.type.setText(info.getFounder());

            holder.logo.setImageResource(FormatUtils.getBankIocn(info.getBankTypeCode()));

            // The first four digits, e.g. "6222021234567890" shows "6222". Numbers that are empty
            // or shorter than four characters show nothing.
            String number = "";
            if (!TextUtils.isEmpty(info.getCardNo()) && info.getCardNo().length() >= 4) {
                number = info.getCardNo().substring(0, 4);
            }
            holder.number0.setText(number);


            String number1S = "";
            if (!TextUtils.isEmpty(info.getCardNo()) && info.getCardNo().length() >= 4) {
                // The last four digits, so the same example shows "7890".
                number1S = info.getCardNo().substring(info.getCardNo().length()-4, info.getCardNo().length());
            }
            holder.number1.setText(number1S);

            holder.layout.setBackgroundResource(FormatUtils.getBankHalfBg(info.getBankTypeCode()));

            // The bean's select flag picks between the chosen and unchosen icon.
            if (info.isSelect()){
                holder.ivChoose.setImageResource(R.mipmap.bankcard_choosed);
            }else{
                holder.ivChoose.setImageResource(R.mipmap.bankcard_choosed_a);
            }

        } else {
            //无绑定银行卡
            holder.layNot.setVisibility(View.VISIBLE);
            holder.layHas.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChooseUserBank){//选择银行卡
                    // Selection flags change only when a listener is set. The listener is called
                    // before the flags move, so during the call it still sees the previous
                    // selection.
                    if (listener != null) {
                        listener.onItemClick(v, position);

                        // Clearing every flag and then setting the tapped one keeps at most one
                        // card selected.
                        int select_size = data.size();
                        for (int i = 0; i < select_size; i++) {
                            data.get(i).setSelect(false);
                        }

                        data.get(position).setSelect(true);
                    }

                    // Runs whether or not a listener is set, so the list always redraws after a
                    // tap in choose mode.
                    notifyDataSetChanged();
                }else{//绑定银行卡列表 点击item 进入银行卡详情界面

                    // info is the record captured at bind time. Putting it in an Intent extra
                    // requires UserBankBean to be Parcelable or Serializable.
                    context.startActivity(new Intent(context, UserBankDetailsActivity.class).putExtra("data",info));

                }

            }
        });



    }


    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * Unlike the other adapters' setDatas, a null argument is ignored entirely and no redraw
     * happens.
     */
    public void setList(List<UserBankBean> data) {
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }
}
