/*
 * Holds a flat record of int, float and string values plus a map of extra entries, and converts it
 * from and to a string map. The map constructor sends each known key to its setter, parsing
 * numbers where the setter takes one, and keeps unknown keys in the extra map. toMap writes the
 * record under keys from the decrypt helpers and then adds the extra entries. Several accessors
 * read or write a field with a different name, so a value lands in the field its setter writes.
 * bindAd copies the type and level of an ad controller.
 */
package app.bootstrap.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.pelsalix.ads.AbstractAdController;

import java.util.HashMap;
import java.util.Map;

public class PayParams
{
  /**
   * Defaults are set here: backStack 1, level and currentActivity -1, resultCode -4, iconView 1.0,
   * other numbers 0, and strings empty.
   */
  public int backStack = 1;
  public int actionHandler = 0;
  public int level = -1;
  public int currentActivity = -1;
  public int coverBitmap = 0;
  public String billingId = "";
  public String listeners = "";
  public int resultCode = -4;
  public String orderId = "";
  public String currentScreen = "";
  public String closeView = "";
  public int descView = 0;
  public float price = 0.0F;
  public float iconView = 1.0F;
  public String userData = "";
  public String rootView = "";
  /**
   * Holds entries whose key the constructor did not recognise, plus any added with putLog.
   */
  public HashMap<String, String> logs = new HashMap<>();
  
  public PayParams()
  {
  }
  
