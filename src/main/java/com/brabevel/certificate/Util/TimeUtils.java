/*
 * Formats the device's current time into several fixed string layouts, both for display and as
 * compact timestamp identifiers. Every method reads the clock on its own, so two calls in a row
 * may differ by a second. Most methods format with the default locale, while getCurrentTime,
 * getDay and getAlarmTimeDay rely on SimpleDateFormat's own default.
 */
package com.brabevel.certificate.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	//获取当地当前时间
	public static String getTime(){
		//1.获取自1970年1月1日 0:0:0到现在此刻的毫秒数
		long currentTimeMillis = new Date().getTime();
		//2.数据格式化
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
		//3.返回数据
		return sdf.format(currentTimeMillis);
	}
	//获取当地当前时间
	public static String createID(){
		//1.获取自1970年1月1日 0:0:0到现在此刻的毫秒数
		long currentTimeMillis = new Date().getTime();
		//2.数据格式化
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		//3.返回数据
		return sdf.format(currentTimeMillis);
	}
	/**
	 * The pattern puts the date plus a trailing dot in the first eleven characters, so
	 * substring(11,19) keeps just the eight-character HH:mm:ss part, such as 14:07:09.
	 */
	public static String getTimeTwo(){
		//1.获取自1970年1月1日 0:0:0到现在此刻的毫秒数
		long currentTimeMillis = new Date().getTime();
		//2.数据格式化
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss", Locale.getDefault());
		//3.返回数据
		return sdf.format(currentTimeMillis ).substring(11,19);
	}
	public static String getTimeThree(){
		//1.获取自1970年1月1日 0:0:0到现在此刻的毫秒数
		long currentTimeMillis = new Date().getTime();
		//2.数据格式化
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.getDefault());
		//3.返回数据
		return sdf.format(currentTimeMillis);
	}
	
	public static String getCurrentTime(){
	    String currentTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

	    return  currentTime;
	} 
	public static String getDay(){
	    String currentTime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));

	    // The first ten characters of yyyy-MM-dd HH:mm:ss are exactly the yyyy-MM-dd date part.
	    return  currentTime.substring(0,10);
	} 
	/**
	 * Gives the same date string as getDay, but formats it directly with a date-only pattern.
	 */
	public static String getAlarmTimeDay(){
		String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
					
		if(s==null)
			{s = getTimer02();
				
				
				if(s==null)
					s="";
				
				}
	    return  s;
	} 
	public static String getTimer02( ) {
		Calendar instance = Calendar.getInstance();
		// The fields are joined without zero padding, so 09:05:03 comes out as 9:5:3, unlike the
		// padded SimpleDateFormat results. MONTH is zero-based, hence the +1.
		return instance.get(Calendar.YEAR) + "年" + (instance
				.get(Calendar.MONTH) + 1) + "月"
				+ instance.get(Calendar.DAY_OF_MONTH) + "日" +
				instance.get(Calendar.HOUR_OF_DAY) + ":" +
				instance.get(Calendar.MINUTE) + ":" +
				instance.get(Calendar.SECOND);
		
		
	}
}
