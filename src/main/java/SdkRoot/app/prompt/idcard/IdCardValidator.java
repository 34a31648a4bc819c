/*
 * Checks an identity number string step by step and returns a message string for the first check
 * that fails. validateIdCard first normalizes the input to a 17-character body, then checks that
 * body with isIdCardFormat and its embedded date with isBirthDate. Next it range-checks the date
 * against the current time and looks up the first two characters in the table built by
 * getAreaCodes. Finally, for 18-character input, it compares the last character with one computed
 * from a weighted digit sum.
 */
package SdkRoot.app.prompt.idcard;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证数据验证
 *
 */
public class IdCardValidator {

	//验证身份证号正则表达式
	public static boolean isIdCardFormat(String cardnumber){
	 	// The pattern is compiled again on every call, and matches() requires the whole input to
	 	// fit the pattern, not just part of it; a null input throws NullPointerException.
	 	Pattern p = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 91));
     	Matcher m = p.matcher(cardnumber);
     	if (m.matches()){
     		return true;
     	}else{
     		return false;
     	}
	}


	//验证出生日期正则表达式	
	public static boolean isBirthDate(String datestr){
		// As in isIdCardFormat, the whole string must match; validateIdCard passes it year, month
		// and day joined by separator strings.
		Pattern p = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 55));//解析数据是否为时间类型
     	Matcher m = p.matcher(datestr);
     	if (m.matches()){
     		return true;
     	}else{
     		return false;
     	}
	}

	
	//验证整体格式
	public static String validateIdCard(String idNumber){

	    // checkCode has 11 entries, one for each remainder 0 to 10 of the sum mod 11 taken below,
	    // and factor has 17 entries, one weight per character of id17.
	    String[] checkCode = {HexDecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 137), Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 53)};
	    String[] factor = {Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 198), HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 19), Base64DecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 116), HexDecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 110)};
	   
		try{
			// Any other length is rejected before substring calls that assume at least 15
			// characters.
			if(idNumber.length()!=15&&idNumber.length()!=18){
	     			return HexDecryptUtils.decrypt(new byte[]{}, 131);
	     			   }
			
			String id17 = ""; 
		     if(idNumber.length()==18){
		    	 id17 = idNumber.substring(0, 17); 
		     } else if(idNumber.length()==15){
		    	 // For 15-character input, a fixed string goes between the first six characters
		    	 // and the remaining nine, so the offsets used below mean the same thing for both
		    	 // lengths.
		    	 id17 = idNumber.substring(0, 6) + HexDecryptUtils.decrypt(new byte[]{}, 201) + idNumber.substring(6, 15);
		     }
		     
		     if(isIdCardFormat(id17)==false){
		    	 return Base64DecryptUtils.decrypt(new byte[]{}, 231);
		     }
		       
		     // Characters 6 to 13 of id17 hold the date; if they were 19900101, dateStr is 1990,
		     // monthStr is 01 and dayStr is 01.
		     String dateStr = id17.substring(6, 10);  
		     String monthStr= id17.substring(10, 12);
		     String dayStr= id17.substring(12, 14);   
		        
		     if (isBirthDate(dateStr + HexDecryptUtils.decrypt(new byte[]{}, 171) + monthStr + HexDecryptUtils.decrypt(new byte[]{}, 164)+dayStr)==false){
		    	 return HexDecryptUtils.decrypt(new byte[]{}, 117);
		     }

		     GregorianCalendar gc = new GregorianCalendar();
		     SimpleDateFormat s = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 82)); 
		     // Rejects a birth year more than 150 years before the current year (a gap of 151
		     // fails) and a date later than now, since now minus the parsed time is then negative;
		     // a parse failure throws into the catch below.
		     if ( (gc.get(Calendar.YEAR) - Integer.parseInt(dateStr)) > 150 || (gc.getTime().getTime()-  s.parse(dateStr + Base64DecryptUtils.decrypt(new byte[]{}, 201)+monthStr + HexDecryptUtils.decrypt(new byte[]{}, 40)+dayStr).getTime())<0){
		    	 return Base64DecryptUtils.decrypt(new byte[]{}, 238);
		     }
		        
		     // These checks only bound month to 1..12 and day to 1..31, so on their own they
		     // accept day 31 for any month.
		     if ( Integer.parseInt(monthStr)>12 || Integer.parseInt(monthStr)==0){
		    	 return Base64DecryptUtils.decrypt(new byte[]{}, 240);
		     }
		       
		     if (Integer.parseInt(dayStr)>31 || Integer.parseInt(dayStr)==0){
		    	 return HexDecryptUtils.decrypt(new byte[]{}, 118);
		     }

		     // A new table is built on each call, and only the presence of the key is tested; the
		     // stored values are never read here.
		     Hashtable areacodeList = getAreaCodes();
		     if (areacodeList.get(id17.substring(0, 2))==null){
		    	 return Base64DecryptUtils.decrypt(new byte[]{}, 214);
		     }

					// 加权求和计算校验位
					int[] factorArr = new int[17];
					int output[]= new int[17];
					for(int i=0;i<17;i++){ 
						// Each weight string must parse as an int, otherwise NumberFormatException
						// goes to the catch below.
						factorArr[i] = Integer.parseInt(factor[i]);
					}
					
					for(int i=0;i<17;i++){
						char[] charArray = id17.toCharArray();
						char code =charArray[i];
						// Each character of id17 must be a decimal digit for parseInt to succeed;
						// a non-digit throws NumberFormatException.
						int j = Integer.parseInt(String.valueOf(code));
			
						output[i] = factorArr[i]*j;
						
					}
					
					int iSum = 0;
					for(int i=0;i<17;i++){
						iSum += output[i] ;
					}
					
					// The sum of non-negative products is non-negative, so iCheck is always within
					// 0..10 and indexes checkCode safely; a sum of 100 gives 1 and selects
					// checkCode[1].
					int iCheck = iSum % 11;
					
					String finalString = id17 + checkCode[iCheck];
				
					// The whole rebuilt string is compared, so any change in the first 17
					// characters or the last one fails; 15-character input has no stored check
					// character and skips this comparison.
					if (idNumber.length()==18 && finalString.equals(idNumber) == false) {
					 	return HexDecryptUtils.decrypt(new byte[]{}, 37);
					}
		   
		}catch(Exception ex){
			// Parse failures from parseInt or SimpleDateFormat land here and are only printed,
			// after which control reaches the final return.
			ex.printStackTrace();
		}
		// Reached when no earlier check returned a message.
		return Base64DecryptUtils.decrypt(new byte[]{}, 253);
	}

	public static Hashtable getAreaCodes(){
	   // Keys are two-character prefixes matched against the start of id17 in validateIdCard; each
	   // put with an existing key replaces that key's earlier value.
	   Hashtable areacodeList  = new Hashtable();
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 78),Base64DecryptUtils.decrypt(new byte[]{}, 225));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 159),HexDecryptUtils.decrypt(new byte[]{}, 121));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 102),Base64DecryptUtils.decrypt(new byte[]{}, 247));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 236),Base64DecryptUtils.decrypt(new byte[]{}, 65));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 83),Base64DecryptUtils.decrypt(new byte[]{}, 13));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 251),HexDecryptUtils.decrypt(new byte[]{}, 81));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 25),HexDecryptUtils.decrypt(new byte[]{}, 110));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 164),Base64DecryptUtils.decrypt(new byte[]{}, 81));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 189),HexDecryptUtils.decrypt(new byte[]{}, 34));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 238),Base64DecryptUtils.decrypt(new byte[]{}, 123));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 108),HexDecryptUtils.decrypt(new byte[]{}, 123));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 164),HexDecryptUtils.decrypt(new byte[]{}, 113));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 146),Base64DecryptUtils.decrypt(new byte[]{}, 181));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 232),HexDecryptUtils.decrypt(new byte[]{}, 252));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 27),HexDecryptUtils.decrypt(new byte[]{}, 49));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 127),HexDecryptUtils.decrypt(new byte[]{}, 58));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 194),Base64DecryptUtils.decrypt(new byte[]{}, 75));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 140),HexDecryptUtils.decrypt(new byte[]{}, 204));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 125),Base64DecryptUtils.decrypt(new byte[]{}, 20));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 62),HexDecryptUtils.decrypt(new byte[]{}, 149));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 150),Base64DecryptUtils.decrypt(new byte[]{}, 61));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 214),HexDecryptUtils.decrypt(new byte[]{}, 96));     
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 32),HexDecryptUtils.decrypt(new byte[]{}, 126));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 199),HexDecryptUtils.decrypt(new byte[]{}, 48));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 135),Base64DecryptUtils.decrypt(new byte[]{}, 41));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 252),Base64DecryptUtils.decrypt(new byte[]{}, 163));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 255),Base64DecryptUtils.decrypt(new byte[]{}, 176));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 120),Base64DecryptUtils.decrypt(new byte[]{}, 143));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 220),Base64DecryptUtils.decrypt(new byte[]{}, 33));
	   areacodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 133),HexDecryptUtils.decrypt(new byte[]{}, 241));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 51),HexDecryptUtils.decrypt(new byte[]{}, 254));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 113),HexDecryptUtils.decrypt(new byte[]{}, 120));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 124),HexDecryptUtils.decrypt(new byte[]{}, 119));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 129),Base64DecryptUtils.decrypt(new byte[]{}, 225));
	   areacodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 116),Base64DecryptUtils.decrypt(new byte[]{}, 245));
	   return areacodeList;
	}
	
}
