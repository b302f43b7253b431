/*
 * Builds system intents that open the messaging, dialer and contact-insert screens with values
 * prefilled, starting each through the given Context. Numbers are joined to the URI scheme exactly
 * as given. insertContact packs company and phone rows as ContentValues for the insert screen.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {

    public static void sendSms(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    public static void dial(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void insertContact(Context context, String name, String company, List<String> phoneNums) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        // Each setType call replaces the previous type, so only the raw_contact type stays on the
        // intent.
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");

        // 创建ContentValues对象
        ContentValues values;
        // 创建一个空的ArrayList对象
        ArrayList<ContentValues> lstContentValues = new ArrayList<ContentValues>();
        // A null or empty name is sent as an empty string rather than left out.
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        } else {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, "");
        }

        if (!TextUtils.isEmpty(company)) {
            // 为新插入的联系人填入公司数据
            values = new ContentValues();
            values.put(RawContacts.Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
            values.put(Organization.COMPANY, company);
            values.put(Organization.TYPE, Organization.TYPE_WORK);
            lstContentValues.add(values);
        }

        // 为新插入的联系人填入电话数据
        if (null != phoneNums && phoneNums.size() > 0) {
            // Each number becomes its own mobile-type phone row in list order, duplicates
            // included; a null or empty list adds no rows.
            for (String phone : phoneNums) {
                values = new ContentValues();
                values.put(RawContacts.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                values.put(Phone.TYPE, Phone.TYPE_MOBILE);
                values.put(Phone.NUMBER, phone);
                lstContentValues.add(values);
            }
        }
        // The data list is attached even when empty, as with no company and no numbers.
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, lstContentValues);
        // 调用系统导入联系人组件
        context.startActivity(intent);
    }
}
