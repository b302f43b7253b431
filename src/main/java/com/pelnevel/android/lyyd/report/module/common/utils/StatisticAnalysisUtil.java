/*
 * Turns screen and button actions into analytics event keys and reports them, along with page
 * views, through the MobclickAgent analytics library. It also appends timestamped events to a
 * local log file kept per user. Each key is built by buildEventKey from a KeyEventModule value, a
 * KeyEventType value and a detail word joined with underscores, and the results are held as static
 * string constants here and in the nested CourseKeyEvents interface. initAnalytics configures the
 * library, startPage and endPage bracket a page view, countKeyEvent2 sends one event code, and
 * exitProcess flushes data on shutdown. recordTimedEvent goes through getLogFile, which reads the
 * current user from AppConfig2 to pick the file and writes a header the first time that file is
 * created.
 */
package com.pelnevel.android.lyyd.report.module.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.YBGApplication;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * All members are static and the class has no instance fields; the only shared state it touches is
 * the global current user in AppConfig2 and the files under getEventLogPath().
 */
public class StatisticAnalysisUtil {

    /**
     * Module names form the first segment of every event key. The key uses stringValue, not the
     * constant name, and the two differ in places: READING_REPORT yields "book_report",
     * GRADE2_SCRATCHCARD yields "card", and STUDY_RANK2 yields "rank2_point". Changing a
     * stringValue changes every key built from it, and so changes the event names the analytics
     * service receives.
     */
    public enum KeyEventModule {
        //消息
        CIRCLE_MESSAGE("circle_message"),
        INFORM("inform"),
        LAMP_MESSAGE("lamp_message"),
        MESSAGE_LIST("message_list"),
        REMINDER("reminder"),
        SCHOOL_MESSAGE("school_message"),
        SCHOOL_MESSAGE_DETAIL("school_message_detail"),
        WEEKLY_REPORT("weekly_report"),
        //应用中心
        LAMP("lamp"),
        APPLICATIONS("applications"),
        BOOK_BARCODE_SEARCH("book_barcode_search"),
        BOOK_COMMENT("book_comment"),
        BOOK_DETAIL("book_detail"),
        BOOK_SERVICE("book_service"),
        CLASS_CONTACT("class_contact"),
        CLASSMATE("classmate"),
        COURSE("course"),
        COURSE_UDA("course_uda"),
        COURSE_DETAIL_TIMEEDIT("course_detail_timeedit"),
        COURSE_DETAIL("course_detail"),
        GRADE("grade"),
        LOOK_FOR_SOMEONE("look_for_someone"),
        NAME_SEARCH("name_search"),
        SEARCH_RESULT("search_result"),
        STAFF_CONTACT("staff_contact"),
        WHO_HAVE_BORROWED("who_have_borrowed"),
        WHO_IN_BORROW("who_in_borrow"),
        //哇哦
        CIRCLE("circle"),
        CIRCLE_TYPE("circle_type"),
        CIRCLE_DETAIL("circle_detail"),
        PUBLISH_ASK("publish_ask"),
        PUBLISH_INVITE("publish_invite"),
        PUBLISH_NEWS("publish_news"),
        PUBLISH_GOSSIP("publish_gossip"),
        PUBLISH_DETAIL("publish_detail"),
        INFORMATION_DETAIL("information_detail"),
        //设置
        SET_APP("set_app"),
        PORFILE("porfile"),
        SET_APP_REMIND("set_app_remind"),
        ACCOUNT_INFORMATION("account_information"),
        MY_FOLLOW("my_follow"),
        FOLLOW_ME("follow_me"),
        MY_SEND("my_send"),
        //登陆
        CHOOSE_SCHOOL("choose_school"),
        LOGIN("login"),
        VERIFY_ACCOUNT("verify_account"),
        VERIFY_PHONE_NUMBER("verify_phone_number"),
        BINDING("binding"),
        PHOTO_NICKNAME("photo_nickname"),
        //我的
        SETTINGS("settings"),
        //战报
        STUDY_REPORT("study_report"),
        READING_REPORT("book_report"),
        CONSUMPTION_REPORT("consume_report"),
        //成绩2.0
        GRADE2("grade2"),
        /**
         * The short value "card" means the scratch-card keys start with "card_", for example
         * grade2ScratchcardBack is "card_click_back".
         */
        GRADE2_SCRATCHCARD("card"),
        GRADE2_DETAIL("grade2_detail"),
        STUDY_RANK2("rank2_point"),
        READING_RANK2("rank2_read"),
        CONSUME_RANK2("rank2_consume"),
        STUDY_REPORT2("study_report2"),
        //课表2.0
        AUDIT_COURSE_CHOOSE_ACADEMY("course_audit"),
        AUDIT_COURSE_CHOOSE_COURSE("course_department"),
        AUDIT_COURSE_ADD_COURSE("course_aduitchoose"),
        //考试安排2.0
        EXAM2_NEW("exam2_new"),
        EXAM2_DETAIL("exam2_detail"),
        //成绩3.0
        GRADE3("grade3"),
        GRADE3_DETAIL("grade3_detail"),
        GRADE_H5("grade_h5"),
        //最终报告
        FINAL_REPORT("finalreport");
        /**
         * Set once in the constructor and only read through getStringValue; nothing in this class
         * reassigns it.
         */
        private String stringValue;

        KeyEventModule(String text) {
            this.stringValue = text;
        }

        /**
         * Returns the segment used both by buildEventKey and directly by the photoNicknameError
         * constants, which skip buildEventKey.
         */
        public String getStringValue() {
            return stringValue;
        }
    }

    /**
     * Action names form the middle segment of each key. CHECK_DETAIL maps to "list", so a key
     * built with it has "_list_" in the middle, not "_check_detail_".
     */
    public enum KeyEventType {
        CLICK("click"),
        CHECK_DETAIL("list"),
        ADD("add"),
        DELETE("delete"),
        SELECT("select"),
        RESPONSES("responses"),
        SEND("send"),
        SWITCH("switch");
        private String stringValue;

        KeyEventType(String text) {
            this.stringValue = text;
        }

