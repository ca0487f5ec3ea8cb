/*
 * Parses, formats and compares dates for display: relative labels such as "分钟前" or
 * "今天"/"明天"/weekday, ages from yyyy-MM-dd birthdays, the day list of a month, and day-level
 * comparisons made through Calendar fields. Each method builds its own SimpleDateFormat or
 * Calendar per call, so no formatter state is shared between calls. formatTimestamp and
 * formatCurrentTime pin the zone to GMT+8, while the other formatters and every Calendar use the
 * device's default zone. getRelativeDayName chains formatTimestamp, getDayLabel and
 * getChineseWeekday, and isAfterDay builds on isSameDay.
 */
package cn.bm.zacx.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/***
 * 工具类 - 日期
 * 
 */
@SuppressWarnings("deprecation")
public class DateUtils {

	/**
	 * Same calendar day in the default zone, found by comparing the yyyyMMdd strings of now and
	 * time; the clock time is ignored.
	 */
	public static boolean isToday(Date time) {
		Date today = new Date();// 声明日期变量
		// 对时间进行格式化
		SimpleDateFormat formatTime = new SimpleDateFormat("yyyyMMdd");
		// 对日期进行格式化
		String recordTime = formatTime.format(today);
		// 对传递过来的时间进行格式化
		String historyTime = formatTime.format(time);
		if (historyTime.equals(recordTime)) {
			return true;
		} else {
			return false;
		}
	}

	/****
	 * 获取多久前
	 * 
	 * @param startTime
	 * @return
	 */
	public static String getTimeAgo(long startTime) {
		StringBuffer sb = new StringBuffer();
		long interval = System.currentTimeMillis() - startTime;
		// A start time in the future gives a negative interval, clamped to 0 so it reads as "刚刚".
		interval = (0 > interval) ? 0 : interval;
		Long l = interval / 1000 / 60;
		long minute = l;
		int type = 0;
		// Each pass moves one unit up by integer division: type 0 minutes, 1 hours, 2 days, 3
		// months of 30 days, 4 years of 12 months. Example: 200000 minutes is 3333 hours, then 138
		// days, then 4 months, giving "4月前".
		while (minute >= 0) {
			switch (type) {
			case 0:
				if (minute < 3) {
					sb.append("刚刚");
					return sb.toString();
				} else if (minute >= 3 && minute < 60) {
					sb.append(minute).append("分钟前");
					return sb.toString();
				} else {
					minute = minute / 60;
					type = 1;
				}
				break;
			case 1:
				if (minute < 24) {
					sb.append(minute).append("小时前");
					return sb.toString();
				} else {
					minute = minute / 24;
					type = 2;
				}
				break;
			case 2:
				// Days 7 to 27 are shown as weeks (7 gives 1, 27 gives 3); from 28 days on the
				// count is divided by 30 for the month step, so 29 days gives 0 and 45 days gives
				// 1.
				if (minute < 28) {
					if (minute < 7) {
						sb.append(minute).append("天前");
						return sb.toString();
					} else {
						long week = minute / 7;
						if (week == 0) {
							sb.append(1).append("周前");
						} else {
							sb.append(week).append("周前");
						}
						return sb.toString();
					}
				} else {
					minute = minute / 30;
					type = 3;
				}
				break;
			case 3:
				if (minute < 12) {
					sb.append(minute).append("月前");
					return sb.toString();
				} else {
					type = 4;
					minute = minute / 12;
				}
				break;
			case 4:
				sb.append(minute).append("年前");
				return sb.toString();
			default:
				return null;
			}
		}
		return null;
	}

	/****
	 * 当前时间（秒）
	 * 
	 * @return
	 */
	public static String currentTimeSeconds() {
		// Epoch seconds, truncated, as decimal text.
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * A ParseException from an unparseable date goes to the caller; otherwise the parsed instant
	 * is returned in epoch milliseconds.
	 */
	public static long parseMillisOrZero(String date, String format) throws ParseException {
		Date _date = parseDate(date, format);
		return _date == null ? 0 : getMillis(_date);
	}

	public static long getMillis(Date date) {
		return date.getTime();
	}

	public static Date parseDate(String date, String format) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.parse(date);
	}

	@SuppressWarnings("static-access")
	public static String formatMillisString(String time, String format) {
		SimpleDateFormat format_ = new SimpleDateFormat(format);
		// time must be a millisecond count in decimal text; Long.valueOf throws
		// NumberFormatException otherwise. The result is formatted in the default zone.
		long timestamp = Long.valueOf(time);
		Date date = new Date(timestamp);
		return format_.format(date);
	}

