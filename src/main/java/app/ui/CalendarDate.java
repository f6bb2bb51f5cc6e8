/*
 * Wraps a Calendar that starts at the current time, at a given Date, or at fields parsed from a
 * date string with an optional time part. The calendar field is public, so callers read or change
 * it directly, and formatYearMonth and getMonth report it with a one-based month.
 */
package app.ui;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class CalendarDate implements Serializable{
	public Calendar calendar;
	
	public CalendarDate()
	{
		long current=System.currentTimeMillis();
		calendar=Calendar.getInstance();
		calendar.setTimeInMillis(current);
	}
	public String formatYearMonth()
	{
		return calendar.get(Calendar.YEAR)+"年"+getMonth()+"月";
	}
	public int getMonth()
	{
		// Calendar.MONTH counts from zero, so the first month yields 1.
		return calendar.get(Calendar.MONTH)+1;
	}
	@Override
	public String toString()
	{
		return ""+calendar.getTimeInMillis();
	}
	public CalendarDate(String str)
	{
		calendar=Calendar.getInstance();
		// If any parse step throws, including on null input, the fields set before the failure
		// stay and the rest keep the current time.
		try
		{
			String[] ds = str.split(" ");
			String ds1 = ds[0];
			// The date splits on '-', '.' or the year, month and day characters, so a month field
			// of "3" sets Calendar.MONTH to 2.
			String[] dd = ds1.split("[-.年月日]");
			int year = Integer.parseInt(dd[0]);
			calendar.set(Calendar.YEAR, year);
			if (dd.length > 1)
			{
				int month = Integer.parseInt(dd[1]);
				calendar.set(Calendar.MONTH, month - 1);
			}
			if (dd.length > 2)
			{
				int date = Integer.parseInt(dd[2]);
				calendar.set(Calendar.DATE, date);
			}
			calendar.set(Calendar.MILLISECOND, 0);

			if (ds.length > 1)
			{
				String ts = ds[1];
				String[] tt = ts.split(":");
				int hour = Integer.parseInt(tt[0]);
				calendar.set(Calendar.HOUR_OF_DAY, hour);
				if (tt.length > 1)
				{
					int minute = Integer.parseInt(tt[1]);
					calendar.set(Calendar.MINUTE, minute);
				}

				if (tt.length > 2)
				{
					int second = Integer.parseInt(tt[2]);
					calendar.set(Calendar.SECOND, second);
				}
			}
			else
			{
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
			}
		}
		catch (Exception ex)
		{

		}
	
	}
	
	public CalendarDate(Date date)
	{
		calendar=Calendar.getInstance();
		calendar.setTime(date);
	}
}
