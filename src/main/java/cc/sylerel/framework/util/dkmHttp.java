/*
 * Builds requests to the SDK server. Each public method names an action and its fields, and params
 * adds the shared game, channel, partner, device and oaid fields. post then form-encodes the map,
 * runs the HTTP call on the ThreadPoolManager pool, and hands the parsed reply to deliver on the
 * main thread. SdkOpenUrl and SdkPay only build URLs and send nothing. The server URL and the ids
 * are read from PlatformConfig on each call, so PlatformConfig.load must run first.
 */
package cc.sylerel.framework.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;

/**
 * DKM服务器接口: 表单POST到 AK_SERVER_URL + "/sdk/" + 动作, 回复 {state, code, message, data}.
 * state==1 → onSuccess(data); 否则 onMessage(message) + onFail(整个回复); 最后总是 onComplete. 回调都在UI线程.
 */
public class dkmHttp {
	/**
	 * Sent as the oaid field in every request, and as "" until some caller assigns it.
	 */
	public static String OAID = "";

	/**
	 * onSuccess always receives a non-null object, because deliver substitutes an empty one when
	 * the reply has no data.
	 */
	public interface HttpCallback {
		void onSuccess(JSONObject data);

		void onFail(JSONObject json);

		void onMessage(String message);

		void onComplete();
	}

	public static void dkmInit(HttpCallback cb) {
		post("init", params(), cb);
	}

	public static void SdkUserLogin(SortedMap<String, String> extra, String userName, String password, HttpCallback cb) {
		// extra is copied first and params is added after, so the shared fields, user_name and
		// password replace any same-named key in extra. A null extra throws in this copy.
		TreeMap<String, String> p = new TreeMap<String, String>(extra);
		p.putAll(params("user_name", userName, "password", password));
		post("user_login", p, cb);
	}

	/**
	 * Same request with no extra fields.
	 */
	public static void SdkUserLogin(String userName, String password, HttpCallback cb) {
		SdkUserLogin(new TreeMap<String, String>(), userName, password, cb);
	}

	public static void SdkUserTokenLogin(String uid, String sdkToken, HttpCallback cb) {
		post("token_login", params("uid", uid, "sdk_token", sdkToken), cb);
	}

	public static void SdkGuestLogin(HttpCallback cb) {
		post("guest_login", params(), cb);
	}

	public static void SdkLoginV4(String phone, String sms, HttpCallback cb) {
		post("phone_login", params("phone", phone, "sms", sms), cb);
	}

	/**
	 * Sends the same phone_login request as SdkLoginV4.
	 */
	public static void SdkPhoneLogin(String phone, String sms, HttpCallback cb) {
		SdkLoginV4(phone, sms, cb);
	}

	public static void SdkUserReg(String userName, String password, HttpCallback cb) {
		post("user_reg", params("user_name", userName, "password", password), cb);
	}

	public static void SdkPhoneReg(String phone, String password, String sms, HttpCallback cb) {
		post("phone_reg", params("phone", phone, "password", password, "sms", sms), cb);
	}

	public static void SdkRandUser(HttpCallback cb) {
		post("rand_user", params(), cb);
	}

	public static void SdkSmsCode(String phone, String type, String purpose, HttpCallback cb) {
		post("sms_code", params("phone", phone, "type", type, "purpose", purpose), cb);
	}

	public static void SdkGetEditPwdSmsCode(String account, HttpCallback cb) {
		post("edit_pwd_sms_code", params("account", account), cb);
	}

	public static void SdkUserCheckSmsCode(String account, String sms, HttpCallback cb) {
		post("check_sms_code", params("account", account, "sms", sms), cb);
	}

	public static void SdkUserEditPwdSmsCode(String uid, String password, String repeat, String authCode, HttpCallback cb) {
		post("edit_pwd_by_sms", params("uid", uid, "password", password, "repeat_password", repeat, "auth_code", authCode), cb);
	}

	public static void SdkEditPwdByOld(String uid, String sdkToken, String oldPassword, String password, HttpCallback cb) {
		post("edit_pwd", params("uid", uid, "sdk_token", sdkToken, "old_password", oldPassword, "password", password), cb);
	}

	public static void SdkIdCheck(String uid, String sdkToken, String realName, String idCard, HttpCallback cb) {
		post("id_check", params("uid", uid, "sdk_token", sdkToken, "real_name", realName, "id_card", idCard), cb);
	}

	public static void CheckGameMobileBind(String uid, String scene, HttpCallback cb) {
		post("check_mobile_bind", params("uid", uid, "scene", scene), cb);
	}

	public static void SdkBindPhone(String uid, String sdkToken, String phone, String sms, HttpCallback cb) {
		post("bind_phone", params("uid", uid, "sdk_token", sdkToken, "phone", phone, "sms", sms), cb);
	}

	public static void SdkGameNotice(String uid, String sdkToken, String type, HttpCallback cb) {
		post("notice", params("uid", uid, "sdk_token", sdkToken, "type", type), cb);
	}

	/**
	 * extra may be null here, but role must not be, since its getters are called. The returned
	 * Future lets the caller wait for the request.
	 */
	public static Future<?> SdkEventLogForParam(SortedMap<String, String> extra, AkRoleParam role, String type, String subType,
			String event, String uid, String userName, HttpCallback cb) {
		TreeMap<String, String> p = new TreeMap<String, String>();
		if (extra != null) {
			p.putAll(extra);
		}
		p.putAll(params("type", type, "sub_type", subType, "event", event, "uid", uid, "user_name", userName,
				"role_id", role.getRoleId(), "role_name", role.getRoleName(), "role_level", role.getRoleLevel() + ""));
		return post("event", p, cb);
	}

