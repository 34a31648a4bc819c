/*
 * Forwards app lifecycle, purchase, level and custom event calls to a list of AnalyticsSdk
 * implementations. Their class names are read from XML config strings when the application
 * attaches its base context. Most methods just loop over that list, but the event, level and
 * player-level calls also pass an event id and an optional attribute map to BehaviorAgent through
 * reportEvent, which checks only once whether that agent can be obtained. The list is filled only
 * in applicationAttachBaseContext, so calls made before it reach no listener, and init runs its
 * body once per instance.
 */
package com.brinotix.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.util.DeviceInfoUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import SdkRoot.core.core.AnalyticsSdk;
import SdkRoot.core.common.common.manager.ConfigManager;
import SdkRoot.core.common.base.manager.EmptyPlaceholder;
import app.core.util.runtime.common.PrefsStore;
import SdkRoot.core.common.base.utils.AdConfigReader;
import app.util.AppInfoProvider;
import sdkroot.analytics.agent.BehaviorAgent;

public class AnalyticsManager extends EmptyPlaceholder {

	/**
	 * Filled by registerListener in config order; within one loadListeners call each class name is
	 * registered at most once.
	 */
	private final List<AnalyticsSdk> listeners = new ArrayList<>();

	// -1: not checked yet, 0: behavior SDK unavailable, 1: behavior SDK available
	private int mBehaviorSDKState = -1;
	
	/**
	 * Set by the first init call so that later calls return early; nothing resets it.
	 */
	private boolean initialized;

