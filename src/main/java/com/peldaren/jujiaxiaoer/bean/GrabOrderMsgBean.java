package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * EventBus message: a grabbed or priced order changed.
 */
public class GrabOrderMsgBean implements Serializable {
}
