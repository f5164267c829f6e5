/*
 * Static helpers map a bank name to its icon or card-background resource and mask a card number so
 * only its last four digits show. bankStrs and bankIconIds are parallel arrays joined by index.
 * The instance constructor just keeps a context, progress dialog and BankListFace for later use.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.event.RequestJsonDataEvent;
import com.peldaren.jujiaxiaoer.face.BankListFace;
import com.peldaren.jujiaxiaoer.model.BankCard;

import java.util.List;

public class BankUtils {

    private static RequestJsonDataEvent<List<BankCard>> eventGetBankList;
    public static String[] bankStrs = {
            "中国银行",
            "交通银行",
            "工商银行",
            "农业银行",
            "建设银行"
    };
    /**
     * Must keep the same order and length as bankStrs, since getBankIcon reads the icon at the
     * name's index.
     */
    public static int[] bankIconIds = {
            R.mipmap.withdrawal_zhongguologo,
            R.mipmap.withdrawal_jiaotonglogo,
            R.mipmap.withdrawal_gongshanglogo,
            R.mipmap.withdrawal_nongyelogo,
            R.mipmap.withdrawal_jianselogo,
    };
    private Context context;
    private CustomProgressDialog progressDialog;
    private BankListFace bankListFace;

    /**
     * The argument is compared by exact equality against the bank names; an unmatched or
     * differently spelled name gets the generic withdrawal icon.
     */
    public static int getBankIcon(String cardId) {
        for (int i = 0; i < bankStrs.length; i++) {
            if(bankStrs[i].equals(cardId)){
                return bankIconIds[i];
            }
        }
        return R.mipmap.withdrawal;
    }


    /**
     * Needs at least 4 characters, or substring throws; exactly 4 returns them unmasked. One star
     * is written per hidden character, with two spaces after every fourth star and after the last.
     * So 16 digits give "****  ****  ****  " plus the last four, and 19 digits give "****  ****
     * ****  ***  " plus the last four.
     */
    public static String formatCardId(String cardId){
    	
        String lastFour = cardId.substring(cardId.length() - 4, cardId.length());
        String masked  = "";
        int c = cardId.length() - 4;
        for (int i = 1; i <= c; i++) {
            if (i % 4 == 0 ||  i == c) {
                masked += "*  ";
            }else {
                masked += "*";
            }
        }
        masked = masked + lastFour;
        return masked;
    }

    public BankUtils() {
    }

    public BankUtils(Context context, CustomProgressDialog progressDialog, BankListFace bankListFace) {
        this.context = context;
        this.progressDialog = progressDialog;
        this.bankListFace = bankListFace;
    }

    public static int getCardBack(String cardId) {
        // Ignores its argument and always returns the same drawable.
        return R.drawable.bg_white_fillet_butten;
    }
    public static int getMineCardBack(String cardId) {
        // Both the matched and the unmatched path return the same drawable, so the loop does not
        // change the result.
        for (int i = 0; i < bankStrs.length; i++) {
            if(bankStrs[i].equals(cardId)){
                return R.drawable.stroke_d3d3d3_top;
            }
        }
        return R.drawable.stroke_d3d3d3_top;
    }
}