	@Override
	public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		for (AnalyticsSdk listener : listeners) {
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	@Override
	public void activityOnCreate(Activity activity) {
		for (AnalyticsSdk listener : listeners) {
			listener.onCreate(activity);
		}
	}

	@Override
	public void activityOnDestroy(Activity activity) {
		for (AnalyticsSdk listener : listeners) {
			listener.onDestroy(activity);
		}
	}

	@Override
	public void activityOnPause(Activity activity) {
		for (AnalyticsSdk listener : listeners) {
			listener.onPause(activity);
		}
	}

	@Override
	public void activityOnResume(Activity activity) {
		for (AnalyticsSdk listener : listeners) {
			listener.onResume(activity);
		}
	}

	@Override
	public void applicationAttachBaseContext(Application application, Context base) {
		// Listeners are loaded before the loop so each new one receives this callback; a second
		// call appends to the list without clearing it.
		loadListeners(application);
		for (AnalyticsSdk listener : listeners) {
			listener.applicationAttachBaseContext(application);
		}
	}

	@Override
	public void applicationOnCreate(Application application) {
		for (AnalyticsSdk listener : listeners) {
			listener.applicationOnCreate(application);
		}
	}

	@Override
	public void bonus(double amount, int gameCoin) {
		for (AnalyticsSdk listener : listeners) {
			listener.bonus(amount, gameCoin);
		}
	}

	@Override
	public void bonus(String currency, int amount, double pointPrice, int source) {
		for (AnalyticsSdk listener : listeners) {
			listener.bonus(currency, amount, pointPrice, source);
		}
	}

	@Override
	public void buy(String item, int count, double price) {
		for (AnalyticsSdk listener : listeners) {
			listener.buy(item, count, price);
		}
	}

	@Override
	public void event(Context context, String id) {
		//特定前缀的事件附带计数，超过上限时另加标记。
		if(!TextUtils.isEmpty(id) && id.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 43))){
			// The count is capped for the prefixed ids: a count of 57 stores "40" under one key
			// and adds a flag entry, while 12, or exactly 40, stores the count under another key.
			// In every case the raw count is also stored at 133, and the map overload then reports
			// the event, so listeners get the three-argument event instead of the two-argument
			// one.
			HashMap<String, String> map = new HashMap<String, String>();
			int eventCount = AppInfoProvider.getInstance().getEventCount();
			if(eventCount>40){
				String value = 40+"";
				map.put(HexDecryptUtils.decrypt(new byte[]{}, 84),value);
				map.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 215));
			}else{
				String value = eventCount+"";
				map.put(HexDecryptUtils.decrypt(new byte[]{}, 234),value);
			}
			String value = eventCount+"";
			map.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), value);
			this.event(context, id, map);
			return;
		}
		// Ids without the prefix, including null or empty ones, go to each listener's two-argument
		// event and to reportEvent with no attributes.
		for (AnalyticsSdk listener : listeners) {
			listener.event(context, id);
		}
		reportEvent(id, null);
	}

	@Override
	public void event(Context context, String id, String value) {
		// A null value falls back to the two-argument overload, so the prefix handling applies
		// there too.
		if (value == null) {
			event(context, id);
			return;
		}
		for (AnalyticsSdk listener : listeners) {
			listener.event(context, id, value);
		}
		// The agent receives the value keyed by the event id itself; for example, id "a" with
		// value "b" reports {a=b}.
		HashMap<String, String> map = new HashMap<String, String>(1);
		map.put(id, value);
		reportEvent(id, map);
	}

	@Override
	public void event(Context context, String id, HashMap<String, String> data) {
		try {
			// Copying a null data map throws a NullPointerException, which the catch swallows, so
			// nothing is sent. Each listener and reportEvent get their own copy, so one listener's
			// changes cannot reach the others. A throw from one listener skips the remaining
			// listeners and reportEvent.
			HashMap<String, String> hashMap = new HashMap<String, String>(data);
			for (AnalyticsSdk listener : listeners) {
				listener.event(context, id, new HashMap<String, String>(hashMap));
			}
			reportEvent(id, new HashMap<String, String>(hashMap));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void eventValue(Context context, String name, HashMap<String, String> attributes, int duration) {
		// Unlike event, this call is not passed to reportEvent.
		for (AnalyticsSdk listener : listeners) {
			listener.eventValue(context, name, attributes, duration);
		}
	}

	@Override
	public void failLevel(String levelLable, String reason) {
		for (AnalyticsSdk listener : listeners) {
			listener.failLevel(levelLable, reason);
		}
		// The label is appended to a fixed prefix to form one attribute-less event id;
		// finishLevel, startLevel and setPlayerLevel do the same with their own prefixes.
		reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 45) + levelLable, null);
	}

	@Override
	public void finishLevel(String levelLable, String value) {
		for (AnalyticsSdk listener : listeners) {
			listener.finishLevel(levelLable, value);
		}
		reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 17) + levelLable, null);
	}

	@Override
	public void init(Context context) {
		if(initialized){
			return;
		}
		initialized = true;
		// Listeners are initialized first so they can receive the events sent below.
		for (AnalyticsSdk listener : listeners) {
			listener.init(context);
		}
		// A stored value of 0, which is also the default when nothing is stored, sets the flag to
		// 1 and sends a one-time event; the event at 208 is sent on every first init of this
		// instance.
		int appState = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 214), 0);
		if (appState == 0) {
			PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 103), 1);
			event(context,
					Base64DecryptUtils.decrypt(new byte[]{}, 70));
		}
		event(context, HexDecryptUtils.decrypt(new byte[]{}, 35));
	}

	@Override
	public void limitedEvent(Context context, String id, HashMap<String, String> value) {
		// A non-null map is changed in place, so the caller sees the added device entries.
		if (value == null) {
			value = new HashMap<>();
		} 
		// The SSID is stored as returned, even if null, while the volumes and battery level become
		// text through string concatenation.
		String bssid = DeviceInfoUtils.getWifiSsid();
		value.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), bssid);
		String mvv = "" + DeviceInfoUtils.getMediaVolume();
		value.put(HexDecryptUtils.decrypt(new byte[]{}, 117),mvv );
		String rvv = "" + DeviceInfoUtils.getRingerVolume();
		value.put(Base64DecryptUtils.decrypt(new byte[]{}, 67),rvv );
		String batteryLevel = ""+DeviceInfoUtils.getBatteryLevel();
		value.put(HexDecryptUtils.decrypt(new byte[]{}, 233), batteryLevel);
		// Every listener gets the same map instance, and nothing goes to reportEvent.
		for (AnalyticsSdk listener : listeners) {
			listener.event(context, id, value);
		}
	}

	public void onPageEnd(String pageName) {
		for (AnalyticsSdk listener : listeners) {
			listener.onPageEnd(pageName);
		}
	}

	public void onPageStart(String pageName) {
		for (AnalyticsSdk listener : listeners) {
			listener.onPageStart(pageName);
		}
	}

	@Override
	public void pay(double cash, double source, int coin) {
		for (AnalyticsSdk listener : listeners) {
			listener.pay(cash, source, coin);
		}
	}

	@Override
	public void pay(double cash, String source, int coin, double pointPrice, int pointAmount) {
		for (AnalyticsSdk listener : listeners) {
			listener.pay(cash, source, coin, pointPrice, pointAmount);
		}
	}

	public void profileSignIn(String uid) {
		for (AnalyticsSdk listener : listeners) {
			listener.profileSignIn(uid);
		}
	}

	public void profileSignIn(String provider, String uid) {
		for (AnalyticsSdk listener : listeners) {
			listener.profileSignIn(provider, uid);
		}
	}

	public void profileSignOff() {
		for (AnalyticsSdk listener : listeners) {
			listener.profileSignOff();
		}
	}

	@Override
	public void setAccountId(String id) {
		for (AnalyticsSdk listener : listeners) {
			listener.setAccountId(id);
		}
	}

	@Override
	public void setFirstLaunchEvent(Context context, List<String> segs) {
		for (AnalyticsSdk listener : listeners) {
			listener.setFirstLaunchEvent(context, segs);
		}
	}

	@Override
	public void setOpenGLContext(GL10 gl) {
		for (AnalyticsSdk listener : listeners) {
			listener.setOpenGLContext(gl);
		}
	}

	@Override
	public void setPlayerLevel(int level) {
		for (AnalyticsSdk listener : listeners) {
			listener.setPlayerLevel(level);
		}
		reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 184) + level, null);
	}

	@Override
	public void startLevel(String levelLable) {
		for (AnalyticsSdk listener : listeners) {
			listener.startLevel(levelLable);
		}
		reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 107) + levelLable, null);
	}

	public void trackCommonParameter(Map<String, Object> parameters) {
		for (AnalyticsSdk listener : listeners) {
			listener.trackCommonParameter(parameters);
		}
	}

	public void trackCustomParameter(String commonParameterKey) {
		for (AnalyticsSdk listener : listeners) {
			listener.trackCustomParameter(commonParameterKey);
		}
	}

	public static AnalyticsManager getInstance() {
		// Casts the instance that EmptyPlaceholder.getInstance returns for this class.
		return (AnalyticsManager) EmptyPlaceholder.getInstance(AnalyticsManager.class);
	}

	@Override
	public void use(String item, int count, double price) {
		for (AnalyticsSdk listener : listeners) {
			listener.use(item, count, price);
		}
	}

	private void loadListeners(Context context) {
		List<String> classNames = new ArrayList<>();
		try {
			// A null or empty list returns early, so no listener is registered.
			List<String> configs = AdConfigReader.readConfigList(context, ConfigManager.getInstance().getConfig(Base64DecryptUtils.decrypt(new byte[]{}, 98)));
			if (configs == null || configs.size() == 0) {
				return;
			}
			for (String config : configs) {
				// Each string is parsed as its own XML document from its bytes in the platform
				// default charset, and the text of the first element with the given tag is taken
				// as a class name.
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document document = builder.parse(new ByteArrayInputStream(config.getBytes()));
				Element sdkElement = document.getDocumentElement();
				if (sdkElement == null) {
					continue;
				}
				Element analyticsElement = (Element) sdkElement.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 244)).item(0);
				// Duplicate names across configs are kept once, in first-seen order.
				if (analyticsElement != null && !classNames.contains(analyticsElement.getTextContent())) {
					classNames.add(analyticsElement.getTextContent());
				}
			}
		} catch (IOException e) {
			// A failure in one config stops the loop, but names collected before it are still
			// registered below.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		for (String className : classNames) {
			this.registerListener(className, context);
		}
	}

	private void registerListener(String name, Context context) {
		if (name == null) {
			return;
		}
		// Uses this class's loader; names that fail to load, do not implement AnalyticsSdk, or
		// lack an accessible no-argument constructor are silently skipped.
		ClassLoader loader = getClass().getClassLoader();
		try {
			Class<?> clazz = AnalyticsSdk.class;
			Class<?> c = loader.loadClass(name);
			if (clazz.isAssignableFrom(c)) {
				AnalyticsSdk listener = (AnalyticsSdk) c.newInstance();
				listeners.add(listener);
			}
		} catch (Exception e) {
		}
	}
	
	public void reportEvent(String eventId, HashMap<String, String> mapEventValue){
		// The state is set to 0 before the probe, so any Throwable, such as a linkage error when
		// the class is absent, leaves it at 0 and later calls skip the agent without trying again.
		if(mBehaviorSDKState==-1){
			mBehaviorSDKState = 0;
			try {
				BehaviorAgent.getInstance();
				mBehaviorSDKState  = 1;
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		if(mBehaviorSDKState==1){
			// The map may be null here, as the two-argument event and the level calls pass null.
			BehaviorAgent.getInstance().event(eventId, mapEventValue);
		}
	}
	
}
