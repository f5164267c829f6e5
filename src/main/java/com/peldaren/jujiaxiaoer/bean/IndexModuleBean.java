package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Index page content. Each appLayout flag is a primitive boolean, so a missing flag reads false.
 * The three lists and the strings stay null unless filled, so check them before use.
 */
public class IndexModuleBean implements Serializable {

    private boolean appLayout1;
    private List<MhwVoteDataListBean> mhwVoteDataList;
    private String ownRanking;
    private boolean appLayout2;
    private List<ActivityBean> activitiConfigInfoList;
    private boolean appLayout3;
    private String mhwUrl;
    private List<NewsBean> fhbContentManagementList;

    public boolean isAppLayout1() {
        return appLayout1;
    }

    public List<MhwVoteDataListBean> getMhwVoteDataList() {
        return mhwVoteDataList;
    }

    public String getOwnRanking() {
        return ownRanking;
    }

    public boolean isAppLayout2() {
        return appLayout2;
    }

    public List<ActivityBean> getActivitiConfigInfoList() {
        return activitiConfigInfoList;
    }

    public boolean isAppLayout3() {
        return appLayout3;
    }

    public String getMhwUrl() {
        return mhwUrl;
    }

    public List<NewsBean> getFhbContentManagementList() {
        return fhbContentManagementList;
    }

    /**
     * Static nested vote entry that keeps only the last picture.
     */
    public static class MhwVoteDataListBean implements Serializable {

        private String lastPicture;

        public String getLastPicture() {
            return lastPicture;
        }
    }
}
