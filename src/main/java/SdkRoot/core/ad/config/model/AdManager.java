package SdkRoot.core.ad.config.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import SdkRoot.core.ad.util.json.CompactionJob;

public class AdManager {

    public static class GameSdkBridge {
        public final ArrayList<Integer> codes = new ArrayList<>();
        public final ArrayList<String> tags = new ArrayList<>();

        public GameSdkBridge() {

        }

        public boolean parse(JSONObject obj) {
            String notes_compact= CompactionJob.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 200), "");

            try {
                JSONArray arr = obj.getJSONArray(HexDecryptUtils.decrypt(new byte[]{(byte) 0xe6, (byte) 0x8f, (byte) 0xeb, (byte) 0x98}, 149));
                for (int i = 0; i < arr.length(); i++) {
                    this.tags.add(arr.getString(i));

                }

                if (obj.has(Base64DecryptUtils.decrypt(new byte[]{}, 223))) {
                    JSONArray codes = obj.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 71));
                    for (int i = 0; i < codes.length(); i++) {
                        this.codes.add(codes.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }

    }

    public static class ImageLoadCallback {
        public String name;
        public String type;
        public String content;
        public int priority;

        public final HashMap<String, String> params = new HashMap<String, String>();
        public HashMap<String, String> extras = null;
        public String[] parts = null;

        public ImageLoadCallback() {
        }

        public boolean parse(JSONObject obj) {
            String wallet_trim = CompactionJob.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 169), "");
            name = wallet_trim;

