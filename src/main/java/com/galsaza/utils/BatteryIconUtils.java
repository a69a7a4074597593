/*
 * Draws a battery icon bitmap for a device from its battery percentage and charging flag. The
 * percentage picks a base icon and fill colour, and the icon is drawn onto a new ARGB canvas. A
 * proportional bar is painted over it, and a charge symbol goes on top when the device reports
 * charging.
 */
package com.galsaza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

public class BatteryIconUtils {


    public static Bitmap createBatteryBitmap(Context context, DeviceItem deviceItem) {
        int percentage = deviceItem.devInfoExt.getBatteryPercent();//电池显示百分比
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);       //获取抗锯齿
        Paint mPaintGreen = new Paint(mPaint);
        mPaintGreen.setAntiAlias(true);
        mPaintGreen.setStyle(Paint.Style.FILL);//设定是否空心
        int id = 0;
        // Bands: 10 or below is red, 11 to 29 orange, 30 and above green; the same band picks both
        // the base drawable and the fill paint colour.
        if (percentage <= 10) {//0%-10%
            mPaintGreen.setColor(Color.RED);
            id = R.drawable.icon_red;
        } else if (percentage > 10 && percentage < 30) { //大于10% 小于30 为橙色
            mPaintGreen.setColor(Color.rgb(0xff, 0xa2, 0x00));
            id = R.drawable.icon_orange;
        } else {//30%-100%
            id = R.drawable.icon_green;
            mPaintGreen.setColor(Color.GREEN);
        }
        //电池底图
        Bitmap bitmap;
        //电池充电底图
        Bitmap more;
        bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        more = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_charge);




        // The canvas is capped at 500 pixels each way, while the base icon is still drawn at its
        // own size, so anything past 500 falls outside the canvas.
        int barwidth = bitmap.getWidth() <= 500 ? bitmap.getWidth() : 500;
        int barheight = bitmap.getHeight() <= 500 ? bitmap.getHeight() : 500;
        Bitmap newbmb = Bitmap.createBitmap(barwidth, barheight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmb);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        cv.drawBitmap(bitmap, null, rect, mPaintGreen);
        if (percentage != 0) {
            // Integer division: for a 70-pixel-wide icon, 70/7 - 1 = 9 pixels on the right stay
            // unfilled, and at 50% the bar runs from 1 to 1 + (70 - 1 - 9) * 0.5 = 31.
            float fuoom = rect.width()/7 - 1;//电池右侧空出的尺寸
            RectF r2 = new RectF();
            //计算填充区域
            r2.left = rect.left + 1;
            r2.top = rect.top + 1;
            r2.right = r2.left + (rect.width() - 1 - fuoom) * (percentage * 1.0f / 100);
            r2.bottom = r2.top + (rect.height() - 1 - 1);
            cv.drawRect(r2, mPaintGreen);
        }
        // A flag of 1 centres the charge icon horizontally and stretches it to the base icon's
        // full height.
        if (deviceItem.devInfoExt.getBatteryFlag() == 1) {
            Rect rectBattery = new Rect((rect.width() - more.getWidth()) / 2, 0, (rect.width() - more.getWidth()) / 2 + more.getWidth(), bitmap.getHeight());
            cv.drawBitmap(more, null, rectBattery, mPaintGreen);
        }
        return newbmb;
    }
}
