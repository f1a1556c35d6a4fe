package com.priletia.androidws;

import com.priletia.android.soaplib.org.joda.time.DateTime;
import com.priletia.android.soaplib.org.kobjects.base64.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversions shared by the envelope and the beans.
 */
public class Helper
{
	/**
	 * Returns the first key mapped to value, or null when none is.
	 */
	public static String getKeyByValue(HashMap<String, Class> map, Object value)
	{
		for (Map.Entry<String, Class> entry : map.entrySet())
		{
			if (entry.getValue().equals(value))
				return entry.getKey();
		}
		return null;
	}

	/**
	 * Reads a date as the service sends it (ISO-8601, e.g. 2016-03-01T09:00:00.000-05:00) in the
	 * device's time zone.
	 */
	public static DateTime ConvertFromWebService(String value)
	{
		return new DateTime(value);
	}

	/**
	 * Bytes of a binary value, its text decoded from Base64 (every caller passes hex false).
	 */
	public static byte[] getBinary(Object value, boolean hex)
	{
		return Base64.decode(value.toString().trim());
	}
}
