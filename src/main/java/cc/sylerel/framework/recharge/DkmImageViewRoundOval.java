/*
 * ImageView subclass whose onDraw only calls super, so it draws like a plain ImageView.
 */
package cc.sylerel.framework.recharge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DkmImageViewRoundOval extends ImageView {

    private float[] rids = { 20.0f, 20.0f, 20.0f, 20.0f, 0.0f, 0.0f, 0.0f, 0.0f };
    private int mRoundRadius;

    public DkmImageViewRoundOval(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public DkmImageViewRoundOval(Context context) {
        // The shorter constructors chain to the three-argument one, with null attributes and style
        // 0.
        this(context, null);
    }

    public DkmImageViewRoundOval(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
