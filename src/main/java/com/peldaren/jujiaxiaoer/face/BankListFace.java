/*
 * Callback that receives a whole list of BankListInfo entries in one handBankInfo call.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.BankListInfo;

import java.util.List;

/**
 * 旧银行卡列表接口
 */

public interface BankListFace {
    public void handBankInfo(List<BankListInfo> bankListInfos);

}
