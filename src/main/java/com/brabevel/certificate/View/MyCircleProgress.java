/*
 * Custom view that draws a circular progress ring. A grey full circle serves as the track, and a
 * coloured arc sweeps clockwise from the top in proportion to current over max. SetCurrent
 * triggers a redraw, while SetMax only stores the value, which takes effect on the next draw. All
 * geometry comes from the measured width; the height is never read.
 */
package com.brabevel.certificate.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MyCircleProgress extends View{

    private static final String TAG = MyCircleProgress.class.getCanonicalName();
    //当前值
    private int _current = 1;
    //最大值
    private int _max =100;
    //进度条的宽度
    private float _arcWidth = 20;
    private Paint _paint = new Paint();
    //进度条的宽
    private float _width;
    
    private RectF _rectF;
    private Rect _rect;


    public MyCircleProgress(Context context) {
        this(context, null);

    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MyCircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _paint.setAntiAlias(true);
        _rectF=new RectF();
        _rect=new Rect();
    }
    public void SetCurrent(int _current){
        Log.i(TAG,"当前值："+_current+"，最大值："+_max);
        this._current=_current;
        invalidate();
    }
//设置最大值的方法
    public void SetMax(int _max){
        // No invalidate here, so a new max shows only on the next redraw, for example after the
        // next SetCurrent call.
        this._max=_max;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, and onDraw uses it for both axes, so the ring's centre sits at
        // (width/2, width/2) whatever the height.
        _width = getMeasuredWidth();
    }
    
    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        _paint.setStyle(Paint.Style.STROKE);   
        _paint.setStrokeWidth(_arcWidth);
        _paint.setColor(Color.GRAY);
        float center = _width/2;
        // The radius is half the width minus the stroke width: with width 300 and stroke 20, the
        // centre is at 150 and the radius is 130.
        canvas.drawCircle(center, center, center-_arcWidth, _paint);
        _paint.setColor(0xff10c1a8);
        // The oval is inset by the stroke width on each side, so with width 300 it spans 20 to
        // 280, the same circle as the grey track.
        _rectF.set(_arcWidth,_arcWidth,_width-_arcWidth,_width-_arcWidth);
        // Start angle 270 is twelve o'clock. Integer division gives the sweep in whole degrees, so
        // 25 of 100 gives 90. Max must be non-zero, since integer division by zero throws
        // ArithmeticException.
        canvas.drawArc(_rectF, 270, _current *360/_max, false, _paint);
        // Multiplying before dividing floors the exact percentage, so 1 of 3 gives 33%, whereas
        // dividing first would give 0.
        String s = (_current*100)/_max+"%";
        _paint.setStrokeWidth(0);
        _paint.setTextSize(40);
        _paint.getTextBounds(s,0,s.length(),_rect);
        _paint.setColor(0xfffc5531);
        canvas.drawText("", center-_rect.width()/2,  center+_rect.height()/2, _paint);
        }
        }
