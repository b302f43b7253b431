/*
 * Dialog base that gets its content view from the subclass's createContentView during
 * construction. It then applies a window animation and sizes the window to 80% of the display
 * width with wrapped height. Protected helpers let subclasses adjust width, height, animation,
 * full-screen layout and bottom gravity afterwards. Each helper reads the window's current
 * attributes, changes one aspect and writes them back.
 */
package com.pelnevel.android.lyyd.report.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelnevel.android.lyyd.report.R;

public abstract class AbstractBaseDialog extends Dialog {
	/**     
	* <p>标题 : 弹出窗口对象的内容宽度百分比。0-1</p>     
	*/
	private final float widthRatio = 0.8f;
	/**     
	* <p>标题 : 上下文引用</p>     
	*/
	public Context context;

	/**     
	 * <p>标题 : 构造器</p>     
	 * @param context
	 */
	public AbstractBaseDialog(Context context) {
		// The single-argument form uses the BaseDialog style as theme.
		this(context, R.style.BaseDialog);
	}
	
	/**     
	 * <p>标题 : 构造器</p>     
	 * @param context
	 * @param themeId
	 */
    public AbstractBaseDialog(Context context,int themeId) {
        super(context, themeId);
        this.context=context;
        // createContentView runs here, before subclass constructor bodies and field initialisers,
        // so a subclass must create its view and bindings inside that method.
        setContentView(createContentView());
        
        initWindow();
    }
    
    /**     
     * <p>标题 : 初始化附加元素</p>     
     */
	private void initWindow() {
		setWindowAnimationStyle();// 窗体动画效果
		
		setWidthRatio(widthRatio);// 默认的窗体宽度
	}
	
	/**     
	 * <p>标题 : 设置窗体动画效果</p>     
	 */
	protected void setWindowAnimationStyle() {
		Window window=getWindow();
        window.setWindowAnimations(R.style.BaseDialogAnim);// 自己写的一个动画
    }

	/**     
     * <p>标题 : 初始化对话框的布局</p>     
     * @return
     */
	protected abstract View createContentView();
	
	/**     
     * <p>标题 : 设置弹出窗口的高度</p>     
     * @param heightRatio
     */
	protected void setHeightRatio(float heightRatio) {
		Window window = getWindow(); 
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // 获取手机屏幕的宽高
		Display dm = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Example: ratio 0.5 on a 1920-pixel-tall display gives a 960-pixel window height.
        int height = dm.getHeight();
        // 根据手机屏幕的高，设置窗口的高
        lp.height=(int) (height * heightRatio);
        
        window.setAttributes(lp);
	}
	
	/**     
     * <p>标题 : 设置弹出窗口的宽度</p>     
     * @param widthRatio	设置为0，就没办法显示出来
     */
	protected void setWidthRatio(float widthRatio) {
		Window window = getWindow(); 
		android.view.WindowManager.LayoutParams lp = window.getAttributes(); 
		// Height is reset to wrap content on every call, which undoes an earlier setHeightRatio,
		// so call setHeightRatio after this.
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 获取手机屏幕的宽高
		Display dm = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Example: ratio 0.8 on a 1080-pixel-wide display gives 864 pixels; the cast truncates any
        // fraction.
        int width = dm.getWidth();
        // 根据手机屏幕的宽，设置窗口的宽
        lp.width=(int) (width * widthRatio);
        
        window.setAttributes(lp);
	}

	protected void setAnimations(int animations) {
		Window window = getWindow();
		window.setWindowAnimations(animations);
	}
	
	protected void resetAnimations() {
		Window window = getWindow();
		// Animation resource 0 means the window has no animation.
		window.setWindowAnimations(0);// 去除动画效果、横向滑动效果
	}
	
	protected void setFullScreen() {
		// Overrides both sizes set by the ratio helpers.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	/**     
	 * <p>标题 : 设置居底显示</p>     
	 */
	protected void setBottomGravity() {
		Window window = getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		// 显示在屏幕底端
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
	}
	
}
