/*
 * Runnable that, when run, hands the stored fragment and pending AudioOutputEvent to
 * AlexaPlayControlFragment.dispatchAudioOutputEvent; pendingItem is mutable, so the value it holds
 * at run time is dispatched.
 */
package app.view.playcontrol;

import com.galsaza.view.pagesmsccenter.AlexaPlayControlFragment;

import app.dialog.AudioOutputEvent;

public final class AlexaPlayControlTask implements Runnable {
	public final AlexaPlayControlFragment fragment;
	public AudioOutputEvent pendingItem;

	public AlexaPlayControlTask(AlexaPlayControlFragment f, AudioOutputEvent p) {
		this.fragment = f;
		this.pendingItem = p;
	}

	@Override
	public final void run() {
		AlexaPlayControlFragment.dispatchAudioOutputEvent(fragment, pendingItem);
	}
}
