/*
 * Stores Java objects in database columns as bytes and checks a table's schema. serialize and
 * deserialize2 round-trip a Serializable through Java serialization, and they return null with a
 * logged warning on null input or any failure. columnExists asks SQLite for a table's column names
 * without reading any rows.
 */
package com.pelnevel.android.lyyd.report.framework.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DbColumnUtils {
	/**
	 * 序列化对象
	 * @param serialization
	 * @return 序列化后的字节数组，失败时为null
	 */
	public static byte[] serialize(Serializable serialization) {
		byte[] bytes = null;
		if (serialization == null){
			LogUtils.logWarn(DbColumnUtils.class,
					"method serializableObject2ByteArray()：serialization = null.");
			return bytes;
		}else{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos;
			try {
				oos = new ObjectOutputStream(bos);
				oos.writeObject(serialization);
				bytes = bos.toByteArray();
				oos.close();
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
				LogUtils.logWarn(DbColumnUtils.class,
						e.toString());
				// This covers NotSerializableException, which is thrown when a field of the object
				// graph cannot be serialized.
				bytes = null;
			}
			return bytes;
		}
	}
	
	/**
	 * 反序列化对象
	 * @param bytes
	 * @return 反序列化得到的对象，失败时为null
	 */
	public static Serializable deserialize2(byte[] bytes){
		Serializable serializeObject = null;
		if (bytes == null){
			LogUtils.logWarn(DbColumnUtils.class,
					"method deserialize()：bytes = null.");
			return serializeObject;
		}else{
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				ObjectInputStream ois = new ObjectInputStream(bais);
				// Corrupt bytes, a class that is not on the classpath, or a result that is not
				// Serializable all end in the catch and give null.
				serializeObject = (Serializable) ois.readObject();
				ois.close();
				bais.close();
			} catch (Exception e) {
				e.printStackTrace();
				LogUtils.logWarn(DbColumnUtils.class,
						e.toString());
				serializeObject = null;
			}
			
			return serializeObject;
		}
	}
	
	public static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
		boolean result = false;
		Cursor cursor = null;
		if(db!=null){
			try { 
				//只查询表结构，不取数据
				String SQL = "SELECT * FROM " + tableName + " LIMIT 0"; 
				cursor = db.rawQuery(SQL, null); 
				result = cursor != null && cursor.getColumnIndex(columnName) != -1; 
			} catch (Exception Exp) {
				Exp.printStackTrace();
				LogUtils.logWarn(DbColumnUtils.class,
						Exp.toString());
			} finally{
				if(cursor!=null&&!cursor.isClosed()){
					cursor.close();
				}
			}
		}
		return result; 
	}
}
