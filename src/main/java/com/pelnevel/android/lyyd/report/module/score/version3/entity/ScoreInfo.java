/*
 * Plain holder for one course's grade record: thirteen string fields filled through setters and
 * read back through getters, with no parsing, validation or defaults, so every field never set
 * stays null. Because the class is Serializable and every field is a String, which is itself
 * serializable, an instance with all its values can be written as one object and read back whole
 * on the receiving side.
 */
package com.pelnevel.android.lyyd.report.module.score.version3.entity;

import java.io.Serializable;

/**
 * 一门课程的成绩，字段名沿用接口字段；可序列化以便通过 Intent 传递。
 */
public class ScoreInfo implements Serializable {
    // 课程代码
    private String kcdm;
    // 课程名称
    private String kcmc;
    // 课程性质
    private String kcxz;
    // 学分
    private String xf;
    // 平时成绩
    private String pscj;
    // 期末成绩
    private String qmcj;
    // 补考成绩
    private String bkcj;
    // 总成绩
    private String zscj;
    // 绩点
    private String jd;
    // 是否已读，"1" 为已读
    private String sfyd;
    // 显示成绩
    private String xscj;
    // 期中成绩
    private String qzcj;
    // 重修成绩
    private String cxcj;

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKcxz(String kcxz) {
        this.kcxz = kcxz;
    }

    /**
     * Credit comes back as the raw string; a caller that adds up credits must parse it and handle
     * null or non-numeric text itself.
     */
    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getPscj() {
        return pscj;
    }

    public void setPscj(String pscj) {
        this.pscj = pscj;
    }

    public String getQmcj() {
        return qmcj;
    }

    public void setQmcj(String qmcj) {
        this.qmcj = qmcj;
    }

    public String getBkcj() {
        return bkcj;
    }

    public void setBkcj(String bkcj) {
        this.bkcj = bkcj;
    }

    public void setZscj(String zscj) {
        this.zscj = zscj;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    /**
     * Returns the raw flag; this class never interprets it, so null and any value other than the
     * read marker are left for the caller to treat.
     */
    public String getSfyd() {
        return sfyd;
    }

    public void setSfyd(String sfyd) {
        this.sfyd = sfyd;
    }

    public String getXscj() {
        return xscj;
    }

    public void setXscj(String xscj) {
        this.xscj = xscj;
    }

    public String getQzcj() {
        return qzcj;
    }

    public void setQzcj(String qzcj) {
        this.qzcj = qzcj;
    }

    public String getCxcj() {
        return cxcj;
    }

    public void setCxcj(String cxcj) {
        this.cxcj = cxcj;
    }
}
