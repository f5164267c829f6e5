/*
 * Password dialog callbacks: the entered password String, a forgot-password request, and
 * cancellation.
 */
package com.peldaren.jujiaxiaoer.face;

/**
 * 输入提现密码的接口
 */

public interface PwdDialogFace {
    public void getInputPwd(String pwd);

    public void forgetPwd();

    public void dialogCancel();
}
