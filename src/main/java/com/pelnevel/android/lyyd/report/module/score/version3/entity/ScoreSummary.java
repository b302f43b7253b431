/*
 * Two timing strings kept exactly as received; nothing here parses them into dates or durations,
 * so formatting and any countdown arithmetic belong to the code that reads them.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.entity;

/**
 * 成绩统计时间：上次统计时间与距下次统计更新的时间，均为接口原样字符串。
 */
public class ScoreSummary {
    private String lastStatisticTime;
    private String nextUpdateCountdown;

    public String getLastStatisticTime() {
        return lastStatisticTime;
    }

    public void setLastStatisticTime(String lastStatisticTime) {
        this.lastStatisticTime = lastStatisticTime;
    }

    public String getNextUpdateCountdown() {
        return nextUpdateCountdown;
    }

    public void setNextUpdateCountdown(String nextUpdateCountdown) {
        this.nextUpdateCountdown = nextUpdateCountdown;
    }
}
