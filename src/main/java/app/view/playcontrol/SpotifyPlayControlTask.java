/*
 * Holds a fragment and an AudioOutputEvent and, when run, passes both to
 * SpotifyPlayControlFragment.dispatchDeviceEvent; pendingItem is not final, so a later assignment
 * changes what gets dispatched.
 */
package app.view.playcontrol;

import com.galsaza.view.pagesmsccenter.SpotifyPlayControlFragment;

import app.dialog.AudioOutputEvent;

public final class SpotifyPlayControlTask implements Runnable {
	public final SpotifyPlayControlFragment fragment;
	public AudioOutputEvent pendingItem;

	public SpotifyPlayControlTask(SpotifyPlayControlFragment f, AudioOutputEvent p) {
		this.fragment = f;
		this.pendingItem = p;
	}

	@Override
	public final void run() {
		SpotifyPlayControlFragment.dispatchDeviceEvent(fragment, pendingItem);
	}
}
