/*
 * Binds one row of an income and withdrawal list. createView inflates the row and looks up its
 * five views once, and showData fills them from the record. Enter type "1" is an income line with
 * a remote image loaded through the ImageLoader given to the constructor. Enter type "2" is a
 * withdrawal with a local bank icon chosen from the account name. Null account and status values
 * are replaced with empty strings on the model itself before any text is set.
 */
package com.peldaren.jujiaxiaoer.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.IncomeAndExpensesListInfo;
import com.peldaren.jujiaxiaoer.utils.BankUtils;
import com.peldaren.jujiaxiaoer.utils.DateUtils;
import com.peldaren.jujiaxiaoer.view.CircleImageView;

import in.srain.cube.image.ImageLoader;
import in.srain.cube.views.list.ViewHolderBase;

public class IncomeAndExpensesListHolder extends ViewHolderBase<IncomeAndExpensesListInfo> {
    private TextView type;
    private TextView cash;
    private TextView date;
    private TextView status;
    private CircleImageView icon;

    private Context context;

    /**
     * Maps an account name to a drawable resource, used only for withdrawal rows.
     */
    private BankUtils bankUtils = new BankUtils();
    private ImageLoader loader;
    private DateUtils dateUtils;

    public IncomeAndExpensesListHolder(ImageLoader loader) {
        this.loader = loader;
        // Shared date formatter, used for both row types.
        dateUtils = DateUtils.getInstance();
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Kept from the inflater's context.
        context = layoutInflater.getContext();
        View mainView = layoutInflater.inflate(R.layout.income_expenses_item, null);
        type = (TextView) mainView.findViewById(R.id.type_incomeAndExpenses_item);
        cash = (TextView) mainView.findViewById(R.id.cash_incomeAndExpenses_item);
        date = (TextView) mainView.findViewById(R.id.date_incomeAndExpenses_item);
        status = (TextView) mainView.findViewById(R.id.status_incomeAndExpenses_item);
        icon = (CircleImageView) mainView.findViewById(R.id.icon_incomeAndExpenses_item);
        return mainView;
    }

    @Override
    public void showData(int position, IncomeAndExpensesListInfo itemData) {

        // The defaults are written back into the item, so later reads of the same record see ""
        // instead of null.
        if (itemData.getAccountObj() == null) {
            itemData.setAccountObj("");
        }
        if (itemData.getStatus() == null) {
            itemData.setStatus("");
        }
        // Loading mode is turned on for every row and turned off only on the withdrawal branch,
        // which sets a local resource instead of loading an image.
        icon.setLoading(true);
        // getEnterType must be non-null.
        if (itemData.getEnterType().equals("1")) {//入账
            type.setText(itemData.getAccountObj());
            // The amount is shown as given with a sign prefix, e.g. "12.50" becomes "+12.50".
            cash.setText("+" + itemData.getOutMoney());
            // getFoundTime must hold a decimal long; anything else makes Long.valueOf throw
            // NumberFormatException.
            date.setText(dateUtils.format(Long.valueOf(itemData.getFoundTime()), "yyyy.MM.dd"));
            // Any status other than "success", including the empty default, shows as still
            // processing.
            if (itemData.getStatus().equals("success")) {
                status.setText("已入账");
            } else {
                status.setText("处理中");
            }
            icon.loadImage(loader, itemData.getAccountPhoto());
        } else if (itemData.getEnterType().equals("2")) {//出账
            type.setText("提现-" + itemData.getAccountObj());
            cash.setText("-" + itemData.getOutMoney());
            date.setText(dateUtils.format(Long.valueOf(itemData.getFoundTime()), "yyyy.MM.dd"));
            // Four outcomes: "success", "error", "over", and anything else shown as processing.
            if ("success".equals( itemData.getStatus())) {
                status.setText("申请成功");
            }else if("error".equals(itemData.getStatus())) {
                status.setText("提现失败");
            }else if("over".equals(itemData.getStatus())) {
                status.setText("已到账");
            } else {
                status.setText("处理中");
            }

            icon.setLoading(false);
            icon.setImageResource(bankUtils.getBankIcon(itemData.getAccountObj()));
        }
    }
}