	public static void SdkCreateOrder(AkPayParam pay, HttpCallback cb) {
		// uid and sdk_token are read from AkSDKConfig at call time, not from pay; price and
		// role_level become text by concatenation with "".
		post("create_order", params("uid", AkSDKConfig.sUid, "sdk_token", AkSDKConfig.sSdkToken, "cp_bill", pay.getCpBill(),
				"product_id", pay.getProductId(), "product_name", pay.getProductName(), "price", pay.getPrice() + "",
				"server_id", pay.getServerId(), "role_id", pay.getRoleId(), "role_name", pay.getRoleName(),
				"role_level", pay.getRoleLevel() + "", "server_name", pay.getServerName(), "product_desc", pay.getProductDesc(),
				"extension", pay.getExtension()), cb);
	}

	public static void SdkOrderState(String orderId, HttpCallback cb) {
		post("order_state", params("order_id", orderId), cb);
	}

	/** 页面地址 (客服 "kefuonline", 支付成功 "paysuccess", 退出 "leave"), 只拼URL. */
	public static String SdkOpenUrl(String uid, String token, String type) {
		// Example: with AK_SERVER_URL S and type "leave" this gives
		// S/page/leave?channel_id=…&device_id=…&game_id=…&oaid=…&partner_id=…&token=…&uid=…, with
		// keys in TreeMap order.
		return server() + "/page/" + type + "?" + form(params("uid", uid, "token", token));
	}

	/** 收银台地址, 只拼URL (在UI线程调用). */
	public static String SdkPay(TreeMap<String, String> extra, AkPayParam pay, String payType) {
		// Keys are kept sorted, so the query string is in alphabetical key order. Fields from
		// params replace same-named keys in extra.
		TreeMap<String, String> p = new TreeMap<String, String>(extra);
		p.putAll(params("uid", AkSDKConfig.sUid, "order_id", pay.getOrderID(), "pay_type", payType, "price", pay.getPrice() + "",
				"product_name", pay.getProductName()));
		return server() + "/pay?" + form(p);
	}

	private static String server() {
		// An unset AK_SERVER_URL gives "". Every request URL then becomes relative, such as
		// "/sdk/init", which new URL rejects, so the call ends with the network-failure reply.
		return PlatformConfig.getInstance().getData("AK_SERVER_URL", "");
	}

	/** 游戏、渠道、设备参数, 加上 key/value 对. */
	private static TreeMap<String, String> params(String... kv) {
		PlatformConfig config = PlatformConfig.getInstance();
		TreeMap<String, String> p = new TreeMap<String, String>();
		p.put("game_id", config.getData("AK_GAMEID", ""));
		p.put("channel_id", config.getData("AK_CHANNEL_ID", ""));
		p.put("partner_id", config.getData("AK_PARTNERID", ""));
		// The device id is read again on every call rather than cached.
		p.put("device_id", DeviceUtil.getImeiTongJi());
		p.put("oaid", OAID);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		return p;
	}

	private static String form(Map<String, String> p) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : p.entrySet()) {
				// A null value is sent as an empty field. Example: {a=null, b="x y"} becomes
				// a=&b=x+y, since URLEncoder encodes a space as +.
				String v = e.getValue() == null ? "" : e.getValue();
				// Puts "&" before every pair except the first.
				sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(v, "UTF-8"));
			}
		} catch (Exception e) {
			AKLogUtil.e("dkmHttp form: " + e);
		}
		return sb.toString();
	}

	/** 返回的 Future 在请求做完时完成 */
	private static Future<?> post(final String action, Map<String, String> p, final HttpCallback cb) {
		// Body and URL are built on the calling thread, so config and device id are read before
		// the task is queued.
		final String body = form(p);
		final String url = server() + "/sdk/" + action;
		FutureTask<Void> task = new FutureTask<Void>(new Runnable() {
			@Override
			public void run() {
				JSONObject reply;
				try {
					// Any failure becomes a reply with state 0, code -1 and a fixed message, so
					// callers get onFail rather than an exception. This covers connect or timeout
					// errors, an HTTP status of 400 or more (getInputStream throws), and a body
					// that is not a JSON object.
					reply = new JSONObject(request(url, body));
				} catch (Exception e) {
					AKLogUtil.e("dkmHttp " + action + ": " + e);
					reply = new JSONObject();
					try {
						reply.put("state", 0).put("code", -1).put("message", "网络连接失败，请稍后重试").put("data", new JSONObject());
					} catch (Exception ignored) {
					}
				}
				final JSONObject json = reply;
				// Posting to the main looper puts every callback on the UI thread, whichever pool
				// thread ran the request.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						deliver(json, cb);
					}
				});
			}
		}, null);
		ThreadPoolManager.getInstance().execute(task);
		return task;
	}

	private static void deliver(JSONObject json, HttpCallback cb) {
		try {
			// Only state exactly 1 is success; a missing state reads as 0.
			if (json.optInt("state") == 1) {
				JSONObject data = json.optJSONObject("data");
				cb.onSuccess(data == null ? new JSONObject() : data);
			} else {
				cb.onMessage(json.optString("message"));
				cb.onFail(json);
			}
		} finally {
			cb.onComplete();
		}
	}

	private static String request(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Allows 10 s to connect and 15 s per read; a timeout throws and becomes the failure
			// reply in post.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// read returns -1 at end of stream, and the loop stops on any value that is not
			// positive.
			for (int n; (n = in.read(b)) > 0; ) {
				buf.write(b, 0, n);
			}
			in.close();
			// The reply is decoded as UTF-8 whatever charset the server names.
			return buf.toString("UTF-8");
		} finally {
			// disconnect runs on both success and error, releasing the connection.
			conn.disconnect();
		}
	}
}
