/*
 * Turns alarm XML into AlarmInfo objects. parse runs a SAX parser over one XML fragment, and the
 * handler fills a single AlarmInfo from the text of known elements as each closes. parseList cuts
 * a list document at every numbered Item tag, parses each piece with parse and keeps the results.
 * Errors are swallowed: parse then returns null, and parseList returns whatever it had collected
 * before the failure.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class AlarmInfoParser {
	public static AlarmInfo parse(String metaData) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			AlarmInfoHandler handler = new AlarmInfoHandler();
			// Any parse error, including null or malformed input, lands in the catch and yields
			// null rather than a partial AlarmInfo.
			parser.parse(new InputSource(new StringReader(metaData)),handler);

			AlarmInfo alarmInfo = handler.getAlarmInfo();
			
			return alarmInfo;
		} catch (Exception ignored) {
		}
		return null;
	}

	public static List<AlarmInfo> parseList(String metaData) {
		List<AlarmInfo> alarmInfos = new ArrayList<AlarmInfo>();
		try {
			// every <ItemN> and </ItemN> tag becomes a split marker
			metaData = metaData.replaceAll("<(/?)Item\\d+>","<SPLITE_ITEM>");
			String itemArray[] = metaData.split("<SPLITE_ITEM>");

			// The first and last pieces are the text before the first Item tag and after the last
			// one, so they are dropped; for example "<L><Item1>A</Item1><Item2>B</Item2></L>"
			// splits into "<L>", "A", "", "B", "</L>" and only A and B remain.
			itemArray[0] = null;
			itemArray[itemArray.length-1] = null;

			AlarmInfo alarmInfo;
			for(String item:itemArray){
				// Pieces of ten characters or fewer, such as the empty text between a closing tag
				// and the next opening tag, are skipped.
				if (item!=null && item.length()>10){
					alarmInfo = AlarmInfoParser.parse(item);
					// Alarms whose name equals this one fixed name are left out of the list.
					if (alarmInfo!=null && !alarmInfo.getName().equals("定时关闭_queue_clock")){
						alarmInfos.add(alarmInfo);
					}
				}
			}

		} catch (Exception ignored) {
		}
		return alarmInfos;
	}

	/**
	 * The buffer is created in startDocument, so characters depends on the parser calling that
	 * first.
	 */
	private final static class AlarmInfoHandler extends DefaultHandler {
		private AlarmInfo alarmInfo = new AlarmInfo();
		private StringBuffer buffer;
		private String text;

		public AlarmInfoHandler() {
			super();
		}

		public AlarmInfo getAlarmInfo() {
			return alarmInfo;
		}

		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			// external entities are never loaded
			return new InputSource(new StringReader(""));
		}

		@Override
		public void characters(char[] ch, int start, int length){
			buffer.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			text = buffer.toString();
			
			// Text is trimmed and mapped by tag name, and unknown tags are ignored; because the
			// buffer is cleared after every end tag, each value holds only the text since the
			// previous end tag.
			if (qName.equals("Time")) {
				alarmInfo.setUTCTime(buffer.toString().trim());
			} else if (qName.equals("Trigger")) {
				// Any Trigger other than exactly "Once" means EveryDay, and any Enable other than
				// "1" means Disable.
				if (buffer.toString().trim().equals("Once")){
					alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.Once);
				}else {
					alarmInfo.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
				}
			}  else if (qName.equals("Enable")) {
				if (buffer.toString().trim().toString().equals("1")){
					alarmInfo.setEnable(AlarmInfo.AlarmEnable.Enable);
				}else {
					alarmInfo.setEnable(AlarmInfo.AlarmEnable.Disable);
				}
					
			} else if (qName.equals("DaysSpecial")) {
				String value = buffer.toString().trim();
				alarmInfo.setDaysSpecial(value);
			}else if (qName.equals("Context")) {
				String value = buffer.toString().trim();
				alarmInfo.setContext(value);
			} else if (qName.equals("Volume")) {
				String value = buffer.toString().trim();
				// Parsed as a double and truncated, so "35.7" gives 35; a non-number throws, and
				// parse then returns null.
				alarmInfo.setVolume((int)Double.parseDouble(value));
			} else if (qName.equals("Method")) {
				// unknown methods fall back to PlayQueue, ChangeMode maps to Auxin
				String value = buffer.toString().trim();
				if(value.equals("PlayUrl"))
					alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayUrl);
				else if(value.equals("RunScript"))
					alarmInfo.setMethod(AlarmInfo.AlarmMethod.RunScript);
				else if(value.equals("PlayQueue"))
					alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
				else if(value.equals("Stop"))
					alarmInfo.setMethod(AlarmInfo.AlarmMethod.Stop);
				else if(value.equals("PlayKeyMap"))
					alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayKeyMap);
				else if(value.equals("ChangeMode"))
					alarmInfo.setMethod(AlarmInfo.AlarmMethod.Auxin);
				else
					alarmInfo.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
						
				
			} else if (qName.equals("Name")) {
				String value = buffer.toString().trim();
				alarmInfo.setName(value);
			} else if (qName.equals("PlayTime")) {
				String value = buffer.toString().trim();
				alarmInfo.setPlayTime(value);
			}
			
			buffer.delete(0, buffer.length());
		}

		@Override
		public void startDocument() {
			buffer = new StringBuffer();
		}

		@Override
		public void endDocument() {
		}
	}
}
