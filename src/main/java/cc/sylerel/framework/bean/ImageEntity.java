/*
 * Pairs a bitmap with the ImageView meant to show it, so the two travel together. Neither field is
 * checked for null.
 */
package cc.sylerel.framework.bean;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageEntity {
	private Bitmap bitmap;
	private ImageView imageView;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
}
