/*
 * Request and result codes shared between screens for navigation and refresh. The values are all
 * distinct and fit in 16 bits, and all but SIGN_CODE are single bits.
 */
package com.peldaren.jujiaxiaoer.utils;

/**
 * 页面跳转与刷新使用的请求码/返回码
 */
public interface JumpAndRefresh {

    int PENDINGORDER_REFRESH = 0x1;
    int IKEA_SIGN_CODE = 0x2;
    int SIGN_CODE = 0x9;

    int APPOINT_REDEOLOY_JUMP = 0x4;

    int SEARCH_REFRESH = 0x80;

    int EXCEPTION_MINELUNCH_JUMP = 0x40;
    int EXCEPTION_INHAND_JUMP = 0x100;
    int EXCEPTION_FINISH_JUMP = 0x400;

    int ORDERINTO_REFRESH = 0x200;

    int REDEOLOY_REFRESH = 0x1000;
    int REDEOLOY_JUMP = 0x2000;

    int CAREOF_REFRESH = 0x8000;
    int CAREOF_JUMP = 0x4000;
}
