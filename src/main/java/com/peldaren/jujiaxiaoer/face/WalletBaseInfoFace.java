/*
 * Callback delivering a WalletBaseInfo object to its implementer via handWalletInfo.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.WalletBaseInfo;

/**
 * 钱包基本信息接口
 */

public interface WalletBaseInfoFace {
    public void handWalletInfo(WalletBaseInfo walletBaseInfo);

}
