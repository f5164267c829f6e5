package com.peldaren.jujiaxiaoer.runtimepermissions;

/**
 * API权限状态
 */
enum Permissions {

    /**
     * API权限 已被授权
     */
    GRANTED,

    /**
     * API权限 被拒绝授权
     */
    DENIED,

    /**
     * API没有找到
     */
        NOT_FOUND
}
