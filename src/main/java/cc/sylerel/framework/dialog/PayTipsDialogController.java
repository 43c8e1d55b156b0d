/*
 * Drives the reminder dialog shown after a payment attempt through one shared instance. init
 * stores the payment param, type and name, inflates the layout, binds the clickable views and
 * creates a new PayTipsDialog. show then displays it only while isShowFlag is 1; otherwise it only
 * clears the WeiXin order id. onClick routes the taps: other and finish each upload an event,
 * dismiss, set a flag on ImplPublicPayPlugin and queue the order with checkOrderId. The
 * description link retries the payment, and the close icon clears the shared payment state.
 */
package cc.sylerel.framework.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.event.PayEvent;
import cc.sylerel.framework.plugin.ImplPublicPayPlugin;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.checkOrderId;
import cc.sylerel.framework.utils.x;
import cc.sylerel.openapi.AkSDK;

import java.util.HashMap;
import java.util.Map;

public class PayTipsDialogController implements View.OnClickListener{

	private static final PayTipsDialogController sInstance = new PayTipsDialogController();
	
	/**
	 * Set to mPayType when a retry goes through AkSDK.pay, and to an empty string when it goes
	 * through the WeiXin path.
	 */
	public static String sCurrPayType = "";
	
	private PayTipsDialog mPayTipsDialog = null;
	private AkPayParam mPayParam;
	private String mPayType, mPayName;
	private int resOtherPayId, resFinishPayId,
		resdescPayId, closeIconId;
	private TextView tv_descPay;
	
	private int isShowFlag=1;//是否显示支付提示弹出框(1是，0否，默认是1)
	
	private PayTipsDialogController(){
		
	}
	
	public void setShowFlag(int flag){
		this.isShowFlag = flag;
	}
	
	public static PayTipsDialogController getInstance(){
		return sInstance;
	}
	
	public void show() {
		// With the flag at 1, init must have run since the last dismiss, because dismiss sets
		// mPayTipsDialog to null.
		if(this.isShowFlag == 1){
			mPayTipsDialog.show();
		}else{
			//不显示支付提示弹出框时，重置微信下单状态
			NativePayDialogController.getInstance().setCurrentWeiXinOrderId("");
		}
	}
	
	public void dismiss() {
		if (mPayTipsDialog != null) {
			mPayTipsDialog.dismiss();
		}
		// Dropped so the next show needs a fresh init, which rebuilds the dialog and view ids.
		mPayTipsDialog = null;
	}
	
	public void init(Activity activity, AkPayParam payParam, String type, String name) {
		mPayParam = payParam;
		mPayType = type;
		mPayName = name;
		View v = View.inflate(activity, ResourcesUtil.getLayoutId(activity, "dkm_layout_recharge_tips"), null);
		resOtherPayId = ResourcesUtil.getViewID(activity, "tv_recharge_center_fail_otherpay");
		v.findViewById(resOtherPayId).setOnClickListener(this);
		resFinishPayId = ResourcesUtil.getViewID(activity, "tv_recharge_center_fail_finishpay");
		v.findViewById(resFinishPayId).setOnClickListener(this);
		
		resdescPayId = ResourcesUtil.getViewID(activity, "tv_recharge_center_desc");
		tv_descPay  = (TextView)v.findViewById(resdescPayId);
		// type must be non-null. For alipaywapplus, the message and retry link are hidden and the
		// link gets no listener, so that type cannot be retried from here.
		if(mPayType.equals("alipaywapplus")){
			v.findViewById(ResourcesUtil.getViewID(activity, "msg")).setVisibility(View.INVISIBLE);
			tv_descPay.setVisibility(View.INVISIBLE);
		}else{
			tv_descPay.setOnClickListener(this);
		}
		//文字显示下划线
		tv_descPay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//更清晰
		tv_descPay.getPaint().setAntiAlias(true);
		
        mPayTipsDialog = new PayTipsDialog(activity);
        mPayTipsDialog.setContentView(v);
        closeIconId = ResourcesUtil.getViewID(activity, "close_icon");
        v.findViewById(closeIconId).setOnClickListener(this);
    }
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// These ids come from the last init; the other and finish branches differ only in their
		// event name and the ImplPublicPayPlugin flag they set to 1.
		if (id == resOtherPayId) {
			Map<String, Object> eventValues = new HashMap<String, Object>();
			eventValues.put("ext2", mPayType);
			PayEvent.upload("pay_reminder_other",eventValues);
			
			dismiss();
			ImplPublicPayPlugin.sTipsNextPayNow = 1;
			// The order is registered with checkOrderId before checkState runs, so the state check
			// covers this order.
			checkOrderId.addOrderId(x.app(), mPayParam.getOrderID(),mPayParam);
			checkOrderId.checkState();
		} else if (id == resFinishPayId) {
			Map<String, Object> eventValues = new HashMap<String, Object>();
			eventValues.put("ext2", mPayType);
			PayEvent.upload("pay_reminder_finish",eventValues);
			
			dismiss();
			ImplPublicPayPlugin.sTipsPayNow = 1;
			checkOrderId.addOrderId(x.app(), mPayParam.getOrderID(),mPayParam);
			checkOrderId.checkState();
			//清空当前微信订单号
			NativePayDialogController.getInstance().setCurrentWeiXinOrderId("");
		} else if (id == resdescPayId) {
			// Names containing the checked text take the WeiXin path; any other name retries
			// through AkSDK.pay with the stored param.
			NativePayDialogController.sNowPayName = mPayName;
			NativePayDialogController controller = NativePayDialogController.getInstance();
			if (NativePayDialogController.sNowPayName.contains("微信")) {
				sCurrPayType = "";
				
				String weiXinOrderId = controller.getCurrentWeiXinOrderId();
				// With no stored WeiXin order id, a new payment starts from the type alone.
				// Otherwise that id is written into the controller's param, so the retry reuses
				// the same order.
				if(TextUtils.isEmpty(weiXinOrderId)){
					controller.startPay(controller.getPayType());
				}else{
					controller.getPayParam().setOrderID(weiXinOrderId);
					controller.startPay(controller.getPayType(), controller.getPayParam());
				}
			} else {
				sCurrPayType = mPayType;
				AkSDK.getInstance().pay(mPayParam);
			}
		} else if (id == closeIconId) {
			Map<String, Object> eventValues = new HashMap<String, Object>();
			eventValues.put("ext2", mPayType);
			PayEvent.upload("pay_reminder_close",eventValues);
			
			// The close icon resets the shared payment name after dismissing, as the dialogs' own
			// dismiss methods do.
			dismiss();
			NativePayDialogController.sNowPayName = "";
			//清空当前微信订单号
			NativePayDialogController.getInstance().setCurrentWeiXinOrderId("");
		}
	}

	public String getPayName() {
		return mPayName;
	}
}
