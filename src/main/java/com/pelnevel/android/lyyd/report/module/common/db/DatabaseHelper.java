/*
 * Defines the schema of ybg.db as create-table strings. onCreate runs all of them for a new
 * install, and onUpgrade replays the per-version steps that bring an older file to the same shape.
 * getInstance returns one shared helper, and getDatabase caches one writable connection on it
 * until closeDatabase is called. onOpen turns foreign keys on, so the cascade rules tying the
 * mark, picture, like and activity tables to ybg_m_schoolzones apply.
 */
package com.pelnevel.android.lyyd.report.module.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnevel.android.lyyd.report.framework.util.DbColumnUtils;

/**
 * Owns the app's local database file and walks an installed copy forward one version at a time in
 * onUpgrade.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created lazily under the class lock in getInstance and never reset afterwards.
     */
    private static DatabaseHelper instance;
    /**
     * Cached writable handle: null until getDatabase first runs, and null again after
     * closeDatabase.
     */
    private SQLiteDatabase database;
    /**
     * Raising this runs onUpgrade on existing installs; each step there moves oldVersion up by
     * one, so a new version needs its own step at the end.
     */
    public static int DB_VERSION = 5;

    // 消息
    private String msgTableSql = "create table if not exists ybg_m_msg(_id integer primary key autoincrement,receiver_id text," +
            "receive_date text,title text,content text,msg_module text,msg_type text,url text," +
            "module_id text,data_id text,schoolzone_type text,user_icon text,isRead text,isReadNet text," +
            "msg_name text,msg_id text,msg_mis_count text)";

    // 校内空间
    private String schoolzonesTableSql = "create table if not exists ybg_m_schoolzones(num text primary key," +
            "sender_id text,sender_name text,sender_nickname text,sender_sex text," +
            "sender_icon text,sender_job text,sender_info text,send_type text,send_time text," +
            "send_status text,sender_school_name text,sender_school_id text,accept_answer text," +
            "receiver_id text,location_all text,location_school text,location_my text," +
            "sender_department text,bookable_isbn text,post_info blob,priority integer identity(1,1))";

    /**
     * The cascade clauses on this and the next three child tables take effect only on connections
     * where foreign_keys is ON; onOpen turns it on for every writable connection.
     */
    private String schoolzoneMarksTableSql = "create table if not exists ybg_m_schoolzone_marks(num text," +
            "bemarker_id text,marker_icon text,mark_time text,bemarker_name text," +
            "mark_info text,isAccept text,bemarker_job text,marker_name text,bemarker_icon text," +
            "marker_job text,bemarker_nickername text,marker_school_id text,mark_id text," +
            "marker_nickname text,bemarker_school_id text,marker_id text,marker_sex text," +
            "marker_department text,marker_school_name text, foreign key (num) references ybg_m_schoolzones(num) on delete cascade on update cascade)";

    /**
     * Has no key of its own, so several rows can share one num, and all of them follow that post
     * through the cascade rules.
     */
    private String schoolzonePicturesTableSql = "create table if not exists ybg_m_schoolzone_pictures(num text,origin_id text," +
            "origin_width text,origin_height text,thumb_id text,thumb_width text," +
            "thumb_height text, foreign key (num) references ybg_m_schoolzones(num) on delete cascade on update cascade)";

    /**
     * Like the pictures table, it is linked to ybg_m_schoolzones only by num, so a post's rows are
     * the ones with its num.
     */
    private String schoolzoneLikesTableSql = "create table if not exists ybg_m_schoolzone_likes(num text,liker_name text," +
            "liker_id text,liker_school_id text,liker_nickername text," +
            " foreign key (num) references ybg_m_schoolzones(num) on delete cascade on update cascade)";

    /**
     * Also tied to ybg_m_schoolzones by num alone, so changing or deleting a post's num updates or
     * removes these rows while foreign keys are on.
     */
    private String schoolzoneActivitiesTableSql = "create table if not exists ybg_m_schoolzone_activities(num text," +
            "actor_name text,join_time text,actor_id text,actor_icon text," +
            "actor_nickname text,actor_school_id text, foreign key (num) references ybg_m_schoolzones(num) on delete cascade on update cascade)";

    // 课表
    private String scheduleTableSql = "create table if not exists ybg_m_schedule(_id integer primary key autoincrement,receiver_id text," +
            "week_of_term text,schedule_dm text,schedule_name text,schedule_property text," +
            "schedule_type text,score text,school_year text,school_term text," +
            "from_to_end text,weekday text,schedule_num text,odd_or_dual text," +
            "schedule_address text,schedule_teacher text,average_score text,no_pass_rate text)";

    // 学生通讯录表
    private String studentContactsTableSql = "create table if not exists ybg_m_student_contacts(_id integer primary key autoincrement,school_id text," +
            "class_name text,user_id text,true_name text,nickname text," +
            "avatar text,sex text,cornet text,bind_cellphone text," +
            "cellphone text,is_logined text)";

    // 教职工通讯录表
    private String staffContactsTableSql = "create table if not exists ybg_m_staff_contacts(_id integer primary key autoincrement,school_id text," +
            "dept_id text,dept_info blob)";

    // app
    private String appTableSql = "create table if not exists ybg_m_app(_id integer primary key autoincrement,user_id text,app_info blob)";

    /**
     * The file name and version are fixed here; a different name opens a separate, empty database.
     */
    public DatabaseHelper(Context context) {
        // Passing DB_VERSION lets SQLiteOpenHelper call onCreate for a missing file and onUpgrade
        // when the stored version is lower.
        super(context, "ybg.db", null, DB_VERSION);
    }

    /**
     * One helper for the whole app, built on the application context.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // The method is synchronized, so two threads making the first call at the same time still
        // build only one helper.
        if (instance == null) {
            // The application context is kept instead of the caller's, so the static instance does
            // not hold an activity alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 删除表并重新建表
     */
    private void dropTables(SQLiteDatabase db) {
        // Only the message, campus-space and schedule tables are rebuilt; their rows are lost. The
        // contact and app tables do not exist yet at this stage and are created in a later upgrade
        // step.
        if (db != null) {
            db.execSQL("DROP TABLE IF EXISTS ybg_m_msg");
            db.execSQL("DROP TABLE IF EXISTS ybg_m_schoolzones");
            db.execSQL("DROP TABLE IF EXISTS ybg_m_schoolzone_marks");
            db.execSQL("DROP TABLE IF EXISTS ybg_m_schoolzone_pictures");
            db.execSQL("DROP TABLE IF EXISTS ybg_m_schoolzone_likes");
            db.execSQL("DROP TABLE IF EXISTS ybg_m_schoolzone_activities");
            db.execSQL("DROP TABLE IF EXISTS ybg_m_schedule");

            // Recreated from the current statements, so these tables already have the columns that
            // later upgrade steps would add.
            db.execSQL(msgTableSql);
            db.execSQL(schoolzonesTableSql);
            db.execSQL(schoolzoneMarksTableSql);
            db.execSQL(schoolzonePicturesTableSql);
            db.execSQL(schoolzoneLikesTableSql);
            db.execSQL(schoolzoneActivitiesTableSql);
            db.execSQL(scheduleTableSql);
        }
    }

    /**
     * 添加bookable_isbn字段
     */
    private void addBookableIsbnColumn(SQLiteDatabase db) {
        // With a null db this step does nothing.
        if (db != null) {
            // The column check keeps this step from failing when the table was just rebuilt with
            // bookable_isbn already present, as it is after upgrading from version 1.
            if (!DbColumnUtils.columnExists(db, "ybg_m_schoolzones", "bookable_isbn"))
                db.execSQL("ALTER TABLE ybg_m_schoolzones ADD COLUMN bookable_isbn TEXT");
        }
    }

    /**
     * 创建学生通讯录表、教职工通讯录表和app表，并添加post_info字段
     */
    private void createContactTables(SQLiteDatabase db) {
        // These statements use "if not exists", so running them again on an existing table has no
        // effect.
        if (db != null) {
            db.execSQL(studentContactsTableSql);
            db.execSQL(staffContactsTableSql);
            db.execSQL(appTableSql);
            // post_info is also in schoolzonesTableSql, so on a table rebuilt during the version-1
            // step this check skips the ALTER.
            if (!DbColumnUtils.columnExists(db, "ybg_m_schoolzones", "post_info"))
                db.execSQL("ALTER TABLE ybg_m_schoolzones ADD COLUMN post_info BLOB");
        }

    }

    /**
     * 添加平均分和不及格率字段
     */
    private void addScheduleScoreColumns(SQLiteDatabase db) {
        // Same guard as above: a schedule table recreated from scheduleTableSql already has both
        // score columns.
        if (!DbColumnUtils.columnExists(db, "ybg_m_schedule", "average_score")) {// 新增平均分
            // SQLite's ADD COLUMN gives the new column a null value in every existing row.
            db.execSQL("alter table ybg_m_schedule add column average_score text");
        }
        if (!DbColumnUtils.columnExists(db, "ybg_m_schedule", "no_pass_rate")) {// 新增不及格率
            db.execSQL("alter table ybg_m_schedule add column no_pass_rate text");
        }
    }


    /**
     * Opens the database lazily and keeps the handle in a field, so repeated calls share one
     * connection until closeDatabase runs.
     */
    public SQLiteDatabase getDatabase() {
        // The first call opens the file and, if needed, creates or upgrades it, so onCreate or
        // onUpgrade runs on the calling thread.
        if (database == null) {
            database = this.getWritableDatabase();
        }
        return this.database;
    }

    /**
     * Clearing the field lets the next getDatabase call open a new connection.
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
            // Without this reset, getDatabase would keep returning the closed handle.
            database = null;
        }
    }

    // 建表
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Has no effect inside onCreate's transaction; onOpen turns foreign keys on for every
        // writable connection.
        db.execSQL("PRAGMA foreign_keys=ON");

        db.execSQL(msgTableSql);
        // The parent table is created before the four tables whose foreign keys reference it.
        db.execSQL(schoolzonesTableSql);
        db.execSQL(schoolzoneMarksTableSql);
        db.execSQL(schoolzonePicturesTableSql);
        db.execSQL(schoolzoneLikesTableSql);
        db.execSQL(schoolzoneActivitiesTableSql);
        db.execSQL(scheduleTableSql);
        // The three tables added in version 4 are created here too, so a new install gets the full
        // current schema without any upgrade step.
        db.execSQL(this.studentContactsTableSql);
        db.execSQL(this.staffContactsTableSql);
        db.execSQL(this.appTableSql);
    }

    // 每次打开连接时启用外键约束
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON");
        }
    }


    // 版本升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each block raises oldVersion so the blocks after it also run. For example, an install at
        // version 2 runs the steps for 2, 3 and 4 in that order.
        if (oldVersion == 1) {
            dropTables(db);
            // Setting oldVersion to 2 lets the version-2 step run next; on the rebuilt table it
            // finds bookable_isbn already there and skips the ALTER.
            oldVersion = 2;
        }
        if (oldVersion == 2) {
            addBookableIsbnColumn(db);
            oldVersion = 3;
        }
        if (oldVersion == 3) {
            createContactTables(db);
            oldVersion = 4;
        }
        if (oldVersion == 4) {
            // This is the last step. newVersion is never read, so an install at any older version
            // always runs every step up to this one.
            addScheduleScoreColumns(db);
        }
    }

}
