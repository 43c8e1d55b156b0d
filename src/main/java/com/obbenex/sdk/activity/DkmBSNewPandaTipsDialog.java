/*
 * Tip dialog with a title and scrollable content, built on AkBSBaseActivity with the
 * DkmNewPandaTipsDialog style. The constructor only stores its arguments. onCreate inflates the
 * layout against the SDK's current activity and fills the two text views. show does nothing while
 * the dialog is already showing, and for the "login" type it starts a countdown that dismisses the
 * dialog when it ends. Back press and outside touch cannot cancel it.
 */
package com.obbenex.sdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.recharge.AkBSBaseActivity;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

public class DkmBSNewPandaTipsDialog extends AkBSBaseActivity implements
        View.OnClickListener {
    private String mTitle;
    private String mContent;
    private String mRedContent;

    private TextView mDialogTitle;
    private TextView mDialogContent;
    private TextView mDialogRedContent;

    private ImageView mDialogNegativeButton;
    private ImageView mDialogPositiveButton;
    /**
     * Chooses the show behaviour; only "login" gets the auto-close timer.
     */
    private String type;

    private OnDialogOperateListener mListener;
    private int mPositiveButtonResId;
    private int mNegativeButtonResId;
    View newPandaTipsView;

    public DkmBSNewPandaTipsDialog(Context context, String type, String title, String content,
                                   String redContent, int positiveButtonResId, int negativeButtonResId,
                                   OnDialogOperateListener listener) {
        super(context, ResourcesUtil.getStyleId(context, "DkmNewPandaTipsDialog"));
        this.type = type;
        mTitle = title;
        mContent = content;
        mRedContent = redContent;
        mPositiveButtonResId = positiveButtonResId;
        mNegativeButtonResId = negativeButtonResId;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the context passed to the constructor, so the layout and view IDs are resolved
        // against the activity AkSDK currently holds.
        mContext = AkSDK.getInstance().getActivity();
        int id = ResourcesUtil.getLayoutId(mContext, "dkm_bsb_panda_tips_dialog");
        newPandaTipsView = View.inflate(mContext, id,  null);

        setContentView(newPandaTipsView);
        findViews();
        setCancelable(false);
        mDialogTitle.setText(mTitle);
        // Lets content longer than the view's height scroll inside it.
        mDialogContent.setMovementMethod(new ScrollingMovementMethod());
        mDialogContent.setText(mContent);
    }

    @Override
    public void onClick(View v) {

    }

    private void findViews() {
        mDialogTitle = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dialog_title"));
        mDialogContent = (TextView) findViewById(ResourcesUtil.getViewID(mContext, "dialog_content"));
    }

    @Override
    public void show() {


        // Returning here keeps a second call from starting another timer on an already open
        // dialog.
        if (isShowing()) {
            return;
        }
        super.show();
        // the login tip closes itself after three seconds
        if ("login".equals(type)) {
            // Runs 3000 ms in total with 1000 ms ticks; each tick logs the whole seconds left
            // (2999 ms logs 2), and onFinish dismisses the dialog.
            CountDownTimer timer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AKLogUtil.d("倒计时" + millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };
            timer.start();
        }

    }

    /**
     * Button callbacks supplied through the constructor and held in mListener.
     */
    public interface OnDialogOperateListener {
        void onPositiveButtonClick(Dialog dialog);

        void onNegativeButtonClick(Dialog dialog);
    }
}
