/*
 * Shows a recharge-failed notice with one confirm button that dismisses it. show reports result
 * code 11 with the JSON from setFailJsonObj, uploads pay_close_by_no_success and clears the
 * current WeiXin order id. dismiss resets the shared payment name, and back presses are ignored.
 */
package cc.sylerel.framework.dialog;

import android.content.Context;
import android.view.View;

import cc.sylerel.framework.event.PayEvent;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import org.json.JSONObject;

public class PayFailDialog extends BaseDialog {
	
	private JSONObject mJsonObj = null;

	public PayFailDialog(Context context) {
		super(context);
		View v = View.inflate(context, ResourcesUtil.getLayoutId(context, "dkm_layout_recharge_fail"), null);
		v.findViewById(ResourcesUtil.getViewID(context, "rl_recharge_center_sure")).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(v);
	}
	
	/**
	 * Must be called before show, since show reports mJsonObj at that moment and otherwise sends
	 * null.
	 */
	public void setFailJsonObj(JSONObject jsonObj){
		this.mJsonObj = jsonObj;
	}
	
	@Override
	public void show() {
		super.show();
		AkSDK.getInstance().getResultCallback().onResult(11, mJsonObj);
		PayEvent.uploadForParam("pay_close_by_no_success");
		NativePayDialogController.getInstance().setCurrentWeiXinOrderId("");
	}
	
	@Override
	public void onBackPressed() {
		
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		//重置当前显示中的支付名称
		NativePayDialogController.sNowPayName = "";
	}
}
