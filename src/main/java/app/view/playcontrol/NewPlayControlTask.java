/*
 * Defers a call to NewPlayControlFragment.dispatchAudioOutput: the constructor stores fragment and
 * event, and run passes on the event the mutable pendingItem holds at that time.
 */
package app.view.playcontrol;

import com.galsaza.view.pagesmsccenter.NewPlayControlFragment;

import app.dialog.AudioOutputEvent;

public final class NewPlayControlTask implements Runnable {
	public final NewPlayControlFragment fragment;
	public AudioOutputEvent pendingItem;

	public NewPlayControlTask(NewPlayControlFragment f, AudioOutputEvent p) {
		this.fragment = f;
		this.pendingItem = p;
	}

	@Override
	public final void run() {
		NewPlayControlFragment.dispatchAudioOutput(fragment, pendingItem);
	}
}
