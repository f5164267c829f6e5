/*
 * Groups the parts of a login result: a grab setting, a CommonUserClient and a Config.
 */
package com.peldaren.jujiaxiaoer.model;

public class LoginInfo {
    /**
     * 抽单设置
     */
    private String Grab;

    private CommonUserClient UserServer;
    /**
     * config 集合
     */
    private Config Config;

    public String getGrab() {
        return Grab;
    }

    public void setGrab(String grab) {
        // Field names are capitalised, so the lowercase parameter needs no this prefix; the same
        // holds in the other setters.
        Grab = grab;
    }

    public CommonUserClient getUserServer() {
        return UserServer;
    }

    public void setUserServer(CommonUserClient userServer) {
        UserServer = userServer;
    }

    public Config getConfig() {
        return Config;
    }

    public void setConfig(Config config) {
        Config = config;
    }
}
