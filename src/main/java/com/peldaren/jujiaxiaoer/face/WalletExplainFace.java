/*
 * Callback that passes one String to its implementer through handWalletExplain.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 钱包提现相关说明
 */

public interface WalletExplainFace {
    public void handWalletExplain(String walletExplain);

}
