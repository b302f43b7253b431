/*
 * Sends blocking HTTP POSTs and reports each outcome through a ResponseListener. postForm sends
 * URL-encoded fields; postMultipart sends text fields, image streams and raw files. Both entry
 * points store the listener in the callback field, build an entity, pass it to executePost, and
 * end in handleFailure or handleSuccess. Because the field is overwritten by each call, results go
 * to the listener most recently passed to this instance.
 */
package com.pelnevel.android.lyyd.report.framework.http;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClient2 {

	/**
	 * Set at the start of each post call and read by handleSuccess and handleFailure; when it is
	 * null, results are only logged.
	 */
	private ResponseListener callback;

	/**
	 * Non-positive timeouts become 15 before HttpClientFactory builds the client, so (0, 30)
	 * becomes (15, 30). The call blocks the caller's thread until the whole body has been read.
	 */
	private String executePost(String url, HttpEntity entity,int connectTimeout, int socketTimeout) throws Exception {
		if(connectTimeout<=0){
			connectTimeout=15;
		}
		if(socketTimeout<=0){
			socketTimeout=15;
		}
		HttpClient httpClient = HttpClientFactory.createHttpClient(connectTimeout, socketTimeout);
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(entity);
		HttpResponse httpResponse = httpClient.execute(httpPost);
		// The body is always decoded as UTF-8. Any HTTP status reaches onResponse with its body.
		return new String(EntityUtils.toByteArray(httpResponse.getEntity()),"UTF-8");
	}

	/**
	 * Each key and value goes through toString(), so any value type is sent as text and logged. A
	 * null map yields an empty form body.
	 */
	private HttpEntity buildFormEntity(HashMap<String, Object> formData)
			throws UnsupportedEncodingException {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (formData != null) {
			for (Object key : formData.keySet()) {
				Object value = formData.get(key);
				params.add(new BasicNameValuePair(key.toString(), value
						.toString()));
				LogUtils.logInfo(getClass(), key + ":" + value);
			}
		}
		return new UrlEncodedFormEntity(params, "UTF-8");
	}

	public void postForm(String url, HashMap<String, Object> formData,
			int connectTimeout,int socketTimeout,ResponseListener callback) {
		this.callback = callback;
		// A null or empty url fails at once with "url = null", before any logging or network work.
		if (TextUtils.isEmpty(url)) {
			handleFailure("url = null");
			return;
		}
		LogUtils.logInfo(getClass(), url);
		String response;
		try {
			response = executePost(url, buildFormEntity(formData),connectTimeout,socketTimeout);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.logWarn(getClass(), e.toString());
			handleFailure(e.toString());
			return;
		}
		handleSuccess(response);
	}

	public void postMultipart(Context context, String url,
			HashMap<String, Object> formData, HashMap<String, String> imgPaths,
			Map<String, String> paths,int connectTimeout,int socketTimeout, ResponseListener callback) {
		this.callback = callback;
		if (TextUtils.isEmpty(url)) {
			handleFailure("url = null");
			return;
		}
		LogUtils.logInfo(getClass(), url);
		String response;
		try {
			response = executePost(url, buildMultipartEntity(context, formData,
					imgPaths, paths),connectTimeout,socketTimeout);
		} catch (Exception e) {
			e.printStackTrace();
			handleFailure(e.toString());
			return;
		}
		handleSuccess(response);
	}

	/**
	 * formData must not be null, and every value must be a String because of the cast. Parts are
	 * added in order: form fields first, then imgPaths as images, then paths as raw files.
	 */
	private MultipartEntity buildMultipartEntity(Context context,
			HashMap<String, Object> formData, HashMap<String, String> imgPaths,
			Map<String, String> paths)
			throws UnsupportedEncodingException, FileNotFoundException {
		MultipartEntity entity = new MultipartEntity();
		Set<String> keys= formData.keySet();
		Iterator<String> iterator = keys.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = (String) formData.get(key);
			// The part name is the text after the marker, and the file name is built from the text
			// after "tp". For example, "UpLoadFile&_tp1" gives part "tp1" and file "bory1.png". A
			// marked key without "tp" throws here, and postMultipart reports a failure.
			if (key.contains("UpLoadFile&_")) {
				String fileKey = key.split("UpLoadFile&_")[1];
				String bory = key.split("tp")[1];
				entity.addPart(fileKey, createImageBody(context, value, "bory"+bory));
				LogUtils.logInfo(this.getClass(), fileKey + ":" + value +":"+bory);
			} else if (key.contains("tx")||key.contains("xcfm")) {
				if(key.contains("tx")&&value.contains("ybg_tx_default")){//非截取的来自drawable的默认头像
					entity.addPart(key,new StringBody(value, Charset.forName("UTF-8")));
				}else{
				entity.addPart(key, createBody(context, value));
				}
				LogUtils.logInfo(this.getClass(), key + ":" + value);
			} else {
				entity.addPart(key, new StringBody(value, Charset.forName("UTF-8")));
				LogUtils.logInfo(this.getClass(), key + ":" + value);
			}
		}
		
		// imgPaths is optional; each value is a path loaded through ImageHelper and sent under its
		// key.
		if(imgPaths!=null){
			Set<String> imgKeys = imgPaths.keySet();
			Iterator<String> iter1 = imgKeys.iterator();
			while (iter1.hasNext()) {//图片
				String key = iter1.next();
				InputStreamBody body = createBody(context, imgPaths.get(key));
				entity.addPart(key,body);
				LogUtils.logInfo(HttpClient2.class, key + ":" + imgPaths.get(key));
		}
		}
		
		// paths is optional; these files are streamed as they are, and a missing file throws
		// FileNotFoundException, which fails the post.
		if(paths!=null){
			Set<String> keys1 = paths.keySet();
			Iterator<String> iter = keys1.iterator();
			while (iter.hasNext()) {//音频
				String key = iter.next();
				InputStreamBody body = createFileBody(context, paths.get(key));
				entity.addPart(key,body);
				LogUtils.logInfo(HttpClient2.class, key + ":" + paths.get(key));
			}
		}
	
		return entity;
	}

	/**
	 * The uploaded file name is the last segment of the path.
	 */
	public InputStreamBody createBody(Context context, String imagePath) {
		InputStream image = ImageHelper.loadCompressedImage(context, imagePath);
		String fileName = new File(imagePath).getName();
		return new InputStreamBody(image, fileName);
	}
	
	//视频、音频
	public InputStreamBody createFileBody(Context context, String path) throws FileNotFoundException {
		FileInputStream in = new FileInputStream(path);
		String fileName = new File(path).getName();
		return new InputStreamBody(in, fileName);
	}
	
	/**
	 * Unlike createBody, the file name is name plus ".png", whatever the source path is.
	 */
	public InputStreamBody createImageBody(Context context, String imagePath,String name) {
		InputStream image = ImageHelper.loadCompressedImage(context, imagePath);
		String fileName = name+".png";
		return new InputStreamBody(image, fileName);
	}
	
	/**
	 * Logs the full response body before handing it to the listener.
	 */
	private void handleSuccess(String response) {
		LogUtils.logInfo(getClass(), response);
		if (callback != null)
			callback.onResponse(response);
	}

	private void handleFailure(String response) {
		LogUtils.logInfo(getClass(), "post fail because："+response);
			if (callback != null)
				callback.onFailure(response);
		}
}