            String setting_increase = CompactionJob.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 236), "");
            type = setting_increase;

            String launcher_increase = CompactionJob.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 223), "");
            content = launcher_increase;

            int service_compress = CompactionJob.optInt(obj, Base64DecryptUtils.decrypt(new byte[]{}, 231), 100);
            priority = service_compress;

            String cfg = CompactionJob.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 223), "");

            if(!TextUtils.isEmpty(cfg)) {
                parts = cfg.split(HexDecryptUtils.decrypt(new byte[]{}, 163));
            }

            params.put(HexDecryptUtils.decrypt(new byte[]{}, 58), name);
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 146), type);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), content);
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 2), priority + "");

            if(parts != null) {
                String temp = "";
                for (String val : parts) {
                    temp = temp + val;
                    temp = temp + HexDecryptUtils.decrypt(new byte[]{}, 159);
                }
                temp = temp.substring(0, temp.length() - 1);
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 174), temp);
            }

            if(obj.has(Base64DecryptUtils.decrypt(new byte[]{}, 222))) {
                try {
                    extras = new HashMap<String, String>();
                    JSONObject ext = obj.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 174));
                    JSONArray keys = ext.names();
                    if(keys != null) {
                        for (int i = 0; i < keys.length(); i++) {
                            extras.put(keys.getString(i), ext.getString(keys.getString(i)));
                            params.put(keys.getString(i), ext.getString(keys.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    public static class AdInfo {
        public String id;
        public String url;
        public String title;
        public int duration;
        public String label;


        public AdInfo() {

        }

        public boolean parse(JSONObject obj) {
            id= CompactionJob.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 190), "");
            url= CompactionJob.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 150), "");
            String cache = CompactionJob.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 79), "");
            title= CompactionJob.optString(obj, HexDecryptUtils.decrypt(new byte[]{}, 47), "");
            int w = CompactionJob.optInt(obj, HexDecryptUtils.decrypt(new byte[]{}, 114), -1);

            duration = CompactionJob.optInt(obj, Base64DecryptUtils.decrypt(new byte[]{}, 21), -1);


            return true;
        }



        // getters begin
        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getDuration() {
            return duration;
        }

        public String getLabel() {
            return label;
        }

        public String getId() {return id;}
    }

    public static class FileCacheManager {

        public String name;
        public final ArrayList<AdInfo> infos = new ArrayList<>();

        public boolean parse(JSONObject obj) {
            String callback_compact= CompactionJob.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 6), "");
            name = callback_compact;

            String account_compress= CompactionJob.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 216), "");
            String wallet_encode=  CompactionJob.optString(obj, Base64DecryptUtils.decrypt(new byte[]{}, 204), "");

            if(obj.has(Base64DecryptUtils.decrypt(new byte[]{}, 219))) {
                try {
                    JSONArray arr = obj.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 38));
                    this.parseInfos(arr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                return false;
            }

            return true;
        }

        public void parseInfos(JSONArray arr) {
            for(int i = 0 ; i < arr.length(); i++) {
                try {
                    AdInfo ad = new AdInfo();
                    ad.label = name;
                    if(ad.parse(arr.getJSONObject(i))) {
                        this.infos.add(ad);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        public AdInfo findInfo(String id) {
            if(infos.size() > 0) {
                for(int i = 0; i < infos.size(); i++) {
                    AdInfo info = infos.get(i);
                    if(info.getId().equalsIgnoreCase(id))
                        return info;
                }
            }
            return null;
        }
    }

    public class AdListener extends ArrayList<ImageLoadCallback> {}

    public static class FeedAdManager extends ArrayList<GameSdkBridge> {}

    public static class AdEvent2 extends ArrayList<FileCacheManager> {}

    public String coverBitmap;
    public boolean currentActivity;
    public final AdEvent2 backStack = new AdEvent2();
    public final AdListener application = new AdListener();
    public final FeedAdManager actionHandler = new FeedAdManager();

    public AdManager() {
        byte[] t1 = new byte[]{  };
        HexDecryptUtils.decrypt(t1, 8);
        currentActivity = false;
    }

    public final boolean parseBackStack(JSONArray jsonArray) {
        backStack.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                FileCacheManager fileCacheManager = new FileCacheManager();
                if (fileCacheManager.parse(jsonArray.getJSONObject(i))) {
                    backStack.add(fileCacheManager);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.length() > 0;
    }

    public String getCoverBitmap() {
        return coverBitmap;
    }

    public AdInfo findAdInfo(String name, String keyword) {

        if((backStack.size()> 0) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(keyword)) {
            for (int i = 0; i < backStack.size(); i++) {
                    if(backStack.get(i) != null) {
                        if(backStack.get(i).name.toLowerCase().equals(name.toLowerCase())) {
                            return backStack.get(i).findInfo(keyword);
                        }
                }
            }
        }

        return null;
    }

    public final boolean parseApplications(JSONArray jsonArray) {
        application.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                ImageLoadCallback imageLoadCallback = new ImageLoadCallback();
                if (imageLoadCallback.parse(jsonArray.getJSONObject(i))) {
                    application.add(imageLoadCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonArray.length() > 0;
    }

    public final boolean parseActions(JSONArray arr) {
        actionHandler.clear();
        for(int i = 0; i < arr.length(); i++) {
            try {
                GameSdkBridge action = new GameSdkBridge();
                if(action.parse(arr.getJSONObject(i))) {
                    actionHandler.add(action);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return arr.length() > 0;
    }

    public final boolean parseJson(String jsonStr) {
        boolean successCache = false;
        boolean successApp = false;
        boolean successAction = false;

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 46))) {
                successCache = parseBackStack(jsonObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 159)));
            }

            if (jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
                successApp = parseApplications(jsonObject.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 93)));
            }

            if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
                successAction = parseActions(jsonObject.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 184)));
            }

            if (jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 36))) {
                currentActivity = jsonObject.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 188)) == 1;
            }

            // These values are read but not kept
            if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 168))) {
                jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 19));
            }
            if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 130))) {
                jsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 144));
            }
            if (jsonObject.has(HexDecryptUtils.decrypt(new byte[]{}, 209))) {
                jsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 101));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return successCache && successApp && successAction;
    }

    // 加载
    public static AdManager load(@NonNull Context context) {
        String data = readAsset(context);
        AdManager ret = parse(data);
        if(ret != null && ret.currentActivity) {
            return ret;
        }

        data = readXmlText(context);
        AdManager newManager = parse(data);
        if(newManager != null) {
            ret = newManager;
        }

        return ret;
    }

    public static String readAsset(@NonNull Context ctx) {
        String ret = null;
        final String assetName = Base64DecryptUtils.decrypt(new byte[]{}, 106);

        try {
            String files[] = ctx.getAssets().list("");
            boolean found = false;
            if(files != null) {
                for (String file : files) {
                    if (file.equals(assetName)) {
                        found = true;
                        break;
                    }
                }
            }

            if(found) {
                InputStream inputStream = ctx.getAssets().open(assetName);
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                ret = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }


    public static String readXmlText(@NonNull Context context){
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 207);
        File xmlFile = new File(filePath);
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        try {
            InputStream stream = new FileInputStream(xmlFile);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document document = builder.parse(stream);
            Element root = document.getDocumentElement();

            NodeList nodes = root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 131));
            Element element = (Element) nodes.item(0);
            if(element != null) {
                return element.getTextContent();
            }
        } catch (Exception e) {

        }

        return null;
    }

    public static AdManager parse(String data) {
        if(TextUtils.isEmpty(data)) {
            return null;
        } else {
            AdManager ret = new AdManager();

            ret.coverBitmap = data;
            if(!ret.parseJson(data)) {
                ret = null;
            }

            return ret;
        }
    }


}
