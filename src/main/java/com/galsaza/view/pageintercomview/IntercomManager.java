/*
 * Manages a list of intercom sessions that each talk to a peer over a TCP socket, and acts only on
 * sessions marked selected. listenForStatus starts one background thread per selected session.
 * Each thread keeps calling connect until the session's state leaves 0, then reads one status
 * reply and reports it through the callback. sendStart writes an opening header to one session,
 * and sendAudio then writes chunks of audio to each selected session whose status contains FREE.
 * sendEnd, dropSessions or finishSessions close the sockets and reset the sessions. The shared
 * mode field picks the sample rate used for buffer sizing and the header formats, so setSessions
 * and setMode are expected to be called before the rest.
 */
package com.galsaza.view.pageintercomview;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton reached through getInstance; the private constructor blocks other
 * instances.
 */
public class IntercomManager {
	private static  IntercomManager instance = null;
	/**
	 * Replaced as a whole by setSessions. Every loop treats null or empty as nothing to do and
	 * skips null entries and unselected sessions.
	 */
	List<IntercomSession> sessions = new ArrayList<IntercomSession>();
	/**
	 * Mode 1 selects 16000 Hz sizing and the alternate headers. Any other value uses 8000 Hz and
	 * the numbered audio header.
	 */
	private int mode = 0;
	public static  IntercomManager getInstance() {
		if (instance == null) 
			instance = new IntercomManager();
		return instance;
	}
	
	private IntercomManager() {
		
	}

