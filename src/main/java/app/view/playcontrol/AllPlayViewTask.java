/*
 * Runnable that hands its stored fragment and pending AudioOutputEvent to
 * AllPlayViewFragment.dispatchAudioOutput; each run repeats the call with the current pendingItem
 * value.
 */
package app.view.playcontrol;

import com.galsaza.view.pagesmsccenter.AllPlayViewFragment;

import app.dialog.AudioOutputEvent;

public final class AllPlayViewTask implements Runnable {
	public final AllPlayViewFragment fragment;
	public AudioOutputEvent pendingItem;

	public AllPlayViewTask(AllPlayViewFragment f, AudioOutputEvent p) {
		this.fragment = f;
		this.pendingItem = p;
	}

	@Override
	public final void run() {
		AllPlayViewFragment.dispatchAudioOutput(fragment, pendingItem);
	}
}
