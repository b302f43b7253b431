/*
 * Converts org.json data into Java beans, maps and string lists, and reads strings back out of
 * those maps. Bean conversion creates an instance through the class's no-argument constructor. It
 * fills declared fields by matching JSON keys to field names and parses dates by text length. The
 * list methods apply the single-object converters to each array element in order. JSON parse and
 * type errors propagate as exceptions, while the map getters swallow theirs and return an empty
 * string.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * JsonObject 转换为javabean
     */
    public static <T> T parseObject(JSONObject jsonObject, Class<T> clazz) throws Exception {
        T t = clazz.newInstance();
        // Only fields declared on clazz itself are filled, not inherited ones; a key that is
        // absent or JSON null is skipped, so the field keeps its default.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            Class<?> fieldType = field.getType();
            String fieldName = field.getName();
            field.setAccessible(true);
            if (jsonObject.isNull(fieldName)) {
                continue;
            }
            if (fieldType == String.class) {
                field.set(t, jsonObject.optString(fieldName));
            } else if (fieldType == Integer.TYPE || fieldType == Integer.class) {
                // optInt, optLong and optDouble fall back to 0 or NaN when the value can't be
                // converted to a number.
                field.set(t, jsonObject.optInt(fieldName));
            } else if (fieldType == Long.TYPE || fieldType == Long.class) {
                field.set(t, jsonObject.optLong(fieldName));
            } else if (fieldType == Float.TYPE || fieldType == Float.class) {
                // The JSON number is read as a double and narrowed to a float.
                field.set(t, (float) jsonObject.optDouble(fieldName));

            } else if (fieldType == Double.TYPE || fieldType == Double.class) {
                double val = jsonObject.optDouble(fieldName);
                // Logs each double field's name at error level through android.util.Log before
                // assigning it.
                Log.e("fieldName", fieldName);
                field.set(t, val);

            } else if (fieldType == Date.class || fieldType == java.sql.Date.class) {
                Date date = parseDate(jsonObject.opt(fieldName));
                // A parsed value is rewrapped as java.sql.Date for fields of that type; a null
                // result from parseDate leaves null in the field.
                field.set(t, date != null && fieldType == java.sql.Date.class
                        ? new java.sql.Date(date.getTime()) : date);
            } else if (fieldType == Byte.TYPE || fieldType == Byte.class) {
                // Narrowing keeps the low eight bits, so 300 becomes 44.
                field.set(t, (byte) jsonObject.optInt(fieldName));
            } else if (fieldType == List.class) {
                // List 字段不赋值
            } else {
                // Any other type gets the raw JSON value. A Boolean suits a boolean field, but a
                // value that doesn't fit the field type, such as a nested JSONObject for a bean
                // field, makes field.set throw IllegalArgumentException.
                field.set(t, jsonObject.opt(fieldName));
            }
        }
        return t;
    }

    @SuppressLint("SimpleDateFormat")
    private static Date parseDate(Object obj) {
        // Uses the default locale and time zone. The pattern is chosen by string length only, so a
        // 13-digit epoch number becomes text of length 13 and yields null.
        SimpleDateFormat formatter = new SimpleDateFormat();
        Date DtDate = new Date();
        String time = obj.toString();
        switch (time.length()) {
            case 16:
                formatter.applyPattern("yyyy-MM-dd HH:mm");
                break;
            case 19:
                formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;
            // A 21-character value also uses the seconds pattern; parse stops where the pattern
            // ends, so the trailing characters are ignored.
            case 21:
                formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;
            case 10:
                formatter.applyPattern("yyyy-MM-dd");
                break;
            default:
                return null;
        }
        try {
            // If text of a matching length fails to parse, the stack trace is printed and the
            // current time from the Date created above is returned.
            DtDate = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return DtDate;
    }

    /**
     * JsonArray 转换为 List<MapString, Object>
     */
    public static <T> List<Map<String, Object>> parseMapList(String jsonString) throws Exception {
        // A null string yields an empty list instead of reaching the JSONArray constructor.
        if (jsonString == null) {
            return new ArrayList<Map<String, Object>>();
        }
        JSONArray jsonArray = new JSONArray(jsonString);
        List<Map<String, Object>> returnValue = toMapList(jsonArray);
        return returnValue;
    }


    public static <T> List<T> parseBeanList(String jsonString, Class<T> clazz) throws Exception {
        JSONArray jsonArray = new JSONArray(jsonString);
        List<T> returnValue = toBeanList(jsonArray, clazz);
        return returnValue;
    }

    public static List<Map<String, Object>> toMapList(JSONArray jsonArray) throws Exception {
        List<Map<String, Object>> returnValue = new ArrayList<Map<String, Object>>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws when an element is not an object, which aborts the whole
            // conversion.
            JSONObject temp = jsonArray.getJSONObject(i);
            Map<String, Object> tempMap = toMap(temp);
            returnValue.add(tempMap);
        }
        return returnValue;
    }

    public static <T> List<T> toBeanList(JSONArray jsonArray, Class<T> clazz) throws Exception {
        List<T> list = new ArrayList(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            T t = parseObject(jsonObject, clazz);
            list.add(t);
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) throws Exception {
        Map<String, Object> returnValue;
        if (object == null) {
            returnValue = new HashMap<String, Object>();
            return returnValue;
        }
        returnValue = new HashMap<String, Object>();
        Iterator<?> it = object.keys();
        while (it.hasNext()) {
            Object ot = it.next();
            String key = ot.toString();
            // JSON null values become empty strings; nested objects and arrays stay as JSONObject
            // and JSONArray rather than being converted.
            Object value = object.get(key);
            if (object.isNull(key)) {
                value = "";
            }

            returnValue.put(key, value);
        }
        return returnValue;
    }

    public static String getMapString(Map<String, Object> map, String key) {
        String str = "";
        try {
            if (null != map) {
                // A missing key makes toString throw, and the empty catch turns that into an empty
                // string; the literal text "null" is also mapped to an empty string.
                if (isNullString(map.get(key).toString())) {
                    str = "";
                } else {
                    str = map.get(key).toString();
                }
            } else {
                LogUtils.logWarn(JsonUtils.class, "method getMapStringDataByKey()：map = null");
            }
        } catch (Exception e) {
        }

        return str;
    }

    public static String getMapStringIfNotEmpty(Map<String, Object> map, String key) {
        String str = "";
        try {
            if (null != map) {
                // Unlike getMapString, the literal text "null" is returned as is; only empty text
                // or a missing key gives an empty string.
                if (isEmpty(map.get(key).toString())) {
                    str = "";
                } else {
                    str = map.get(key).toString();
                }
            } else {
                LogUtils.logWarn(JsonUtils.class, "method getMapStringDataByKey()：map = null");
            }
        } catch (Exception e) {
        }

        return str;
    }

    public static boolean isNullString(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }


    public static List<String> toStringList(JSONArray jsonArray) throws Exception {
        int length = jsonArray.length();
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < length; i++) {
            Object object = jsonArray.get(i);
            // JSON null elements turn into the text "null", and nested objects or arrays into
            // their JSON text.
            String string = object.toString();
            list.add(string);
        }
        return list;
    }

    public static Map<String, Object> parseMap(String jsonString) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonString);
        Map<String, Object> map = toMap(jsonObject);
        return map;
    }

}
