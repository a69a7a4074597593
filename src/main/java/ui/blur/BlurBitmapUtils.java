/*
 * Widens a narrow image into a banner: the source is drawn unscaled in the middle and both side
 * margins are filled with its outermost pixel column, blurred, stretched and darkened. The two
 * setters scale an image to a banner size derived from menuTopOffset, build the banner, and post
 * it to the ImageView on the UI thread, falling back to the global_banner drawable on any failure.
 */
package ui.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import blur.BitmapBlurHelper;

public class BlurBitmapUtils {
	
	public static Bitmap createBlurredBackground(Bitmap bitmap, int targetWidth, int targetHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		
		// Strips cut from each side of the source are one pixel wide, or targetWidth if that is smaller
		int intSpaceWidth = 1;
		if( targetWidth < intSpaceWidth ) {
			intSpaceWidth = targetWidth;
		}
		
		// The right strip starts at width - 1, the last column; both strips are at most 500 rows
		// tall, like the output.
		Bitmap bmpEdgeL = Bitmap.createBitmap(bitmap, 0, 0, intSpaceWidth, height > 500 ? 500 : height);
		Bitmap bmpEdgeR = Bitmap.createBitmap(bitmap, width - 1, 0, intSpaceWidth, height > 500 ? 500 : height);
		
		
		Bitmap target = Bitmap.createBitmap(targetWidth, targetHeight > 500 ? 500 : targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		
	    Paint paint = new Paint(); 
	    paint.setAntiAlias(true); 
	    paint.setDither(true);
	    
		// Width of the blurred margin on each side of the centred source
		int intEdgeWidth = (int) ((targetWidth - width) / 2.0 + 0.5);
		// Target 1000 and source 601 give 199.5 + 0.5 = 200, so half pixels round up; the margins
		// then span 0 to 200 and 800 to 1000.
		RectF rectL = new RectF(0, 0, intEdgeWidth, targetHeight > 500 ? 500 : targetHeight);
		RectF rectR = new RectF(targetWidth - intEdgeWidth, 0, targetWidth, targetHeight > 500 ? 500 : targetHeight);
		
		Bitmap bmpBlurEdgeL = BitmapBlurHelper.blur(bmpEdgeL, 40, false);
		Bitmap bmpBlurEdgeR = BitmapBlurHelper.blur(bmpEdgeR, 40, false);

		canvas.drawBitmap(bmpBlurEdgeL, null, rectL, null);
		canvas.drawBitmap(bmpBlurEdgeR, null, rectR, null);
		
		// The dark wash covers the whole canvas, but the source is drawn after it, so only the
		// blurred margins end up darkened.
		canvas.drawARGB(160, 0, 0, 0);

		canvas.drawARGB(10, 0, 0, 0);
		canvas.drawBitmap(bitmap, (float)intEdgeWidth, 0, null);
		
		// Only target is returned; the strips were intermediates, and drawing copied their pixels
		// into it.
		if( !bmpEdgeL.isRecycled() ) {
			bmpEdgeL.recycle();
		}
		
		if( !bmpEdgeR.isRecycled() ) {
			bmpEdgeR.recycle();
		}
		
		if( !bmpBlurEdgeL.isRecycled() ) {
			bmpBlurEdgeL.recycle();
		}
		
		if( !bmpBlurEdgeR.isRecycled() ) {
			bmpBlurEdgeR.recycle();
		}
		
		return target;
	}
	
	public static void setBlurredImage(final ImageView imageView, Bitmap objImg) {
		Bitmap bmpLoad = null;
		
		try {
			// Banner height is two fifths of the width and the source is scaled to that height
			// keeping its aspect: width 1080 gives height 432, and an 800x600 image becomes
			// 576x432, leaving 252-pixel margins.
			int width = WAApplication.sInstance.menuTopOffset;
			int height = width * 2 / 5;
			Bitmap bmpTmp = Bitmap.createScaledBitmap(objImg, objImg.getWidth() * height / objImg.getHeight(), height, true);
			bmpLoad = BlurBitmapUtils.createBlurredBackground(bmpTmp, width, height);
			if( !bmpTmp.isRecycled() ) {
				bmpTmp.recycle();
			}
		}
		catch(Throwable e){
			e.printStackTrace();
		}
		finally {
			final Bitmap bmpBlurredImage = bmpLoad;
			// The finally block runs on success or failure, so a non-null view gets either the
			// banner or the fallback; the view's context must be an Activity for the cast.
			if(imageView == null){
				return;
			}
			((Activity) imageView.getContext()).runOnUiThread(new Runnable() {
				public void run() {
					try{
						if( bmpBlurredImage != null ) {
								imageView.setScaleType(ImageView.ScaleType.CENTER);
								imageView.setImageBitmap(bmpBlurredImage);
						}
						else {
							ImageLoader.load(imageView, null, R.drawable.global_banner);
						}
					}
					catch(Throwable e){
						e.printStackTrace();
						 ImageLoader.load(imageView, null, R.drawable.global_banner);
					}
				}
			});
		}
	}
	
	/**
	 * Identical to setBlurredImage except the banner is shown with the caller's scale type.
	 */
	public static void setBlurredImageWithScale(final ImageView imageView, Bitmap objImg, final ImageView.ScaleType scaleType) {
		Bitmap bmpLoad = null;
		
		try {
			int width = WAApplication.sInstance.menuTopOffset;
			int height = width * 2 / 5;
			Bitmap bmpTmp = Bitmap.createScaledBitmap(objImg, objImg.getWidth() * height / objImg.getHeight(), height, true);
			bmpLoad = BlurBitmapUtils.createBlurredBackground(bmpTmp, width, height);
			if( !bmpTmp.isRecycled() ) {
				bmpTmp.recycle();
			}
		}
		catch(Throwable e){
			e.printStackTrace();
		}
		finally {
			final Bitmap bmpBlurredImage = bmpLoad;
			if(imageView == null){
				return;
			}
			((Activity) imageView.getContext()).runOnUiThread(new Runnable() {
				public void run() {
					try{
						if( bmpBlurredImage != null ) {
								imageView.setScaleType(scaleType);
								imageView.setImageBitmap(bmpBlurredImage);
						}
						else {
							ImageLoader.load(imageView, null, R.drawable.global_banner);
						}
					}
					catch(Throwable e){
						e.printStackTrace();
						 ImageLoader.load(imageView, null, R.drawable.global_banner);
					}
				}
			});
		}
	}
}
