/*
 * Stores an integer sort-order choice per preference key in the app preferences, and maps a stored
 * index to the order name that the URL builders send.
 */
package app.network;

import com.zentalia.lpmdpkit.utils.PrefsUtils;

import tidal.AppConfig;

public class SortOrderPrefs {
	
	public static int getSortOrderIndex(String key) {
		int sortOrderIndex = PrefsUtils.getPrefInt(AppConfig.getInstance().getPrefs(), key);
		// A negative stored value falls back to a default: 2 (INDEX) for the playlist-tracks key
		// and 0 (DATE) for every other key.
		if (sortOrderIndex < 0) {
			if ("tidal_playlist_tracks_order".equals(key)) {
				sortOrderIndex = 2;
			} else {
				sortOrderIndex = 0;
			}
		}
		
		return sortOrderIndex;
	}
	
	public static String getSortOrderName(String key) {
		int index = getSortOrderIndex(key);
		
		// Any index outside 0 to 5 also yields DATE.
		String sortOrderName = "DATE";
		if (index == 0) {
			sortOrderName = "DATE";
		} else if (index == 1) {
			sortOrderName = "NAME";
		} else if (index == 2) {
			sortOrderName = "INDEX";
		} else if (index == 3) {
			sortOrderName = "ALBUM";
		} else if (index == 4) {
			sortOrderName = "ARTIST";
		} else if (index == 5) {
			sortOrderName = "RELEASE_DATE";
		}
		
		return sortOrderName;
	}
	
	public static void setSortOrder(String key, int value) {
		PrefsUtils.putPrefInt(AppConfig.getInstance().getPrefs(), key, value);
	}
}