	/***
	 * 根据 yyyy-MM-dd 格式的日期计算到今天的年数
	 * 
	 * @param birthday
	 * @return
	 */
	public static int getAge(String birthday) {
		int age = 0;
		// Expects at least three '-' separated numeric parts; fewer parts throw
		// ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException.
		String[] parts = birthday.trim().split("-");
		int birthYear = Integer.parseInt(parts[0]);
		int birthMonth = Integer.parseInt(parts[1]);
		int birthDay = Integer.parseInt(parts[2]);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int yearDiff = year - birthYear;
		int monthDiff = month - birthMonth;
		int dayDiff = day - birthDay;
		// A birth year in the future and the current year both give 0; otherwise one year is taken
		// off until this year's month and day reach the birthday. Example: born on the 15th of a
		// month, checked on the 14th of that month 24 years later gives 23.
		if (yearDiff >= 0) {
			if (yearDiff == 0) {
				if (monthDiff < 0) {
					return age;
				}
				if (monthDiff == 0) {
					if (dayDiff < 0) {
						return age;
					}
					if (dayDiff >= 0) {
						return 0;
					}
				} else if (monthDiff > 0) {
					return 0;
				}
			} else if (yearDiff > 0) {
				if (monthDiff < 0) {
					return yearDiff - 1;
				}
				if (monthDiff == 0) {
					if (dayDiff < 0) {
						return yearDiff - 1;
					}
					if (dayDiff >= 0) {
						return yearDiff;
					}
				} else if (monthDiff > 0) {
					return yearDiff;
				}
			}
			age = yearDiff;
		}
		return age;
	}

	/**
	 * 按指定格式格式化当前时间
	 * 
	 * @return
	 */
	public static String formatCurrentTime(String format) {
		SimpleDateFormat formatter;
		formatter = null;
		try {
			formatter = new SimpleDateFormat(format);
			// Formats in a fixed GMT+8 zone whatever the device zone is.
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatter.format(System.currentTimeMillis());
	}

	/**
	 * 60000, 3600000 and 86400000 ms; all fit in an int.
	 */
	public static final int MILLIS_PER_MINUTE = 60 * 1000;
	public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
	public static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

	public static final String TODAY = "今天";
	public static final String YESTERDAY = "昨天";
	public static final String TOMORROW = "明天";
	public static final String DAY_BEFORE_YESTERDAY = "前天";
	public static final String DAY_AFTER_TOMORROW = "后天";
	public static final String SUNDAY = "周日";
	public static final String MONDAY = "周一";
	public static final String TUESDAY = "周二";
	public static final String WEDNESDAY = "周三";
	public static final String THURSDAY = "周四";
	public static final String FRIDAY = "周五";
	public static final String SATURDAY = "周六";

	public static String getChineseWeekday(Date date) {
		// A null date yields an empty string.
		String dayInWeek = "";
		if (date != null) {
			// Sunday comes first because Calendar.DAY_OF_WEEK runs from 1 for Sunday, and the
			// index below subtracts 1.
			final String[] weekDays = new String[] { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY,
					FRIDAY, SATURDAY };
			final String[] weekLabels = new String[] { "0", "1", "2", "3", "4", "5", "6" };

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
			dayInWeek = weekDays[dayOfWeek];
		}
		return dayInWeek;
	}

	/***
	 * 返回对应年月的所有日期(1到月中的最后一天)
	 * 
	 * @param year
	 *            年份
	 * @param month
	 *            月份(1-12)
	 * @return
	 */
	public static int[] getDaysInMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		cal.set(Calendar.DAY_OF_MONTH, 1); // 设置为1号
		// Rolling DATE back from the 1st wraps inside the same month to its last day without
		// changing the month, so a leap-year February gives 29 and the array holds 1 to 29.
		cal.roll(Calendar.DATE, -1); // 回滚到当月最后一天
		int maxDate = cal.get(Calendar.DATE);
		int[] value = new int[maxDate];
		for (int i = 0; i < maxDate; i++) {
			value[i] = i + 1;
		}
		return value;
	}

