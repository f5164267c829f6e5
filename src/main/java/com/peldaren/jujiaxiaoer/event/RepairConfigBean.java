package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;
import java.util.List;

/**
 * Per-account configuration entries. The list is null until set.
 */
public class RepairConfigBean implements Serializable {

    private List<AccountConfBean> accountConf;

    public List<AccountConfBean> getAccountConf() {
        return accountConf;
    }

    /**
     * One account: account, pwd and repairPrefix, all read-only strings.
     */
    public static class AccountConfBean implements Serializable {

        private String account;
        private String pwd;
        private String repairPrefix;

        public String getAccount() {
            return account;
        }

        public String getPwd() {
            return pwd;
        }

        public String getRepairPrefix() {
            return repairPrefix;
        }
    }
}
