/*
 * Parses a download-task list sent as XML into DownloadTaskItemInfo objects. parse first rewrites
 * numbered Task elements to plain Task with regular expressions, then feeds the UTF-8 bytes to a
 * SAX parser with TaskXmlHandler. The handler keeps a single current task and a text buffer. A
 * Task start creates the task, and any other start clears the buffer. Each end of a known child
 * element copies the buffered text into a field, and the end of Task appends the task to the list
 * that getTasks returns.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import queue.QueueNames;

import com.galsaza.model.download.DownloadTaskItemInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DowloadXml2TaskItemInfo {
	
	/**
	 * Returns the handler's list, which is empty rather than null when no Task element appears;
	 * parse errors propagate as SAXException.
	 */
	public static List<DownloadTaskItemInfo> parse(String streamResponse) throws IOException, ParserConfigurationException, SAXException {
		List<DownloadTaskItemInfo> dataNoAlbum = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Do not resolve external entities where the parser allows turning them off
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (Exception ex) { }
		try {
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ex) { }
		SAXParser parser = factory.newSAXParser();
		TaskXmlHandler handler = new TaskXmlHandler();
		String temp = streamResponse; 
		 Pattern p = null; 
		 Matcher m = null; 
		 
		 // Numbered <TaskN> elements are normalised to <Task>
         p = Pattern.compile("<Task\\d{1,2}>"); 
		 m = p.matcher(temp); 
		 temp = m.replaceAll("<Task>"); 
         
		 p = Pattern.compile("</Task\\d{1,2}>"); 
		 m = p.matcher(temp); 
		 temp = m.replaceAll("</Task>"); 
		 
		// The string is re-encoded as UTF-8 bytes, and the parser then reads them using the XML
		// declaration, or UTF-8 when there is none.
		parser.parse(new ByteArrayInputStream(temp.getBytes("utf-8")), handler);
		dataNoAlbum = handler.getTasks();
		
		return dataNoAlbum;
	}	

	/**
	 * Its state carries across callbacks, so one instance serves a single parse; parse creates a
	 * new one on each call.
	 */
	static class TaskXmlHandler extends DefaultHandler {
		private List<DownloadTaskItemInfo> tasks = new ArrayList<DownloadTaskItemInfo>();
		
		public List<DownloadTaskItemInfo> getTasks() {
			return tasks;
		}

		/**
		 * Collects the character data of the element most recently started; SAX may deliver that
		 * data over several characters calls, which is why it is appended rather than assigned.
		 */
		StringBuffer text = new StringBuffer();
		private String currentElement = null;
		DownloadTaskItemInfo currentTask = null;

		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			// currentElement is null only until the first element starts, so text before the root
			// is ignored.
			if (currentElement != null) {
				String characters = new String(ch, start, length);
				text.append(characters);
			}
		};

		public void endDocument() throws SAXException {
			super.endDocument();
		};

		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);

			// Names are compared on qName exactly, so matching is case-sensitive and a namespace
			// prefix would prevent a match.
			if (qName != null) {
				if (qName.equals("Task")) {
					tasks.add(currentTask);
				} else if (qName.equals("URL")) {
					currentTask.playURL = QueueNames.decode(text.toString());
				} else if (qName.equals("TaskID")) {
					// TaskID is stored raw. URL, FileName, Album, Title and Artist go through
					// QueueNames.decode.
					currentTask.taskID = text.toString();
				} else if (qName.equals("FileName")) {
					currentTask.fileName = QueueNames.decode(text.toString());
				} else if (qName.equals("Force")) {
					// Blank numeric elements leave the task's existing value; a non-number throws
					// NumberFormatException out of the parse.
					if(text.toString().trim().length() != 0)
					currentTask.force = Integer.parseInt(text.toString());
				} else if (qName.equals("Status")) {
					if(text.toString().trim().length() != 0)
					currentTask.status = Integer.parseInt(text.toString());
				} else if (qName.equals("Code")) {
					if(text.toString().trim().length() != 0)
					currentTask.code = Integer.parseInt(text.toString());
				} else if (qName.equals("Length")) {
					if(text.toString().trim().length() != 0)
					currentTask.length = Integer.parseInt(text.toString());
				} else if (qName.equals("Context-Length")) {
					if(text.toString().trim().length() != 0)
					currentTask.content_length = Integer.parseInt(text
							.toString());
				} else if (qName.equals("Album")) {
					currentTask.album = QueueNames.decode(text.toString());
				} else if (qName.equals("Title")) {
					currentTask.title = QueueNames.decode(text.toString());
				} else if (qName.equals("Artist")) {
					currentTask.artist = QueueNames.decode(text.toString());
				}else if(qName.equals("Duration")){
					if(text.toString().trim().length() != 0)
						currentTask.duration = Integer.parseInt(text.toString());
				}
			}
		};

		public void startDocument() throws SAXException {
			super.startDocument();
		};

		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			// Recorded for every element, Task included, so characters keeps appending from the
			// first element onward.
			currentElement = qName;
			if (qName != null) {
				if (qName.equals("Task")) {
					currentTask = new DownloadTaskItemInfo();
				} else {
					// A Task start does not clear the buffer, but each child element starts with a
					// fresh one, so a field gets only its own text unless it has nested elements.
					text = new StringBuffer();
				}
			}
		}
	}
}
