/*
 * Every method here forwards its arguments to gdtadv along with a fixed integer index. Instance
 * methods pass the flag 0 and this ahead of their own arguments. Static methods pass 1, and the
 * static check and name methods take the manager as an explicit parameter instead of this. The
 * public fields and the concurrent collections at the end hold the object's state, but nothing in
 * this class body reads or writes them directly.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.model.AdInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

// Method bodies are dispatched through gdtadv by index.
public class AdConfigManager {

	/**
	 * Because init runs here, every instance, including the one InstanceHolder builds, has been
	 * through dispatch index 291 before the constructor returns.
	 */
	public AdConfigManager()
	{
		init();
	}

	/**
	 * This does not read InstanceHolder.INSTANCE. The object comes entirely from gdtadv index 289,
	 * and the cast throws ClassCastException if that call yields some other type.
	 */
	public static AdConfigManager getInstance()
	{
		return (AdConfigManager) gdtadv.getobjresult(289, 1);
	}

	private void init()
	{
		gdtadv.getVresult(291, 0, this);
	}


	private void reportEvent(int code, String url, String payload, int type, AdInfo event)
	{
		gdtadv.getVresult(278, 0, this, code, url, payload, type, event);
	}


	private void logMessage(String url, String payload)
	{
		gdtadv.getVresult(287, 0, this, url, payload);
	}


	/**
	 * Static form of a stack check that takes the manager explicitly. It dispatches to index 282,
	 * while the instance checkStack uses 281.
	 */
	public static boolean checkStackStatic(AdConfigManager manager, int level, StackTraceElement[] stack, String id, String[] tag, int version)
	{
		return gdtadv.getZresult(282, 1, manager, level, stack, id, tag, version);
	}

	public static boolean checkCallerStatic(AdConfigManager manager, StackTraceElement[] stack, String id, int version)
	{
		return gdtadv.getZresult(283, 1, manager, stack, id, version);
	}

	public static String[] getNames(AdConfigManager manager)
	{
		return (String[]) gdtadv.getobjresult(286, 1, manager);
	}


	private void recordMessage(String url, String payload)
	{
		gdtadv.getVresult(279, 0, this, url, payload);
	}


	private void recordEvent(String url, String payload, String type, int code)
	{
		gdtadv.getVresult(280, 0, this, url, payload, type, code);
	}


	private boolean checkStack(int level, StackTraceElement[] stack, String id, String[] tag, int version)
	{
		return gdtadv.getZresult(281, 0, this, level, stack, id, tag, version);
	}

	private boolean checkCaller(StackTraceElement[] stack, String id, int version)
	{
		return gdtadv.getZresult(284, 0, this, stack, id, version);
	}

	private boolean appendStack(StackTraceElement[] stack, StringBuilder builder, boolean append, String id)
	{
		return gdtadv.getZresult(285, 0, this, stack, builder, append, id);
	}


	private void logEvent(String url, String payload, String type, int code)
	{
		gdtadv.getVresult(288, 0, this, url, payload, type, code);
	}

	private void removeKey(String url)
	{
		gdtadv.getVresult(290, 0, this, url);
	}


	private void loadKey(String url)
	{
		gdtadv.getVresult(292, 0, this, url);
	}

	public int indexOf(String url)
	{
		return gdtadv.getIresult(293, 0, this, url);
	}


	public void clear()
	{
		gdtadv.getVresult(294, 0, this);
	}

	public void put(String key, int value)
	{
		gdtadv.getVresult(295, 0, this, key, value);
	}

	public int size()
	{
		return gdtadv.getIresult(296, 0, this);
	}


	public int getCount(String url)
	{
		return gdtadv.getIresult(297, 0, this, url);
	}

	/**
	 * Computed once, during class initialisation, before any instance exists.
	 */
	public static final String TAG = Base64DecryptUtils.decrypt(new byte[] {}, 48);
	public JSONObject config;
	public String[] values;
	public String[] urls;
	public String[] keys;
	public String[] names;
	public boolean initialized;

	/**
	 * The JVM initialises this holder class lazily and only once, so INSTANCE is created on first
	 * access to InstanceHolder without explicit locking.
	 */
	public static class InstanceHolder {
		public static AdConfigManager INSTANCE = new AdConfigManager();

		public static AdConfigManager getInstance() {
			return INSTANCE;
		}
	}

	/**
	 * Both collections are thread-safe, so they can be read and changed from several threads
	 * without outside locking. counters maps a string to an int, the same shape as put's
	 * parameters.
	 */
	public CopyOnWriteArrayList<String> listeners;
	public ConcurrentHashMap<String, Integer> counters;
}