	/***
	 * 毫秒数按指定格式格式化成日期字符串（GMT+8）
	 * 
	 * @param formatStr
	 * @param timestamp
	 * @return
	 */
	public static String formatTimestamp(String formatStr, long timestamp) {
		SimpleDateFormat formatter;
		formatter = null;
		try {
			formatter = new SimpleDateFormat(formatStr);
			// Same fixed GMT+8 zone as formatCurrentTime, applied to the given millisecond
			// timestamp.
			formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatter.format(timestamp);
	}

	/**
	 * 比较date1\date2日期先后，date1在date2之后返回true
	 * 
	 * @return
	 */
	public static boolean isAfterDate(String date1, String date2) {

		// Both strings are parsed at day precision in the default zone; equal days and earlier
		// days both give false.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = df.parse(date1);
			d2 = df.parse(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (d1.getTime() > d2.getTime()) {
			// d1在d2之后
			return true;
		} else {
			if (d1.getTime() < d2.getTime()) {
				// d1在d2之前
				return false;
			} else {
				// 相等
				return false;
			}
		}
	}

	/**
	 * The argument order here is format first, then date, the reverse of parseDate.
	 */
	public static long parseMillis(String format, String date) throws Exception {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		Date _date = formatter.parse(date);
		return _date.getTime();
	}

	/**
	 * Compares against today's midnight in the default zone; the year, month and day sets write
	 * back their current values, and only the time fields are reset. A timestamp exactly at that
	 * instant gives false.
	 */
	public static boolean isAfterStartOfToday(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return timestamp > calendar.getTimeInMillis();
	}

	/***
	 * 获得偏移几个月后的前一天
	 * 
	 * @return
	 */
	public static String formatMonthOffsetEnd(Date date, int monthOffset, String format) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Months are added before the day is taken off; e.g. the 15th with offset 1 becomes the
		// 15th of the next month, then the 14th. The result is formatted in GMT+8 through
		// formatTimestamp.
		calendar.add(Calendar.MONTH, monthOffset);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return formatTimestamp(format, calendar.getTime().getTime());
	}

	/***
	 * 减几天
	 * 
	 * @param day
	 * @return
	 */
	public static Date minusDays(Date now, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		// Setting DAY_OF_MONTH out of range relies on Calendar's lenient mode to roll into the
		// previous month or year; e.g. the 3rd minus 5 gives day -2, which is normalised into the
		// month before. The time of day is kept.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - day);
		Date newDate = calendar.getTime();
		return newDate;
	}

	/***
	 * 加几天
	 * 
	 * @param day
	 * @return
	 */
	public static Date plusDays(Date now, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		// Day values past the month's end roll forward the same way, keeping the time of day.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + day);
		Date newDate = calendar.getTime();
		return newDate;
	}

	/***
	 * 校验两日期是否同一天
	 * 
	 * @param checkDate
	 * @param today
	 * @return
	 */
	public static boolean isSameDay(Date checkDate, Date today) {
		boolean flag = true;
		// Either date being null gives false; otherwise year, month and day of month are compared
		// in the default zone.
		if (null != checkDate && null != today) {
			Calendar calendarOne = Calendar.getInstance();
			calendarOne.setTime(today);
			Calendar calendarOther = Calendar.getInstance();
			calendarOther.setTime(checkDate);
			if (calendarOne.get(Calendar.YEAR) != calendarOther.get(Calendar.YEAR)
					|| calendarOne.get(Calendar.MONTH) != calendarOther.get(Calendar.MONTH)
					|| calendarOne.get(Calendar.DAY_OF_MONTH) != calendarOther
							.get(Calendar.DAY_OF_MONTH)) {
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/***
	 * date1的日期在date2的日期之后返回true（同一天为false）
	 */
	public static boolean isAfterDay(Date date1, Date date2) {
		// True only for a later instant on a different calendar day, so a later time on the same
		// day is false.
		return !isSameDay(date1, date2) && date1.getTime() > date2.getTime();
	}

	/***
	 * Date => yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(date);
	}

	/***
	 * Date => MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String formatMonthDay(Date date) {
		DateFormat dateFormat = new SimpleDateFormat("MM-dd");
		return dateFormat.format(date);
	}

	/***
	 * yyyy-MM-dd HH:mm => Date
	 * 
	 * @param dateStr
	 * @return
	 */
	public static Date parseDateTimeMinute(String dateStr) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// The ParsePosition overload returns null on failure instead of throwing, so callers must
		// check for null.
		return dateFormat.parse(dateStr, new ParsePosition(0));
	}

	/***
	 * yyyy-MM-dd => Date
	 * 
	 * @param dateStr
	 * @return
	 */
	public static Date parseDayDate(String dateStr) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Same null-on-failure behaviour as parseDateTimeMinute.
		return dateFormat.parse(dateStr, new ParsePosition(0));
	}

	/***
	 * 判断是否同一月 date大于today
	 * 
	 * @param date
	 * @param today
	 * @return
	 */
	public static boolean isEarlierDayInSameMonth(Date date, Date today) {
		boolean flag = true;
		if (null != date && null != today) {
			Calendar calendarOne = Calendar.getInstance();
			calendarOne.setTime(today);
			Calendar calendarOther = Calendar.getInstance();
			calendarOther.setTime(date);
			// True only when both dates share year and month and date falls on a strictly later
			// day of the month than today; e.g. today the 10th and date the 12th gives true, date
			// the 10th gives false.
			if (calendarOne.get(Calendar.YEAR) != calendarOther.get(Calendar.YEAR)
					|| calendarOne.get(Calendar.MONTH) != calendarOther.get(Calendar.MONTH)
					|| calendarOne.get(Calendar.DAY_OF_MONTH) >= calendarOther
							.get(Calendar.DAY_OF_MONTH)) {
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/***
	 * 求当前时间与某一时间（yyyy-MM-dd HH:mm:ss）的毫秒差
	 * 
	 * @param dateStr
	 * @return
	 */
	public static long getMillisSince(String dateStr, String format1) {
		// dateStr is parsed with yyyy-MM-dd HH:mm:ss; the result is now minus that instant in
		// milliseconds, negative for a future time and 0 when parsing fails.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now = null;
		String string = "";
		long timems = 0;
		try {
			now = formatter.parse(dateStr);
			Date now2 = new Date(System.currentTimeMillis());// 获取当前系统时间
			long l = now2.getTime() - now.getTime(); // 获取时间差
			timems = l;
			long day = l / (24 * 60 * 60 * 1000);
			long hour = (l / (60 * 60 * 1000) - day * 24);
			long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			long h = l / (60 * 60 * 1000);
			string = h + "";
			string = h + "小时" + ((l / (60 * 1000)) - (h * 60)) + "分";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timems;
	}

	/**
	 * 获取 yyyy-MM-dd 格式的今天日期
	 * 
	 * @return
	 */
	public static String getTodayDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String date = formatter.format(new Date());
		return date;
	}

	/***
	 * 自定义几天后日期名称
	 * 
	 * @param time
	 * @return
	 */
	public static String getRelativeDayName(String time) {
		Calendar current = Calendar.getInstance();
		Calendar today = Calendar.getInstance(); // 今天

		int dayLabel;
		DateFormat format = new SimpleDateFormat("yy-MM-dd");
		try {
			// Only the leading date fields of the GMT+8 string are parsed, so today is the GMT+8
			// calendar day at local midnight; a parse failure of either date returns null.
			today.setTime(format.parse(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss",
					System.currentTimeMillis())));
			today.set(Calendar.HOUR, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);

			current.setTime(format.parse(time));
			current.set(Calendar.HOUR, 0);
			current.set(Calendar.MINUTE, 0);
			current.set(Calendar.SECOND, 0);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

		// Whole days, truncated toward zero; e.g. a date two days ahead gives 2 and "后天", while
		// anything beyond ±2 falls back to the weekday name.
		dayLabel = (int) ((current.getTimeInMillis() - today.getTimeInMillis()) / MILLIS_PER_DAY);

		return getDayLabel(dayLabel, current);
	}

	private static String getDayLabel(int dayLabel, Calendar calendar) {
		switch (dayLabel) {
		case -2:
			return DAY_BEFORE_YESTERDAY;
		case -1:
			return YESTERDAY;
		case 0:
			return TODAY;
		case 1:
			return TOMORROW;
		case 2:
			return DAY_AFTER_TOMORROW;
		default:
			return getChineseWeekday(calendar.getTime());
		}
	}

	/***
	 * 是否晚于当前时间24小时后
	 * 
	 * @param endTime
	 * @return
	 */
	public static boolean isBeyondTomorrow(String endTime) {
		// endTime is epoch milliseconds as text; the result is true only if it lies strictly after
		// now plus 24 hours.
		long tomorrowTime = System.currentTimeMillis() + MILLIS_PER_DAY;
		Date toMorrow = new Date(tomorrowTime);
		Date checkTime = new Date(Long.parseLong(endTime));

		return toMorrow.before(checkTime);
	}

}
