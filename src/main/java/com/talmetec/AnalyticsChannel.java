/*
 * Reports analytics through the Umeng SDK behind the BaseAnalyticsChannel contract. isAvailable
 * initializes AnalyticsReporter and returns true. trackEvent maps the event id to a type, copies
 * the caller's parameters into a new map, adds app details from AppInfo, wraps the result with
 * AnalyticsReporter.buildEventParams and sends it through MobclickAgent. The two revenue methods
 * pass their arguments to UMGameAgent.pay, and the lifecycle and ad callbacks do nothing.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.config.AppInfo;

import java.util.HashMap;

import analytics.agent.BaseAnalyticsChannel;
import app.core.core.analytics.AnalyticsReporter;
import app.core.util.runtime.support.Logger2;

public class AnalyticsChannel extends BaseAnalyticsChannel
{
    private static final String logTag = null;

    @Override
    public boolean isAvailable(Context content)
    {
        Logger2.log(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 97),com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 159));
        // The reporter is initialized on every call, before true is returned.
        AnalyticsReporter.init(content);
        return true;
    }

    @Override
    public void trackEvent(Context context, String eventId, HashMap<String, String> parameters)
    {
        Logger2.log(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 151),com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 229) + eventId);

        HashMap<String, Object> map = new HashMap<>();

        // The type stays empty unless eventId equals one of the six strings compared below, and
        // only the first match applies. An empty type later selects the plain send under the raw
        // eventId. eventId must be non-null, since equals is called on it.
        String type = "";
        if (eventId.equals(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 60)))
        {
            type = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 209);
        }else if(eventId.equals(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 221))){
            type = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 178);
        }else if(eventId.equals(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 175))){
            type = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 25);
        }else if(eventId.equals(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 113))){
            type = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 145);
        }else if(eventId.equals(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 183))){
            type = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 151);
        }else if(eventId.equals(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 214))){
            type = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 119);
        }

        // parameters must be non-null. Its entries are copied into the new map, so the caller's
        // map itself is not changed here. One decrypted key is skipped.
        for (String key : parameters.keySet())
        {
            if (com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 44).equals(key))
            {
                // this key is not forwarded
            }else{
                String value = parameters.get(key);

                // matching keys are sent as integers when their value parses as one
                if (key.contains(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 115)) && !TextUtils.isEmpty(value))
                {
                    try
                    {
                        // For example, "42" is stored as the Integer 42. "12.5", "abc" or
                        // "3000000000" (beyond int range) make valueOf throw, and the catch keeps
                        // the original string.
                        int v = Integer.valueOf(value);
                        map.put(key, v);
                    }catch (Exception e){
                        map.put(key,value);
                    }
                }else{
                    map.put(key,value);
                }
            }
        }


        // These puts come after the copy loop, so app id, channel and version overwrite any caller
        // parameter that has the same key.
        map.put(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 209), AppInfo.getAppId());

        map.put(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 67), AppInfo.getChannel());

        map.put(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 94), AppInfo.getVersion());

        // The user id and device id are added only when non-empty. When one is empty, any caller
        // value under that key stays as copied.
        if(!TextUtils.isEmpty(AppInfo.getUserId()))
        {
            map.put(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 200),AppInfo.getUserId());
        }


        if(!TextUtils.isEmpty(AppInfo.getDeviceId()))
        {
            map.put(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 130),AppInfo.getDeviceId());
        }


        Logger2.log(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 70),com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 166) + eventId + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 227) + type + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 105) + map.toString());

        // The wrapped params are built once and shared by every onEventObject call below.
        HashMap<String, Object> prams = AnalyticsReporter.buildEventParams(map);
        if(type.length() > 0)
        {
            // For three of the typed event ids, an extra event is sent first. Its name joins
            // decrypted text, a caller parameter and the type. A missing parameter is joined as
            // the text "null".
            if(eventId.equals(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 61))||eventId.equals(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 160)) ||eventId.equals(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 23)))
            {
                MobclickAgent.onEventObject(context,com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 173) + parameters.get(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 98)) + com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 43) + type,prams);
            }

            // value starts as a caller parameter and is replaced by fixed text when the type
            // contains a given substring. The event name then joins a parameter, value and type,
            // and any null among them appears as "null".
            String value = parameters.get(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 75));

            if(type.contains(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 26)))
            {
                value = com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 157);
            }
            MobclickAgent.onEventObject(context, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 63) + parameters.get(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 50)) + com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 153) + value + com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 231) + type,prams);
        }else{
            // Events with no mapped type go out under their own id with the same wrapped params.
            MobclickAgent.onEventObject(context, eventId, prams);
        }
    }

    @Override
    public void recordRevenue(double price, String orderId, int amount, double avgPrice, int contentType)
    {
        // All five arguments are forwarded unchanged, with no checks here.
        UMGameAgent.pay(price, orderId, amount, avgPrice, contentType);
    }

    @Override
    public void reportPrice(double money,double coin,int source)
    {
        // Uses the three-argument pay overload, again forwarding the arguments unchanged.
        UMGameAgent.pay(money,coin,source);
    }

    /**
     * This activity callback and the ones that follow have empty bodies, so this channel does
     * nothing on these lifecycle events.
     */
    @Override
    public void onActivityCreated(Activity activity)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {

    }

    /**
     * Ad loading and showing are empty here, so calls through this channel have no effect.
     */
    @Override
    public void loadAd(Context ctx, String adSpace, String adType)
    {

    }

    @Override
    public void showAd(Context ctx, String adSpace)
    {

    }
}
