/*
 * Event carrying a tag and a message. The constructor stores only these two, in public fields that
 * can change afterwards.
 */
package com.peldaren.jujiaxiaoer.event;

import in.srain.cube.request.FailData;

public class ErrorMessageDataEvent {
    public String dataTag;
    public String message;

    public ErrorMessageDataEvent(FailData failData, String tag, String message) {
        this.dataTag = tag;
        this.message = message;
    }
}
