package com.peldaren.jujiaxiaoer.app;

import com.peldaren.jujiaxiaoer.model.OrderInstallExplainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between screens.
 */
public class Commons {

    /**
     * The result code the scan screen returns with the scanned text.
     */
    public static final int SCAN_RESULT_CODE = 0x10;

    /**
     * The install explanations loaded at start, used to show an install code's name.
     */
    public static List<OrderInstallExplainBean> OrderInstallExplainList = new ArrayList<>();
}
