package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * Only the audit state is kept, as a string rather than an enum.
 */
public class CompanyBean implements Serializable {

    private String auditState;

    public String getAuditState() {
        return auditState;
    }
}
