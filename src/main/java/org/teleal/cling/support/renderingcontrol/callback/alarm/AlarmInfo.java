package org.teleal.cling.support.renderingcontrol.callback.alarm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One alarm of the speaker's alarm queue. The speaker keeps its time in UTC
 * ("yyyy-MM-dd HH:mm:ss"); toString gives the alarm XML that SetAlarmQueue sends and that
 * AlarmInfoParser reads back.
 */
public class AlarmInfo {

	public enum AlarmMethod {
		PlayUrl, RunScript, PlayQueue, Stop, PlayKeyMap, Auxin
	}

	public enum AlarmEnable {
		Enable, Disable
	}

	public enum AlarmTrigger {
		Once, EveryDay
	}

	public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private String name = "";
	private String utcTime = "";
	private AlarmTrigger trigger = AlarmTrigger.EveryDay;
	private AlarmEnable enable = AlarmEnable.Enable;
	private String daysSpecial = "0:0:0:0:0:0:0";
	private AlarmMethod method = AlarmMethod.PlayQueue;
	private String context = "";
	private String volume = "";
	private String playTime = "0";
	private String deviceSource = "";

	/**
	 * A UTC time "yyyy-MM-dd HH:mm:ss" in the phone's time zone, same pattern; null when the text
	 * is not such a time.
	 */
	public static String utc2Local(String utcTime) {
		if (utcTime == null) {
			return null;
		}
		try {
			SimpleDateFormat utc = new SimpleDateFormat(TIME_PATTERN, Locale.ENGLISH);
			utc.setTimeZone(TimeZone.getTimeZone("UTC"));
			utc.setLenient(false);
			Date date = utc.parse(utcTime.trim());
			SimpleDateFormat local = new SimpleDateFormat(TIME_PATTERN, Locale.ENGLISH);
			local.setTimeZone(TimeZone.getDefault());
			return local.format(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/** The alarm time in the phone's time zone ("yyyy-MM-dd HH:mm:ss"), or null. */
	public String getLocalTime() {
		return utc2Local(utcTime);
	}

	public AlarmInfo deepCopy() {
		AlarmInfo copy = new AlarmInfo();
		copy.name = name;
		copy.utcTime = utcTime;
		copy.trigger = trigger;
		copy.enable = enable;
		copy.daysSpecial = daysSpecial;
		copy.method = method;
		copy.context = context;
		copy.volume = volume;
		copy.playTime = playTime;
		copy.deviceSource = deviceSource;
		return copy;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name == null ? "" : name;
	}

	public String getUTCTime() {
		return utcTime;
	}

	public void setUTCTime(String utcTime) {
		this.utcTime = utcTime == null ? "" : utcTime;
	}

	public AlarmTrigger getTrigger() {
		return trigger;
	}

	public void setTrigger(AlarmTrigger trigger) {
		this.trigger = trigger;
	}

	public AlarmEnable getEnable() {
		return enable;
	}

	public void setEnable(AlarmEnable enable) {
		this.enable = enable;
	}

	public String getDaysSpecial() {
		return daysSpecial;
	}

	public void setDaysSpecial(String daysSpecial) {
		this.daysSpecial = daysSpecial == null ? "" : daysSpecial;
	}

	public AlarmMethod getMethod() {
		return method;
	}

	public void setMethod(AlarmMethod method) {
		this.method = method;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context == null ? "" : context;
	}

	/** The volume as the speaker reports it (text; "" when unknown). */
	public String getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = String.valueOf(volume);
	}

	/** Seconds the alarm plays; "0" is no limit. */
	public String getPlayTime() {
		return playTime;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime == null ? "0" : playTime;
	}

	/** The input the speaker switches to for an Auxin alarm (e.g. "line-in"). */
	public String getDeviceSource() {
		return deviceSource;
	}

	public void setDeviceSource(String deviceSource) {
		this.deviceSource = deviceSource == null ? "" : deviceSource;
	}

	/** The method's name in the alarm XML; the line-in alarm is a mode change. */
	static String methodName(AlarmMethod method) {
		if (method == null) {
			return "PlayQueue";
		}
		return method == AlarmMethod.Auxin ? "ChangeMode" : method.name();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** The alarm XML sent as SetAlarmQueue's AlarmContext. */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("<Alarm>");
		b.append("<Name>").append(esc(name)).append("</Name>");
		b.append("<Time>").append(esc(utcTime)).append("</Time>");
		b.append("<Trigger>").append(trigger == AlarmTrigger.Once ? "Once" : "EveryDay").append("</Trigger>");
		b.append("<DaysSpecial>").append(esc(daysSpecial)).append("</DaysSpecial>");
		b.append("<Enable>").append(enable == AlarmEnable.Disable ? "0" : "1").append("</Enable>");
		b.append("<Method>").append(methodName(method)).append("</Method>");
		b.append("<Context>").append(esc(context)).append("</Context>");
		if (!volume.isEmpty()) {
			b.append("<Volume>").append(esc(volume)).append("</Volume>");
		}
		b.append("<PlayTime>").append(esc(playTime)).append("</PlayTime>");
		if (!deviceSource.isEmpty()) {
			b.append("<DeviceSource>").append(esc(deviceSource)).append("</DeviceSource>");
		}
		return b.append("</Alarm>").toString();
	}
}
