/*
 * Builds and runs a native recharge dialog. initDialoger turns a JSON array of pay channels into
 * PayEntity objects, inflates the layout and fills in the price and role name. It then lays out
 * the channel choices as a landscape row of up to three slots or a portrait list, depending on
 * screen orientation. Channel icons are downloaded on a worker thread, cached as PNG files under
 * the app cache directory and shown through a main-thread handler. A pay click reads the chosen
 * channel, records its pay type and name, reports events and calls startPay, which opens either
 * the YouYuPay flow or a wapPaymentActivity. One shared instance holds all this state, so
 * initDialoger must run before show.
 */
package cc.sylerel.framework.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.ImageEntity;
import cc.sylerel.framework.bean.PayEntity;
import cc.sylerel.framework.event.PayEvent;
import cc.sylerel.framework.payplugin.YouYuPay;
import cc.sylerel.framework.plugin.ImplPublicPayPlugin;
import cc.sylerel.framework.recharge.wap.wapPaymentActivity;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.AppInfo;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.checkOrderId;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;
import cc.sylerel.publicclass.dkm.DkmPluginProxy;
import cc.sylerel.publicclass.dkm.event.DkmUpdataEventCls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 调起支付的dialog
 */

public class NativePayDialogController implements View.OnClickListener{

	/**
	 * Eagerly created singleton; every caller shares its fields, so each initDialoger call
	 * replaces the activity, parameters, channels and views of the previous dialog.
	 */
	private static final NativePayDialogController sDialoger = new NativePayDialogController();
	/**
	 * Message code handled by mMainHandler; the message's obj must be an ImageEntity carrying the
	 * bitmap and its target view.
	 */
	private static final int MSG_LOAD_IMAGE = 10086;
	private View mRootViews;
	private NativePayDialog mPayDialog;

	private AkPayParam mPayParam;
	private Activity mActivity;
	private JSONArray mPayChannels;
	private TextView tv_button_price;
	
	// 横屏
	private FrameLayout mPayChannelItem1;
	private FrameLayout  mPayChannelItem2;
	private FrameLayout  mPayChannelItem3;

	private  ImageView mPayChannelHook1;
	private ImageView  mPayChannelHook2;
	private ImageView  mPayChannelHook3;

	/**
	 * Pay type of the last channel chosen on a pay click; startPay, the tips dialog and the back
	 * and service events all read it, and it stays null until the first pay click.
	 */
	private String mPayType;

	private int mPayChannelItemSelectBGId;
	private int mPayChannelItemBGId;
	private List<PayEntity> mPayEntities;
	
	/**
	 * View ids resolved by whichever init*View ran; onClick compares clicked ids against them.
	 */
	private int resPayId,resBackId,resServiceId;
	/**
	 * Index into mPayEntities of the selected landscape slot, 0 to 2; the landscape branch of the
	 * pay click reads it.
	 */
	private int mPayChannelSelectNum;
	/**
	 * Orientation setting from PlatformConfig, used only when the configuration reports neither
	 * landscape nor portrait: "0" picks the landscape layout, anything else the portrait one.
	 */
	private String ori = "0";
	/**
	 * Static copy of the chosen channel name; checkStateForWeiXin and checkStateForOther split on
	 * it, so for any name exactly one of the two runs checkState.
	 */
	public static String sNowPayName = "";//标志当前渠道
	/**
	 * Order id kept across repeated WeiXin-matched pay clicks; the pay branch of onClick sets,
	 * reuses or clears it.
	 */
	private String mCurrentWeiXinOrderId = "";//标志当前微信支付的订单

	private NativePayDialogController() {}

	public String getCurrentWeiXinOrderId() {
		return mCurrentWeiXinOrderId;
	}

	public void setCurrentWeiXinOrderId(String mCurrentWeiXinOrderId) {
		this.mCurrentWeiXinOrderId = mCurrentWeiXinOrderId;
	}

	/**
	 * Instance copy of the chosen channel name; startPay uses it to pick the YouYu or web flow,
	 * and showTipsDialog maps it to a short label.
	 */
	private  String mNowPayName = "";

