/*
 * Gathers shared service instances into public static fields so callers can reach them without
 * querying the locator themselves. Each field is filled once, in the static initializer, by asking
 * ServiceLocator.INSTANCE for the instance keyed by that field's declared type. The initializer
 * runs when the JVM first initializes this class, so the locator must be able to answer for all
 * twenty-nine types before any field here is first read.
 */
package app.core.util.runtime.locator;

import app.core.util.runtime.net.AdInfo;
import SdkRoot.core.ad.util.json.CompactionJob;
import app.util.AppLaunchHelper;
import app.core.util.runtime.common.FeedAdManager;
import app.util.AdDelegate;
import app.core.util.runtime.common.OrderDataV3;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.common.AdFlagReader;
import app.core.util.runtime.common.AdConstants;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdCardView;
import app.core.util.runtime.event.DownloadQueue;
import app.core.util.runtime.support.AdLogger;
import app.core.util.runtime.net.IpCityLocator;
import app.core.util.runtime.net.AdFacade;
import app.core.util.runtime.net.AdRegistry;
import app.core.util.runtime.locator.impl.AssetConfigLoader;
import app.util.AdConfigReader;
import app.util.AdExecutors;
import app.util.AppInfoProvider;
import app.core.util.runtime.locator.impl.SdkRoot;
import app.core.util.runtime.base.BaseSingleton;
import app.core.util.runtime.common.callback.GameSdkBridge;
import app.core.util.runtime.locator.impl.AdViewSupplier;
import app.util.FileCacheManager;
import app.util.AdSource;
import app.core.util.runtime.support.MainHandler;
import app.util.DeviceProbe;
import app.core.util.runtime.locator.impl.CoreService;

/**
 * The fields are not final, so any code can replace a reference after initialization, and every
 * later reader sees the replacement.
 */
public class ServiceRefs {
	public static DeviceProbe deviceProbe;
	public static FileCacheManager fileCacheManager;
	public static IpCityLocator ipCityLocator;
	public static PrefsStore prefsStore;
	public static AdViewSupplier adViewSupplier;
	public static AdConstants adConstants;
	public static AdLogger adLogger;
	public static AppInfoProvider appInfoProvider;
	public static BaseSingleton baseActivity;
	public static AdRegistry adRegistry;
	public static OrderDataV3 orderDataV3;
	public static AdFacade adFacade;
	public static AdFlagReader adFlagReader;
	public static AdSource adSource;
	public static FeedAdManager feedAdManager;
	/**
	 * The name differs from its type; the locator key used for this field is DownloadQueue.class.
	 */
	public static DownloadQueue adEvent2;
	public static AdInfo adInfo;
	public static GameSdkBridge gameSdkBridge;
	public static AppLaunchHelper appLaunchHelper;
	public static CompactionJob compactionJob;
	public static AdConfigReader adConfigReader;
	public static AssetConfigLoader assetConfigLoader;
	public static Logger2 logger2;
	/**
	 * As with adEvent2, the name differs from its type; the locator key is MainHandler.class.
	 */
	public static MainHandler adManager2;
	public static SdkRoot sdkRoot;
	public static AdCardView adCardView;
	public static AdDelegate adDelegate;
	public static AdExecutors adExecutors;
	public static CoreService coreService;

	// Resolves every shared instance once from the locator.
	static {
		// Holding the singleton in a local keeps every lookup below on one locator instance.
		ServiceLocator locator = ServiceLocator.INSTANCE;
		// If any get call throws, class initialization fails with ExceptionInInitializerError, and
		// later uses of ServiceRefs fail with NoClassDefFoundError, leaving none of these fields
		// usable.
		deviceProbe = locator.get(DeviceProbe.class);
		fileCacheManager = locator.get(FileCacheManager.class);
		ipCityLocator = locator.get(IpCityLocator.class);
		prefsStore = locator.get(PrefsStore.class);
		adViewSupplier = locator.get(AdViewSupplier.class);
		adConstants = locator.get(AdConstants.class);
		adLogger = locator.get(AdLogger.class);
		appInfoProvider = locator.get(AppInfoProvider.class);
		baseActivity = locator.get(BaseSingleton.class);
		adRegistry = locator.get(AdRegistry.class);
		orderDataV3 = locator.get(OrderDataV3.class);
		adFacade = locator.get(AdFacade.class);
		adFlagReader = locator.get(AdFlagReader.class);
		adSource = locator.get(AdSource.class);
		feedAdManager = locator.get(FeedAdManager.class);
		adEvent2 = locator.get(DownloadQueue.class);
		adInfo = locator.get(AdInfo.class);
		gameSdkBridge = locator.get(GameSdkBridge.class);
		appLaunchHelper = locator.get(AppLaunchHelper.class);
		compactionJob = locator.get(CompactionJob.class);
		adConfigReader = locator.get(AdConfigReader.class);
		assetConfigLoader = locator.get(AssetConfigLoader.class);
		logger2 = locator.get(Logger2.class);
		adManager2 = locator.get(MainHandler.class);
		sdkRoot = locator.get(SdkRoot.class);
		adCardView = locator.get(AdCardView.class);
		adDelegate = locator.get(AdDelegate.class);
		adExecutors = locator.get(AdExecutors.class);
		// Until this block completes, other threads that touch ServiceRefs wait on class
		// initialization, so they never observe a partly filled set of fields.
		coreService = locator.get(CoreService.class);
	}
}
