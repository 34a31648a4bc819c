/*
 * Hosts the Unity player and works as a two-way bridge between Unity script code and the SdkBridge
 * singleton. Unity calls the public methods, and most of them forward straight to SdkBridge; many
 * of those are wrapped in a Runnable and handed to AdLogger.execute. Results come back later as
 * EventBus events (ActionArgs, GameAdEvent or a plain String). Main-thread subscribers turn each
 * event into a UnityPlayer.UnitySendMessage call whose payload is a delimited string or JSON.
 * Lifecycle callbacks are relayed to a GameLifecycleDelegate, which also supplies the Lifecycle
 * that SdkBridge observes. Payment results are kept in three parallel lists that Unity reads and
 * clears one entry at a time.
 */
package com.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.bridge.GameLifecycleDelegate;
import app.sdk.bridge.ActionArgs;
import app.sdk.bridge.SdkBridge;
import app.sdk.bridge.GameAdEvent;
import app.sdk.bridge.common.DebugDialogManager;
import app.sdk.core.core.bridge.GameScreenSettings;
import app.sdk.core.core.config.ConfigStore;
import app.core.util.runtime.support.AdLogger;
import sdk.data.core.internal.common.util.DebugLog;
import app.sdk.core.util.common.PayloadDecoder;
import app.sdk.core.base.internal.util.device.DeviceUtils;

/**
 * Implements LifecycleOwner by returning the delegate's Lifecycle rather than a lifecycle of its
 * own, so every observer added through getLifecycle follows the states the delegate is told about.
 */
public class GameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart{
	/**
	 * Assigned only in init, which onCreate calls, so the field is null until then. onKeyDown,
	 * onKeyUp, onPause, onResume and isExistModule read this field directly; the other bridge
	 * calls go through SdkBridge.getInstance() each time.
	 */
	public SdkBridge sdkBridge;
	/**
	 * Built when the activity is constructed, with the activity itself. All lifecycle forwarding
	 * below goes through this one instance, and getLifecycle returns its Lifecycle.
	 */
	public GameLifecycleDelegate gameLifecycle= new GameLifecycleDelegate(this);
	/**
	 * Log tag taken from a decoded constant once per instance and shared by most log calls in this
	 * class.
	 */
	private String  TAG = Base64DecryptUtils.decrypt(new byte[]{}, 38);
	/**
	 * Start time in milliseconds of the current tap window for the hidden overlay created in
	 * test(); 0 means no window is open.
	 */
	private long clickStartTime;
	/**
	 * Number of taps counted in the current window; it reaches 5 to fire the debug entry and is
	 * then reset to 0.
	 */
	private int clickTime;
	/**
	 * Holds the tradeinfo number of each payment result of the recording type (see
	 * PayResultCallUnity). Unity reads it with GetPayList and removes entries with ClearPayList.
	 */
	public ArrayList<Integer> payList = new ArrayList<>();

	/**
	 * tradeList holds tradeid plus a separator plus tradeinfo. tradeInfoList holds the same key
	 * extended with payinfo. Each is appended in step with payList, but each is cleared by its own
	 * method.
	 */
	public ArrayList<String> tradeList = new ArrayList<>();
	public ArrayList<String> tradeInfoList = new ArrayList<>();


	/**
	 * Applies orientation and the update settings from GameScreenSettings, sets up EventBus and
	 * the bridge, and installs the exit callback.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Orientation is requested before super.onCreate runs. If the settings lookup throws, the
		// exception is swallowed and the activity keeps its declared orientation.
		try {
			int orientation = GameScreenSettings.getInstance().getOrientation();
			setRequestedOrientation(orientation);
		}catch (Exception e){
		}
		// Resets the tap counters so a recreated activity starts with no open tap window.
		clickStartTime=0;
		clickTime=0;
		super.onCreate(savedInstanceState);
		// Registers this object so that adevent and both event methods receive posts. onDestroy
		// pairs this with unregister.
		EventBus.getDefault().register(this);
		// init runs before the delegate's onCreate, so the bridge already has its context and is
		// observing the lifecycle when the delegate moves it.
		init();
		gameLifecycle.onCreate(savedInstanceState,this);

		// Both update flags are read in one try block; an exception from the first read also skips
		// the force-update check.
		try {
			boolean hideUpdate = GameScreenSettings.getInstance().shouldHideUpdate();
			if (hideUpdate) {
				hideUpdateWin();
			}
			boolean force = GameScreenSettings.getInstance().isForceUpdate();
			// setForceUpdate is called only when the flag is true, so a false setting leaves
			// whatever value the bridge already holds.
			if(force){
				SdkBridge.getInstance().setForceUpdate(force);
			}
		}catch (Exception e){}

		// When the bridge reports an exit, the callback logs and destroys the Unity player held in
		// the mUnityPlayer field inherited from UnityPlayerActivity.
		SdkBridge.getInstance().setExitCallBack(new SdkBridge.ExitCallback() {
			@Override
			public void onExit() {
				DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 254));

				mUnityPlayer.destroy();
			}
		});


	}
	public boolean CDKeyIsSupport(){
		return SdkBridge.getInstance().CDKeyIsSupport();
	}
	/**
	 * Order matters: the debug dialog manager gets the activity first, then the bridge gets its
	 * context, and only after that is the bridge added as an observer of the delegate's Lifecycle
	 * through getLifecycle.
	 */
	public void init(){
		DebugDialogManager.getInstance().setActivity(this);
		sdkBridge = SdkBridge.getInstance();
		sdkBridge.initContext(this);
		getLifecycle().addObserver(sdkBridge);
	}