        public String getStringValue() {
            return stringValue;
        }
    }

    /********* 消息 ***********/
    public static final String circleMessageDetail = buildEventKey(KeyEventModule.CIRCLE_MESSAGE, KeyEventType.CLICK, "detail");
    /**
     * Each constant here is computed once, when the class is first initialized, by calling
     * buildEventKey. For example, circleMessageDetail just above is "circle_message" + "_" +
     * "click" + "_" + "detail", which gives "circle_message_click_detail", and this one is
     * "inform_click_consume".
     */
    public static final String informConsume = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "consume");
    public static final String informMessageList = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "message_list");
    public static final String lampMessageDetail = buildEventKey(KeyEventModule.LAMP_MESSAGE, KeyEventType.CLICK, "detail");
    public static final String messageListChat = buildEventKey(KeyEventModule.MESSAGE_LIST, KeyEventType.CLICK, "chat");
    public static final String messageListCircleMessage = buildEventKey(KeyEventModule.MESSAGE_LIST, KeyEventType.CLICK, "circle_message");
    public static final String messageListDeleteMessage = buildEventKey(KeyEventModule.MESSAGE_LIST, KeyEventType.CLICK, "delete_message");
    public static final String messageListLampMessage = buildEventKey(KeyEventModule.MESSAGE_LIST, KeyEventType.CLICK, "lamp_message");
    public static final String messageListReminder = buildEventKey(KeyEventModule.MESSAGE_LIST, KeyEventType.CLICK, "reminder");
    public static final String messageListSchoolMessage = buildEventKey(KeyEventModule.MESSAGE_LIST, KeyEventType.CLICK, "school_message");
    /**
     * The detail word may repeat another module's name: this key is
     * "message_list_click_weekly_report", where "weekly_report" is only the last segment and not
     * the module.
     */
    public static final String messageListWeeklyReport = buildEventKey(KeyEventModule.MESSAGE_LIST, KeyEventType.CLICK, "weekly_report");
    public static final String reminderDetail = buildEventKey(KeyEventModule.REMINDER, KeyEventType.CLICK, "detail");
    public static final String schoolMessageDetail = buildEventKey(KeyEventModule.SCHOOL_MESSAGE, KeyEventType.CLICK, "detail");
    public static final String schoolMessageDetailShare = buildEventKey(KeyEventModule.SCHOOL_MESSAGE_DETAIL, KeyEventType.CLICK, "share");
    public static final String weeklyReportDetail = buildEventKey(KeyEventModule.WEEKLY_REPORT, KeyEventType.CLICK, "detail");
    /********* 应用中心 ***********/
    public static final String applicationsBook = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "book");
    /**
     * The application-center keys all use the APPLICATIONS module and the CLICK type, so they
     * differ only in the detail word; this one is "applications_click_book_report".
     */
    public static final String applicationsBookReport = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "book_report");
    public static final String applicationsBookService = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "book_service");
    public static final String applicationsClassContact = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "class_contact");
    public static final String applicationsConsume = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "consume");
    public static final String applicationsConsumeReport = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "consume_report");
    public static final String applicationsCourse = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "course");
    public static final String applicationsExam = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "exam");
    public static final String applicationsGrade = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "grade");
    public static final String applicationsLookForSomeone = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "look_for_someone");
    public static final String applicationsStaffContact = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "staff_contact");
    public static final String applicationsStudentBook = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "student_book");
    public static final String applicationsStudentConsume = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "student_consume");
    public static final String applicationsStudentGrade = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "student_grade");
    public static final String applicationsStudyReport = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "study_report");
    public static final String applicationsTeacherBook = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "teacher_book");
    public static final String applicationsTeacherConsume = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "teacher_consume");
    public static final String bookBarcodeSearchCancel = buildEventKey(KeyEventModule.BOOK_BARCODE_SEARCH, KeyEventType.CLICK, "cancel");
    /**
     * ADD supplies the middle segment "add", so this key is "book_comment_add_label" rather than a
     * click key.
     */
    public static final String bookCommentAddLabel = buildEventKey(KeyEventModule.BOOK_COMMENT, KeyEventType.ADD, "label");
    public static final String bookCommentMark = buildEventKey(KeyEventModule.BOOK_COMMENT, KeyEventType.CLICK, "mark");
    public static final String bookCommentPublish = buildEventKey(KeyEventModule.BOOK_COMMENT, KeyEventType.CLICK, "publish");
    public static final String bookDetailBorrowBook = buildEventKey(KeyEventModule.BOOK_DETAIL, KeyEventType.CLICK, "borrow_book");
    public static final String bookDetailComment = buildEventKey(KeyEventModule.BOOK_DETAIL, KeyEventType.CLICK, "comment");
    public static final String bookDetailShare = buildEventKey(KeyEventModule.BOOK_DETAIL, KeyEventType.CLICK, "share");
    public static final String bookDetailWhoHaveBorrowed = buildEventKey(KeyEventModule.BOOK_DETAIL, KeyEventType.CLICK, "who_have_borrowed");
    public static final String bookDetailWhoInBorrow = buildEventKey(KeyEventModule.BOOK_DETAIL, KeyEventType.CLICK, "who_in_borrow");
    public static final String bookServiceSearch = buildEventKey(KeyEventModule.BOOK_SERVICE, KeyEventType.CLICK, "search");
    public static final String bookServiceBarcodeSearch = buildEventKey(KeyEventModule.BOOK_SERVICE, KeyEventType.CLICK, "barcode_search");
    public static final String classContactChat = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "chat");
    public static final String classContactDetail = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "detail");
    public static final String classContactList = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "list");
    public static final String classContactMessage = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "message");
    public static final String classContactMoreButton = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "more_button");
    public static final String classContactPhone = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "phone");
    public static final String classContactPhoto = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "photo");
    public static final String classContactSaveToPhone = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "save_to_phone");
    public static final String classContactSearch = buildEventKey(KeyEventModule.CLASS_CONTACT, KeyEventType.CLICK, "search");
    public static final String classmateList = buildEventKey(KeyEventModule.CLASSMATE, KeyEventType.CLICK, "list");
    public static final String classmatePhoto = buildEventKey(KeyEventModule.CLASSMATE, KeyEventType.CLICK, "photo");
    public static final String courseDetail = buildEventKey(KeyEventModule.COURSE, KeyEventType.CLICK, "detail");
    public static final String courseDetailClassmateDetail = buildEventKey(KeyEventModule.COURSE_DETAIL, KeyEventType.CLICK, "classmate_detail");
    public static final String courseDetailClassmatePhoto = buildEventKey(KeyEventModule.COURSE_DETAIL, KeyEventType.CLICK, "classmate_photo");
    public static final String courseDetailTeacherDetail = buildEventKey(KeyEventModule.COURSE_DETAIL, KeyEventType.CLICK, "teacher_detail");
    /**
     * SELECT gives "course_select_week", which stays separate from courseDetail's
     * "course_click_detail" even though both use the COURSE module.
     */
    public static final String courseSelectWeek = buildEventKey(KeyEventModule.COURSE, KeyEventType.SELECT, "week");
    public static final String gradeDetail = buildEventKey(KeyEventModule.GRADE, KeyEventType.CLICK, "detail");
    public static final String lookForSomeoneDetail = buildEventKey(KeyEventModule.LOOK_FOR_SOMEONE, KeyEventType.CLICK, "detail");
    public static final String lookForSomeoneSearch = buildEventKey(KeyEventModule.LOOK_FOR_SOMEONE, KeyEventType.CLICK, "search");
    public static final String lookForSomeoneSelectCollege = buildEventKey(KeyEventModule.LOOK_FOR_SOMEONE, KeyEventType.SELECT, "college");
    public static final String lookForSomeoneSelectDistrict = buildEventKey(KeyEventModule.LOOK_FOR_SOMEONE, KeyEventType.SELECT, "district");
    public static final String lookForSomeoneSelectSex = buildEventKey(KeyEventModule.LOOK_FOR_SOMEONE, KeyEventType.SELECT, "sex");
    public static final String nameSearchDetail = buildEventKey(KeyEventModule.NAME_SEARCH, KeyEventType.CLICK, "detail");
    public static final String searchResultBookDetail = buildEventKey(KeyEventModule.SEARCH_RESULT, KeyEventType.CLICK, "book_detail");
    public static final String searchResultSelectInTheLibrary = buildEventKey(KeyEventModule.SEARCH_RESULT, KeyEventType.SELECT, "in_the_library");
    public static final String searchResultSelectHot = buildEventKey(KeyEventModule.SEARCH_RESULT, KeyEventType.SELECT, "hot");
    public static final String searchResultSelectTime = buildEventKey(KeyEventModule.SEARCH_RESULT, KeyEventType.SELECT, "time");
    public static final String staffContactApartment = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "apartment");
    public static final String staffContactChat = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "chat");
    public static final String staffContactDetail = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "detail");
    public static final String staffContactList = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "list");
    public static final String staffContactMessage = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "message");
    public static final String staffContactMoreButton = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "more_button");
    public static final String staffContactPhone = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "phone");
    public static final String staffContactSaveToPhone = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "save_to_phone");
    public static final String staffContactSearch = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "search");
    public static final String staffContactSearchHistory = buildEventKey(KeyEventModule.STAFF_CONTACT, KeyEventType.CLICK, "search_history");
    public static final String whoHaveBorrowedDetail = buildEventKey(KeyEventModule.WHO_HAVE_BORROWED, KeyEventType.CLICK, "detail");
    public static final String whoInBorrowDetail = buildEventKey(KeyEventModule.WHO_IN_BORROW, KeyEventType.CLICK, "detail");
    /********* 哇喔 ***********/
    public static final String circlePublish = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "publish");
    public static final String circleBanner = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "banner");
    public static final String circleMore = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "more");
    public static final String circleTalk = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "talk");
    public static final String circleMarket = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "market");
    public static final String circleLike = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "like");
    /**
     * The type segment tells these apart: this key is "circle_responses_post", while
     * circleSendResponses below is "circle_send_responses", with the words in a different order.
     */
    public static final String circleResponsesPost = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.RESPONSES, "post");
    public static final String circleResponsesComment = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.RESPONSES, "comment");
    public static final String circleSendResponses = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.SEND, "responses");
    public static final String circlePhoto = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "photo");
    public static final String circleNickname = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "nickname");
    public static final String circleTop = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "top");
    public static final String circlePicture = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "picture");
    public static final String circleDetail = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "detail");
    public static final String circleMoreComment = buildEventKey(KeyEventModule.CIRCLE, KeyEventType.CLICK, "more_comment");
    public static final String circleTypeAsk = buildEventKey(KeyEventModule.CIRCLE_TYPE, KeyEventType.CLICK, "ask");
    public static final String circleTypeNews = buildEventKey(KeyEventModule.CIRCLE_TYPE, KeyEventType.CLICK, "news");
    public static final String circleTypeInvite = buildEventKey(KeyEventModule.CIRCLE_TYPE, KeyEventType.CLICK, "invite");
    public static final String circleTypeGossip = buildEventKey(KeyEventModule.CIRCLE_TYPE, KeyEventType.CLICK, "gossip");
    public static final String circleTypeCancel = buildEventKey(KeyEventModule.CIRCLE_TYPE, KeyEventType.CLICK, "cancel");
    public static final String publishAskPublishButton = buildEventKey(KeyEventModule.PUBLISH_ASK, KeyEventType.CLICK, "publish_button");
    public static final String publishAskLabel = buildEventKey(KeyEventModule.PUBLISH_ASK, KeyEventType.CLICK, "label");
    public static final String publishInvitePublish = buildEventKey(KeyEventModule.PUBLISH_INVITE, KeyEventType.CLICK, "publish");
    public static final String publishInvitePrivacy = buildEventKey(KeyEventModule.PUBLISH_INVITE, KeyEventType.CLICK, "privacy");
    public static final String publishInviteLamp = buildEventKey(KeyEventModule.PUBLISH_INVITE, KeyEventType.CLICK, "lamp");
    public static final String publishInviteLabel = buildEventKey(KeyEventModule.PUBLISH_INVITE, KeyEventType.CLICK, "label");
    /**
     * These use the LAMP module, so they read "lamp_select_sex" and so on, even though they sit
     * among the circle keys.
     */
    public static final String lampSelectSex = buildEventKey(KeyEventModule.LAMP, KeyEventType.SELECT, "sex");
    public static final String lampSelectCollege = buildEventKey(KeyEventModule.LAMP, KeyEventType.SELECT, "college");
    public static final String lampSelectLocal = buildEventKey(KeyEventModule.LAMP, KeyEventType.SELECT, "local");
    public static final String publishNewsPublish = buildEventKey(KeyEventModule.PUBLISH_NEWS, KeyEventType.CLICK, "publish");
    public static final String publishNewsPrivacy = buildEventKey(KeyEventModule.PUBLISH_NEWS, KeyEventType.CLICK, "privacy");
    public static final String publishNewsLabel = buildEventKey(KeyEventModule.PUBLISH_NEWS, KeyEventType.CLICK, "label");
    public static final String publishGossipPublish = buildEventKey(KeyEventModule.PUBLISH_GOSSIP, KeyEventType.CLICK, "publish");
    public static final String publishGossipPrivacy = buildEventKey(KeyEventModule.PUBLISH_GOSSIP, KeyEventType.CLICK, "privacy");
    public static final String publishGossipLabel = buildEventKey(KeyEventModule.PUBLISH_GOSSIP, KeyEventType.CLICK, "label");
    public static final String circleDetailResponses = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.CLICK, "responses");
    /**
     * Same detail word as circleDetailResponses above but type SEND, giving
     * "circle_detail_send_responses" against "circle_detail_click_responses".
     */
    public static final String circleDetailSendResponses = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.SEND, "responses");
    public static final String circleDetailLike = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.CLICK, "like");
    public static final String circleDetailShare = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.CLICK, "share");
    public static final String circleDetailReport = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.CLICK, "report");
    public static final String circleDetailReponsesList = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.CLICK, "reponses_list");
    public static final String circleDetailReponsesPhoto = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.CLICK, "reponses_photo");
    public static final String circleDetailPhoto = buildEventKey(KeyEventModule.CIRCLE_DETAIL, KeyEventType.CLICK, "photo");
    public static final String informationDetailCircle = buildEventKey(KeyEventModule.INFORMATION_DETAIL, KeyEventType.CLICK, "circle");
    public static final String informationDetailShield = buildEventKey(KeyEventModule.INFORMATION_DETAIL, KeyEventType.CLICK, "shield");
    public static final String informationDetailFollow = buildEventKey(KeyEventModule.INFORMATION_DETAIL, KeyEventType.CLICK, "follow");
    public static final String informationDetailChat = buildEventKey(KeyEventModule.INFORMATION_DETAIL, KeyEventType.CLICK, "chat");
    public static final String informationDetailPhoto = buildEventKey(KeyEventModule.INFORMATION_DETAIL, KeyEventType.CLICK, "photo");
    /********* 设置 ***********/
    public static final String settingsPorfile = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "porfile");
    public static final String settingsCircle = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "circle");
    public static final String settingsMyFollow = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "my_follow");
    public static final String settingsFollowMe = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "follow_me");
    public static final String settingsAccountInformation = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "account_information");
    public static final String settingsSetAppRemind = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "set_app_remind");
    public static final String settingsShare = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "share");
    public static final String settingsFeedback = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "feedback");
    public static final String settingsSetApp = buildEventKey(KeyEventModule.SETTINGS, KeyEventType.CLICK, "set_app");
    /**
     * Keys under SETTINGS start with "settings_" and keys under SET_APP start with "set_app_". So
     * settingsSetApp is "settings_click_set_app", while this one is "set_app_click_check_update".
     */
    public static final String setAppCheckUpdate = buildEventKey(KeyEventModule.SET_APP, KeyEventType.CLICK, "check_update");
    public static final String setAppClearCache = buildEventKey(KeyEventModule.SET_APP, KeyEventType.CLICK, "clear_cache");
    public static final String setAppCommonProblem = buildEventKey(KeyEventModule.SET_APP, KeyEventType.CLICK, "common_problem");
    public static final String setAppUserTerms = buildEventKey(KeyEventModule.SET_APP, KeyEventType.CLICK, "user_terms");
    public static final String setAppAbout = buildEventKey(KeyEventModule.SET_APP, KeyEventType.CLICK, "about");
    public static final String setAppLogout = buildEventKey(KeyEventModule.SET_APP, KeyEventType.CLICK, "logout");
    /**
     * The PORFILE module value is spelled "porfile", so these keys start with "porfile_click_",
     * and that spelling is part of the event name sent out.
     */
    public static final String porfilePhoto = buildEventKey(KeyEventModule.PORFILE, KeyEventType.CLICK, "photo");
    public static final String porfileNickname = buildEventKey(KeyEventModule.PORFILE, KeyEventType.CLICK, "nickname");
    public static final String porfileRelationshipStatus = buildEventKey(KeyEventModule.PORFILE, KeyEventType.CLICK, "relationship_status");
    public static final String setAppRemindLamp = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "lamp");
    public static final String setAppRemindResponses = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "responses");
    public static final String setAppRemindLike = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "like");
    public static final String setAppRemindLackMoney = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "lack_money");
    public static final String setAppRemindCourse = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "course");
    public static final String setAppRemindBook = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "book");
    public static final String setAppRemindSound = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "sound");
    public static final String setAppRemindDisturb = buildEventKey(KeyEventModule.SET_APP_REMIND, KeyEventType.CLICK, "disturb");
    public static final String accountInformationQq = buildEventKey(KeyEventModule.ACCOUNT_INFORMATION, KeyEventType.CLICK, "qq");
    public static final String accountInformationWechat = buildEventKey(KeyEventModule.ACCOUNT_INFORMATION, KeyEventType.CLICK, "wechat");
    public static final String accountInformationChangeCode = buildEventKey(KeyEventModule.ACCOUNT_INFORMATION, KeyEventType.CLICK, "changecode");
    public static final String myFollowPhoto = buildEventKey(KeyEventModule.MY_FOLLOW, KeyEventType.CLICK, "photo");
    public static final String myFollowEachOther = buildEventKey(KeyEventModule.MY_FOLLOW, KeyEventType.CLICK, "each_other");
    public static final String followMePhoto = buildEventKey(KeyEventModule.FOLLOW_ME, KeyEventType.CLICK, "photo");
    public static final String followMeFollowEachOther = buildEventKey(KeyEventModule.FOLLOW_ME, KeyEventType.CLICK, "follow_each_other");
    public static final String followMeFollow = buildEventKey(KeyEventModule.FOLLOW_ME, KeyEventType.CLICK, "follow");
    public static final String mySendPhoto = buildEventKey(KeyEventModule.MY_SEND, KeyEventType.CLICK, "photo");
    /********* 登陆 ***********/
    public static final String chooseSchoolShool = buildEventKey(KeyEventModule.CHOOSE_SCHOOL, KeyEventType.CLICK, "shool");
    public static final String chooseSchoolUseInstruction = buildEventKey(KeyEventModule.CHOOSE_SCHOOL, KeyEventType.CLICK, "use_instruction");
    public static final String loginPasswordButton = buildEventKey(KeyEventModule.LOGIN, KeyEventType.CLICK, "password_button");
    public static final String loginLoginButton = buildEventKey(KeyEventModule.LOGIN, KeyEventType.CLICK, "login_button");
    public static final String loginSwitchSchool = buildEventKey(KeyEventModule.LOGIN, KeyEventType.CLICK, "switch_school");
    public static final String loginCanNotLog = buildEventKey(KeyEventModule.LOGIN, KeyEventType.CLICK, "can_not_log");
    public static final String loginLogByWechat = buildEventKey(KeyEventModule.LOGIN, KeyEventType.CLICK, "log_by_wechat");
    public static final String loginLogByQq = buildEventKey(KeyEventModule.LOGIN, KeyEventType.CLICK, "log_by_qq");
    public static final String verifyAccountNext = buildEventKey(KeyEventModule.VERIFY_ACCOUNT, KeyEventType.CLICK, "next");
    public static final String verifyPhoneNumberSecurityCode = buildEventKey(KeyEventModule.VERIFY_PHONE_NUMBER, KeyEventType.CLICK, "security_code");
    public static final String verifyPhoneNumberNext = buildEventKey(KeyEventModule.VERIFY_PHONE_NUMBER, KeyEventType.CLICK, "next");
    public static final String verifyPhoneNumberUserTerms = buildEventKey(KeyEventModule.VERIFY_PHONE_NUMBER, KeyEventType.CLICK, "user_terms");
    public static final String bindingIgnore = buildEventKey(KeyEventModule.BINDING, KeyEventType.CLICK, "ignore");
    public static final String bindingQq = buildEventKey(KeyEventModule.BINDING, KeyEventType.CLICK, "qq");
    public static final String bindingWechat = buildEventKey(KeyEventModule.BINDING, KeyEventType.CLICK, "wechat");
    public static final String photoNicknameFinish = buildEventKey(KeyEventModule.PHOTO_NICKNAME, KeyEventType.CLICK, "finish");
    /**
     * These five skip buildEventKey and have no type segment, giving "photo_nickname_error1"
     * through "photo_nickname_error5". The enum is initialized on its first use, so getStringValue
     * is available while these fields are set.
     */
    public static final String photoNicknameError1 = KeyEventModule.PHOTO_NICKNAME.getStringValue() + "_error1";
    public static final String photoNicknameError2 = KeyEventModule.PHOTO_NICKNAME.getStringValue() + "_error2";
    public static final String photoNicknameError3 = KeyEventModule.PHOTO_NICKNAME.getStringValue() + "_error3";
    public static final String photoNicknameError4 = KeyEventModule.PHOTO_NICKNAME.getStringValue() + "_error4";
    public static final String photoNicknameError5 = KeyEventModule.PHOTO_NICKNAME.getStringValue() + "_error5";

    /********* 报告 ***********/
    public static final String studyReportRankings = buildEventKey(KeyEventModule.STUDY_REPORT, KeyEventType.CLICK, "rankings");
    /**
     * READING_REPORT's value is "book_report", so this key is "book_report_click_mytitle", and
     * consumptionReportTotal below is "consume_report_click_total".
     */
    public static final String readingReportMytitle = buildEventKey(KeyEventModule.READING_REPORT, KeyEventType.CLICK, "mytitle");
    public static final String consumptionReportTotal = buildEventKey(KeyEventModule.CONSUMPTION_REPORT, KeyEventType.CLICK, "total");
    public static final String consumptionReportRankings = buildEventKey(KeyEventModule.CONSUMPTION_REPORT, KeyEventType.CLICK, "rankings");
    /********* 服务提醒弹框 ***********/
    public static final String informCourse = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "course");
    /**
     * These service-reminder keys share the INFORM module with informConsume and informMessageList
     * above, so all of them begin with "inform_click_".
     */
    public static final String informCourseDetail = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "course_detail");
    public static final String informBreakfastRankings = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "breakfast_rankings");
    public static final String informConsumeRankings = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "consume_rankings");
    public static final String informStudyRankings = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "study_rankings");
    public static final String informBookRankings = buildEventKey(KeyEventModule.INFORM, KeyEventType.CLICK, "book_rankings");
    /********* 成绩2.0 ***********/
    public static final String grade2StudyRankings = buildEventKey(KeyEventModule.GRADE2, KeyEventType.CLICK, "study_rankings");
    public static final String grade2StudyReport = buildEventKey(KeyEventModule.GRADE2, KeyEventType.CLICK, "study_report");
    public static final String grade2New = buildEventKey(KeyEventModule.GRADE2, KeyEventType.CLICK, "new");
    public static final String grade2GradeDetail = buildEventKey(KeyEventModule.GRADE2, KeyEventType.CLICK, "grade_detail");
    //刮刮卡
    public static final String grade2ScratchcardBack = buildEventKey(KeyEventModule.GRADE2_SCRATCHCARD, KeyEventType.CLICK, "back");
    /**
     * The scratch-card keys use the value "card", so this is "card_click_grade_detail", distinct
     * from grade2GradeDetail's "grade2_click_grade_detail".
     */
    public static final String grade2ScratchcardGradeDetail = buildEventKey(KeyEventModule.GRADE2_SCRATCHCARD, KeyEventType.CLICK, "grade_detail");
    //成绩2.0的详情页
    public static final String grade2DetailLikes = buildEventKey(KeyEventModule.GRADE2_DETAIL, KeyEventType.CLICK, "likes");
    /**
     * GRADE2_DETAIL gives the prefix "grade2_detail_click_", for example
     * "grade2_detail_click_more".
     */
    public static final String grade2DetailMore = buildEventKey(KeyEventModule.GRADE2_DETAIL, KeyEventType.CLICK, "more");
    public static final String grade2DetailStubborn = buildEventKey(KeyEventModule.GRADE2_DETAIL, KeyEventType.CLICK, "stubborn");
    public static final String grade2DetailShareGood = buildEventKey(KeyEventModule.GRADE2_DETAIL, KeyEventType.CLICK, "share_good");
    public static final String grade2DetailShareBad = buildEventKey(KeyEventModule.GRADE2_DETAIL, KeyEventType.CLICK, "share_bad");
    //学霸排行
    public static final String studyRank2Major = buildEventKey(KeyEventModule.STUDY_RANK2, KeyEventType.CLICK, "major");
    /**
     * STUDY_RANK2 has the value "rank2_point", so studyRank2Major is "rank2_point_click_major".
     * The reading and consume rankings below follow the same pattern with "rank2_read" and
     * "rank2_consume".
     */
    public static final String studyRank2Class = buildEventKey(KeyEventModule.STUDY_RANK2, KeyEventType.CLICK, "class");
    public static final String studyRank2Someone = buildEventKey(KeyEventModule.STUDY_RANK2, KeyEventType.CLICK, "someone");
    //阅读排行
    public static final String readingRank2Major = buildEventKey(KeyEventModule.READING_RANK2, KeyEventType.CLICK, "major");
    public static final String readingRank2Class = buildEventKey(KeyEventModule.READING_RANK2, KeyEventType.CLICK, "class");
    public static final String readingRank2Someone = buildEventKey(KeyEventModule.READING_RANK2, KeyEventType.CLICK, "someone");
    //消费排行
    public static final String consumeRank2Major = buildEventKey(KeyEventModule.CONSUME_RANK2, KeyEventType.CLICK, "major");
    public static final String consumeRank2Class = buildEventKey(KeyEventModule.CONSUME_RANK2, KeyEventType.CLICK, "class");
    public static final String consumeRank2Someone = buildEventKey(KeyEventModule.CONSUME_RANK2, KeyEventType.CLICK, "someone");
    //应用中心成绩页面
    public static final String applicationsGrade2 = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "grade2");
    /**
     * This key is "applications_click_study_report2", which stays apart from
     * applicationsStudyReport's "applications_click_study_report" only through the trailing 2.
     */
    public static final String applicationsStudyReport2 = buildEventKey(KeyEventModule.APPLICATIONS, KeyEventType.CLICK, "study_report2");
    //学习战报
    public static final String studyReport2Grade2 = buildEventKey(KeyEventModule.STUDY_REPORT2, KeyEventType.CLICK, "grade2");
    /**
     * This key is "study_report2_click_rank2_point"; here "rank2_point" is only the detail word
     * and not the STUDY_RANK2 module.
     */
    public static final String studyReport2Rank2Point = buildEventKey(KeyEventModule.STUDY_REPORT2, KeyEventType.CLICK, "rank2_point");
    /********* 成绩3.0 ***********/
    public static final String grade3Changeyear = buildEventKey(KeyEventModule.GRADE3, KeyEventType.CLICK, "changeyear");
    public static final String grade3Detail = buildEventKey(KeyEventModule.GRADE3, KeyEventType.CLICK, "detail");
    public static final String grade3StudyRankings = buildEventKey(KeyEventModule.GRADE3, KeyEventType.CLICK, "study_rankings");
    //成绩3.0详情页
    public static final String grade3DetailGood = buildEventKey(KeyEventModule.GRADE3_DETAIL, KeyEventType.CLICK, "good");
    /**
     * This key is "grade3_detail_click_cancel_good", a separate event from grade3DetailGood's
     * "grade3_detail_click_good".
     */
    public static final String grade3DetailCancelGood = buildEventKey(KeyEventModule.GRADE3_DETAIL, KeyEventType.CLICK, "cancel_good");
    public static final String grade3DetailMore = buildEventKey(KeyEventModule.GRADE3_DETAIL, KeyEventType.CLICK, "more");
    public static final String grade3DetailReply = buildEventKey(KeyEventModule.GRADE3_DETAIL, KeyEventType.CLICK, "reply");
    //推荐
    public static final String grade3RecommandRefuse = buildEventKey(KeyEventModule.GRADE3, KeyEventType.CLICK, "recommand_refuse");
    /**
     * Both recommendation keys use the GRADE3 module, not GRADE3_DETAIL, so they read
     * "grade3_click_recommand_refuse" and "grade3_click_recommand_yes".
     */
    public static final String grade3RecommandYes = buildEventKey(KeyEventModule.GRADE3, KeyEventType.CLICK, "recommand_yes");


    /********* h5成绩页面 ***********/
    public static final String gradeH5Grade3 = buildEventKey(KeyEventModule.GRADE_H5, KeyEventType.CLICK, "grade3");
    /**
     * GRADE_H5 gives the prefix "grade_h5_click_", so this key is "grade_h5_click_inform_login".
     */
    public static final String gradeH5InformLogin = buildEventKey(KeyEventModule.GRADE_H5, KeyEventType.CLICK, "inform_login");
    public static final String gradeH5ApplicationsLogin = buildEventKey(KeyEventModule.GRADE_H5, KeyEventType.CLICK, "applications_login");
    /********* 最终报告 ***********/
    public static final String finalReportShare = buildEventKey(KeyEventModule.FINAL_REPORT, KeyEventType.CLICK, "share");

    /**
     * Fields of an interface are implicitly public, static and final, so these keys are constants
     * like the ones above. They are set when the interface is first initialized, and callers reach
     * them as CourseKeyEvents.courseAdd and so on. The calls to the enclosing class's private
     * buildEventKey compile because nested types share access to the private members of their
     * outer class.
     */
    public interface CourseKeyEvents {
        //验证手机号
        String verifyPhoneNumberIgnore = buildEventKey(KeyEventModule.VERIFY_PHONE_NUMBER, KeyEventType.CLICK, "ignore");
        //课表2.0
        String courseAddWidget = buildEventKey(KeyEventModule.COURSE, KeyEventType.ADD, "widget");
        /**
         * ADD, DELETE and SWITCH with the same detail word give three distinct keys:
         * "course_add_widget", "course_delete_widget" and "course_switch_widget".
         */
        String courseDeleteWidget = buildEventKey(KeyEventModule.COURSE, KeyEventType.DELETE, "widget");
        String courseSwitchWidget = buildEventKey(KeyEventModule.COURSE, KeyEventType.SWITCH, "widget");

        String courseAdd = buildEventKey(KeyEventModule.COURSE, KeyEventType.CLICK, "add");
        String courseAddClass = buildEventKey(KeyEventModule.COURSE, KeyEventType.CLICK, "addclass");
        String courseUserDefined = buildEventKey(KeyEventModule.COURSE, KeyEventType.CLICK, "userdefined");
        /**
         * This uses CLICK with the detail "switch", so it is "course_click_switch", distinct from
         * courseSwitchWidget's "course_switch_widget".
         */
        String courseSwitch = buildEventKey(KeyEventModule.COURSE, KeyEventType.CLICK, "switch");
        String courseUdaSave = buildEventKey(KeyEventModule.COURSE_UDA, KeyEventType.CLICK, "save");
        /**
         * COURSE_DETAIL_TIMEEDIT gives "course_detail_timeedit_click_save", while courseUdaSave
         * above is "course_uda_click_save".
         */
        String courseDetailTimeeditSave = buildEventKey(KeyEventModule.COURSE_DETAIL_TIMEEDIT, KeyEventType.CLICK, "save");
        //课表2.0 - 选择学院
        String auditCourseChooseAcademySearch = buildEventKey(KeyEventModule.AUDIT_COURSE_CHOOSE_ACADEMY, KeyEventType.CLICK, "search");
        /**
         * AUDIT_COURSE_CHOOSE_ACADEMY's value is "course_audit", so these keys are
         * "course_audit_click_search" and "course_audit_click_department".
         */
        String auditCourseChooseAcademyDepartment = buildEventKey(KeyEventModule.AUDIT_COURSE_CHOOSE_ACADEMY, KeyEventType.CLICK, "department");
        //课表2.0 - 选择课程
        String auditCourseChooseCourseSearch = buildEventKey(KeyEventModule.AUDIT_COURSE_CHOOSE_COURSE, KeyEventType.CLICK, "search");
        /**
         * AUDIT_COURSE_CHOOSE_COURSE's value is "course_department", so these keys read
         * "course_department_click_course" and similar.
         */
        String auditCourseChooseCourseCourse = buildEventKey(KeyEventModule.AUDIT_COURSE_CHOOSE_COURSE, KeyEventType.CLICK, "course");
        String auditCourseChooseCourseFliter = buildEventKey(KeyEventModule.AUDIT_COURSE_CHOOSE_COURSE, KeyEventType.CLICK, "fliter");
        String auditCourseChooseCourseFliter2 = buildEventKey(KeyEventModule.AUDIT_COURSE_CHOOSE_COURSE, KeyEventType.CLICK, "fliter2");

        //课表2.0 - 新增课程
        String auditCourseAddCourseAdd = buildEventKey(KeyEventModule.AUDIT_COURSE_ADD_COURSE, KeyEventType.CLICK, "add");
        /**
         * AUDIT_COURSE_ADD_COURSE's value is "course_aduitchoose", so this key is
         * "course_aduitchoose_click_delete".
         */
        String auditCourseAddCourseDelete = buildEventKey(KeyEventModule.AUDIT_COURSE_ADD_COURSE, KeyEventType.CLICK, "delete");
        String auditCourseAddCourseDetail = buildEventKey(KeyEventModule.AUDIT_COURSE_ADD_COURSE, KeyEventType.CLICK, "detail");
        //过滤
        String auditCourseAddCourseFiter = buildEventKey(KeyEventModule.AUDIT_COURSE_ADD_COURSE, KeyEventType.CLICK, "fiter");
        /**
         * The details here are spelled "fiter", while the choose-course keys above use "fliter",
         * so the filter events from the two screens carry different words.
         */
        String auditCourseAddCourseFiter2 = buildEventKey(KeyEventModule.AUDIT_COURSE_ADD_COURSE, KeyEventType.CLICK, "fiter2");
        String auditCourseAddCourseFiterSwitch = buildEventKey(KeyEventModule.AUDIT_COURSE_ADD_COURSE, KeyEventType.CLICK, "fiter_switch");

        //考试安排2.0 - 新增
        String exam2NewAdd = buildEventKey(KeyEventModule.EXAM2_NEW, KeyEventType.CLICK, "add");
        /**
         * EXAM2_NEW gives keys such as "exam2_new_click_adopt".
         */
        String exam2NewAdopt = buildEventKey(KeyEventModule.EXAM2_NEW, KeyEventType.CLICK, "adopt");
        String exam2NewWrong = buildEventKey(KeyEventModule.EXAM2_NEW, KeyEventType.CLICK, "wrong");
        //考试安排2.0 - 详情页面
        String exam2DetailSave = buildEventKey(KeyEventModule.EXAM2_DETAIL, KeyEventType.CLICK, "save");
        /**
         * Same detail as exam2NewAdopt but a different module: "exam2_detail_click_adopt" against
         * "exam2_new_click_adopt".
         */
        String exam2DetailAdopt = buildEventKey(KeyEventModule.EXAM2_DETAIL, KeyEventType.CLICK, "adopt");
        String exam2DetailWrong = buildEventKey(KeyEventModule.EXAM2_DETAIL, KeyEventType.CLICK, "wrong");


    }

    /*
     * 事件日志的存放目录
     */
    protected static String getEventLogPath() {
        // Builds the directory from the application's internal files directory, so the application
        // object from YBGApplication must already exist. The result has no trailing separator, for
        // example <filesDir>/ybgEventLog, and getLogFile adds one before the file name. Files in
        // internal storage are private to the app.
        return YBGApplication.getApplication().getFilesDir() + File.separator + "ybgEventLog";
    }

    /*
     * 设置全局事件日志信息
     */
    public static void initAnalytics(Context context) {
        // Turns off the library's automatic per-activity duration tracking, so page timing comes
        // only from the explicit startPage and endPage calls.
        MobclickAgent.openActivityDurationTrack(false);
        // The library will not take over uncaught-exception handling, so crashes are not reported
        // through it.
        MobclickAgent.setCatchUncaughtExceptions(false);

        //日志加密
        MobclickAgent.setDebugMode(false);
        // Turns on encryption of the analytics data the library stores and sends.
        AnalyticsConfig.enableEncrypt(true);
        // Asks the library to fetch its online configuration using the given context.
        MobclickAgent.updateOnlineConfig(context);
    }

    /**
     * Records the start of a named page. An empty or null name returns before anything is sent, so
     * neither page nor session tracking happens. A null context still records the page start but
     * skips onResume. Pair each call with endPage under the same name, since the library matches a
     * page end to its start by name.
     */
    public static void startPage(Context context, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        // The page start is logged before the session resume, and endPage reverses this order with
        // the page end before the pause.
        MobclickAgent.onPageStart(pageName);
        if (null != context) {
            MobclickAgent.onResume(context);
        }
    }

    /**
     * Passes the name straight to the library's channel setting, with no check here for an empty
     * or null name.
     */
    public static void setChannel(String name) {
        AnalyticsConfig.setChannel(name);
    }

    /**
     * Returns the current user's event log file, creating its directory and the file on first use.
     * The file name is schoolId + "_" + userId, so school 12 and user 345 give
     * <filesDir>/ybgEventLog/12_345, one file for each user of each school. AppConfig2.currentUser
     * must be set before this is called. Any IOException from creating or writing the file
     * propagates to the caller.
     */
    private static File getLogFile() throws IOException {
        File file = new File(
                StatisticAnalysisUtil.getEventLogPath() + File.separator + AppConfig2.currentUser.getSchoolId() + "_"
                        + AppConfig2.currentUser.getUserId());
        File parentFile = file.getParentFile();
        // mkdirs creates every missing parent directory. Its result is not checked, so if creation
        // fails, the error surfaces as an IOException from createNewFile.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // The header is written only when the file did not exist yet. The nested getLogFile call
        // finds the new file already there and returns it without writing again. This stream opens
        // without append, so the header sits at the start of the file.
        if (!file.exists()) {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(StatisticAnalysisUtil.getLogFile());
            // The header is four lines: app version, school id, user id and user type, with no
            // newline after the last. recordTimedEvent starts each entry with "\n", so the first
            // event lands on its own fifth line.
            String temp = DeviceUtils.getAppVersion() + "\n" +
                    AppConfig2.currentUser.getSchoolId() + "\n" +
                    AppConfig2.currentUser.getUserId() + "\n" +
                    AppConfig2.currentUser.getUserType();
            out.write(temp.getBytes());
            out.close();
        }
        return file;
    }

    /**
     * Joins the three parts with underscores: module LOGIN, type CLICK and "login_button" give
     * "login_click_login_button". The detail word is used as given, so it may itself contain
     * underscores, and the result cannot be split back into its parts by underscore.
     */
    private static String buildEventKey(KeyEventModule keyEventModule, KeyEventType keyEventType, String specificInfo) {
        return keyEventModule.getStringValue() + "_" + keyEventType.getStringValue() + "_" + specificInfo;
    }

    /**
     * 应用程序关闭时调用
     */
    public static void exitProcess(Context context) {
        // Asks the library to save its pending analytics data before the process ends, so it
        // belongs just before the app kills its own process.
        MobclickAgent.onKillProcess(context);
    }

    /**
     * Mirrors startPage. An empty or null name does nothing, and a null context records the page
     * end without calling onPause.
     */
    public static void endPage(Context context, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        MobclickAgent.onPageEnd(pageName);
        if (null != context) {
            MobclickAgent.onPause(context);
        }
    }

    /**
     * Appends one line, eventName=epoch milliseconds, to the current user's log; the name "login"
     * at 1500 ms adds "\nlogin=1500". The file opens in append mode, so the header and earlier
     * events stay. Any IOException, including one from getLogFile, is printed and logged as a
     * warning and is not rethrown, so callers never see a failure.
     */
    public static void recordTimedEvent(String eventName) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(StatisticAnalysisUtil.getLogFile(), true);
            // The timestamp is taken at write time, when this call runs.
            String eventVal = "\n" + eventName + "=" + System.currentTimeMillis();
            fileOutputStream.write(eventVal.getBytes());
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logWarn(StatisticAnalysisUtil.class, e.toString());
        }
    }

    /**
     * Sends one event code to the library, usually one of the constants above, such as circleLike.
     * A null context or an empty or null code is dropped with only a warning log, so nothing is
     * reported and no exception is thrown.
     */
    public static void countKeyEvent2(Context context, String eventCode) {
        if (context != null && !TextUtils.isEmpty(eventCode)) {
            MobclickAgent.onEvent(context, eventCode);
        } else {
            LogUtils.logWarn(StatisticAnalysisUtil.class, "method countKeyEvent()：context = null or eventCode is empty");
        }
    }
}
