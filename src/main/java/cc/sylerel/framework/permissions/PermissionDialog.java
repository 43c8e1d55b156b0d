/*
 * A centered dialog that cannot be cancelled and prompts the user to go to settings. The
 * constructor resolves the style, layout and views by name through ResourcesUtil. setMessage fills
 * in the text and chooses its alignment once it is laid out. Tapping the go-settings image closes
 * the dialog and then calls the listener given to setDialogListener.
 */
package cc.sylerel.framework.permissions;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;

/**
 * 权限设置提示弹框
 */
public class PermissionDialog extends Dialog implements OnClickListener{

    private Context mContext;
    private PermissionDialogListener listener;
    private ImageView goset_btn;
    private TextView titleTextView;
    private TextView messageTextView;
    
    public PermissionDialog(Context context) {
        super(context, ResourcesUtil.getStyleId(context, "DcSdk_ProgressDialog"));

        mContext = context;
        setContentView(ResourcesUtil.getLayoutId(context,"dcsdk_permissionset_dialog_v2"));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        titleTextView = (TextView) findViewById(ResourcesUtil.getViewID(context, "dialog_title"));
        messageTextView = (TextView) findViewById(ResourcesUtil.getViewID(context, "dialog_message"));
        goset_btn = (ImageView) findViewById(ResourcesUtil.getViewID(context, "dcsdk_permissionset_goset_btn"));
        goset_btn.setOnClickListener(this);
        // Outside touches and the back key both leave the dialog open, so the user can close it
        // only through the button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 设置提示的内容
     * @param mssage
     */
    public void setMessage(String mssage){
        messageTextView.setText(mssage);
        // The line count is unknown until layout, so alignment is chosen just before drawing: one
        // line is centered, while two or more are left-aligned and vertically centered.
        ViewTreeObserver vto = messageTextView.getViewTreeObserver();
        // The listener is never removed, so it runs before every draw and not only the first.
        vto.addOnPreDrawListener(new OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = messageTextView.getLineCount();
                if (lineCount <= 1) {
                    messageTextView.setGravity(Gravity.CENTER);
                } else {
                    messageTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }

    /**
     * 点击了跳转设置页面的时候的回调接口
     */
    public void setDialogListener(PermissionDialogListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == goset_btn.getId()) {
            // The dialog is dismissed before notifying, so the listener runs with it already
            // closed; with a null listener the tap just closes it.
            this.dismiss();
            if (listener != null) {
                listener.onclick();
            }
        }
    }


    public interface PermissionDialogListener{
        public void onclick();
    }
}
