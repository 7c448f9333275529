/*
 * Static helpers for phone numbers and the Android contacts provider. Two regular expressions
 * classify a number as mobile or landline, and removePhonePrefix and addPhoneCallPrefix use them
 * to decide whether to strip or add a leading 0 and the 008 dial prefix. The lookup methods query
 * the contacts provider for a name, contact id or photo and close the cursor afterwards. Other
 * methods open the system contact screens or format call-log values for display.
 */
package com.brasavel.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.io.InputStream;
import java.util.regex.Pattern;

public class ContactsUtils {

	public static final int badNetworkTime = 1500;

	public static Context mContext;
	public static String phoneNumber;
	
	// 以下是验证手机号码正则表达式
	public static final String mobilePattern = "^((\\+86)|(\\(\\+86\\)))?(((13[0-9]{1})|(14[57]{1})|(15[0-9]{1})|(18[0-9]{1}))+\\d{8})$";

	// 以下是验证电话号码正则表达式
	public static final String telephonePattern = "^((\\+86)|(\\(\\+86\\)))?\\D?"
                  + "((((010|020|021|022|023|024|025|026|027|028|029|852)|" + 
			      "(\\(010\\)|020|\\(021\\)|\\(022\\)|\\(023\\)|\\(024\\)|\\(025\\)|" +
			      "\\(026\\)|\\(027\\)|\\(028\\)|\\(029\\)|\\(852\\)))\\D?" +
			      "\\d{8}|" + 
	              "((0[3-9][0-9]{2})|(\\(0[3-9][0-9]{2}\\)))\\D?\\d{7,8}))(\\D?\\d{1,4})?$";

		public static boolean tempCallBack = false;

