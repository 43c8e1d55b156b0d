/*
 * Entry point for starting a payment; the static block adds the pay plugin once, when the class is
 * first loaded. pay() sets whether the unfinished-payment tips dialog may show. It then either
 * resumes a payment whose type the user already chose (a non-empty
 * PayTipsDialogController.sCurrPayType) or opens the NativePayDialogController channel picker.
 */
package cc.sylerel.framework.export;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.dialog.NativePayDialogController;
import cc.sylerel.framework.dialog.PayTipsDialogController;
import cc.sylerel.framework.event.PayEvent;
import cc.sylerel.framework.plugin.AkPublicPlugin;
import cc.sylerel.framework.plugin.ImplPublicPayPlugin;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONArray;

public class DkmPay {

    static{
        //支付平台的插件
        AkPublicPlugin.getInstance().addPlugin(new ImplPublicPayPlugin(AkSDK.getInstance().getActivity()));
    }

    //支付接口
    public static void pay(Activity activity, AkPayParam params, JSONArray payChannelPlugins, String  payUnFinishedTipsDialogFlag) {
        AKLogUtil.i("payUnFinishedTipsDialogFlag:" + payUnFinishedTipsDialogFlag);
        // Only the exact string "1" turns the tips dialog on; null or any other value turns it
        // off.
        if ("1".equals(payUnFinishedTipsDialogFlag)) {
            PayTipsDialogController.getInstance().setShowFlag(1);
        } else {
            PayTipsDialogController.getInstance().setShowFlag(0);
        }

        NativePayDialogController diaCtrl = NativePayDialogController.getInstance();
        // Resuming skips the picker: params are stored first so the event upload can read the
        // order ID, and the pay type is cleared afterwards so the next call opens the picker
        // again.
        if (!TextUtils.isEmpty(PayTipsDialogController.sCurrPayType)){//已经点击支付弹出对话框，但是没有完成支付
            diaCtrl.setPayParam(params);
            PayEvent.uploadForParam("pay_continue_pay");

            String payName = PayTipsDialogController.getInstance().getPayName();
            diaCtrl.uploadPayEvent(payName);
            diaCtrl.startPay(PayTipsDialogController.sCurrPayType,params);
            PayTipsDialogController.sCurrPayType = "";
        }else{
            if(activity == null){
                // A null activity falls back to the SDK activity, which is also used for the
                // failure Toast.
                activity = AkSDK.getInstance().getActivity();
            }
            try{
                diaCtrl.initDialoger(activity,params,payChannelPlugins);
                diaCtrl.show();
                PayEvent.upload("pay_method_choose");
            }
            catch(Exception e){
                e.printStackTrace();
                Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                diaCtrl.dismiss();
            }
        }


    }

}
