/*
 * Draws a busy indicator on a translucent SurfaceView from its own background thread: a grey ring,
 * a centred text label and a blue dot that travels around the ring. Setting the view VISIBLE
 * starts the thread. Any other visibility, surfaceDestroyed or onDestroyView clears the volatile
 * flag the loop checks, ending it after the current frame. Geometry is read once, on the first
 * surfaceCreated, from the view's size, and onMeasure keeps the view square so the ring fits.
 */
package com.alvatia.yidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * webView 进度条
 */
public class WebProgressBar extends SurfaceView implements SurfaceHolder.Callback,Runnable{
	//surface
	private SurfaceHolder holder;
	//画笔
	private Paint paint;
	private int width,height,centerX,centerY,radius;
	/**
	 * isStart makes onCreatedView read the size only once; flag is the draw thread's run condition
	 * and is written from the UI thread, hence volatile.
	 */
	private volatile boolean isStart=true,flag=false,isStop=false;
	//后台颜色
	private int bgColor= 0x00ffffff;
	//前景颜色
	private int foreColor= 0xff888888;
	//焦点颜色
	private int focusColor= 0xff11a7f7;
	//创建线程
	private Thread thread;
	//循环的间隔时间 单位ms
	private int time=20;
	//中间显示图标
	private CharSequence icon="家装";
	//文字大小
	private int textSize=25;
	//更新方式
	private boolean isRedraw=false;
	//角度数
	private int angle=0;

	public WebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public WebProgressBar(Context context) {
		this(context,null);
	}

	public WebProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init() {
		holder = getHolder();//获取holder
		// A translucent surface drawn on top lets the cleared parts of each frame show the page
		// beneath.
		holder.setFormat(PixelFormat.TRANSLUCENT);
		holder.addCallback(this);
		//让SurfaceView处于最顶层
		setZOrderOnTop(true);

		isRedraw=true;

		//初始化画笔
		paint=new Paint();
		paint.setAntiAlias(true);//抗锯齿
	}

	private void onCreatedView(){
		if(isStart){
			isStart=false;
			//获取控件宽高
			width=getWidth();
			height=getHeight();
			centerX=width/2;
			centerY=height/2;
			// The ring radius is a third of the width, e.g. 300 px gives centre 150 and radius
			// 100, so the dot of radius 12 reaches at most 112 from centre.
			radius=width/3;
		}
	}

	//重新布局
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec for both dimensions makes the view square.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public void onDestroyView(){
		flag=false;
	}


	/**
	 * 启动
	 */
	public void progressStart() {
		// The flag check keeps repeated VISIBLE calls from starting a second thread while one is
		// running.
		if(!isStop&&!flag){
			flag=true;
			thread=new Thread(this);
			thread.start();
		}
	}
	@Override
	public void setVisibility(int visibility) {
		switch (visibility) {
			case VISIBLE:
				progressStart();
				break;
			default:
				// Any state other than VISIBLE stops the loop and resets the dot to angle 0, the
				// left of the ring, for the next start.
				flag=false;
				angle=0;
				break;
		}
		super.setVisibility(visibility);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		onCreatedView();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		onDestroyView();
	}

	@Override
	public void run() {
		// Each frame advances and draws, then sleeps the rest of the 20 ms interval, e.g. a 6 ms
		// frame sleeps 14 ms; a frame of 20 ms or more goes straight to the next one.
		while (flag) {
			long start=System.currentTimeMillis();
			myLogic();
			myDraw();
			long end=System.currentTimeMillis();
			try {
				if(end-start<time){
					Thread.sleep(time-(end - start));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 绘图
	 */
	private void drawProgress(Canvas canvas){
		paint.setStrokeWidth(4);

		paint.setColor(foreColor);
		// The CLEAR mode wipes the surface to full transparency before the ring is drawn.
		canvas.drawColor(bgColor, PorterDuff.Mode.CLEAR);
		//绘制外空
		paint.setStyle(Paint.Style.STROKE);//设置空心
		canvas.drawCircle(centerX,centerY,radius,paint);

		//绘制图标
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStrokeWidth(4);
		paint.setStyle(Paint.Style.FILL);//设置实心
		// The text size is half the radius, and the baseline sits radius/6 below centre to centre
		// the label vertically.
		paint.setTextSize(radius / 2);
		canvas.drawText(icon,0,icon.length(),centerX,centerY+radius/6,paint);
		//绘制角点
		paint.setColor(focusColor);
		// At angle 0 the dot is at (centerX - radius, centerY), the left; at 90 cos is 0 and sin
		// is 1, giving (centerX, centerY - radius), the top; so it moves over the top towards the
		// right.
		canvas.drawCircle(centerX-(float)(radius*Math.cos(angle/180f*Math.PI)),centerY-(float)(radius*Math.sin(angle/180f*Math.PI)),radius/8,paint);
	}

	/**
	 * 清空画布
	 */
	private void clearCanvas(Canvas canvas){
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
	}

	/**
	 * 重绘
	 */
	private void myDraw(){
		Canvas canvas=null;
		try {
			if(holder!=null){
				// lockCanvas may return null while the surface is not ready; the exception that
				// follows is swallowed, and the finally block only posts a canvas that was
				// actually locked.
				canvas=holder.lockCanvas();
				clearCanvas(canvas);
				drawProgress(canvas);//画进度
			}
		} catch (Exception e) {
		} finally {
			if (canvas!=null&&holder!=null)
				holder.unlockCanvasAndPost(canvas);
		}
	}
	/**
	 * 逻辑
	 */
	private void myLogic(){
		//角度
		angle+=5;
		// Five degrees per 20 ms frame is one turn in 72 frames, about 1.44 s; the modulo keeps
		// the angle between 0 and 355.
		angle%=360;
	}
}
