/*
 * pendingItem is public and not final, so it can be replaced after construction; run passes
 * whatever it holds at that moment, while fragment stays fixed, and calling run twice dispatches
 * twice.
 */
package app.view.playcontrol;

import com.galsaza.view.pagesmsccenter.LPRPlayControlFragment;

import app.dialog.AudioOutputEvent;

/**
 * Runnable that passes its fragment and pendingItem to LPRPlayControlFragment.dispatchAudioOutputEvent
 * when run.
 */
public final class AudioOutputHandler implements Runnable {
	public final LPRPlayControlFragment fragment;
	public AudioOutputEvent pendingItem;

	public AudioOutputHandler(LPRPlayControlFragment f, AudioOutputEvent p) {
		this.fragment = f;
		this.pendingItem = p;
	}

	@Override
	public final void run() {
		LPRPlayControlFragment.dispatchAudioOutputEvent(fragment, pendingItem);
	}
}