	/**
	 * For each selected session with a connected socket, writes "seq=DROP&", half-closes output,
	 * closes the socket, clears it and resets the session. On any exception, closeSocket and reset
	 * still run, so the session never keeps a half-used socket.
	 */
	public void dropSessions() {
		if((sessions == null) || (sessions.size() <= 0)) {
			return;
		}
		int cnt = sessions.size();
		for (int i=0; i<cnt; i++){
			IntercomSession tmpItem = sessions.get(i);
			if((tmpItem != null) && (tmpItem.selected)) {
				if (tmpItem.socket != null) {
					// An unconnected socket is cleared and skipped, so sessions later in the list
					// are still visited.
					if(!tmpItem.socket.isConnected()) {
						tmpItem.socket = null;
						continue;
					}
					try {
						DataOutputStream outOS = new DataOutputStream(new BufferedOutputStream(tmpItem.socket.getOutputStream()));
						int seqLen = 8000;
						if(mode == 1) {
							seqLen = 16000;
						}
						@SuppressWarnings("deprecation")
						int minBufSize = AudioTrack.getMinBufferSize(seqLen, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
						byte[] bufferIO = new byte[minBufSize];
						
						String strHead = String.format("seq=DROP&");
						byte[] bytHead = strHead.getBytes();
						// The String length equals the byte count only because the header is plain
						// ASCII.
						int writeLen = strHead.length();
						outOS.write(bytHead, 0, writeLen);
						outOS.flush();
						// Half-closing after the flush lets the peer read end-of-stream after the
						// header, before the full close.
						tmpItem.socket.shutdownOutput();

						tmpItem.socket.close();
						tmpItem.socket = null;
						tmpItem.reset();
					}catch (Exception e) {
						e.printStackTrace();
						closeSocket(tmpItem);
						tmpItem.reset();
					}
				}
			}
		}
	}	

	/**
	 * Works like dropSessions but sends no header. It pauses 50 ms before half-closing and
	 * closing. An interrupted sleep lands in the catch, which still closes and resets the session.
	 */
	public void finishSessions() {
		if((sessions == null) || (sessions.size() <= 0)) {
			return;
		}
		int cnt = sessions.size();
		for (int i=0; i<cnt; i++){
			IntercomSession tmpItem = sessions.get(i);
			if((tmpItem != null) && (tmpItem.selected)) {
				if (tmpItem.socket != null) {
					if(!tmpItem.socket.isConnected()) {
						tmpItem.socket = null;
						continue;
					}
					try {
						Thread.sleep(50);
						// close socket
						tmpItem.socket.shutdownOutput();
						tmpItem.socket.close();
						tmpItem.socket = null;
						tmpItem.reset();
					}catch (Exception e) {
						e.printStackTrace();
						closeSocket(tmpItem);
						tmpItem.reset();
					}
				}
			}
		}
	}	
	
	/**
	 * Resets each selected session before its thread starts. The connect loop ends only when state
	 * leaves 0 or the session is deselected, so clearing selected is the way to stop a retrying
	 * thread. Callbacks run on that background thread.
	 */
	public void listenForStatus(final IntercomCallback callback) {
		if((sessions == null) || (sessions.size() <= 0)) {
			return;
		}
		int cnt = sessions.size();
		for (int i=0; i<cnt; i++)
		{
			final IntercomSession tmpItem = sessions.get(i);
			if((tmpItem != null) && (tmpItem.selected))
			{		
				tmpItem.reset();
				new Thread(new Runnable() {		
					@Override
					public void run() {
						while((tmpItem.state == 0) && (tmpItem.selected)) {
							tmpItem.connect(mode);	
						}

						if((tmpItem.socket == null) || (!tmpItem.socket.isConnected()) || (tmpItem.socket.isClosed()))
						{
							return;
						}
						DataInputStream inStream = null;
						try {
							inStream = new DataInputStream(tmpItem.socket.getInputStream());
							byte[] strBuff = new byte[100];
							String str = new String();
							int readCount = inStream.read(strBuff);
							// A reply of end-of-stream (-1) or zero bytes counts as BUSY.
							if(readCount <= 0) {
								tmpItem.status = "BUSY";
								callback.onBusy(tmpItem);
								return;
							}
							str = new String(strBuff, 0, readCount);
							// The checks run in order, so a reply containing both FREE and BUSY
							// reports FREE. A reply matching none of the three leaves status
							// untouched and fires no callback.
							if(str.contains("FREE")) {
								tmpItem.status = "FREE";
								callback.onFree(tmpItem);
							}else if(str.contains("BUSY")) {
								tmpItem.status = "BUSY";
								logging.Logger.e("MUZO-UI", "strBuff.contains(SoundBoxManage.BUSY)");
								callback.onBusy(tmpItem);
							}else if(str.contains("NO MEMORY")){
								tmpItem.status = "NO MEMORY";
								callback.onNoMemory(tmpItem);
							}
						}catch (Exception e) {
							logging.Logger.e("MUZO-UI", "tmpItem.mSocket: " + e.getMessage());
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
	}

	/**
	 * Sends one audio chunk to each selected, connected session that listenForStatus marked FREE.
	 * Outside mode 1, a header goes first: for example, seq 7 and szTX 640 give
	 * "seq=0007&len=00000640&", which is 22 bytes. In mode 1 only the raw audio bytes are written.
	 */
	public void sendAudio(byte[] audioData, int szTX, int seq) {
		if((sessions == null) || (sessions.size() <= 0)) {
			return ;
		}
		int cnt = sessions.size();
		for (int i=0; i<cnt; i++)
		{
			IntercomSession  tmpItem = sessions.get(i);
			if((tmpItem != null) && (tmpItem.selected))
			{		
				if (tmpItem.socket != null) {
					if(!tmpItem.socket.isConnected() || (!tmpItem.selected)) {
						tmpItem.socket = null;
						continue;
					}
					
					try {
						if(!tmpItem.socket.isConnected()) {
							return;
						}
						// Sessions whose last reported status is not FREE get no audio.
						if(!tmpItem.status.contains("FREE")) {
							continue;
						}
						// A new buffered wrapper is built on each call. The single flush below
						// pushes header and audio together.
						DataOutputStream outOS = new DataOutputStream(new BufferedOutputStream(tmpItem.socket.getOutputStream()));
						String strHead = "seq=%04d&len=%08d&";
						if(mode == 1) {
							strHead = "seq=9%03d&len=%08d&";
						}
						// %04d pads to four digits, and larger values widen the field. The mode 1
						// form prefixes a literal 9, so seq 7 becomes "9007".
						strHead = String.format(strHead, seq, szTX);
						byte[] bytHead = strHead.getBytes();
						int writeLen = 0;
						writeLen = strHead.length();
						if(mode != 1) {
							outOS.write(bytHead, 0, writeLen);
						}
						// szTX must not exceed audioData.length. Otherwise the write throws, and
						// the exception is only printed.
						outOS.write(audioData, 0, szTX);
						outOS.flush();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public void setSessions(List<IntercomSession> sessions) {
		this.sessions = sessions;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * The socket field is cleared even when close throws.
	 */
	private void closeSocket(IntercomSession item) {
		if (item.socket != null) {
			try {
				item.socket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			item.socket = null;
		}
	}
	
	/**
	 * Writes the opening header to a single session, but only when it is selected and its socket
	 * is connected. An unconnected socket is cleared instead. Mode 1 sends "seq=ALEXA&" in place
	 * of "seq=START&". Failures are printed and leave the socket open.
	 */
	public void sendStart(IntercomSession session) {
		if((session == null) || (!session.selected))
		{
			return ;
		}
		
		if (session.socket == null) {
			return ;
		}
		if(!session.socket.isConnected()) {
			session.socket = null;
			return;
		}
			
		try {
			DataOutputStream outOS = new DataOutputStream(new BufferedOutputStream(session.socket.getOutputStream()));
			
			@SuppressWarnings("deprecation")
			int minBufSize = AudioTrack.getMinBufferSize(mode == 1 ? 16000 : 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
			byte[] bufferIO = new byte[minBufSize];
			
			String strHead = String.format("seq=START&");
			byte[] bytHead = strHead.getBytes();
			if(mode == 1) {
				strHead = "seq=ALEXA&";
				bytHead = strHead.getBytes();
			}
			int writeLen = strHead.length();
			outOS.write(bytHead, 0, writeLen);
			outOS.flush();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Sends "seq=END&" only to selected sessions in state 1. Sessions in any other state have
	 * their socket closed without a header.
	 */
	public void sendEnd() {
		if((sessions == null) || (sessions.size() <= 0)) {
			return;
		}
		int cnt = sessions.size();
		for (int i=0; i<cnt; i++){
			IntercomSession tmpItem = sessions.get(i);
			if((tmpItem != null) && (tmpItem.selected)) {
				if (tmpItem.socket != null) {
					// A session not in state 1 has its socket closed and cleared and is skipped.
					// An unconnected socket is only skipped.
					if(tmpItem.state != 1) {
						closeSocket(tmpItem);
						continue;
					}
					try {
						if(!tmpItem.socket.isConnected()) {
							continue;
						}
						DataOutputStream outOS = new DataOutputStream(new BufferedOutputStream(tmpItem.socket.getOutputStream()));
						int seqLen = 8000;
						if(mode == 1) {
							seqLen = 16000;
						}
						@SuppressWarnings("deprecation")
						int minBufSize = AudioTrack.getMinBufferSize(seqLen, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
						byte[] bufferIO = new byte[minBufSize];
						
						String strHead = String.format("seq=END&");
						byte[] bytHead = strHead.getBytes();
						int writeLen = strHead.length();
						outOS.write(bytHead, 0, writeLen);
						outOS.flush();
						// After the flush: half-close, close, clear and reset, as in dropSessions.
						tmpItem.socket.shutdownOutput();
						
						tmpItem.socket.close();
						tmpItem.socket = null;
						tmpItem.reset();
					}catch (Exception e) {
						e.printStackTrace();
						closeSocket(tmpItem);
						tmpItem.reset();
					}
				}
			}
		}
	}
}
