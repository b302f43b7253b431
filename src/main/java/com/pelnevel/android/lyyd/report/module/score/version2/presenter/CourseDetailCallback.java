/*
 * Fills an existing ScoreInfo with the course-detail response and hands that same object back
 * through the presenter's handler. The four summary values are copied as strings. The class
 * ranking list becomes RankInfo entries. The per-range fail counts are folded into FailInfo
 * entries plus a class total. A nested list or a number that fails to parse falls back to a
 * default or skips its entry, so it does not stop the success message from being sent.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.presenter;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.FailInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.RankInfo;
import com.pelnevel.android.lyyd.report.module.score.version2.entity.ScoreInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CourseDetailCallback implements MapCallback {

    /**
     * Both fields are set once at construction; scoreInfo is filled in place rather than replaced,
     * and that same instance is what the success message carries.
     */
    final ScorePresenter presenter;
    final ScoreInfo scoreInfo;

    CourseDetailCallback(ScorePresenter presenter, ScoreInfo scoreInfo) {
        this.presenter = presenter;
        this.scoreInfo = scoreInfo;
    }

    @Override
    public void onFailure(String error) {
        // Failure sends code 41565 with no payload, so the receiver gets no error text and the
        // passed ScoreInfo is left untouched.
        presenter.sendHandlerMessageWhat(presenter.handler, 41565, null);
    }

    @Override
    public void onSuccess(Map<String, Object> map) {

        scoreInfo.setAverageScore(JsonUtils.getMapString(map, "pjf"));
        scoreInfo.setFailRate(JsonUtils.getMapString(map, "gkl"));
        scoreInfo.setHighestScore(JsonUtils.getMapString(map, "njzgf"));
        scoreInfo.setFailCount(JsonUtils.getMapString(map, "gkzrs"));

        List<Map<String, Object>> mapList;// 班级排名
        // If the ranking list cannot be parsed, mapList becomes null and the rank list stored
        // below is empty rather than null.
        try {
            mapList = JsonUtils.parseMapList(JsonUtils.getMapString(map, "bbpm"));
        } catch (Exception e) {
            mapList = null;
            e.printStackTrace();
        }
        List<RankInfo> rankList = new ArrayList<>();
        if (null != mapList){
            for (Map<String,Object> rankMap : mapList){
                RankInfo rankInfo = new RankInfo();

                int rank;
                // A missing or non-numeric rank is stored as -1, while the like and unyielding
                // counts below fall back to 0 instead.
                try {
                    rank = Integer.valueOf(JsonUtils.getMapString(rankMap, "pm"));
                } catch (NumberFormatException e) {
                    rank = -1;
                    e.printStackTrace();
                }
                rankInfo.setRank(rank);
                rankInfo.setScore(JsonUtils.getMapString(rankMap, "fs"));
                rankInfo.setUserId(JsonUtils.getMapString(rankMap, "yhid"));
                rankInfo.setUserName(JsonUtils.getMapString(rankMap, "xm"));

                int likeCount;// 点赞数
                try {
                    likeCount = Integer.valueOf(JsonUtils.getMapString(rankMap, "dzs"));
                } catch (NumberFormatException e) {
                    likeCount = 0;
                    e.printStackTrace();
                }
                rankInfo.setLikeCount(likeCount);

                int unYieldingCount;
                try {
                    unYieldingCount = Integer.valueOf(JsonUtils.getMapString(rankMap, "tzs"));
                } catch (NumberFormatException e) {
                    unYieldingCount = 0;
                    e.printStackTrace();
                }
                rankInfo.setUnyieldingCount(unYieldingCount);

                // The status code sets both flags: 0 sets neither, 1 sets liked only, 2 sets
                // unyielding only and 3 sets both, which matches the operation codes 1 and 2 that
                // OperationCallback applies. Any other value, null included, leaves both flags at
                // whatever RankInfo holds by default.
                String behb = JsonUtils.getMapString(rankMap, "czqk");// 没 赞 踩 都
                if ("0".equals(behb)){// 没
                    rankInfo.setIsLiked(false);
                    rankInfo.setIsUnyielding(false);
                }else if ("1".equals(behb)){// 赞
                    rankInfo.setIsLiked(true);
                    rankInfo.setIsUnyielding(false);
                }else if ("2".equals(behb)){// 踩
                    rankInfo.setIsLiked(false);
                    rankInfo.setIsUnyielding(true);
                }else if ("3".equals(behb)){// 都
                    rankInfo.setIsLiked(true);
                    rankInfo.setIsUnyielding(true);
                }

                rankList.add(rankInfo);
            }
        }
        scoreInfo.setRankList(rankList);

        // Fail data that cannot be parsed leaves failInfoList empty and classFailCount at 0.
        List<Map<String, Object>> mapList2;// 分数段挂科人数
        try {
            mapList2 = JsonUtils.parseMapList(JsonUtils.getMapString(map, "gkmz"));
        } catch (Exception e) {
            mapList2 = null;
            e.printStackTrace();
        }
        List<FailInfo> failInfoList = new ArrayList<>();
        int failCount = 0;
        if (null != mapList2){
            // These are running sums for the merged bucket of range codes below 4: bottomFailCount
            // collects the class counts and topFailCount collects the overall counts.
            int topFailCount = 0;
            int bottomFailCount = 0;
            for (Map<String,Object> failMap : mapList2){
                String rangeStringS = JsonUtils.getMapString(failMap, "fsqj");

                // Entries whose range code is above 5 or not a number are skipped entirely, so
                // they add to neither the list nor the class total.
                int rangeCode;
                try {
                    rangeCode = Integer.valueOf(rangeStringS);
                    if (rangeCode > 5){
                        continue;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    continue;
                }

                int failCount1;
                try {
                    failCount1 = Integer.valueOf(JsonUtils.getMapString(failMap, "bjgkrs"));
                } catch (NumberFormatException e) {
                    failCount1 = 0;
                    e.printStackTrace();
                }
                // The class total counts every kept entry, including those merged into the low
                // bucket below.
                failCount += failCount1;

                int totalFailCount;
                try {
                    totalFailCount = Integer.valueOf(JsonUtils.getMapString(failMap, "zygkrs"));
                } catch (NumberFormatException e) {
                    totalFailCount = 0;
                    e.printStackTrace();
                }

                // Codes below 4, negatives included, are merged into one bucket. Codes 4 and 5
                // each get their own entry, so code 4 gives the label "40-49". Because codes above
                // 5 were already skipped, the second branch always applies when it is reached.
                if (rangeCode < 4) {
                    bottomFailCount += failCount1;
                    topFailCount += totalFailCount;
                    continue;
                } else if (rangeCode < 6){
                    FailInfo failInfo = new FailInfo();
                    failInfo.setScoreRanges(rangeCode + "0-" + rangeCode + "9");
                    failInfo.setTotalFailCount(totalFailCount);
                    failInfo.setClassFailCount(failCount1);
                    failInfoList.add(failInfo);
                }
            }
            // The merged "0-39" entry is added only when its overall count is positive, and it
            // comes after the per-range entries. Example: codes 2 (class 1, total 5), 3 (class 2,
            // total 4) and 5 (class 0, total 3) yield "50-59", then "0-39" with class 3 and total
            // 9, and classFailCount 3.
            if (topFailCount > 0){
                FailInfo failInfo = new FailInfo();
                failInfo.setScoreRanges("0-39");
                failInfo.setClassFailCount(bottomFailCount);
                failInfo.setTotalFailCount(topFailCount);
                failInfoList.add(failInfo);
            }
        }

        scoreInfo.setFailInfoList(failInfoList);
        scoreInfo.setClassFailCount(failCount);

        // Success sends code 41564 with the same ScoreInfo instance that was passed to the
        // constructor.
        presenter.sendHandlerMessageWhat(presenter.handler, 41564, scoreInfo);
    }
}
