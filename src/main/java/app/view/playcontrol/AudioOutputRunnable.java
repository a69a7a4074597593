/*
 * The fragment reference is fixed at construction, while pendingItem is public and writable, so
 * run applies whatever event the field holds when it executes; each further run call applies it
 * again.
 */
package app.view.playcontrol;

import com.galsaza.view.pagesmsccenter.TuneInPlayControlFragment;

import app.dialog.AudioOutputEvent;

/**
 * Runnable that passes its fragment and pendingItem to
 * TuneInPlayControlFragment.applyAudioOutputEvent when run.
 */
public final class AudioOutputRunnable implements Runnable {
	public final TuneInPlayControlFragment fragment;
	public AudioOutputEvent pendingItem;

	public AudioOutputRunnable(TuneInPlayControlFragment f, AudioOutputEvent p) {
		this.fragment = f;
		this.pendingItem = p;
	}

	@Override
	public final void run() {
		TuneInPlayControlFragment.applyAudioOutputEvent(fragment, pendingItem);
	}
}