	/**
	 * Reports a permission result to Unity as JSON. For each permission, decoded text fragments
	 * are joined around the permission name and its grant value, and the result is parsed back
	 * into a JSONObject, so those fragments must form valid JSON together. The outer object
	 * carries the request code, the result code (0 to 3, chosen in onRequestPermissionsResult) and
	 * the array. Any exception, including a parse error, is printed and nothing is sent.
	 */
	private void requestPermissionsCallUnity(int requestCode,String[] permissions,int[] grantResults,int reulstCode){
		try {
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			// grantResults is indexed with the same i as permissions; if it is shorter, the
			// ArrayIndexOutOfBoundsException lands in the catch below and no message is sent.
			for (int i=0;i<permissions.length;i++){
				StringBuffer sb = new StringBuffer();
				sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 112)).append(permissions[i])
				.append(HexDecryptUtils.decrypt(new byte[]{}, 44)).append(grantResults[i]).append(HexDecryptUtils.decrypt(new byte[]{}, 116));
				JSONObject json = new JSONObject(sb.toString());
				jsonArray.put(json);
			}
			jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 44),requestCode);
			jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 69),reulstCode);
			jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 168),jsonArray);
			DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 48)+jsonObject.toString());
			UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 244),jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends only the ad id to Unity; it is called from adevent for event type 0.
	 */
	public void AdClickedCall(String id){
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 96), HexDecryptUtils.decrypt(new byte[]{}, 95), id);
	}

	/**
	 * Formats eight GameAdEvent fields, including the boolean result, into one string with a
	 * decoded format pattern and sends it. It then sends item.toString() to a second Unity target,
	 * so Unity receives two messages for one result.
	 */
	public void AdResultCall(boolean result, GameAdEvent item){
		String errorMsg= String.format(Base64DecryptUtils.decrypt(new byte[]{}, 182),
				item.getAdId(),result, item.getAdNum(),item.getAdPosition(),item.getAdSource(),item.getAdTag(),item.getAdMessage(),item.getAdCount());
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 75), Base64DecryptUtils.decrypt(new byte[]{}, 61), errorMsg);
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 240), item.toString());
	}
	/**
	 * Main-thread EventBus subscriber for ad events. Event type 0 forwards the click; type 3
	 * reports a result unless adType equals a decoded constant; other types are only logged. In a
	 * reported result, errorCode 0 means success and any other code means failure: for example,
	 * type 3 with errorCode 5 leads to AdResultCall(false, item).
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void adevent(GameAdEvent item){
		if(item!=null){
			String adId = item.getAdId();
			String adType = item.getAdType();
			int errorCode = item.getErrorCode();
			DebugLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 44)+item.getEventType()+HexDecryptUtils.decrypt(new byte[]{}, 217)+adId);
			if(item.getEventType() ==0){
				AdClickedCall(adId);
			}else if(item.getEventType() ==3){
				// equals is called on adType, so for event type 3 the ad type has to be non-null
				// or the subscriber throws on the main thread.
				if(!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 22))){
					DebugLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 171)+errorCode);
					if(errorCode==0){
						AdResultCall(true,item);
					}else{
						AdResultCall(false,item);
					}
				}
			}
		}
	}

	/**
	 * Sends a payment result to Unity. param starts as a decoded default and is replaced only when
	 * type matches one of the three decoded type constants; the separator and tradeid are then
	 * appended in every case. Only the first type also records the payment: with tradeinfo 6,
	 * payinfo "p" and tradeid "T1", payList gains 6 and tradeList gains "T1" plus a separator plus
	 * "6". tradeInfoList gains that same form with a further separator and "p".
	 */
	public void PayResultCallUnity(String type,int tradeinfo, String payinfo, String tradeid) {
		String param=Base64DecryptUtils.decrypt(new byte[]{}, 111);
		if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 68))) {
			payList.add(tradeinfo);
			tradeList.add(tradeid + HexDecryptUtils.decrypt(new byte[]{}, 121) + tradeinfo);
			tradeInfoList.add(tradeid + Base64DecryptUtils.decrypt(new byte[]{}, 135) + tradeinfo + Base64DecryptUtils.decrypt(new byte[]{}, 117) + payinfo);
			Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 93) + tradeid + HexDecryptUtils.decrypt(new byte[]{}, 211) + tradeinfo + HexDecryptUtils.decrypt(new byte[]{}, 61) + payinfo);
			param = tradeinfo + HexDecryptUtils.decrypt(new byte[]{}, 152) + payinfo;
		} else if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))) {
			param = tradeinfo + Base64DecryptUtils.decrypt(new byte[]{}, 239) + payinfo;
		} else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 35))) {
			param = tradeinfo + HexDecryptUtils.decrypt(new byte[]{}, 33) + payinfo;
		}
		// Runs after the branch, so even an unrecognised type sends the default text followed by
		// the trade id.
		param += HexDecryptUtils.decrypt(new byte[]{}, 166) + tradeid;
		Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 229) + param);
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 59), param);
	}

	/**
	 * The callback does not call Unity itself. It posts ActionArgs code 1, and event(ActionArgs)
	 * then delivers the result on the main thread through getUserInfoResultCallUnity.
	 */
	public void getUserInfo(int key){
		SdkBridge.getInstance().getUserInfo(key, new SdkBridge.ResultCallback() {
			@Override
			public void onResult(boolean result, String info) {
				EventBus.getDefault().post(new ActionArgs(1,result,info));
			}
		});
	}

	public void getVerForNet(){
		SdkBridge.getInstance().getVerForNet();
	}

	public String getVerName(){
		return SdkBridge.getInstance().getVerName();
	}

	public void openAuth(){
		SdkBridge.getInstance().openAuth();
	}

	public String getAndroidId(){
		return SdkBridge.getInstance().getAndroidId();
	}

	public void setAuthForceClose(boolean flag){
		SdkBridge.getInstance().setAuthForceClose(flag);
	}

	public void setAccountId(String accountId){
		SdkBridge.getInstance().setAccountId(accountId);
	}

	/**
	 * Action code 1001 passed to gameSystemLogin marks a login; gameSystemQuery uses 1002 with the
	 * same bridge method, and gameSystemReport uses 2001.
	 */
	public void gameSystemLogin(String token,String pName,String sex,String vipLevel,
								int level,int hitCount,int winCount,int winType,
								HashMap<String,String> msg,String bigPic,String smallPic,String skin){
		SdkBridge.getInstance().gameSystemLogin(1001,token,pName,sex,vipLevel,level,
				hitCount,winCount,winType,msg,bigPic,smallPic,skin);
	}

	public void setGameSystemUrl(String url, String token) {
		SdkBridge.getInstance().setGameSystemUrl(url, token);
	}
	/**
	 * Overload without a token: it sends an empty token with code 1001 and takes msg as a String
	 * instead of a map.
	 */
	public void gameSystemLogin(String pName,
								String sex,
								String vipLevel,
								int level,
								int hitCount,
								int winCount,
								int winType,
								String msg,
								String bigPic,
								String smallPic,
								String skin){
		SdkBridge.getInstance().gameSystemLogin(1001,"",pName,sex,vipLevel,level,
				hitCount,winCount,winType,msg,bigPic,smallPic,skin);
	}

	/**
	 * Same argument list as the tokenless login but with a token, sent under code 1002.
	 */
	public void gameSystemQuery(String token,
								String pName,
								String sex,
								String vipLevel,
								int level,
								int hitCount,
								int winCount,
								int winType,
								String msg,
								String bigPic,
								String smallPic,
								String skin){
		SdkBridge.getInstance().gameSystemLogin(1002,token,pName,sex,vipLevel,level,
				hitCount,winCount,winType,msg,bigPic,smallPic,skin);
	}

	/**
	 * Report overload taking the extra data as a map; the String overload below sends the same
	 * code 2001.
	 */
	public void gameSystemReport(String accessToken, int lastLevel, int lastHit, int lastWinCount,
								 HashMap<String, String> msg,
								 String bigPic,
								 String smallPic) {
		SdkBridge.getInstance().gameSystemReport(2001, accessToken, lastLevel, lastHit, lastWinCount,
				msg,
				bigPic,
				smallPic);
	}

	public void gameSystemReport(String accessToken, int lastLevel, int lastHit, int lastWinCount,
								 String msg,
								 String bigPic,
								 String smallPic) {
		SdkBridge.getInstance().gameSystemReport(2001, accessToken, lastLevel, lastHit, lastWinCount,
				msg,
				bigPic,
				smallPic);
	}

	/**
	 * Makes the same bridge call as the tokenless login, code 1001 with an empty token, but takes
	 * msg as a HashMap.
	 */
	public void gameSystemRegister(String pName,
								   String sex,
								   String vipLevel,
								   int level,
								   int hitCount,
								   int winCount,
								   int winType,
								   HashMap<String, String> msg,
								   String bigPic,
								   String smallPic,
								   String skin) {
		SdkBridge.getInstance().gameSystemLogin(1001, "", pName, sex, vipLevel, level,
				hitCount, winCount, winType,
				msg,
				bigPic,
				smallPic,
				skin);
	}

	public void getIntegralData(){
		SdkBridge.getInstance().getIntegralData();
	}

	public String getAutoNodeInfo(){
		return SdkBridge.getInstance().getAutoNodeInfo();
	}

	public void getInviteInfo(){
		SdkBridge.getInstance().getInviteInfo();
	}

	/**
	 * Page and limit are passed through unchanged; any range checking is left to the bridge.
	 */
	public void getInviteDevoteList(int page,int limit){
		SdkBridge.getInstance().getInviteDevoteList(page,limit);
	}

	public void inviteShare(){
		SdkBridge.getInstance().inviteShare();
	}

	public void inviteLogin(){
		SdkBridge.getInstance().inviteLogin();
	}

	public void inviteVisit(){
		SdkBridge.getInstance().inviteVisit();
	}

	public void inviteBindWX(String code,String encryptedData,String iv,String appid){
		SdkBridge.getInstance().inviteBindWX(code,encryptedData,iv,appid);
	}

	public void inviteADReport(int position){
		SdkBridge.getInstance().inviteADReport(position);
	}

	public void invitePassReport(int invite_type){
		SdkBridge.getInstance().invitePassReport(invite_type);
	}

	public void inviteGetRankInfo(){
		SdkBridge.getInstance().inviteGetRankInfo();
	}

	/**
	 * Amount is passed as a float together with the withdrawal type.
	 */
	public void inviteWithDraw(int type,float money){
		SdkBridge.getInstance().inviteWithDraw(type,money);
	}

	public void getInviteDrawList(int page,int limit){
		SdkBridge.getInstance().getInviteDrawList(page,limit);
	}

	/**
	 * Main-thread subscriber that routes bridge results to the Unity senders by ActionArgs code.
	 * Each case casts params by position, so whoever posts a code must supply that count, order
	 * and types. A mismatch throws ClassCastException or ArrayIndexOutOfBoundsException, and a
	 * null where a boolean or int is expected throws on unboxing. Codes without a case, such as 10
	 * and 19, are dropped silently.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(ActionArgs args){
		if(args!=null){
			Object[] params = args.getParams();
			switch (args.getCode()){
				// Code 0 is posted by login(); only the boolean result is used.
				case 0:
					boolean flag = (boolean) params[0];
					loginResultCallUnity(flag);
					break;
				case 1:
					boolean userInfoFlag = (boolean) params[0];
					String userInfo = (String) params[1];
					getUserInfoResultCallUnity(userInfoFlag,userInfo);
					break;
				// Codes 1 and 2 end in the same sender, so Unity cannot tell a plain user-info
				// result from a login-and-user-info result.
				case 2:
					boolean loginAndUserInfoFlag = (boolean) params[0];
					String loginUserInfo = (String) params[1];
					getUserInfoResultCallUnity(loginAndUserInfoFlag,loginUserInfo);
					break;
				case 3:
					boolean pushInfoFlag = (boolean) params[0];
					requestPushInfoCallUnity(pushInfoFlag);
					break;
				case 4:
					String pvpLoginInfo = (String) params[0];
					int pvpLoginNum = (int) params[1];
					requestGameParamCallUnity(pvpLoginInfo,pvpLoginNum);
					break;
				case 5:
					int netCashNum1 = (int) params[0];
					int netCashNum2 = (int) params[1];
					String netCashLoginInfo = (String) params[2];
					requestCashInfoCallUnity(netCashNum1,netCashNum2,netCashLoginInfo);
					break;
				case 6:
					String integralDataStatus = (String) params[0];
					String integralDataInfo = (String) params[1];
					requestIntegralDataCallUnity(integralDataStatus,integralDataInfo);
					break;
				case 7:
					int coinNum = (int) params[0];
					String splashList = (String) params[1];
					String loginInfo = (String) params[2];
					requestNetCashInfoCallUnity(coinNum,splashList,loginInfo);
					break;
				case 8:
					int inviteStatus = (int) params[0];
					String codeStatus = (String) params[1];
					String inviteInfo = (String) params[2];
					requestInviteInfoCallUnity(inviteStatus,codeStatus,inviteInfo);
					break;
				case 9:
					requestGetSceneNameCallUnity();
					break;
				// Code 11 expects params in the order type, tradeinfo, payinfo, tradeid, which is
				// also PayResultCallUnity's parameter order.
				case 11:
					PayResultCallUnity((String) params[0],(int) params[1],(String) params[2],(String) params[3]);
					break;
				case 12:
					requestHbGroupInfoCallUnity((int) params[0], (String) params[1], (String) params[2]);
					break;
				case 13:
					requestQuestionCallUnity((String)params[0],(String)params[1]);
					break;
				case 14:
					requestCDKeyCallUnity((String)params[0],(String)params[1],(String)params[2]);
					break;
				case 15:
					requestPvpInfoCallUnity((int)params[0],(String)params[1],(String)params[2]);
					break;
				case 16:
					requestSurveyCallUnity((String) params[0],(String)params[1]);
					break;
				case 17:
					requestApkUpdateCallUnity((String)params[0]);
					break;
				case 18:
					requestGetNodeInfoCallUnity();
					break;
				case 20:
					onAdStart((boolean) params[0],(String) params[1]);
					break;
				case 21:
					msgAdResultCall((String) params[0]);
					break;
				// Code 22 is posted by the callback in openWxCustomer with status and error text.
				case 22:
					openWxCustomerResultCallUnity((String) params[0],(String)params[1]);
					break;
				case 23:
					reportUserDataCallUnity((String)params[0],(int) params[1],(String) params[2]);
					break;
				case 24:
					authCertifyCallUnity((String) params[0]);
					break;
				case 25:
					coolSplashCallUnity((String) params[0],(String)params[1]);
					break;
				case 26:
					unshippedCallUnity((String) params[0],(String)params[1]);
					break;
				case 27:
					questionnaireUnity((boolean) params[0]);
					break;
				case 28:
					accountLevelUnity((String) params[0]);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Builds the payload state#module#msg, where a userModule of 0 picks one decoded label and any
	 * other value picks the second. For example, state "1", module 0 and msg "ok" yields "1#"
	 * followed by the first label, then "#ok".
	 */
	public void reportUserDataCallUnity(String state,int userModule,String msg){
		DebugLog.logDebug(TAG,msg);
		String moduleStr = userModule==0? HexDecryptUtils.decrypt(new byte[]{}, 68) : Base64DecryptUtils.decrypt(new byte[]{}, 117);
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 243),state+"#"+moduleStr+"#"+msg);
	}
	/**
	 * Sends user data to the bridge; replies come back as ActionArgs code 23 to
	 * reportUserDataCallUnity.
	 */
	public void reportUserData(String info){
		SdkBridge.getInstance().reportUserData(info);
	}
	/**
	 * Appends one of two decoded suffixes to info depending on result, so Unity tells success from
	 * failure by the end of the string.
	 */
	public void getUserInfoResultCallUnity(boolean result,String info){
		String param = "";
		if (result) {
			param = info +HexDecryptUtils.decrypt(new byte[]{}, 98);
		} else {
			param = info +HexDecryptUtils.decrypt(new byte[]{}, 203);
		}
		DebugLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 46),HexDecryptUtils.decrypt(new byte[]{}, 238)+param);
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 204), HexDecryptUtils.decrypt(new byte[]{}, 139), param);
	}
	/**
	 * Maps the boolean to one of two decoded strings instead of sending "true" or "false".
	 */
	public void requestPushInfoCallUnity(boolean flag){
		String param = flag ? Base64DecryptUtils.decrypt(new byte[]{}, 181) : HexDecryptUtils.decrypt(new byte[]{}, 26);
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 156), param);
	}

	/**
	 * Only the coin count reaches Unity, turned into text by concatenating it with an empty
	 * string.
	 */
	public void requestGameParamCallUnity(String param,int coin){
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 163), coin+"");
	}

	/**
	 * Payload order is msg, state, phase, joined by two decoded separators.
	 */
	public void requestCashInfoCallUnity(int state,int phase,String msg){
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 120), Base64DecryptUtils.decrypt(new byte[]{}, 110), msg+Base64DecryptUtils.decrypt(new byte[]{}, 213) + state + HexDecryptUtils.decrypt(new byte[]{}, 73) + phase);
	}

	public void requestIntegralDataCallUnity(String state,String info){
		// Payload is state, a decoded separator, then info.
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 179), state+Base64DecryptUtils.decrypt(new byte[]{}, 44)+info);
	}

	/**
	 * Payload order is coin count, splash info, message, joined by two decoded separators.
	 */
	public void requestNetCashInfoCallUnity(int coinNum,String splashInfo,String msg){
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 180), coinNum+HexDecryptUtils.decrypt(new byte[]{}, 223) + splashInfo + HexDecryptUtils.decrypt(new byte[]{}, 143)+ msg);
	}

	/**
	 * Payload order is status, code status, message.
	 */
	public void requestInviteInfoCallUnity(int status,String num,String msg){
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 93), status+Base64DecryptUtils.decrypt(new byte[]{}, 158) + num + HexDecryptUtils.decrypt(new byte[]{}, 186) + msg);
	}

	/**
	 * Sends an empty string; Unity only needs the signal, not data.
	 */
	public void requestGetSceneNameCallUnity(){
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 57), "");
	}

	public void requestHbGroupInfoCallUnity(int num,String id,String msg){
		// Payload order is count, id, message, joined by decoded separators.
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 199), num+HexDecryptUtils.decrypt(new byte[]{}, 20)+id + HexDecryptUtils.decrypt(new byte[]{}, 141)+ msg);
	}

	/**
	 * Boolean.toString gives "true" or "false" at the start of the payload, followed by a decoded
	 * separator and msg.
	 */
	public void onAdStart(boolean b,String msg){
		String adStartInfo = Boolean.toString(b)+Base64DecryptUtils.decrypt(new byte[]{}, 224)+msg;
		Log.e(HexDecryptUtils.decrypt(new byte[]{}, 180),HexDecryptUtils.decrypt(new byte[]{}, 158)+adStartInfo);
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 65), HexDecryptUtils.decrypt(new byte[]{}, 108), adStartInfo);
	}

	/**
	 * The handle string is forwarded to Unity unchanged after being logged.
	 */
	public void msgAdResultCall(String handle){
		Log.e(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 37)+handle);
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 241), handle);
	}

	/**
	 * status and errMsg are joined with a decoded separator. The same string is logged at error
	 * level and sent, and either part is empty when openWxCustomer could not parse the reply.
	 */
	public void openWxCustomerResultCallUnity(String status,String errMsg){
		StringBuilder sb = new StringBuilder();
		sb.append(status).append(Base64DecryptUtils.decrypt(new byte[]{}, 55)).append(errMsg);
		DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 118)+sb.toString());
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 107),sb.toString());
	}

	/**
	 * Payload is param, a decoded separator, then msg.
	 */
	public void requestQuestionCallUnity(String param,String msg){
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 89), param+ Base64DecryptUtils.decrypt(new byte[]{}, 189) + msg);
	}

	public void requestApkUpdateCallUnity(String info){
		// The update info string is forwarded as is.
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 65), info);
	}

	public void requestSurveyCallUnity(String flag,String msg){
		// Payload is flag, a decoded separator, then msg.
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 91), flag+ Base64DecryptUtils.decrypt(new byte[]{}, 24) + msg);
	}

	public void requestCDKeyCallUnity(String param,String msg,String destory){
		// Three-part payload of param, msg and the third argument, split by two decoded
		// separators.
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 137), param+HexDecryptUtils.decrypt(new byte[]{}, 88) + msg + HexDecryptUtils.decrypt(new byte[]{}, 186) + destory);
	}

	public void requestPvpInfoCallUnity(int status,String msg,String destory){
		// Same three-part layout as the CDKey sender, with a numeric status first.
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 142), status+Base64DecryptUtils.decrypt(new byte[]{}, 225) + msg + Base64DecryptUtils.decrypt(new byte[]{}, 91) + destory);
	}

	/**
	 * Unregisters from EventBus after super.onDestroy, so subscriber methods cannot be reached
	 * once this has run; the delegate's onDestroy is called last.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		EventBus.getDefault().unregister(this);
		gameLifecycle.onDestroy();
	}
	/**
	 * Wrapped in a Runnable and handed to AdLogger.execute instead of being called directly. The
	 * final parameter is captured by the Runnable; the same pattern recurs in every method below
	 * that uses execute.
	 */
	public void onPageEnd(final String pageName) {
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().onPageEnd(pageName);
			}
		});
	}

	public void onPageStart(final String pageName) {
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().onPageStart(pageName);
			}
		});
	}

	/**
	 * Map overload; the String overload further down parses JSON into such a map before going the
	 * same way.
	 */
	public void share(final HashMap<String, String> params) {
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().share(params);
			}
		});
	}

	/**
	 * Order-state calls go straight to the bridge on the caller's thread, unlike the payment
	 * requests, which go through AdLogger.execute.
	 */
	public void updateOrderState(String orderId) {
		SdkBridge.getInstance().updateOrderState(orderId);
	}

	public void updateOrderStateV3(String orderInfo) {
		SdkBridge.getInstance().updateOrderStateV3(orderInfo);
	}

	public void reportAbTestAction(String action) {
		SdkBridge.getInstance().reportAbTestAction(action);
	}


	public void showToast(final String text) {
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().showToast(text);
			}
		});
	}

	/**
	 * Concatenating with an empty string turns a null level into the text "null" rather than
	 * throwing.
	 */
	public void accountLevelUnity(String level){
		DebugLog.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 223)+level);
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 47), Base64DecryptUtils.decrypt(new byte[]{}, 251), ""+level);
	}
	/**
	 * Sends the boolean as the text "true" or "false".
	 */
	public void questionnaireUnity(boolean result){
		DebugLog.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 152)+result);
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 253), ""+result);
	}

	/**
	 * Chooses one of two decoded strings by result and sends it; this is the end of the login()
	 * path through ActionArgs code 0.
	 */
	public void loginResultCallUnity(boolean result){
		String param = "";
		if(result){
			param = Base64DecryptUtils.decrypt(new byte[]{}, 51);
		}else{
			param = Base64DecryptUtils.decrypt(new byte[]{}, 251);
		}
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 113), HexDecryptUtils.decrypt(new byte[]{}, 146), param);
	}

	public void openMoreGame(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openMoreGame();
			}
		});
	}

	public void netCashBindWX(String code,String encryptedData,String iv,String appid){
		SdkBridge.getInstance().netCashBindWX(code,encryptedData,iv,appid);
	}


	public void TJCustomEvent(String eventName,String param){
		SdkBridge.getInstance().TJCustomEvent(eventName,param);
	}

	/**
	 * paySum and itemName are both parsed with Double.parseDouble, so non-numeric text throws
	 * NumberFormatException and null throws NullPointerException back to the caller.
	 */
	public void TJPay(String paySum,String itemName,int amount){
		SdkBridge.getInstance().TJPay(Double.parseDouble(paySum),Double.parseDouble(itemName),amount);
	}

	public void TJBonus(String name,int coins,double price,int channel){
		SdkBridge.getInstance().bonus(name,coins,price,channel);
	}

	public void TJUse(String name,int coins,double price){
		SdkBridge.getInstance().use(name,coins,price);
	}

	public void TJBuy(String name,int coins,double price){
		SdkBridge.getInstance().buy(name,coins,price);
	}

	/**
	 * paySum and itemPrice are parsed as doubles while itemName stays text; the same parse
	 * exceptions apply.
	 */
	public void TJPayAndBuy(String paySum,String itemName,int amount,String itemPrice,int count){
		SdkBridge.getInstance().TJPayAndBuy(Double.parseDouble(paySum),itemName,amount,Double.parseDouble(itemPrice),count);
	}



	public void openRank() {
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openRank();
			}
		});
	}

	public void getProdouctData(){
		SdkBridge.getInstance().getProdouctData();
	}

	public void getOrderData(String orderId){
		SdkBridge.getInstance().getOrderData(orderId);
	}

	public void getLostOrderData(){
		SdkBridge.getInstance().getLostOrderData();
	}
	/**
	 * The pay type is not a parameter; it is read from the bridge's default pay type at call time.
	 */
	public void TJPayCharge(String uuid, int rmb, int diamond) {
		SdkBridge.getInstance().reportPayResult(uuid, SdkBridge.getInstance().getDefaultPayType(), rmb, diamond);
	}

	public void reportUserGameInfo(String name, String level, int job, String lastLogin, String jobName, String vipLevel, int rmb, int register, String ext) {
		SdkBridge.getInstance().reportUserGameInfo(name, level, job, lastLogin, jobName, vipLevel, rmb, register, ext);
	}

	/**
	 * Removes only the first entry equal to tradeinfo and then stops, so a value recorded twice
	 * needs two calls. The Integer is unboxed for the comparison, and remove(int) removes by
	 * index.
	 */
	public void ClearPayList(int tradeinfo){
		for (int i = 0; i < payList.size(); i++) {
			if (payList.get(i) == tradeinfo) {
				payList.remove(i);
				break;
			}
		}
	}

	/**
	 * Matches by substring, not equality, and removes only the first hit in list order. For
	 * example, with entries for "T12" and then "T1", clearing "T1" removes the "T12" entry,
	 * because that string contains "T1".
	 */
	public void ClearTradeIdList(String tradeid){
		for (int i = 0; i < tradeList.size(); i++) {
			if (tradeList.get(i).contains(tradeid)) {
				tradeList.remove(i);
				break;
			}
		}
	}

	/**
	 * Same first-substring-match rule as ClearTradeIdList, applied to the list that also holds
	 * payinfo.
	 */
	public void ClearTradeInfoList(String tradeid){
		for (int i = 0; i < tradeInfoList.size(); i++) {
			if (tradeInfoList.get(i).contains(tradeid)) {
				tradeInfoList.remove(i);
				break;
			}
		}
	}

	/**
	 * Copies tradeList into a new array and logs each entry; an empty list gives an empty array.
	 */
	public String[] GetLostTradeIdList(){
		String[] result = new String[tradeList.size()];
		for (int i = 0; i < tradeList.size(); i++) {
			Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 243) + tradeList.get(i));
			result[i] = tradeList.get(i);
		}
		return result;
	}

	/**
	 * Copies tradeInfoList into a new array, in the order the payments were recorded.
	 */
	public String[] GetLostTradeInfoList(){
		String[] result = new String[tradeInfoList.size()];
		for (int i = 0; i < tradeInfoList.size(); i++) {
			result[i] = tradeInfoList.get(i);
		}
		return result;
	}

	/**
	 * Unboxes payList into a new int array.
	 */
	public int[] GetPayList(){
		int[] result = new int[payList.size()];
		for (int i = 0; i < payList.size(); i++) {
			result[i] = payList.get(i);
		}
		return result;
	}

	public void OpenWebGLGame(String url){
		SdkBridge.getInstance().OpenWebGLGame(url);
	}

	/**
	 * Overload with a double amount and a source code, forwarded to the two-argument bridge bonus.
	 */
	public void TJBonus(double coins,int source){
		SdkBridge.getInstance().bonus(coins,source);
	}

	public void TJChargeResult(String result){
		SdkBridge.getInstance().TJChargeResult(result);
	}

	public void TJCustomEvent(String eventName){
		SdkBridge.getInstance().TJCustomEvent(eventName);
	}

	public void TJEventValue(String eventName,HashMap<String,String> params,int value){
		SdkBridge.getInstance().TJEventValue(eventName,params,value);
	}

	/**
	 * Numeric overload of TJPay; no parsing step, unlike the String version above.
	 */
	public void TJPay(double money,double coins,int source){
		SdkBridge.getInstance().TJPay(money,coins,source);
	}

	public void TJPayAndBuy(double money,String itemName,int amount,double itemPrice,int source){
		SdkBridge.getInstance().TJPayAndBuy(money,itemName,amount,itemPrice,source);
	}

	public void TJProfileSignIn(String userId,String provider){
		SdkBridge.getInstance().profileSignIn(userId,provider);
	}

	public void TJProfileSignOff(){
		SdkBridge.getInstance().profileSignOff();
	}

	public void applicationExit(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().applicationExit();
			}
		});
	}

	/**
	 * Reports an auth result to Unity as code, info and value joined by decoded separators. Empty
	 * or null info sends a wrapped copy of info and returns at once. Otherwise code starts at 1
	 * and value at 0. If the JSON has the code key, code is read. Only when code is 0 and the
	 * payload key is present is that payload decoded with PayloadDecoder and parsed to read value.
	 * For example, code 0 with a decoded payload holding 3 sends 0, info, 3.
	 */
	public void authCertifyCallUnity(String info){
		DebugLog.logDebug(TAG, info);
		// TextUtils.isEmpty treats null as empty, and concatenating a null info gives the text
		// "null" in the payload.
		if (TextUtils.isEmpty(info)) {
			UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 11), Base64DecryptUtils.decrypt(new byte[]{}, 10) + info + Base64DecryptUtils.decrypt(new byte[]{}, 17));
			return;
		}
		int code = 1;
		int value = 0;
		boolean parseFailed = false;
		// The inner catch handles JSON errors by setting parseFailed. The outer catch sees any
		// other Throwable, such as one thrown by PayloadDecoder, sends a failed result and
		// rethrows it to the caller.
		try {
			try {
				JSONObject json = new JSONObject(info);
				if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 243))) {
					code = json.getInt(HexDecryptUtils.decrypt(new byte[]{}, 114));
					if (code == 0 && json.has(HexDecryptUtils.decrypt(new byte[]{}, 173))) {
						String decoded = PayloadDecoder.decode(json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 140)));
						JSONObject data = new JSONObject(decoded);
						if (data.has(Base64DecryptUtils.decrypt(new byte[]{}, 9))) {
							value = data.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 52));
						}
					}
				}
			} catch (JSONException e) {
				// Whatever code was read before the failure is kept, so code 0 followed by a bad
				// payload still reports 0, with "0" as the value.
				parseFailed = true;
				DebugLog.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 195));
			}
		} catch (Throwable t) {
			// report a failed result to Unity before passing the error on
			UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 238), code + HexDecryptUtils.decrypt(new byte[]{}, 214) + info + HexDecryptUtils.decrypt(new byte[]{}, 137) + "0");
			throw t;
		}
		if (parseFailed) {
			UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 5), code + Base64DecryptUtils.decrypt(new byte[]{}, 227) + info + Base64DecryptUtils.decrypt(new byte[]{}, 76) + "0");
		} else {
			UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 185), code + HexDecryptUtils.decrypt(new byte[]{}, 6) + info + Base64DecryptUtils.decrypt(new byte[]{}, 125) + value);
		}
	}

	/**
	 * Returns the bridge's auth state unchanged; replies to certification come back as ActionArgs
	 * code 24.
	 */
	public int authState(){
		return SdkBridge.getInstance().authState();
	}

	public void cashMoney(int type,String openId,String name,float money,int channel){
		SdkBridge.getInstance().cashMoney(type,openId,name,money,channel);
	}

	public void certification(String name,String idCard){
		SdkBridge.getInstance().certification(name,idCard);
	}

	public void checkOrderId(String orderId){
		SdkBridge.getInstance().checkOrderId(orderId);
	}

	/**
	 * Account closing goes through AdLogger.execute like the other UI-facing bridge calls.
	 */
	public void closeAccount(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().closeAccount();
			}
		});
	}

	public void closeAd(final String adName){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().closeAd(adName);
			}
		});
	}

	public void closeAutoPos(String adName){
		SdkBridge.getInstance().closeAutoPos(adName);
	}

	public void closeMSGAD(String adName){
		SdkBridge.getInstance().closeMSGAD(adName);
	}

	/**
	 * Returns whatever string the bridge gives back for the order id.
	 */
	public String consumePayOrder(String orderId){
		return SdkBridge.getInstance().consumePayOrder(orderId);
	}

	/**
	 * Logs state and msg, then sends them joined by a decoded separator; reached through
	 * ActionArgs code 25.
	 */
	public void coolSplashCallUnity(String state,String msg){
		DebugLog.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 254) + state + HexDecryptUtils.decrypt(new byte[]{}, 50) + msg);
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 44), state + Base64DecryptUtils.decrypt(new byte[]{}, 73) + msg);
	}

	public void downloadApp(String url){
		SdkBridge.getInstance().downloadApp(url);
	}

	public void exposure(String adName,String info){
		SdkBridge.getInstance().exposure(adName,info);
	}

	/**
	 * level and reason are final so the Runnable can capture them.
	 */
	public void failLevel(final String level,final String reason){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().failLevel(level,reason);
			}
		});
	}

	public void finishLevel(final String level,final String info){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().finishLevel(level,info);
			}
		});
	}

	public void gameHolidays(){
		SdkBridge.getInstance().gameHolidays();
	}

	public void gameSystemBind(String token,String account,String code,String encryptedData,String iv,int type){
		SdkBridge.getInstance().gameSystemBind(token,account,code,encryptedData,iv,type);
	}

	/**
	 * Map-taking version of gameSystemQuery, also sent under code 1002.
	 */
	public void gameSystemQuery(String token,String pName,String sex,String vipLevel,int level,int hitCount,int winCount,int winType,
								HashMap<String,String> msg,String bigPic,String smallPic,String skin){
		SdkBridge.getInstance().gameSystemLogin(1002,token,pName,sex,vipLevel,level,
				hitCount,winCount,winType,msg,bigPic,smallPic,skin);
	}

	public void getAccountLevel(){
		SdkBridge.getInstance().getAccountLevel();
	}

	public String getAdPositionParam(String adName,String key){
		return SdkBridge.getInstance().getAdPositionParam(adName,key);
	}

	public String getAppKey(){
		return SdkBridge.getInstance().getAppKey();
	}

	public String getAppName(){
		return SdkBridge.getInstance().getAppName();
	}

	public String getAppid(){
		return SdkBridge.getInstance().getAppid();
	}

	public String getAssetsFileData(String fileName){
		return SdkBridge.getInstance().getAssetsFileData(fileName);
	}

	public boolean getAuditSwitch(){
		return SdkBridge.getInstance().getAuditSwitch();
	}

	public int getBannerHeight(String adName){
		return SdkBridge.getInstance().getBannerHeight(adName);
	}

	public void getBlackConfig(String info){
		SdkBridge.getInstance().getBlackConfig(info);
	}

	public int getButtonType(int id){
		return SdkBridge.getInstance().getButtonType(id);
	}

	public String getBuyChannel(){
		return SdkBridge.getInstance().getBuyChannel();
	}

	public String getBuyUserId(){
		return SdkBridge.getInstance().getBuyUserId();
	}

	public void getCashConfig(){
		SdkBridge.getInstance().getCashConfig();
	}

	public String getChannel(){
		return SdkBridge.getInstance().getChannel();
	}

	public int getChargeStatus(){
		return SdkBridge.getInstance().getChargeStatus();
	}

	public void getChatList(){
		SdkBridge.getInstance().getChatList();
	}

	public String getCity(){
		return SdkBridge.getInstance().getCity();
	}

	public String getConfigValue(String key){
		return SdkBridge.getInstance().getConfigValue(key);
	}

	public String getConfigVigameValue(String key){
		return SdkBridge.getInstance().getConfigVigameValue(key);
	}

	public boolean getConsumeOrderSwitch(){
		return SdkBridge.getInstance().getConsumeOrderSwitch();
	}

	public int getCurBatteryLev(){
		return SdkBridge.getInstance().getCurBatteryLev();
	}

	public String getCustomSwitch(String key){
		return SdkBridge.getInstance().getCustomSwitch(key);
	}

	public String getDefaultFeeInfo(){
		return SdkBridge.getInstance().getDefaultFeeInfo();
	}

	public String getDefaultFeeItem(int id){
		return SdkBridge.getInstance().getDefaultFeeItem(id);
	}

	public int getDefaultPayType(){
		return SdkBridge.getInstance().getDefaultPayType();
	}

	public void getDhmInfo(String code){
		SdkBridge.getInstance().getDhmInfo(code);
	}

	public String getDnid(){
		return SdkBridge.getInstance().getDnid();
	}

	public long getElapsedRealtime(){
		return SdkBridge.getInstance().getElapsedRealtime();
	}

	public String getFeeInfoByType(int type){
		return SdkBridge.getInstance().getFeeInfoByType(type);
	}

	public String getFeeItemByTypeAndId(int type,int id){
		return SdkBridge.getInstance().getFeeItemByTypeAndId(type,id);
	}

	public void getGameNoticeConfig(){
		SdkBridge.getInstance().getGameNoticeConfig();
	}

	public int getGiftCtrlFlagUse(int id){
		return SdkBridge.getInstance().getGiftCtrlFlagUse(id);
	}

	public void getHbGroupMsg(int type,String msg){
		SdkBridge.getInstance().getHbGroupMsg(type,msg);
	}

	public int getHideAdFlag(){
		return SdkBridge.getInstance().getHideAdFlag();
	}

	public String getHostUrl(String key,String defaultUrl){
		return SdkBridge.getInstance().getHostUrl(key,defaultUrl);
	}

	public String getImei(){
		return SdkBridge.getInstance().getImei();
	}

	public String getImsi(){
		return SdkBridge.getInstance().getImsi();
	}

	public String getIp(){
		return SdkBridge.getInstance().getIp();
	}

	public int getIsHarmonyOs(){
		return SdkBridge.getInstance().getIsHarmonyOs();
	}

	public boolean getKeyEnable(){
		return SdkBridge.getInstance().getKeyEnable();
	}

	public String getLaunchOption(){
		return SdkBridge.getInstance().getLaunchOption();
	}

	/**
	 * The delegate's Lifecycle is what SdkBridge observes after init, so its events depend on the
	 * delegate calls made in the lifecycle overrides below.
	 */
	@Override
	@NonNull
	public Lifecycle getLifecycle() {
		return gameLifecycle.getLifecycle();
	}

	public void getLoginNoticeConfig(){
		SdkBridge.getInstance().getLoginNoticeConfig();
	}

	public void getLostOrderDataV3(){
		SdkBridge.getInstance().getLostOrderDataV3();
	}

	public String getLsn(){
		return SdkBridge.getInstance().getLsn();
	}

	public void getMailConfig(String info){
		SdkBridge.getInstance().getMailConfig(info);
	}

	public int getMarketType(){
		return SdkBridge.getInstance().getMarketType();
	}

	public int getMusicVolume(){
		return SdkBridge.getInstance().getMusicVolume();
	}

	public String getNativeData(String key){
		return SdkBridge.getInstance().getNativeData(key);
	}

	public int getNetState(){
		return SdkBridge.getInstance().getNetState();
	}

	public String getOaid(){
		return SdkBridge.getInstance().getOaid();
	}

	public String getOpenGLVersion(){
		return SdkBridge.getInstance().getOpenGLVersion();
	}

	public void getOrderDataV3(String orderId){
		SdkBridge.getInstance().getOrderDataV3(orderId);
	}

	public String getPkgName(){
		return SdkBridge.getInstance().getPkgName();
	}

	public String getPrjid(){
		return SdkBridge.getInstance().getPrjid();
	}

	public void getProdouctDataV3(){
		SdkBridge.getInstance().getProdouctDataV3();
	}

	public int getQuestionResState(){
		return SdkBridge.getInstance().getQuestionResState();
	}

	public void getQuestionWinConfig(){
		SdkBridge.getInstance().getQuestionWinConfig();
	}

	public String getRedPacketSwitch(){
		return SdkBridge.getInstance().getRedPacketSwitch();
	}

	public void getReportUserData(){
		SdkBridge.getInstance().getReportUserData();
	}

	public String getSignature(){
		return SdkBridge.getInstance().getSignature();
	}

	public int getSurveyResState(){
		return SdkBridge.getInstance().getSurveyResState();
	}

	public void getSurveyVerForNet(){
		SdkBridge.getInstance().getSurveyVerForNet();
	}

	public void getSurveyWinConfig(){
		SdkBridge.getInstance().getSurveyWinConfig();
	}

	public String getTasksActvitys(){
		return SdkBridge.getInstance().getTasksActvitys();
	}

	public String getUnshippedOrderList(){
		return SdkBridge.getInstance().getUnshippedOrderList();
	}

	public void getUnshippedOrderListInThread(){
		SdkBridge.getInstance().getUnshippedOrderListInThread();
	}

	public String getUpdateInfo(){
		return SdkBridge.getInstance().getUpdateInfo();
	}

	public void getUserSysInfo(String info){
		SdkBridge.getInstance().getUserSysInfo(info);
	}

	public String getUuid(){
		return SdkBridge.getInstance().getUuid();
	}

	public int getVideoLimitOpenNum(){
		return SdkBridge.getInstance().getVideoLimitOpenNum();
	}

	public void getWeChatInfo(int type){
		SdkBridge.getInstance().getWeChatInfo(type);
	}

	public String getWifiSSID(){
		return SdkBridge.getInstance().getWifiSSID();
	}

	public String getXyxConfigString(){
		return SdkBridge.getInstance().getXyxConfigString();
	}

	public boolean grantedPermission(String permission){
		return SdkBridge.getInstance().grantedPermission(permission);
	}

	public void hideUpdateWin(){
		SdkBridge.getInstance().hideUpdateWin();
	}

	public boolean identityCardVerification(String idCard){
		return SdkBridge.getInstance().identityCardVerification(idCard);
	}

	public void initGameConfig(int type){
		SdkBridge.getInstance().initGameConfig(type);
	}

	public boolean isAdBeOpenInLevel(String adName,int level){
		return SdkBridge.getInstance().isAdBeOpenInLevel(adName,level);
	}

	public boolean isAdReady(String adName){
		return SdkBridge.getInstance().isAdReady(adName);
	}

	public boolean isAdTypeExist(String adType){
		return SdkBridge.getInstance().isAdTypeExist(adType);
	}

	public boolean isBillingPointExist(String billingPoint){
		return SdkBridge.getInstance().isBillingPointExist(billingPoint);
	}

	/**
	 * Uses the sdkBridge field instead of getInstance, so it relies on init having run first.
	 */
	public boolean isExistModule(String module){
		return sdkBridge.isExistModule(module);
	}

	public boolean isMoreGameBtn(){
		return SdkBridge.getInstance().isMoreGameBtn();
	}

	public boolean isPayReady(){
		return SdkBridge.getInstance().isPayReady();
	}

	public boolean isSupportExit(){
		return SdkBridge.getInstance().isSupportExit();
	}

	public boolean isSupportSocialAgent(int type){
		return SdkBridge.getInstance().isSupportSocialAgent(type);
	}

	public void kafkaReport(int type,String data){
		SdkBridge.getInstance().kafkaReport(type,data);
	}

	/**
	 * The info string from the callback is dropped; only the boolean travels as ActionArgs code 0
	 * to loginResultCallUnity.
	 */
	public void login(int type){
		SdkBridge.getInstance().login(type, new SdkBridge.ResultCallback() {
			@Override
			public void onResult(boolean result, String info) {
				EventBus.getDefault().post(new ActionArgs(0,result));
			}
		});
	}

	/**
	 * Posts code 2 with both result and info, which event() passes to getUserInfoResultCallUnity.
	 */
	public void loginAndGetUserInfo(int type){
		SdkBridge.getInstance().loginAndGetUserInfo(type, new SdkBridge.ResultCallback() {
			@Override
			public void onResult(boolean result, String info) {
				EventBus.getDefault().post(new ActionArgs(2,result,info));
			}
		});
	}

	public String nativeGetConfigString(){
		return SdkBridge.getInstance().nativeGetConfigString();
	}

	public void netCashAwardCoins(int coins){
		SdkBridge.getInstance().netCashAwardCoins(coins);
	}

	public void netCashBindAL(String account){
		SdkBridge.getInstance().netCashBindAL(account);
	}

	public void netCashCustomWithDraw(String type,float money){
		SdkBridge.getInstance().netCashCustomWithDraw(type,money);
	}

	public void netCashEnterWallet(){
		SdkBridge.getInstance().netCashEnterWallet();
	}

	public void netCashGetCoins(){
		SdkBridge.getInstance().netCashGetCoins();
	}

	public void netCashGetNewWithDraw(String type,String info,float money){
		SdkBridge.getInstance().netCashGetNewWithDraw(type,info,money);
	}

	public void netCashGetPiggly(){
		SdkBridge.getInstance().netCashGetPiggly();
	}

	public void netCashGetPigglyInfo(){
		SdkBridge.getInstance().netCashGetPigglyInfo();
	}

	public void netCashGetRecordRequire(String type){
		SdkBridge.getInstance().netCashGetRecordRequire(type);
	}

	public void netCashGetRequireWithDraw(String type,String info,int amount){
		SdkBridge.getInstance().netCashGetRequireWithDraw(type,info,amount);
	}

	public void netCashGetUserInfo(String type,String info){
		SdkBridge.getInstance().netCashGetUserInfo(type,info);
	}

	public void netCashGetWithDrawConfig(){
		SdkBridge.getInstance().netCashGetWithDrawConfig();
	}

	public void netCashLimitWithdraw(int type,float money){
		// Supplies a decoded constant as the type argument; the overload near the end of the class
		// lets the caller pass the type instead.
		SdkBridge.getInstance().netCashLimitWithdraw(Base64DecryptUtils.decrypt(new byte[]{}, 62),type,money);
	}

	public void netCashLogin(){
		SdkBridge.getInstance().netCashLogin();
	}

	public void netCashQuickAward(int type,String info,int coins){
		SdkBridge.getInstance().netCashQuickAward(type,info,coins);
	}

	public void netCashWXLogin(String code,String encryptedData,String iv,String appid){
		SdkBridge.getInstance().netCashWXLogin(code,encryptedData,iv,appid);
	}

	public void netCashWithDrawCoins(String type,int coins,float money){
		SdkBridge.getInstance().netCashWithDrawCoins(type,coins,money);
	}

	public void netCashWithdraw(int type,float money){
		// Same as netCashLimitWithdraw above: a decoded constant fills the type argument of the
		// three-argument bridge call.
		SdkBridge.getInstance().netCashWithdraw(HexDecryptUtils.decrypt(new byte[]{}, 115),type,money);
	}

	/**
	 * All five arguments are final so the Runnable can capture them before AdLogger.execute runs
	 * it.
	 */
	public void notifyNotification(final int id,final String content,final long delay,final int type,final HashMap<String,String> extras){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().notifyNotification(id,content,delay,type,extras);
			}
		});
	}

	/**
	 * super runs first so Unity and the base activity see the result before the delegate does.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * super.onBackPressed is not called, so back handling is left entirely to the delegate.
	 */
	@Override
	public void onBackPressed() {
		gameLifecycle.onBackPressed();
	}

	/**
	 * When the bridge reports keys disabled, the method returns false and Unity's key handling is
	 * skipped; onPause turns keys off and onResume restores them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!sdkBridge.getKeyEnable()) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!sdkBridge.getKeyEnable()) {
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		gameLifecycle.onNewIntent(this, intent);
	}

	/**
	 * Disables keys with 0L as the second argument when pausing; onResume re-enables them to the
	 * bridge's stored isKey value with 600L.
	 */
	@Override
	public void onPause() {
		super.onPause();
		sdkBridge.setKeyEnable(false, 0L);
		gameLifecycle.onPause(this);
	}

	/**
	 * Picks the result code for requestPermissionsCallUnity. Any request code other than 1 gets 3
	 * and returns without calling super. For request 1 on API 23 or later, 0 means all granted, 1
	 * means a denial whose rationale should not be shown, and 2 means a denial whose rationale
	 * should be shown. For example, if one of two permissions comes back as -1
	 * (PackageManager.PERMISSION_DENIED) and its rationale should be shown, the code is 2.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != 1) {
			requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
			return;
		}
		if (requestCode == 1 && Build.VERSION.SDK_INT >= 23) {
			int denied = 0;
			String deniedPermission = null;
			// If several permissions are denied, the last one in the array decides the rationale
			// check.
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == -1) {
					denied = 1;
					deniedPermission = permissions[i];
				}
			}
			if (denied == 0) {
				requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
			} else if (!shouldShowRequestPermissionRationale(deniedPermission)) {
				requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
			} else {
				requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
			}
		}
		// Reached only for request code 1; below API 23 that request sends nothing to Unity but
		// still calls super.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Restores key handling, moves the delegate to resumed, reports focus as gained, and installs
	 * the tap overlay. test() runs on every resume, so each resume adds another overlay view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		sdkBridge.setKeyEnable(sdkBridge.isKey(), 600L);
		gameLifecycle.onResume(this);
		// Focus is reported as gained here without waiting for the system callback, so the
		// delegate sees focus on each resume.
		onWindowFocusChanged(true);
		test();
	}

	@Override
	public void onStart() {
		super.onStart();
		gameLifecycle.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		gameLifecycle.onStop();
	}

	/**
	 * The delegate gets every focus change after super, and each change is logged.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		gameLifecycle.onWindowFocusChanged(hasFocus);
		DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 69));
	}

	public void openActivityNotice(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openActivityNotice();
			}
		});
	}

	public void openActivityPage(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openActivityPage();
			}
		});
	}

	public void openActivityWeb(final String url,final String title){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openActivityWeb(url,title);
			}
		});
	}

	public void openAd(final String adName){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openAd(adName);
			}
		});
	}

	public void openAppraise(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openAppraise();
			}
		});
	}

	public void openAutoPos(String adName){
		SdkBridge.getInstance().openAutoPos(adName);
	}

	public void openClientCenter(String url,String title,boolean flag){
		SdkBridge.getInstance().openClientCenter(url,title,flag);
	}

	public void openDB(){
		SdkBridge.getInstance().openDB();
	}

	public int openDeepLink(String link){
		return SdkBridge.getInstance().openDeepLink(link);
	}

	public void openDialogWeb(final String url,final String title){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openDialogWeb(url,title);
			}
		});
	}

	public void openExitGame(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openExitGame();
			}
		});
	}

	public void openFeedback(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openFeedback();
			}
		});
	}

	public void openInnerUrl(final String url){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openInnerUrl(url);
			}
		});
	}

	public void openIntegralActivity(){
		SdkBridge.getInstance().openIntegralActivity();
	}

	public void openMarket(final String packageName){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openMarket(packageName);
			}
		});
	}

	public void openMarketPlus(final String packageName,final String marketName){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openMarketPlus(packageName,marketName);
			}
		});
	}

	public void openMiniProgram(final String programId,final String path){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openMiniProgram(programId,path);
			}
		});
	}

	public void openNewIntegralActivity(String info){
		SdkBridge.getInstance().openNewIntegralActivity(info);
	}

	public void openNewIntegralActivityV3(String info){
		SdkBridge.getInstance().openNewIntegralActivityV3(info);
	}

	public boolean openNotificationSettings(){
		return SdkBridge.getInstance().openNotificationSettings();
	}

	public void openPrivacyPolicy(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openPrivacyPolicy();
			}
		});
	}

	public void openQuestionH5(String info){
		SdkBridge.getInstance().openQuestionH5(info);
	}

	public void openQuestionnaire(String info){
		SdkBridge.getInstance().openQuestionnaire(info);
	}

	public void openSurveyH5(String info){
		SdkBridge.getInstance().openSurveyH5(info);
	}

	public void openUrl(final String url){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openUrl(url);
			}
		});
	}

	public void openUserAgreement(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openUserAgreement();
			}
		});
	}

	public void openUserAgreementByWeb(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openUserAgreementByWeb();
			}
		});
	}

	public void openUserAgreementNoCompany(){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openUserAgreementNoCompany();
			}
		});
	}

	/**
	 * The callback pulls status and error text from two decoded JSON keys. If parsing fails, both
	 * stay empty strings and the event is still posted as code 22. openWxCustomerResultCallUnity
	 * then delivers it on the main thread.
	 */
	public void openWxCustomer(String url,String corpId){
		SdkBridge.getInstance().openWxCustomer(url, corpId, new SdkBridge.ResultCallback() {
			@Override
			public void onResult(boolean result, String info) {
				String errMsg = "";
				String status = "";
				try {
					JSONObject json = new JSONObject(info);
					status = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 15));
					errMsg = json.getString(HexDecryptUtils.decrypt(new byte[]{}, 81));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				EventBus.getDefault().post(new ActionArgs(22,status,errMsg));
			}
		});
	}

	// the third parameter is not passed on
	public void openYsAd(final String adName,final int x,int unused,final int width,final int height){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openYsAd(adName,x,width,height);
			}
		});
	}

	/**
	 * Reads an asset file named by a decoded constant and opens its contents as a deep link,
	 * returning the bridge's result code.
	 */
	public int openZfbDp(){
		String assetsFileData = getAssetsFileData(HexDecryptUtils.decrypt(new byte[]{}, 45));
		return SdkBridge.getInstance().openDeepLink(assetsFileData);
	}

	public void orderPay(final int id){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id);
			}
		});
	}

	/**
	 * payType and userData travel with the order id to the bridge's orderPayWithType.
	 */
	public void orderPayWithType(final int id,final int price,final int payType,final String userData){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPayWithType(id,price,payType,userData);
			}
		});
	}

	public void pullLaunchAppList(String info){
		SdkBridge.getInstance().pullLaunchAppList(info);
	}

	public void pvpAdReport(int position){
		SdkBridge.getInstance().pvpAdReport(position);
	}

	public void pvpBindWX(String code,String encryptedData,String iv){
		SdkBridge.getInstance().pvpBindWX(code,encryptedData,iv);
	}

	public void pvpGameStart(String info){
		SdkBridge.getInstance().pvpGameStart(info);
	}

	public void pvpLogin(String code,String encryptedData,String iv){
		SdkBridge.getInstance().pvpLogin(code,encryptedData,iv);
	}

	public void pvpReceiveAward(String info){
		SdkBridge.getInstance().pvpReceiveAward(info);
	}

	public void pvpTicketReport(int type,int count){
		SdkBridge.getInstance().pvpTicketReport(type,count);
	}

	public void pvpWithDraw(String info){
		SdkBridge.getInstance().pvpWithDraw(info);
	}

	public void pvpWithDrawList(int page,int limit){
		SdkBridge.getInstance().pvpWithDrawList(page,limit);
	}

	public boolean redeemEnable(){
		return SdkBridge.getInstance().redeemEnable();
	}

	public void replenishmentPayOrder(){
		SdkBridge.getInstance().replenishmentPayOrder();
	}

	public void reportBalance(int type,int balance){
		SdkBridge.getInstance().reportBalance(type,balance);
	}

	public void reportIntegral(String info){
		SdkBridge.getInstance().reportIntegral(info);
	}

	/**
	 * Logs and then sends an empty payload; reached through ActionArgs code 18.
	 */
	public void requestGetNodeInfoCallUnity(){
		DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 204));
		UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 151), "");
	}

	public void requestPermissions(String permissions){
		SdkBridge.getInstance().requestPermissions(permissions);
	}

	public void requestXyxConfig(String info){
		SdkBridge.getInstance().requestXyxConfig(info);
	}

	public void setALiYunUpData(String data){
		SdkBridge.getInstance().setALiYunUpData(data);
	}

	public void setCommonParameter(String parameter){
		SdkBridge.getInstance().setCommonParameter(parameter);
	}

	public void setConsumeOrderSwitch(boolean enabled){
		SdkBridge.getInstance().setConsumeOrderSwitch(enabled);
	}

	public void setDomainType(int type){
		SdkBridge.getInstance().setDomainType(type);
	}

	public void setGameName(String name){
		SdkBridge.getInstance().setGameName(name);
	}

	/**
	 * One-argument form that fills the token with a decoded constant before calling the
	 * two-argument bridge method.
	 */
	public void setGameSystemUrl(String url){
		SdkBridge.getInstance().setGameSystemUrl(url, HexDecryptUtils.decrypt(new byte[]{}, 147));
	}

	public void setHideAdFlag(int flag){
		SdkBridge.getInstance().setHideAdFlag(flag);
	}

	/**
	 * Passes 0L as the second argument, the same value onPause uses.
	 */
	public void setKeyEnable(boolean enabled){
		SdkBridge.getInstance().setKeyEnable(enabled, 0L);
	}

	public void setLogFlag(boolean flag){
		SdkBridge.getInstance().setLogFlag(flag);
	}

	public void setNodeInfo(String info){
		SdkBridge.getInstance().setNodeInfo(info);
	}

	public void setPayWxFirst(){
		SdkBridge.getInstance().setPayWxFirst();
	}

	public void setPayZfbFirst(){
		SdkBridge.getInstance().setPayZfbFirst();
	}

	public void setSceneName(String name){
		SdkBridge.getInstance().setSceneName(name);
	}

	public void setTjParameter(String parameter){
		SdkBridge.getInstance().setTjParameter(parameter);
	}

	public void setTrackArtifact(String artifact){
		SdkBridge.getInstance().setTrackArtifact(artifact);
	}

	public void shockPhone(){
		SdkBridge.getInstance().shockPhone();
	}

	public void shockPhoneTime(long time){
		SdkBridge.getInstance().shockPhoneTime(time);
	}

	public void showMsgAD(String adName,String info){
		SdkBridge.getInstance().showMsgAD(adName,info);
	}

	public void showPayFailDialog(){
		SdkBridge.getInstance().showPayFailDialog();
	}

	/**
	 * Shows the dialog from the manager that init gave this activity.
	 */
	public void showYXDebugDialog(){
		DebugDialogManager.getInstance().showDialog();
	}

	public void startLevel(final String level){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().startLevel(level);
			}
		});
	}

	public void sumbitRankData(final String rankName,final int value,final int type,final int extra,final int flag){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().sumbitRankData(rankName,value,type,extra,flag);
			}
		});
	}

	// hidden touch area in the top right corner; five taps within two seconds open a debug entry by reflection
	public void test(){
		// Builds a transparent FrameLayout that takes clicks and places it over the content in the
		// top-right corner.
		FrameLayout layout = new FrameLayout(this);
		layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The window is measured from the first tap, not the last. Taps at 0, 400, 800,
				// 1200 and 1600 ms count 1 to 5 and fire the entry. A tap at 2100 ms after a
				// window that started at 0 starts a new window with a count of 1.
				long now = System.currentTimeMillis();
				if (now - clickStartTime < 2000L) {
					clickTime++;
					// Counters are reset before the reflection call, so a failure below still
					// needs five fresh taps to try again.
					if (clickTime >= 5) {
						clickTime = 0;
						clickStartTime = 0L;
						DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 19));
						String className = ConfigStore.getInstance().getValue(HexDecryptUtils.decrypt(new byte[]{}, 77));
						DebugLog.logInfo(TAG, HexDecryptUtils.decrypt(new byte[]{}, 4) + className);
						// The class name and method name come from ConfigStore at tap time. The
						// class needs a public no-argument constructor and a public method that
						// takes one Activity. The method name falls back to a decoded default when
						// the configured one is empty, and any failure, including a null class
						// name, is caught and logged.
						try {
							Class<?> clazz = Class.forName(className);
							Object instance = clazz.newInstance();
							Class[] parameterTypes = {Activity.class};
							Object[] args = {GameActivity.this};
							String methodName = ConfigStore.getInstance().getValueOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 102));
							clazz.getMethod(TextUtils.isEmpty(methodName)
									? Base64DecryptUtils.decrypt(new byte[]{}, 117)
									: methodName, parameterTypes).invoke(instance, args);
						} catch (Exception e) {
							DebugLog.logInfo(TAG, HexDecryptUtils.decrypt(new byte[]{}, 170) + e.toString());
						}
					}
				} else {
					// Covers both the first tap and a tap after the 2000 ms window ran out.
					clickTime = 1;
					clickStartTime = now;
				}
				DebugLog.logInfo(TAG, HexDecryptUtils.decrypt(new byte[]{}, 27) + clickTime);
			}
		});
		// Size 10dp by 60dp, converted to pixels with DeviceUtils; gravity pins the strip to the
		// top-right corner.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DeviceUtils.dpToPx(this, 10.0F), DeviceUtils.dpToPx(this, 60.0F));
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		addContentView(layout, params);
	}

	/**
	 * The payload starts with a decoded prefix, then state, a decoded separator and msg; reached
	 * through ActionArgs code 26.
	 */
	public void unshippedCallUnity(String state,String msg){
		DebugLog.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 71) + state + HexDecryptUtils.decrypt(new byte[]{}, 124) + msg);
		UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 75), HexDecryptUtils.decrypt(new byte[]{}, 147) + state + Base64DecryptUtils.decrypt(new byte[]{}, 48) + msg);
	}

	public void updateADCfg(){
		SdkBridge.getInstance().updateADCfg();
	}

	public void useCDKey(String key){
		SdkBridge.getInstance().useCDKey(key);
	}

	public String wordFilter(String text){
		return SdkBridge.getInstance().wordFilter(text);
	}

	public void wordFilterUpdate(){
		SdkBridge.getInstance().wordFilterUpdate();
	}

	public void xyxAdClickExposure(boolean click,String info){
		SdkBridge.getInstance().xyxAdClickExposure(click,info);
	}

	/**
	 * Turns a JSON object string into a String map and reports it. A value of -1 calls
	 * TJCustomEvent with the map, and any other value calls TJEventValue. Empty keys are skipped,
	 * and getString turns numbers into text. For example, {"a":"1","b":2} with value 5 gives a=1,
	 * b=2 sent with 5. Empty or null jsonParams sends nothing, and any exception is printed and
	 * swallowed.
	 */
	public void TJEventValue(String eventName,String jsonParams,int value){
		try {
			if (!TextUtils.isEmpty(jsonParams)) {
				HashMap<String, String> map = new HashMap<>();
				JSONObject json = new JSONObject(jsonParams);
				Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					String string = json.getString(key);
					if (!TextUtils.isEmpty(key)) {
						map.put(key, string);
					}
				}
				if (value == -1) {
					SdkBridge.getInstance().TJCustomEvent(eventName, map);
				} else {
					SdkBridge.getInstance().TJEventValue(eventName, map, value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Float-money overload that differs from the int-amount version above only in the type of its
	 * last argument.
	 */
	public void netCashGetRequireWithDraw(String type,String info,float money){
		SdkBridge.getInstance().netCashGetRequireWithDraw(type,info,money);
	}

	/**
	 * Caller-supplied type; the two-argument form above fills it with a decoded constant.
	 */
	public void netCashLimitWithdraw(String type,int id,float money){
		SdkBridge.getInstance().netCashLimitWithdraw(type,id,money);
	}

	public void netCashWithdraw(String type,int id,float money){
		SdkBridge.getInstance().netCashWithdraw(type,id,money);
	}

	/**
	 * Passes the ad name and a position and size to the bridge's five-argument openAd.
	 */
	public void openAd(final String adName,final int x,final int y,final int width,final int height){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openAd(adName,x,y,width,height);
			}
		});
	}

	public void openFeedback(final String info){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openFeedback(info);
			}
		});
	}

	/**
	 * Six-argument form that also passes a limit and calls openYsAdLimitSize instead of openYsAd.
	 */
	public void openYsAd(final String adName,final int x,final int y,final int width,final int height,final int limit){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openYsAdLimitSize(adName,x,y,width,height,limit);
			}
		});
	}

	public void orderPay(final int id,final int price){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id,price);
			}
		});
	}

	/**
	 * The JSON is parsed on the calling thread, and only the finished map is captured by the
	 * Runnable. Invalid JSON is printed and nothing is shared. Each value is taken with getString,
	 * so numbers and booleans arrive as text.
	 */
	public void share(String jsonParams){
		try {
			JSONObject json = new JSONObject(jsonParams);
			Iterator<String> iterator = json.keys();
			final HashMap<String, String> params = new HashMap<>();
			while (iterator.hasNext()) {
				String key = iterator.next();
				params.put(key, json.getString(key));
			}
			AdLogger.execute(new Runnable() {
				@Override
				public void run() {
					SdkBridge.getInstance().share(params);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void TJCustomEvent(String eventName,HashMap<String,String> params){
		SdkBridge.getInstance().TJCustomEvent(eventName,params);
	}

	/**
	 * Token-only query: every profile field is sent as an empty string or 0 under code 1002.
	 */
	public void gameSystemQuery(String token){
		SdkBridge.getInstance().gameSystemLogin(1002,token,"","","",0,0,0,0,"","","","");
	}

	public void openFeedback(final String info,final String extra){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().openFeedback(info,extra);
			}
		});
	}

	/**
	 * Each orderPay overload below sends its own argument set to the matching bridge overload
	 * through AdLogger.execute.
	 */
	public void orderPay(final int id,final String userData){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id,userData);
			}
		});
	}

	public void orderPay(final int id,final int price,final String userData){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id,price,userData);
			}
		});
	}

	public void orderPay(final int id,final int price,final int payType,final String userData){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id,price,payType,userData);
			}
		});
	}

	public void orderPay(final int id,final int price,final String name,final String desc,final int payType,
						 final String userData,final String extra1,final String extra2){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id,price,name,desc,payType,userData,extra1,extra2);
			}
		});
	}

	public void orderPay(final int id,final int price,final String name,final String desc,final int payType,
						 final String userData,final String extra1,final String extra2,final String extra3){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id,price,name,desc,payType,userData,extra1,extra2,extra3);
			}
		});
	}

	/**
	 * Map form that lets the caller pass order fields by key.
	 */
	public void orderPay(final HashMap<String,String> params){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(params);
			}
		});
	}

	public void orderPay(final int id,final HashMap<String,String> params){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(id,params);
			}
		});
	}

	/**
	 * String form that hands a single info string to the bridge's orderPay.
	 */
	public void orderPay(final String info){
		AdLogger.execute(new Runnable() {
			@Override
			public void run() {
				SdkBridge.getInstance().orderPay(info);
			}
		});
	}

	/**
	 * Main-thread subscriber for plain String posts. Three decoded markers are checked in order,
	 * and only the first one found in the message is handled. The value is element 1 of split,
	 * with the separator read as a regular expression, so it is the text between the first and
	 * second separators. The second and third branches prefix the value with a decoded string
	 * before sending.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void event(String message){
		if (!TextUtils.isEmpty(message) && message.contains(HexDecryptUtils.decrypt(new byte[]{}, 157))) {
			String value = message.split(Base64DecryptUtils.decrypt(new byte[]{}, 130))[1];
			UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 214), value);
		} else if (!TextUtils.isEmpty(message) && message.contains(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
			// Separator and prefix are decoded constants that differ from those of the first
			// branch.
			String value = message.split(HexDecryptUtils.decrypt(new byte[]{}, 94))[1];
			UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 45) + value);
		} else if (!TextUtils.isEmpty(message) && message.contains(HexDecryptUtils.decrypt(new byte[]{}, 195))) {
			// Third marker; a message containing none of the three markers, or an empty one, is
			// ignored.
			String value = message.split(HexDecryptUtils.decrypt(new byte[]{}, 121))[1];
			UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 116) + value);
		}
	}


}