  /**
   * Entries with a null key or value are skipped. HashMap gives no fixed order, so when two
   * entries write the same field, whichever is visited last wins.
   */
  public PayParams(HashMap<String, String> paramHashMap)
  {
    for (Map.Entry<String, String> localEntry : paramHashMap.entrySet())
    {
      String str1 = localEntry.getKey();
      String str2 = localEntry.getValue();
      if ((str1 != null) && (str2 != null)) {
        // Resolve the key to its setter; unknown keys are kept in the log map
        int keyIndex = -1;
        // A hash match alone is not enough: the equals check must also pass. A string with the
        // same hash but other text leaves keyIndex at -1, and the entry goes to logs.
        switch (str1.hashCode())
        {
        case -1349088399: 
          if (str1.equals(HexDecryptUtils.decrypt(new byte[0], 69))) {
            keyIndex = 0;
          }
          break;
        case -1067372129: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 60))) {
            keyIndex = 1;
          }
          break;
        case -934964668: 
          if (str1.equals(HexDecryptUtils.decrypt(new byte[0], 79))) {
            keyIndex = 2;
          }
          break;
        case -859355419: 
          if (str1.equals(HexDecryptUtils.decrypt(new byte[0], 215))) {
            keyIndex = 3;
          }
          break;
        case -787923275: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 230))) {
            keyIndex = 4;
          }
          break;
        case -787902631: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 26))) {
            keyIndex = 5;
          }
          break;
        case -787406846: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 17))) {
            keyIndex = 6;
          }
          break;
        case -619304987: 
          if (str1.equals(HexDecryptUtils.decrypt(new byte[0], 93))) {
            keyIndex = 7;
          }
          break;
        case -516318940: 
          if (str1.equals(HexDecryptUtils.decrypt(new byte[0], 58))) {
            keyIndex = 8;
          }
          break;
        case -266011147: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 101))) {
            keyIndex = 9;
          }
          break;
        case 106442723: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 5))) {
            keyIndex = 10;
          }
          break;
        case 273184065: 
          if (str1.equals(HexDecryptUtils.decrypt(new byte[0], 132))) {
            keyIndex = 11;
          }
          break;
        case 722137681: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 171))) {
            keyIndex = 12;
          }
          break;
        case 1356282241: 
          if (str1.equals(HexDecryptUtils.decrypt(new byte[0], 188))) {
            keyIndex = 13;
          }
          break;
        case 1359712126: 
          if (str1.equals(Base64DecryptUtils.decrypt(new byte[0], 224))) {
            keyIndex = 14;
          }
          break;
        default: 
          break;
        }
        switch (keyIndex)
        {
        case 0: 
          setRootView(str2);
          break;
        case 1: 
          setBuildDeviceInfo(str2);
          break;
        case 2: 
          setCurrentScreen(str2);
          break;
        case 3: 
          // setDebugMode can also overwrite currentScreen, so with this key and the current-screen
          // key in one map, the final text depends on which entry comes last.
          setDebugMode(Integer.parseInt(str2));
          break;
        case 4: 
          // This key's value ends up in billingId.
          setErrorHandler(str2);
          break;
        case 5: 
          setListeners(str2);
          break;
        case 6: 
          // Cases 3, 6, 7, 10, 13 and 14 parse an int, and 8 and 11 a float. A value such as "abc"
          // throws NumberFormatException out of the constructor, so no object is returned.
          setActionHandler(Integer.parseInt(str2));
          break;
        case 7: 
          setDescView(Integer.parseInt(str2));
          break;
        case 8: 
          // The parsed float is stored in price.
          setAttributes(Float.parseFloat(str2));
          break;
        case 9: 
          // This key's value is stored in userData.
          setActionListeners(str2);
          break;
        case 10: 
          setCurrentActivity(Integer.parseInt(str2));
          break;
        case 11: 
          setIconView(Float.parseFloat(str2));
          break;
        case 12: 
          setCloseView(str2);
          break;
        case 13: 
          setCoverBitmap(Integer.parseInt(str2));
          break;
        case 14: 
          setBackStack(Integer.parseInt(str2));
          break;
        default: 
          putLog(str1, str2);
          break;
        }
      }
    }
  }
  
  /**
   * The result is an anonymous HashMap subclass whose initializer reads the given record through
   * its getters. level has no setter here, so only the field default or bindAd sets the value
   * written for it.
   */
  public static HashMap<String, String> toMap(final PayParams paramActivityProvider)
  {
    HashMap<String, String> localHashMap = new HashMap<String, String>()
    {
      {
        // Numbers go out as text: level -1 becomes "-1", and iconView 1.0F becomes "1.0".
        String str1 = String.valueOf(paramActivityProvider.getBackStack());
        put(HexDecryptUtils.decrypt(new byte[0], 33), str1);
        String str2 = String.valueOf(paramActivityProvider.getActionHandler());
        put(HexDecryptUtils.decrypt(new byte[0], 182), str2);
        String str3 = String.valueOf(paramActivityProvider.getLevel());
        put(HexDecryptUtils.decrypt(new byte[0], 13), str3);
        String str4 = String.valueOf(paramActivityProvider.getCurrentActivity());
        put(Base64DecryptUtils.decrypt(new byte[0], 242), str4);
        String str5 = String.valueOf(paramActivityProvider.getCoverBitmap());
        put(Base64DecryptUtils.decrypt(new byte[0], 219), str5);
        // Values wrapped in String.valueOf give the text "null" for a null field, while listeners,
        // orderId, closeView, userData and rootView go in as they are, so a null there becomes a
        // null value.
        String str6 = String.valueOf(paramActivityProvider.getBillingId());
        put(HexDecryptUtils.decrypt(new byte[0], 213), str6);
        String str7 = paramActivityProvider.getListeners();
        put(HexDecryptUtils.decrypt(new byte[0], 250), str7);
        String str8 = String.valueOf(paramActivityProvider.getDebugMode());
        put(Base64DecryptUtils.decrypt(new byte[0], 207), str8);
        String str9 = paramActivityProvider.getBuildDeviceInfo();
        put(HexDecryptUtils.decrypt(new byte[0], 137), str9);
        String str10 = String.valueOf(paramActivityProvider.getCurrentScreen());
        put(HexDecryptUtils.decrypt(new byte[0], 53), str10);
        String str11 = paramActivityProvider.getCloseView();
        put(HexDecryptUtils.decrypt(new byte[0], 46), str11);
        String str12 = String.valueOf(paramActivityProvider.getDescView());
        put(Base64DecryptUtils.decrypt(new byte[0], 223), str12);
        String str13 = String.valueOf(paramActivityProvider.getAttributes());
        put(HexDecryptUtils.decrypt(new byte[0], 178), str13);
        String str14 = String.valueOf(paramActivityProvider.getIconView());
        put(HexDecryptUtils.decrypt(new byte[0], 16), str14);
        String str15 = paramActivityProvider.getActionListeners();
        put(Base64DecryptUtils.decrypt(new byte[0], 81), str15);
        String str16 = paramActivityProvider.getRootView();
        put(Base64DecryptUtils.decrypt(new byte[0], 168), str16);
      }
    };
    // Extra entries with a null or empty key, or a null value, are left out. They are put after
    // the named keys, so an extra entry whose key equals a named one replaces it.
    for (Map.Entry<String, String> localEntry : paramActivityProvider.getLogs().entrySet())
    {
      String str1 = localEntry.getKey();
      String str2 = localEntry.getValue();
      if ((str1 != null) && (!str1.equals("")) && (str2 != null)) {
        localHashMap.put(str1, str2);
      }
    }
    return localHashMap;
  }
  
  public void bindAd(AbstractAdController paramAbstractAdController)
  {
    // Overwrites actionHandler with the controller's type and level with its level; level has no
    // other setter.
    this.actionHandler = paramAbstractAdController.getType();
    this.level = paramAbstractAdController.getLevel();
  }
  
  public void putLog(String paramString1, String paramString2)
  {
    this.logs.put(paramString1, paramString2);
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public String getCurrentScreen()
  {
    return this.currentScreen;
  }
  
  public HashMap<String, String> getLogs()
  {
    return this.logs;
  }
  
  public String getActionListeners()
  {
    // Reads userData, the field that setActionListeners writes.
    return this.userData;
  }
  
  public String getCloseView()
  {
    return this.closeView;
  }
  
  public String getBuildDeviceInfo()
  {
    // Reads orderId, the field that setBuildDeviceInfo writes.
    return this.orderId;
  }
  
  public String getListeners()
  {
    return this.listeners;
  }
  
  public int getDescView()
  {
    return this.descView;
  }
  
  public String getBillingId()
  {
    return this.billingId;
  }
  
  public int getDebugMode()
  {
    // Reads resultCode, the field that setDebugMode writes.
    return this.resultCode;
  }
  
  public int getActionHandler()
  {
    return this.actionHandler;
  }
  
  public float getAttributes()
  {
    // Reads price, the field that setAttributes writes.
    return this.price;
  }
  
  public float getIconView()
  {
    return this.iconView;
  }
  
  public int getCoverBitmap()
  {
    return this.coverBitmap;
  }
  
  public int getBackStack()
  {
    return this.backStack;
  }
  
  public String getRootView()
  {
    return this.rootView;
  }
  
  public int getCurrentActivity()
  {
    return this.currentActivity;
  }
  
  public void setBackStack(int paramInt)
  {
    this.backStack = paramInt;
  }
  
  public void setActionHandler(int paramInt)
  {
    this.actionHandler = paramInt;
  }
  
  public void setCurrentActivity(int paramInt)
  {
    this.currentActivity = paramInt;
  }
  
  public void setCoverBitmap(int paramInt)
  {
    this.coverBitmap = paramInt;
  }
  
  public void setBuildDeviceInfo(String paramString)
  {
    // A null becomes "", as in setCurrentScreen and setCloseView, so these three fields never hold
    // null; the other string setters store null as given.
    if (paramString == null) {
      paramString = "";
    }
    this.orderId = paramString;
  }
  
  public void setListeners(String paramString)
  {
    this.listeners = paramString;
  }
  
  public void setRootView(String paramString)
  {
    this.rootView = paramString;
  }
  
  public void setErrorHandler(String paramString)
  {
    // Writes billingId, which getBillingId reads.
    this.billingId = paramString;
  }
  
  public void setDescView(int paramInt)
  {
    this.descView = paramInt;
  }
  
  public void setDebugMode(int paramInt)
  {
    String str;
    // resultCode is stored first, so it keeps every code, including those with no screen text.
    this.resultCode = paramInt;
    // Only the codes -1, -2 and -3 also replace the current screen text
    switch (paramInt)
    {
    default: 
      // Returning here skips the assignment below, so a code such as 0 or the default -4 leaves
      // currentScreen as it was.
      return;
    case -3: 
      str = HexDecryptUtils.decrypt(new byte[0], 5);
      break;
    case -2: 
      str = HexDecryptUtils.decrypt(new byte[0], 2);
      break;
    case -1: 
      str = Base64DecryptUtils.decrypt(new byte[0], 224);
    }
    this.currentScreen = str;
  }
  
  public void setCurrentScreen(String paramString)
  {
    if (paramString == null) {
      paramString = "";
    }
    this.currentScreen = paramString;
  }
  
  public void setIconView(float paramFloat)
  {
    this.iconView = paramFloat;
  }
  
  public void setAttributes(float paramFloat)
  {
    this.price = paramFloat;
  }
  
  public void setCloseView(String paramString)
  {
    if (paramString == null) {
      paramString = "";
    }
    this.closeView = paramString;
  }
  
  public void setActionListeners(String paramString)
  {
    this.userData = paramString;
  }
}