	public String getPayType() {
		return mPayType;
	}

	public static NativePayDialogController getInstance(){
		return sDialoger;
	}
	//主线程handler
	private Handler mMainHandler = new Handler(Looper.getMainLooper()){

		// Bound to the main looper so ImageView updates posted from the download thread run on the
		// UI thread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MSG_LOAD_IMAGE){
				ImageEntity ie = (ImageEntity) msg.obj;
				ie.getImageView().setImageBitmap(ie.getBitmap());
			}
		}

	};

	/**
	 *  @param payParam 支付参数
	 * @param payChannels 渠道类型
	 */
	public void initDialoger(Activity activity, AkPayParam payParam, JSONArray payChannels) {
		// Inflates the layout and stores the activity, parameters and channels first, because the
		// view setup below reads mRootViews, mActivity, mPayParam and mPayEntities.
		int layoutId = ResourcesUtil.getLayoutId(activity, "dkm_layout_recharge_center");
		mRootViews = View.inflate(activity, layoutId, null);
		mActivity = activity;
		this.mPayParam = payParam;
		this.mPayChannels = payChannels;

		initPayEntity(payChannels);

		ori = PlatformConfig.getInstance().getData("orientation", "0");
		AKLogUtil.d("NativePayDialogController :orientation -> " + ori);
		Configuration configuration = mActivity.getResources().getConfiguration(); //获取设置的配置信息

		int orientation = configuration.orientation; //获取屏幕方向
		// The real configuration decides first; the stored ori value is only a fallback for an
		// undefined orientation.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initLandView();
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			initPortView();
		} else if ("0".equals(ori)) {
			initLandView();
		} else {
			initPortView();
		}

		// show depends on this dialog; dismiss sets it to null, so initDialoger must run again
		// before the next show.
		mPayDialog = new NativePayDialog(activity);

		mPayDialog.setContentView(mRootViews);
	}

	public  void setPayParam(AkPayParam payParam){
		this.mPayParam = payParam;
	}

	private void initPortView() {
		TextView tv_gamename = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_gamename"));
		tv_gamename.setText(AppInfo.getAppName());

		TextView tv_account = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_role"));
		tv_account.setText(mPayParam.getRoleName());

		TextView tv_price = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_payprice"));
		tv_price.setText(mPayParam.getPrice() + "元");
		
		tv_button_price = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_button_price"));
		String content = String.format("立即充值 %s 元", mPayParam.getPrice());
		tv_button_price.setText(content);
		
		resBackId = ResourcesUtil.getViewID(mActivity, "iv_recharge_center_back");
		mRootViews.findViewById(resBackId).setOnClickListener(this);
		resPayId = ResourcesUtil.getViewID(mActivity, "rl_recharge_center_onpay");
		mRootViews.findViewById(resPayId).setOnClickListener(this);
		resServiceId = ResourcesUtil.getViewID(mActivity, "iv_recharge_center_service");
		mRootViews.findViewById(resServiceId).setOnClickListener(this);
		
		initPortPayChannelIcon();
	}

	public AkPayParam getPayParam(){return mPayParam;}
	
	private void initLandView() {
		//价格
		TextView tv_price = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_price"));
		tv_price.setText(mPayParam.getPrice() + "元");
		//角色充值
		TextView tv_role = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_role"));
		String s = String.format("充值角色：%s", mPayParam.getRoleName());
		tv_role.setText(s);
		
		tv_button_price = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_button_price"));
		String content = String.format("立即充值 %s 元", mPayParam.getPrice());
		tv_button_price.setText(content);
		
		resPayId = ResourcesUtil.getViewID(mActivity, "rl_recharge_center_onpay");
		mRootViews.findViewById(resPayId).setOnClickListener(this);
		resBackId = ResourcesUtil.getViewID(mActivity, "iv_recharge_center_back");
		mRootViews.findViewById(resBackId).setOnClickListener(this);
		resServiceId = ResourcesUtil.getViewID(mActivity, "iv_recharge_center_service");
		mRootViews.findViewById(resServiceId).setOnClickListener(this);
		
		initLandPayChannelIcon();
	}

	/**
	 * Runs checkState only when the static channel name matches the WeiXin literal;
	 * checkStateForOther covers every other name.
	 */
	public void checkStateForWeiXin() {
		if(sNowPayName.contains("微信")){
			AKLogUtil.d("checkStateForWeiXin");
			checkState();
		}
	}

	public void checkStateForOther(){
		if(!sNowPayName.contains("微信")){
			AKLogUtil.d("checkStateForOther: "+sNowPayName);
			checkState();
		}
	}

	/**
	 * Clears the tip flag, marks a payment as under way, then asks checkOrderId to check order
	 * state and closes the dialog.
	 */
	private void checkState() {
		ImplPublicPayPlugin.sTipsPayNow = 0;
		ImplPublicPayPlugin.sPayNow = 1;
		checkOrderId.checkState();
		dismiss();
	}

	public void show(){
		if (!mPayDialog.isShowing()){
			mPayDialog.show();
		}
	}
	
	/**
	 * Safe to call repeatedly, because the null check skips an already cleared dialog.
	 */
	public void dismiss(){
		if (mPayDialog != null) {
			mPayDialog.dismiss();
		}
		mPayDialog = null;
	}

	public void startPay(String payType) {
		startPay( payType, mPayParam);
	}

	/**
	 * Logs the order id of payParam, so payParam must not be null.
	 */
	public void startPay(final String payType, final AkPayParam payParam) {
		AKLogUtil.d("NativePayDialogController: -> startPay " + payParam.getOrderID());
		// The work is posted to the main looper so the web dialog is created on the UI thread,
		// whatever thread startPay is called from.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				PayEvent.uploadForParam("pay_make_order_success");
				// Resets both pay flags before a new attempt; checkState later sets sPayNow back
				// to 1.
				ImplPublicPayPlugin.sPayNow = 0;
				ImplPublicPayPlugin.sTipsPayNow = 0;

				// is_native=1 is passed to dkmHttp.SdkPay with the parameters and pay type; a
				// TreeMap keeps its keys sorted.
				TreeMap<String, String> map = new TreeMap<>();
				map.put("is_native","1");
				String url = dkmHttp.SdkPay(map, payParam, payType);
				AKLogUtil.d("NativePayDialogController: -> startPay " + url);
				// The branch follows the channel name stored on the last pay click, not payType,
				// so a direct call to startPay uses the previously chosen channel. The YouYu
				// branch also registers the order id with checkOrderId before starting YouYuPay.
				if (mNowPayName.contains("游娱")){
					checkOrderId.addOrderId(x.app(), payParam.getOrderID(), payParam);
					new YouYuPay(url);
				}else{
					wapPaymentActivity wapDlg = new wapPaymentActivity(mActivity);
					wapDlg.setAkPayParam(payParam);
					wapDlg.setWebUrl(url);
					wapDlg.show();
				}
			}
		});

	}

	/**
	 * 对支付渠道信息进行封装
	 */
	private void initPayEntity(JSONArray payChannels) {
		// A fresh list each call, so entities from an earlier initDialoger are dropped. The clear
		// on the next line has no further effect on a new list.
		mPayEntities = new ArrayList<>();
		mPayEntities.clear(); //需要清空
		AKLogUtil.i(payChannels.toString());
		// Missing keys fall back to defaults: name to "未知", and ico, ico_url and pay to empty
		// strings. For example {"name":"A"} gives an entity with empty ico, ico_url and pay.
		for(int i = 0; i < payChannels.length(); i++) {
			try {
				JSONObject jsObj = payChannels.getJSONObject(i);
				String name;
				if (jsObj.has("name")) {
					name = jsObj.getString("name");
				} else {
					name = "未知";
				}

				String ico;
				if (jsObj.has("ico")) {
					ico = jsObj.getString("ico");
				} else {
					ico = "";
				}

				String ico_url;
				if (jsObj.has("ico_url")) {
					ico_url = jsObj.getString("ico_url");
				} else {
					ico_url = "";
				}

				String pay = jsObj.has("pay") ? jsObj.getString("pay") : "";
				PayEntity pe = new PayEntity();
				pe.setName(name);
				pe.setIco(ico);
				pe.setIco_url(ico_url);
				pe.setPay(pay);
				AKLogUtil.i(pe.toString());
				mPayEntities.add(pe);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化充值渠道相关方法  竖屏
	 */
	private void initPortPayChannelIcon() {
		// Portrait layout: one list row per entity, each with a RadioButton that MyAdapter records
		// on its entity.
		ListView listView = (ListView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "lv_recharge_center_listview"));
		listView.setAdapter(new MyAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Unchecks every row's button before checking the clicked one, so at most one row
                // stays selected; entities whose row has not been bound yet have no button and are
                // skipped.
                for (int i = 0; i < mPayEntities.size(); i++) {
                    RadioButton rb = mPayEntities.get(i).getRadioButton();
                    if (rb != null) {
                        rb.setChecked(false);
                    }
                }

                PayEntity pe = mPayEntities.get(position);
                RadioButton rb = pe.getRadioButton();
                rb.setChecked(true);

            }});
	}

	/**
	 * 初始化充值渠道相关方法  横屏
	 */
	private void initLandPayChannelIcon() {
		// Landscape shows at most three slots, for entities 0 to 2; any later entities are not
		// shown. At least one entity is required, because entity 0 is read unconditionally below.
		int payItemNum = mPayEntities.size();

		ImageView payChannelIcon1;
		ImageView payChannelIcon2;

		TextView paychannelTxt1;
		TextView paychannelTxt2;
		// Fewer than three entities use the two-slot layout, three or more use the three-slot
		// layout. The slot, hook and background fields are pointed at the chosen layout so
		// setSelectPayItem can work the same way for both.
		if(payItemNum < 3){
			mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_ly")).setVisibility(View.GONE);
			mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_ly")).setVisibility(View.VISIBLE);
			mPayChannelItem1 = (FrameLayout) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_item1"));
			mPayChannelItem2 = (FrameLayout) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_item2"));

			mPayChannelHook1 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_hook1"));
			mPayChannelHook2 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_hook2"));

			mPayChannelItemSelectBGId = ResourcesUtil.getDrawableId(mActivity,"dkm_pay_two_channel_select_bg");
			mPayChannelItemBGId = ResourcesUtil.getDrawableId(mActivity,"dkm_pay_two_channel_bg");

			payChannelIcon1 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_icon1"));
			payChannelIcon2 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_icon2"));

			paychannelTxt1 = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_txt1"));
			paychannelTxt2 = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_txt2"));
		}else{
			mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_ly")).setVisibility(View.VISIBLE);
			mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_two_channel_ly")).setVisibility(View.GONE);
			mPayChannelItem1 = (FrameLayout) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_item1"));
			mPayChannelItem2 = (FrameLayout) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_item2"));
			mPayChannelItem3 = (FrameLayout) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_item3"));

			mPayChannelHook1 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_hook1"));
			mPayChannelHook2 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_hook2"));
			mPayChannelHook3 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_hook3"));

			mPayChannelItemSelectBGId = ResourcesUtil.getDrawableId(mActivity,"dkm_pay_three_channel_select_bg");
			mPayChannelItemBGId = ResourcesUtil.getDrawableId(mActivity,"dkm_pay_three_channel_bg");

			payChannelIcon1 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_icon1"));
			payChannelIcon2 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_icon2"));
			ImageView payChannelIcon3 = (ImageView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_icon3"));

			paychannelTxt1 = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_txt1"));
			paychannelTxt2 = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_txt2"));
			TextView paychannelTxt3 = (TextView) mRootViews.findViewById(ResourcesUtil.getViewID(mActivity, "pay_three_channel_txt3"));

			// Slot 3 exists only in this layout, so its click listener and content are set only
			// here.
			mPayChannelItem3.setOnClickListener(this);

			// 异步显示图标
            getBitmap(mPayEntities.get(2).getIco_url(), payChannelIcon3);
			paychannelTxt3.setText(mPayEntities.get(2).getName());

			mPayChannelItem1.setBackgroundResource(ResourcesUtil.getDrawableId(mActivity,"dkm_pay_three_channel_select_bg"));
		}


		mPayChannelItem1.setOnClickListener(this);
		mPayChannelItem2.setOnClickListener(this);


        getBitmap(mPayEntities.get(0).getIco_url(), payChannelIcon1);
		paychannelTxt1.setText(mPayEntities.get(0).getName());

		// With a single entity, slot 2 is hidden instead of filled. For example, one channel gives
		// a two-slot layout showing only slot 1.
		if (payItemNum > 1) {
        getBitmap(mPayEntities.get(1).getIco_url(), payChannelIcon2);
		paychannelTxt2.setText(mPayEntities.get(1).getName());
		} else {
			mPayChannelItem2.setVisibility(View.GONE);
		}

		// Slot 1 starts selected, so mPayChannelSelectNum is 0 until the user picks another slot.
		setSelectPayItem(payItemNum, mPayChannelItem1);

	}

	/**
	 * Maps the clicked slot view to index 0, 1 or 2, shows its selected background and check hook,
	 * and resets the others.
	 */
	private void setSelectPayItem(int payItemNUm, View selectItemView) {
		if(selectItemView == mPayChannelItem1){
            mPayChannelSelectNum = 0;
			mPayChannelItem1.setBackgroundResource(mPayChannelItemSelectBGId);
			mPayChannelItem2.setBackgroundResource(mPayChannelItemBGId);
			mPayChannelHook1.setVisibility(View.VISIBLE);
			mPayChannelHook2.setVisibility(View.GONE);
			// Slot 3 views are touched only when more than two entities exist, because otherwise
			// the three-slot layout is hidden.
			if(payItemNUm > 2){
				mPayChannelItem3.setBackgroundResource(mPayChannelItemBGId);
				mPayChannelHook3.setVisibility(View.GONE);
			}
		}else if(selectItemView == mPayChannelItem2){
            mPayChannelSelectNum = 1;
			mPayChannelItem1.setBackgroundResource(mPayChannelItemBGId);
			mPayChannelItem2.setBackgroundResource(mPayChannelItemSelectBGId);
			mPayChannelHook1.setVisibility(View.GONE);
			mPayChannelHook2.setVisibility(View.VISIBLE);
			if(payItemNUm > 2){
				mPayChannelItem3.setBackgroundResource(mPayChannelItemBGId);
				mPayChannelHook3.setVisibility(View.GONE);
			}
		}else if(selectItemView == mPayChannelItem3){
			// A click on slot 3 is ignored unless three or more entities exist.
			if(payItemNUm > 2){
                mPayChannelSelectNum = 2;
				mPayChannelItem1.setBackgroundResource(mPayChannelItemBGId);
				mPayChannelItem2.setBackgroundResource(mPayChannelItemBGId);
				mPayChannelItem3.setBackgroundResource(mPayChannelItemSelectBGId);
				mPayChannelHook1.setVisibility(View.GONE);
				mPayChannelHook2.setVisibility(View.GONE);
				mPayChannelHook3.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 支付渠道图标显示
	 * @param bitmapURL
	 * @param imageView
	 */
	private void getBitmap(final String bitmapURL, final ImageView imageView) {
		// The cache is checked first. On a hit, checkImageFile has already queued the bitmap for
		// display, so no download starts.
		boolean cached = checkImageFile(bitmapURL, imageView);
		if(cached){
			AKLogUtil.d("NativePayDialogController: 指定的图片已存在");
		}else{
			// Download on a plain worker thread with 5-second connect and read timeouts. Only an
			// HTTP 200 response is decoded, shown and cached; any other response or exception
			// leaves the view unchanged.
			new Thread(){
				@Override
				public void run() {
					HttpURLConnection conn = null;
					try {
						URL url = new URL(bitmapURL);
						conn = (HttpURLConnection) url.openConnection();
						conn.setRequestMethod("GET");
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(5000);


						if(conn.getResponseCode() == HttpURLConnection.HTTP_OK){
							InputStream ins = conn.getInputStream();
							Bitmap bitmap = BitmapFactory.decodeStream(ins);

							// The bitmap goes to the view through mMainHandler before it is
							// written to disk, so the icon appears even if caching fails.
							Message msg = Message.obtain();

							msg.what = MSG_LOAD_IMAGE;
							ImageEntity ie = new ImageEntity();
							ie.setBitmap(bitmap);
							ie.setImageView(imageView);
							msg.obj = ie;
							mMainHandler.sendMessage(msg);

							//指定的urlPath 文件在目录中也不存在
							File cacheDir = mActivity.getCacheDir();
							File picCacheDir = new File(cacheDir,"picCacheDir");
							if(!picCacheDir.exists()){
								picCacheDir.mkdirs();
							}

							// The cache file name is the URL's bytes in URL-safe Base64 on one
							// line. The same URL always maps to the same name, and URL-safe
							// encoding keeps '/' out of it, so the name cannot form a path.
							String fileName = Base64.encodeToString(bitmapURL.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);

							File targetFile = new File(picCacheDir,fileName);
							// The PNG is written at quality 100 and replaces any earlier content
							// of the file. A body that cannot be decoded gives a null bitmap, so
							// compress throws, the catch logs it and nothing is cached.
							targetFile.createNewFile();
							fileName = targetFile.getAbsolutePath();
							OutputStream ous = new FileOutputStream(fileName);
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, ous);
							ous.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
			}.start();
		}
	}

	/**
	 * 检查赋值当前的url 是否在本地已经存在
	 * @param bitmapURL 图片的网络地址
	 * @param imageView 需要显示的控件
	 * @return 存在返回true  不存在返回 false
	 */
	private boolean checkImageFile(String bitmapURL, ImageView imageView) {

		// Uses the same directory and Base64 naming as getBitmap, so a file cached there is found
		// here by an exact name match.
		File cacheDir = mActivity.getCacheDir();

		File picCacheDir = new File(cacheDir,"picCacheDir");
		if(!picCacheDir.exists()){
			picCacheDir.mkdirs();
		}

		String fileName = Base64.encodeToString(bitmapURL.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
		File[] files = picCacheDir.listFiles();

		if(files != null){
			for (File f : files) {

				String bitmapName = f.getName();
				// On a match the file is decoded on the calling thread and posted to the main
				// handler in the same way as a download, then the method returns true at once.
				if(fileName.equals(bitmapName)){
					Message msg = Message.obtain();
					msg.what = MSG_LOAD_IMAGE;
					Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
					ImageEntity ie = new ImageEntity();
					ie.setBitmap(bitmap);
					ie.setImageView(imageView);
					msg.obj = ie;
					mMainHandler.sendMessage(msg);
					return true;
				}
			}
		}

		return false;
	}


	/**
	 * Binds one list row per entity. The view fields below are shared between getView calls and
	 * are only valid during the current call.
	 */
	private  class MyAdapter extends BaseAdapter {
        //用来View对象复用的临时变量
        private View view;
        private RadioButton radioButton;
        private TextView textView;
        private ImageView imageView;
        /**
         * Position of the row checked on first display. After that row is bound it becomes -10000,
         * which matches no position, so rebinding a row never re-checks it.
         */
        private int defItem = 0;
        @Override
        public int getCount() {
            return mPayEntities.size();
        }
        @Override
        public Object getItem(int position) {
            return mPayEntities.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated and its child views stored in a ViewHolder tag; a recycled row
            // gets them back from the tag instead of searching again.
            if (convertView == null) {
                view = View.inflate(mActivity,ResourcesUtil.getLayoutId(mActivity, "layout_dkm_recharge_center_channel"), null);

                radioButton = (RadioButton) view.findViewById(ResourcesUtil.getViewID(mActivity, "rb_recharge_center_channel"));
                textView = (TextView) view.findViewById(ResourcesUtil.getViewID(mActivity, "tv_recharge_center_payname"));
                imageView = (ImageView) view.findViewById(ResourcesUtil.getViewID(mActivity, "iv_recharge_center_channel"));

                ViewHolder viewHolder = new ViewHolder(view);
                viewHolder.setImageView(imageView);
                viewHolder.setTextView(textView);
                viewHolder.setRadioButton(radioButton);

                view.setTag(viewHolder);
            } else {
                view = convertView;
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                radioButton = viewHolder.getRadioButton();
                imageView = viewHolder.getImageView();
                textView = viewHolder.getTextView();
            }

			PayEntity pe = mPayEntities.get(position);
			// 异步显示图标
            getBitmap(pe.getIco_url(), imageView);
			textView.setText(pe.getName());
			// Each entity keeps the button of the row that last bound it; the pay click and radio
			// handling read selection through these references.
			pe.setRadioButton(radioButton);
            if (defItem == position) {
                radioButton.setChecked(true);
                defItem = -10000;
            }

            return view;
        }
    }

	private static class ViewHolder {

		private View rootView;
		private ImageView imageView;
		private TextView textView;
		private RadioButton radioButton;

		public ViewHolder(View rootView) {
			this.rootView = rootView;
		}

		public View getRootView() {
			return rootView;
		}

		public void setRootView(View rootView) {
			this.rootView = rootView;
		}

		public ImageView getImageView() {
			return imageView;
		}

		public void setImageView(ImageView imageView) {
			this.imageView = imageView;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}

		public RadioButton getRadioButton() {
			return radioButton;
		}

		public void setRadioButton(RadioButton radioButton) {
			this.radioButton = radioButton;
		}

	}

	@Override
	public void onClick(View v) {
		// Type checks come before id checks: any FrameLayout goes to slot selection and any
		// RadioButton to radio handling, so the pay, back and service views reach their branches
		// only if they are neither type.
		if(v instanceof FrameLayout){
			setSelectPayItem(mPayEntities.size(), v);
		}else if(v instanceof RadioButton){
			for (int i = 0; i < mPayEntities.size(); i++) {
				RadioButton rb = mPayEntities.get(i).getRadioButton();
				if (rb != null) {
					rb.setChecked(false);
				}
			}
			RadioButton rb = (RadioButton) v;
			rb.setChecked(true);
		} else if (v.getId() == resPayId){

			PayEntity pe ;
			// 横屏
			if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                pe = mPayEntities.get(mPayChannelSelectNum);
                mPayType = pe.getPay();
                sNowPayName = pe.getName();
                mNowPayName =  pe.getName();
				uploadPayEvent(mNowPayName);
			}else{ // 竖屏
				for (Iterator<PayEntity> iterator = mPayEntities.iterator(); iterator.hasNext(); ) {
					pe = iterator.next();
					RadioButton rb = pe.getRadioButton();
					if (rb != null && rb.isChecked()) {
						mPayType = pe.getPay();
						sNowPayName = pe.getName();
						mNowPayName =  pe.getName();
						uploadPayEvent(mNowPayName);
						break;
					}
				}
			}

			PayEvent.uploadForParam("pay_click_pay");

			// Keeps one order id across repeated WeiXin-matched attempts. For example, a first
			// click with order A stores A; a later click with order B in mPayParam sets the order
			// back to A; choosing any other channel clears the stored id.
			if (mNowPayName.contains("微信")) {
				if(TextUtils.isEmpty(mCurrentWeiXinOrderId)){
					mCurrentWeiXinOrderId = mPayParam.getOrderID();
				}else{
					//如果再次选中 就把记录的值传到下一个界面
					mPayParam.setOrderID(mCurrentWeiXinOrderId);
				}
			}else {
				//最后的订单号也要更新下
				mCurrentWeiXinOrderId = "";
			}
			AKLogUtil.d("payType",mPayType);
			// Uses the last recorded pay type and the possibly rewritten order id in mPayParam.
			startPay(mPayType);
		}else if (v.getId() == resBackId){
			onBackPressed();
		}else if (v.getId() == resServiceId){
			DkmUpdataEventCls.trackEvent("pay_kf_online_click", null);
			Map<String, Object> eventValues = new HashMap<>();
			eventValues.put("ext2",mPayType);
			PayEvent.upload("pay_service", eventValues);
			// Uses the logged-in user's id and token, or the static AkSDKConfig values when no
			// login info is available. The web activity is loaded by name through reflection.
			try {
				String userId;
				String sdkToken;
				DkmUserInfo loginUserInfo = DkmPluginProxy.getLoginUserInfo();
				if (loginUserInfo != null) {
					userId = loginUserInfo.getUserId();
					sdkToken = loginUserInfo.getSdkToken();
				} else {
					userId = AkSDKConfig.sUid;
					sdkToken = AkSDKConfig.sSdkToken;
				}
				String url = dkmHttp.SdkOpenUrl(userId, sdkToken, "kefuonline");
				Class<?> webActivity = Class.forName("com.obbenex.sdk.activity.DkmGoWebsiteActivity");
				Intent intent = new Intent(mActivity, webActivity);
				intent.putExtra("url", url);
				mActivity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including the activity class not being found, only shows a toast,
				// and the dialog stays open.
				Toast.makeText(mActivity, "打开客服中心失败！", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 调起支付失败提示
	 */
	public void showTipsDialog() {

		// Closes the pay dialog before opening the tips dialog, which gets the same activity,
		// parameters and last pay type.
		dismiss();
		PayTipsDialogController payTipsDialog  = PayTipsDialogController.getInstance();

		String payName = getPayName(mNowPayName);

		payTipsDialog.init(mActivity, mPayParam, mPayType, payName);
		payTipsDialog.show();

		Map<String, Object> eventValues = new HashMap<>();
		eventValues.put("ext2",mPayType);
		PayEvent.upload("pay_fail_reminder", eventValues);
	}

	/**
	 * Shortens a channel name to a label by checking substrings in order. For example, a name
	 * containing 支付宝 becomes "支付宝", and an empty name becomes "充值". Any other non-empty name is
	 * returned unchanged.
	 */
	private String getPayName(String name) {
		if (name.contains("微信")) {
            name = "微信";
        }else if (name.contains("支付宝")) {
            name = "支付宝";
        }else if (name.contains("银联")) {
            name = "银联";
        }else if (name.contains("游娱")) {
            name = "游娱玩";
        }else if (TextUtils.isEmpty(name)){
            name = "充值";
        }
		return name;
	}
	//游戏打点统计 支付方式
	public void uploadPayEvent(String name) {
		// WeiXin-matched and 银联 names each send two events, 支付宝 sends one, and every other name
		// sends pay_open_other_success.
		if (name.contains("微信")) {
			PayEvent.uploadForParam("open_wechatpay_success");
			PayEvent.uploadForParam("pay_open_paynowwx_success");
		}else if (name.contains("支付宝")) {
			PayEvent.uploadForParam("pay_open_alipay_success");
		}else if (name.contains("银联")) {
			PayEvent.uploadForParam("pay_open_ucnionpay_success");
			PayEvent.uploadForParam("pay_open_ucpay_success");
		}else {
			PayEvent.uploadForParam("pay_open_other_success");
		}
	}

	/**
	 * Closes this dialog and opens PayBackDialog with the same parameters, channels and entities,
	 * so the user can still choose a channel there.
	 */
	public void onBackPressed() {
		dismiss();
		new PayBackDialog(mActivity, mPayParam, mPayChannels, mPayEntities).show();
		PayEvent.upload("pay_back_choose");
		Map<String, Object> eventValues = new HashMap<>();
		eventValues.put("ext2", mPayType);
		PayEvent.upload("pay_back", eventValues);
	}
}
