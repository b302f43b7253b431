/*
 * Distinguishes the two service platforms: LIANYI and the school's own platform.
 */
package com.pelnevel.android.lyyd.report.module.common;

public enum ServiceType {

    LIANYI,

    /**学校自有平台*/
    SCHOOL,

}
