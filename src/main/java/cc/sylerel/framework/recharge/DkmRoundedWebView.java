/*
 * A WebView that clips its drawing to a rectangle with rounded top corners, and can tell whether
 * its current page comes from the configured SDK server. isSdkPage works from any thread: it reads
 * the URL on the UI thread and waits for the result.
 */
package cc.sylerel.framework.recharge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.StringUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * 圆角WebView（上方两个圆角，与DkmImageViewRoundOval一致）
 */
public class DkmRoundedWebView extends WebView {

    /**
     * Eight values, an x and y radius for each corner, clockwise from the top-left: the two top
     * corners get 20px and the two bottom corners get none.
     */
    private float[] rids = { 20.0f, 20.0f, 20.0f, 20.0f, 0.0f, 0.0f, 0.0f, 0.0f };
    private final Path mPath = new Path();

    public DkmRoundedWebView(Context context) {
        this(context, null);
    }

    public DkmRoundedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The rectangle is offset by the scroll position because the canvas is translated as the
        // view scrolls; without the offset the clip would slide off the visible area.
        mPath.addRoundRect(new RectF(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight()),
                rids, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }

    /** 当前页面是否为SDK服务器(AK_SERVER_URL)的页面, 只有它能调用桥接; 地址在UI线程读取 */
    public boolean isSdkPage(Activity act) {
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return getUrl();
            }
        });
        // On the UI thread, runOnUiThread runs the task at once; on any other thread, get below
        // blocks until the UI thread has read the URL.
        act.runOnUiThread(task);
        try {
            String page = task.get();
            String server = PlatformConfig.getInstance().getData("AK_SERVER_URL", "");
            // The server is matched with a trailing slash, so a page whose address merely extends
            // the server text, such as the server value followed by .org, fails. A null page or an
            // empty setting also returns false.
            return page != null && !StringUtil.isEmpty(server) && page.startsWith(server + "/");
        } catch (Exception e) {
            // An interruption or any other failure while waiting counts as not an SDK page.
            return false;
        }
    }
}
