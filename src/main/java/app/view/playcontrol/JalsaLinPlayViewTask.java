/*
 * Construction only stores the two references; nothing is forwarded until run is called, and since
 * pendingItem can be reassigned in between, the event forwarded is the one held then.
 */
package app.view.playcontrol;

import com.galsaza.view.pagesmsccenter.JalsaLinPlayViewFragment;

import app.dialog.AudioOutputEvent;

/**
 * Runnable that passes its fragment and pendingItem to
 * JalsaLinPlayViewFragment.forwardAudioOutput when run.
 */
public final class JalsaLinPlayViewTask implements Runnable {
	public final JalsaLinPlayViewFragment fragment;
	public AudioOutputEvent pendingItem;

	public JalsaLinPlayViewTask(JalsaLinPlayViewFragment f, AudioOutputEvent p) {
		this.fragment = f;
		this.pendingItem = p;
	}

	@Override
	public final void run() {
		JalsaLinPlayViewFragment.forwardAudioOutput(fragment, pendingItem);
	}
}
