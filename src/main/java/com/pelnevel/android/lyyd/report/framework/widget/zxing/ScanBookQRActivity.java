/*
 * The camera opens only when the permission is granted and the preview surface exists, from
 * whichever of onResume, onRequestPermissionsResult or surfaceCreated finds both true. It closes
 * on pause or when the surface goes away. Frames are taken one at a time through one-shot preview
 * callbacks: onPreviewFrame starts a BarcodeDecodeTask, and the decoding flag drops frames while
 * it runs. The task answers through ScanHandler. onDecoded releases the camera, sets the result
 * and finishes, and requestFrame asks for another frame.
 */
package com.pelnevel.android.lyyd.report.framework.widget.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.activity.BaseFragmentActivity;
import com.pelnevel.android.lyyd.report.framework.interfaces.INavigationBar;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.NavigationBarHelper;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * <p>标题 : 扫描图书条码/二维码</p>
 * Shows the back camera's preview and decodes its frames, one at a time on a worker thread, until a
 * code is found; then returns RESULT_OK with the code's text under the extra "reuslt".
 */
public class ScanBookQRActivity extends BaseFragmentActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/** 申请相机权限的请求码 */
	private static final int REQUEST_CAMERA = 4615;

	private SurfaceView previewView;
	/**
	 * Set between surfaceCreated and surfaceDestroyed; the preview cannot be shown without the
	 * surface.
	 */
	private boolean surfaceReady;
	/**
	 * Non-null while the camera is held; openCamera and closeCamera both check it.
	 */
	private Camera camera;
	/** 正在解码的一帧未完成前不取下一帧 */
	private boolean decoding;
	/**
	 * Shared by every decode task; its hints are set once in initViews.
	 */
	private MultiFormatReader reader;
	/**
	 * Given to each decode task so that results come back to this activity as messages.
	 */
	final Handler handler = new ScanHandler(this);

	@Override
	protected int getLayoutId() {
		// The preview is built in code, see initViews().
		return 0;
	}

	@Override
	public INavigationBar.NavigationBarStyle getNavigationBarStyle() {
		return INavigationBar.NavigationBarStyle.NORMAL;
	}

	@Override
	public void initNavigationBar(NavigationBarHelper helper) {
		helper.setCenterTitle2(getString(R.string.scan_book_qr));
	}

	@Override
	public String getPageName() {
		return "scan_book_qr";
	}

	@Override
	public void initViews() {
		FrameLayout root = new FrameLayout(this);
		previewView = new SurfaceView(this);
		root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView tipsView = new TextView(this);
		tipsView.setText(R.string.please_scan_book_qr);
		tipsView.setTextColor(0xFFFFFFFF);
		FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		tipsParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.common_margin_20px);
		root.addView(tipsView, tipsParams);
		setContentView(root);

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Limits decoding to the listed linear formats and QR codes. TRY_HARDER spends more time
		// on each frame.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
				BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader = new MultiFormatReader();
		reader.setHints(hints);
	}

	@Override
	public void setListener() {
		// Surface callbacks arrive only after this, and surfaceCreated may open the camera.
		previewView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a first start the surface is not yet created, so surfaceCreated opens the camera. The
		// else branch covers a resume where the surface survived the pause.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA);
		} else if (surfaceReady) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		// Released before super.onPause so the camera is not held while paused.
		closeCamera();
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != REQUEST_CAMERA) {
			return;
		}
		// An empty result, as when the request is interrupted, counts as denied and finishes the
		// activity.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// If the surface is not ready yet, surfaceCreated opens the camera instead.
			if (surfaceReady) {
				openCamera();
			}
		} else {
			ToastUtils.showMsg(context, getString(R.string.camera_permission_denied));
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;
		// The preview cannot outlive its surface, so the camera is released here as well.
		closeCamera();
	}

	private void openCamera() {
		// Several paths call this method; the guard keeps only one camera open.
		if (camera != null) {
			return;
		}
		try {
			// Opens the first back-facing camera, and returns null on a device without one.
			camera = Camera.open();
			if (camera == null) {
				// No back camera.
				ToastUtils.showMsg(context, getString(R.string.camera_open_failed));
				finish();
				return;
			}
			Camera.Parameters parameters = camera.getParameters();
			// Continuous focus is set only where supported, because setParameters throws on an
			// unsupported mode.
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// The activity is shown in portrait, the sensor delivers landscape frames.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(previewView.getHolder());
			camera.startPreview();
			// Asks for the first frame once the preview is running.
			requestFrame();
		} catch (Exception e) {
			// Any failure, such as the camera already being in use, releases what was opened and
			// leaves the activity.
			LogUtils.logWarn(getClass(), "method openCamera()：" + e);
			closeCamera();
			ToastUtils.showMsg(context, getString(R.string.camera_open_failed));
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The frame callback is cleared first, so no further frame is delivered to this
			// activity.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// Clearing the flag lets a reopened camera start decoding again.
		decoding = false;
	}

	/**
	 * <p>标题 : 取下一帧预览数据来解码</p>
	 */
	void requestFrame() {
		decoding = false;
		if (camera != null) {
			// Delivers at most one frame; each further frame needs another call.
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames that arrive while a decode is running, or with no data, are dropped.
		if (decoding || data == null) {
			return;
		}
		decoding = true;
		// Width and height of the landscape frame, which the task then rotates.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Each frame is decoded on a new thread so the callback thread is not blocked.
		new Thread(new BarcodeDecodeTask(reader, data, size.width, size.height, handler)).start();
	}

	/**
	 * <p>标题 : 识别成功，返回结果</p>
	 */
	void onDecoded(String text) {
		// The camera is closed first so that no further frame starts another decode.
		closeCamera();
		Intent data = new Intent();
		// The callers read the result under this key, spelt so.
		data.putExtra("reuslt", text);
		setResult(RESULT_OK, data);
		finish();
	}
}
