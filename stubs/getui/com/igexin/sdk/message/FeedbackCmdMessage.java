/* Stand-in for Getui push's FeedbackCmdMessage (com.getui:sdk is not served). */
package com.igexin.sdk.message;

/**
 * The result of a message feedback (action 10006).
 */
public class FeedbackCmdMessage extends GTCmdMessage {

    private final String mTaskId;
    private final String mActionId;
    private final String mResult;
    private final long mTimeStamp;

    public FeedbackCmdMessage(String appid, String clientId, String taskId, String actionId, String result, long timeStamp) {
        super(appid, clientId, 10006);
        mTaskId = taskId;
        mActionId = actionId;
        mResult = result;
        mTimeStamp = timeStamp;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getActionId() {
        return mActionId;
    }

    public String getResult() {
        return mResult;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }
}
