/*
 * Static facade that passes game analytics calls straight to the AnalyticsManager singleton.
 * Generic events, valued events and the first-launch event also pass the application context from
 * AppGlobals. Level, page, profile, payment, purchase, item-use and bonus calls pass their
 * arguments on unchanged and take no context. No state is kept here, so any ordering rules come
 * from the manager alone.
 */
package com.talmetec.tracking;

import com.brinotix.analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.launch.AppGlobals;

/**
 * All members are static, and no instance is ever needed.
 */
public final class AnalyticsTracker {

    /**
     * 记录事件
     * @param eventName 事件名
     */
    public static void logEvent(String eventName) {
        AnalyticsManager.getInstance().event(AppGlobals.getContext(), eventName);
    }

    /**
     * 记录事件
     * @param eventName 事件名
     * @param extMap 事件的附加信息
     */
    public static void logEventWithMap(String eventName, HashMap<String, String> extMap) {
        AnalyticsManager.getInstance().event(AppGlobals.getContext(), eventName, extMap);
    }

    /**
     * 记录事件
     * @param eventName 事件名
     * @param eventExt 事件附加信息
     */
    public static void logEventWithValue(String eventName, String eventExt) {
        AnalyticsManager.getInstance().event(AppGlobals.getContext(), eventName, eventExt);
    }

    /**
     * 记录事件(带有数字型)
     * @param eventName 事件名
     * @param extMap 事件的附加信息
     * @param objValue 数字型
     */
    public static void logEventValue(String eventName, HashMap<String, String> extMap, int objValue) {
        // objValue is passed as an int, while the other details travel as strings in extMap.
        AnalyticsManager.getInstance().eventValue(AppGlobals.getContext(), eventName, extMap, objValue);
    }

    /**
     * 设置首次启动事件，使用map的所有key
     */
    public static void trackFirstLaunch(HashMap<String, String> map) {
        // Only the map's keys are forwarded, and its values are dropped. A null map throws
        // NullPointerException here.
        Set<String> keys = map.keySet();
        ArrayList<String> keyList = new ArrayList<String>();
        // The list follows HashMap iteration order, which is unspecified. For example, {a=1, b=2}
        // may be passed as [b, a].
        keyList.addAll(keys);
        AnalyticsManager.getInstance().setFirstLaunchEvent(AppGlobals.getContext(),
                keyList);
    }

    /**
     * 设置玩家级别
     */
    public static void setPlayerLevel(int playerLevel) {
        AnalyticsManager.getInstance().setPlayerLevel(playerLevel);
    }

    /**
     * 记录玩家开始等级
     */
    public static void trackLevelStart(String level) {
        AnalyticsManager.getInstance().startLevel(level);
    }

    /**
     * 记录玩家失败等级
     */
    public static void trackLevelFail(String level, String levelCause) {
        // levelCause is a free-form string and is passed on without checks.
        AnalyticsManager.getInstance().failLevel(level, levelCause);
    }

    /**
     * 记录玩家完成等级
     */
    public static void trackLevelFinish(String level, String durationInSeconds) {
        // The duration arrives as a String, not a number, and is not parsed here.
        AnalyticsManager.getInstance().finishLevel(level, durationInSeconds);
    }

    /**
     * 页面开始时调用
     * @param pageName 页面名
     */
    public static void trackPageStart(String pageName) {
        // The page name is passed on as given, and no start/end pairing is tracked in this class.
        AnalyticsManager.getInstance().onPageStart(pageName);
    }

    /**
     * 页面结束时调用
     * @param pageName 页面名
     */
    public static void trackPageEnd(String pageName) {
        AnalyticsManager.getInstance().onPageEnd(pageName);
    }

    /**
     * 游戏内玩家退出登陆
     */
    public static void signOffProfile() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    /**
     * 游戏内玩家登陆
     */
    public static void signInProfileById(String profileId) {
        // This is the single-argument profileSignIn overload. signInProfile below adds a provider.
        AnalyticsManager.getInstance().profileSignIn(profileId);
    }

    /**
     * 游戏内玩家登陆
     */
    public static void signInProfile(String provider, String profileId) {
        AnalyticsManager.getInstance().profileSignIn(provider, profileId);
    }

    /**
     * 记录玩家的充值事件
     */
    public static void recordPayment(double cashAmount, String virtualCoinName, int currencyAmount,
                                     double realCurrencyType, int paymentType) {
        // The five values are passed positionally, so their order must match the manager's pay
        // overload. Note that realCurrencyType is a double.
        AnalyticsManager.getInstance().pay(cashAmount, virtualCoinName, currencyAmount, realCurrencyType, paymentType);
    }

    /**
     * 记录购买行为
     */
    public static void recordPurchase(String virtualCurrencyName, int itemAmount, double currencyAmount) {
        AnalyticsManager.getInstance().buy(virtualCurrencyName, itemAmount, currencyAmount);
    }

    /**
     * 记录玩家使用物品
     */
    public static void recordItemUse(String item, int amount, double price) {
        AnalyticsManager.getInstance().use(item, amount, price);
    }

    /**
     * 记录玩家奖励
     */
    public static void recordBonusSimple(double amountDubCurrency, int cause) {
        // This is the two-argument bonus overload, with no item name or item amount.
        AnalyticsManager.getInstance().bonus(amountDubCurrency, cause);
    }

    /**
     * 记录玩家奖励
     */
    public static void recordBonus(String item, int amount, double amountDubCurrency, int cause) {
        AnalyticsManager.getInstance().bonus(item, amount, amountDubCurrency, cause);
    }

    /**
     * 记录玩家的充值事件，不带虚拟货币名称
     */
    public static void recordPaymentSimple(double cashAmount, double currencyAmount, int paymentType) {
        // This three-argument pay overload takes currencyAmount as a double, whereas recordPayment
        // passes an int and a currency name.
        AnalyticsManager.getInstance().pay(cashAmount, currencyAmount, paymentType);
    }


}
