package listener;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;

/** A refresh of a Spotify list page (pulled down). */
public interface JsonParser extends LPRecyclerView.OnRefreshListener {
}
