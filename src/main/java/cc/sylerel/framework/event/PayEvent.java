/*
 * Sends pay-flow event names to DkmUpdataEventCls, with optional properties; uploadForParam adds
 * the current order ID and pay type from the shared NativePayDialogController as ext1 and ext2.
 */
package cc.sylerel.framework.event;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.dialog.NativePayDialogController;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 支付事件的监听上传
 */
public class PayEvent {

    //支付相关事件的上传
    public static void upload(String eventName){
        // Passes null properties, so the event carries only its name.
        DkmUpdataEventCls.trackEvent(eventName, null);
    }

    public static void upload(String eventName, Map<String, Object> properties){
        DkmUpdataEventCls.trackEvent(eventName, properties);
    }

    public static void uploadForParam(String eventName){
        AkPayParam params = NativePayDialogController.getInstance().getPayParam();
        String payType = NativePayDialogController.getInstance().getPayType();
        // Both values must be present; otherwise the event is still sent, but without extras.
        if(params != null && payType != null){
            String orderId = params.getOrderID();
            SortedMap<String, String> extraParams = new TreeMap<>();
            extraParams.put("ext1",orderId);
            extraParams.put("ext2",payType);
            DkmUpdataEventCls.trackEventForParam(eventName,extraParams);
        }
        else {
           upload(eventName);
        }

    }

}
