/*
 * Callbacks for picking a WorkerModel and for a check tap identified only by list position.
 */
package com.peldaren.jujiaxiaoer.face;

import com.peldaren.jujiaxiaoer.model.WorkerModel;

/**
 * 搬运助手选择
 */

public interface MyFriendFace {
    public void chooseWorker(WorkerModel workerModel);
    public void onclickCheck(int position);
}
