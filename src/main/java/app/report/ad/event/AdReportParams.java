/*
 * Turns an AdReportEvent into a JSON report: buildParams writes each event field as text into the
 * caller's map under keys from the decrypt helpers, then mapToJson copies the whole map into a new
 * JSONObject, including any entries the caller had put there beforehand.
 */
package app.report.ad.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

public class AdReportParams {
    public static JSONObject mapToJson(Map<String, String> params) {
        JSONObject json = new JSONObject();
        // The try wraps the whole loop, so a JSONException from put stops the copying, and the
        // entries copied up to then are still returned.
        try {
            // 遍历Map并添加到JSONObject中
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The map is changed in place, so the caller still sees these entries after the call.
     */
    public static JSONObject buildParams(AdReportEvent event, Map<String, String> params) {
        String id = event.getId() + "";
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 74), id);
        String adLabel = event.getLabel();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 6), adLabel);
        // getSource, getPlacement and getAction must not return null here, or the a() call throws;
        // the builder's defaults are never null.
        String adSource = event.getSource().a();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 66), adSource);
        String adPlacement = event.getPlacement().a();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 223), adPlacement);
        String adType = event.getAction().a();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), adType);
        String result = event.getContent();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 119), result);
        String time = event.getTime() + "";
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), time);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 9));
        return mapToJson(params);
    }
}
