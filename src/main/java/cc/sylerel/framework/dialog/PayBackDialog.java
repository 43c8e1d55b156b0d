/*
 * Asks whether the user really wants to leave the payment screen. Both buttons are bound by
 * resource id in the constructor, and tapping either one first dismisses this dialog. cancel_pay
 * clears the shared payment name and WeiXin order id. need_think reopens the payment dialog from
 * the stored parameters. Each button uploads its own PayEvent.
 */
package cc.sylerel.framework.dialog;

import android.app.Activity;
import android.view.View;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.PayEntity;
import cc.sylerel.framework.event.PayEvent;
import cc.sylerel.framework.util.ResourcesUtil;

import java.util.List;

import org.json.JSONArray;

public class PayBackDialog extends BaseDialog implements View.OnClickListener {

    private View              rootView;
    private Activity          mActivity;
    private AkPayParam        mPayParam;
    private JSONArray         mPayChannels;
    private List<PayEntity>   mPayEntities;
    private int               resNoId, resGoId;
    /**
     * The activity, params and channels are kept so the need_think button can rebuild the payment
     * dialog.
     */
    public PayBackDialog(Activity activity, AkPayParam payParam, JSONArray payChannels, List<PayEntity> payEntities) {
        super(activity);
        mActivity = activity;
        mPayParam = payParam;
        mPayEntities = payEntities;
        mPayChannels = payChannels;
        rootView = View.inflate(activity, ResourcesUtil.getLayoutId(activity, "dkm_pay_choose_return_tips"), null);
        resNoId = ResourcesUtil.getViewID(activity, "cancel_pay");
        rootView.findViewById(resNoId).setOnClickListener(this);
        resGoId = ResourcesUtil.getViewID(activity, "need_think");
        rootView.findViewById(resGoId).setOnClickListener(this);
        setContentView(rootView);
    }


    @Override
    public void onClick(View v) {
        // Dismissed before the id is checked, so both buttons close this dialog whatever follows.
        dismiss();
        int vid = v.getId();
        if (vid == resNoId) {
            NativePayDialogController.sNowPayName = "";
            PayEvent.uploadForParam("pay_close_by_btn_1");
            NativePayDialogController.getInstance().setCurrentWeiXinOrderId("");
        } else if (vid == resGoId) {
            PayEvent.uploadForParam("pay_close_by_btn_0");
            NativePayDialogController controller = NativePayDialogController.getInstance();
            // initDialoger must run before show so the controller rebuilds its dialog with the
            // same param and channels.
            controller.initDialoger(mActivity, mPayParam, mPayChannels);
            controller.show();
        }
    }
    /**
     * An empty body ignores the back key, so only the two buttons can close the dialog.
     */
    @Override
    public void onBackPressed() {

    }


}
