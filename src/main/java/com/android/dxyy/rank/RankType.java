package com.android.dxyy.rank;

/**
 * Which ranking a ChampionCell row belongs to: it decides the value shown and where a praise is
 * sent.
 */
public enum RankType {
    /**
     * Spoken-practice ranking of one paper: num is the finished paragraphs out of totalNum;
     * praise goes to addRecordChampionPraise.
     */
    KouYuLianXi("口语练习"),
    /**
     * Study-time ranking: num is the study time in minutes; praise goes to
     * updateTimeChampionPraise.
     */
    XueXiShiChang("学习时长");

    /**
     * The ranking's display name, for example 学习时长 for the study-time ranking.
     */
    private final String title;

    RankType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