		/**
		 * 启动系统的联系人修改页面
		 * 
		 * @param contactID
		 */
		public static void sendEditContactIntent(final Context context, final String contactID) {
			Intent intent = new Intent(Intent.ACTION_EDIT);
			// Long.parseLong throws NumberFormatException when contactID is not numeric.
			Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactID));
			intent.setData(uri);
			context.startActivity(intent);
		}
		
		/**
		 * 启动系统的联系人添加页面
		 */
		public static void sendAddtContactIntent(final Context context, String number) {
			Intent intent = new Intent(Intent.ACTION_INSERT);
			// Each setType call replaces the type before it, so only the raw_contact type reaches
			// the activity. The number fills the PHONE field of the insert form.
			intent.setType("vnd.android.cursor.dir/person");
			intent.setType("vnd.android.cursor.dir/contact");
			intent.setType("vnd.android.cursor.dir/raw_contact");
			intent.putExtra(Contacts.Intents.Insert.PHONE, number);
			context.startActivity(intent);
		}

		/**
		 * Keeps only digits, then drops a leading 86, then a leading 008. Finally it drops one
		 * leading 0 unless the result is a landline number. The input must not be null.
		 */
		public static String removePhonePrefix(String inputPhone) {
			String phone = inputPhone;
			phone = phone.replaceAll("\\D+", "");
			if(phone.startsWith("86")){
				phone = phone.substring(2);
			}
			
			// This runs after the 86 step: "+86 139-1234-5678" gives 13912345678, and so does
			// 00813912345678.
			if(phone.startsWith("008")){
				phone = phone.substring(3);
			}
			
			// 01012345678 matches telephonePattern and keeps its 0, while 013912345678 does not
			// and becomes 13912345678.
			if(!isTelephone(phone)){
				if(phone.startsWith("0")){
					phone = phone.substring(1);
				}
			}
			
			return phone;
		}
		
		/**
		 * This roughly reverses removePhonePrefix. With isCall true, 13912345678 becomes
		 * 00813912345678. A five-digit number such as 12345 gets no 0, because it is neither
		 * mobile nor longer than five characters.
		 */
		public static String addPhoneCallPrefix(String orignalPhone,boolean isCall) {
			String phone = orignalPhone;
			if(phone.startsWith("0")){
				
			}else{
				if(isMobile(phone) || phone.length() > 5) {
					phone = "0" + phone;
				}
			}
			
			if(isCall){
				phone = "008" + phone;;
			}
			return phone;
		}

		/**
		 * 根据内存通讯录的电话，返回联系人名字
		 * 
		 * @param context
		 * @param phoneNumber
		 * @return
		 */
		public static String getNameByPhone(final Context context, String phoneNumber) {
			String contactName;
			// The stored NUMBER must equal the input string exactly, and the display name of the
			// first matching row is returned.
			Cursor cursor = context.getContentResolver().query(
					Phone.CONTENT_URI, null, Phone.NUMBER + " = ?",
					new String[] { phoneNumber }, null);
			try {
				if (cursor.moveToFirst()) {
					contactName = cursor.getString(cursor
							.getColumnIndex(Phone.DISPLAY_NAME));
					return contactName;

				}
			} catch (Exception e) {
				// A null cursor also ends up here, through the NullPointerException from
				// moveToFirst, so any failure returns the number itself.
				return phoneNumber;
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return phoneNumber;

		}
		
		/**
		 * 根据内存通讯录的电话ID，返回联系人名字
		 * 
		 * @param context
		 * @param concactId
		 * @return
		 */
		public static String getNameByID(final Context context, String concactId) {
			String contactName;
			Cursor cursor = context.getContentResolver().query(
					Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?",
					new String[] { concactId }, null);
			try {
				if (cursor.moveToFirst()) {
					contactName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
					return contactName;
				}

			} catch (Exception e) {
				// Unlike getNameByPhone, a failure or no match gives an empty string rather than
				// the input.
				return "";
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return "";

		}

		/**
		 * 根据内存通讯录的电话，返回联系人头像
		 * 
		 * @param context
		 * @param phonenum
		 * @return
		 */
		public static Bitmap getAvatarByPhoneNumber(Context context, String phonenum) {
			ContentResolver cr = context.getContentResolver();
			String[] projection = new String[] { Phone.CONTACT_ID, Phone.NUMBER };
			// The input is passed through formatNumber before matching, and only mobile-type rows
			// are searched. The CONTACT_ID of the first row then opens that contact's photo.
			String number = PhoneNumberUtils.formatNumber(phonenum);
			Cursor cursor = cr.query(Phone.CONTENT_URI, projection,
					Phone.TYPE + "=" + Phone.TYPE_MOBILE + " and " + Phone.NUMBER
							+ " = ?", new String[] { number }, null);
			if (cursor != null) {
				Bitmap icon = null;
				if (cursor.moveToFirst()) {
					String photoId = cursor.getString(cursor
							.getColumnIndex(Phone.CONTACT_ID));
					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(
									cr,
									ContentUris.withAppendedId(
											ContactsContract.Contacts.CONTENT_URI,
											Long.parseLong(photoId)));
					// If there is no photo stream, or decoding throws, icon stays null.
					if (input != null) {

						try {
							icon = BitmapFactory.decodeStream(input);
							input.close();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				cursor.close();

				return icon;
			}

			return null;
		}

		/**
		 * 利用字符串，返回通讯录电话的种类
		 * 
		 * @param type
		 * @return
		 */
		public static String getPhoneType(String type) {

			String phoneType = "无";

			// Codes 1, 2 and 3 are Android's Phone.TYPE_HOME, TYPE_MOBILE and TYPE_WORK. The
			// default case always replaces the initial label. A non-numeric type throws
			// NumberFormatException.
			switch (Integer.parseInt(type)) {
			case 1:
				phoneType = "家庭号码";
				break;
			case 2:
				phoneType = "移动号码";
				break;
			case 3:
				phoneType = "工作号码";
				break;
			default:
				phoneType = "其它类型";
				break;
			}

			return phoneType;

		}

		/**
		 * 利用电话号码，返回联系人ID
		 * 
		 * @param mContext
		 * @param number
		 * @return
		 */
		public static String findID(Context mContext, String number) {
			Cursor cur = null;
			String Id = null;
			try {
				Uri uri = Uri.withAppendedPath(
						ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
						Uri.encode(number));

				String[] mPhoneNumberProjection = new String[] { PhoneLookup._ID };

				cur = mContext.getContentResolver().query(uri,
						mPhoneNumberProjection, PhoneLookup.NUMBER + " = ?",
						new String[] { number }, null);

				// Returns the _ID of the first row as a string, or null when no row matches or the
				// query throws.
				if ((null != cur) && (cur.getCount() > 0)) {
					cur.moveToFirst();
					if (cur.getColumnCount() >= 0) {
						Id = String.valueOf(cur.getInt(0));

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cur != null)
					cur.close();
			}
			return Id;
		}
		
		public static String filterCallNum(String str) {
			// Removes at most one leading zero, and an empty string passes through unchanged.
			String head = str.length() > 0 ? str.substring(0, 1) : ""; // 取得第一个字符
			if (head.equals("0")) {
				str = str.substring(1, str.length());
			}
			return str;
		}

		public static String filterCallDate(String string) {
			// Drops the first and last five characters. A string of length 10 gives an empty
			// result, and a shorter one throws StringIndexOutOfBoundsException.
			return string.substring(5, string.length() - 5);
		}

		public static String filterCallSec(String string) {
			int sec = Integer.parseInt(string);
			// 3725 seconds gives h = 1 with 125 left, then m = 2 and s = 5, producing 1时2分5秒. Once
			// hours are present, zero minutes are still shown: 3605 gives 1时0分5秒.
			int h = sec / 3600;
			int secAfterHours = sec - 3600 * h;
			int m = secAfterHours / 60;
			int s = secAfterHours - 60 * m;
			String settingTime = null;
			if (h > 0)
				settingTime = h + "时" + m + "分" + s + "秒";
			else if (m > 0)
				settingTime = m + "分" + s + "秒";
			else
				settingTime = s + "秒";
			return settingTime;
		}

		// 验证手机号码
		public static boolean isMobile(String number) {
			boolean isMobile = false;
			
			
			if(number != null){
				// Pattern.matches requires the whole string to match, so extra characters before
				// or after the number make it fail.
				isMobile =  Pattern.matches(mobilePattern, number);
				if(isMobile){
					return true;
				}
			
			}
			
			return isMobile;
		}
		
		// 验证固定电话号码
        public static boolean isTelephone(String number) {            

                       boolean isTelephone = false;
                     
                       if(number != null){
                    	   // 以下是验证电话号码正则表达式
                    	   isTelephone = Pattern.matches(telephonePattern, number);
                    	   if(isTelephone){
                    		   return true;
                    	   }
                       }
                       return isTelephone;
		}
		
		// 验证手机号码或固定电话号码
        public static boolean isNumberCorrect(String number) {
            boolean isCorrect = false;

            // Null fails both checks and gives false.
            if(isMobile(number) || isTelephone(number)){
            	isCorrect = true;
            }
            return isCorrect;
        }
}
