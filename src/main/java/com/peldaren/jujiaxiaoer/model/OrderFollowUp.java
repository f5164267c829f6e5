package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * 日志类
 */
public class OrderFollowUp implements Serializable {
}
