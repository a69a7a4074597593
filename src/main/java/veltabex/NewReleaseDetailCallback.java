/*
 * Handles the reply to a new-release album detail request. Album info from the first reply item is
 * copied onto the shared release item, and the item's track list is added to the collector under
 * key 1. Unless skipSimilar is set, a similar-albums request by genre follows, and its outcome is
 * added under key 2. Failures and unusable replies add null under the same keys, so a failed step
 * still adds an entry under its key.
 */
package veltabex;

import com.zentalia.lpmdpkit.utils.DebugLog;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.view.pagesmsccontent.veltabex.detail.DetailResultCollector;
import com.galsaza.view.pagesmsccontent.veltabex.detail.VeltabexDetailAdapter;

import app.lang.ThemeUtils;

import java.util.List;

/**
 * Every result goes to the one collector and is passed along with the same DetailDataCallback.
 * Keys 1 and 2 tell the track list apart from the similar-albums list.
 */
class NewReleaseDetailCallback implements VeltabexApi.ItemsCallback {

    /**
     * Mutated in place by onSuccess, so any other holder of this object sees the copied album
     * fields.
     */
    final VeltabexNewReleasesItem releaseItem;
    final DetailResultCollector collector;
    final VeltabexApi.DetailDataCallback callback;
    /**
     * When true, no similar-albums request is made and nothing is added under key 2 on any path.
     */
    final boolean skipSimilar;

    NewReleaseDetailCallback(VeltabexNewReleasesItem releaseItem, DetailResultCollector collector, VeltabexApi.DetailDataCallback callback, boolean skipSimilar) {
        this.releaseItem = releaseItem;
        this.collector = collector;
        this.callback = callback;
        this.skipSimilar = skipSimilar;
    }

    @Override
    public void onError(Throwable throwable, int id) {

        // Key 1 is added with null data rather than skipped, so a failed detail load still
        // produces an entry for the track list slot.
        collector.addResult(1, null, callback);

        if (!skipSimilar) {
            collector.addResult(2, null, callback);
        }
    }

    @Override
    public void onSuccess(List<VeltabexBaseItem> response) {

        if (response != null && !response.isEmpty()) {

            // Only the first element is inspected; any further items in the reply are ignored.
            VeltabexBaseItem first = response.get(0);

            if (first instanceof NewReleaseDetailItem) {

                NewReleaseDetailItem detailItem = (NewReleaseDetailItem) first;

                // Add extra info to original item:

                NewReleaseDetailAlbumInfoItem albumInfo = detailItem.mAlbumInfoItem;

                // Without album info the release item keeps its current values, but the track list
                // below is still reported under key 1.
                if (albumInfo != null) {
                    releaseItem.media_count = albumInfo.media_count;
                    releaseItem.tracks_count = albumInfo.tracks_count;
                    releaseItem.duration = albumInfo.duration;
                    releaseItem.genre_name = albumInfo.genre_name;

                    // The reply holds the genre id as text while the release item holds an int.
                    // For example, "112" becomes 112, and a non-numeric value such as "abc" leaves
                    // the previous genre_id untouched.
                    if (DebugLog.isNumeric(albumInfo.genre_id)) {
                        releaseItem.genre_id = Integer.parseInt(albumInfo.genre_id);
                    }

                    releaseItem.maximum_bit_depth = albumInfo.maximum_bit_depth;
                    releaseItem.maximum_sampling_rate = albumInfo.maximum_sampling_rate;
                    releaseItem.label_name = albumInfo.label_name;
                    releaseItem.hires = albumInfo.hires;
                    releaseItem.image_large = albumInfo.image_large;
                    releaseItem.artist_name = albumInfo.artist_name;
                    releaseItem.artist_id = albumInfo.artist_id;
                    releaseItem.goodies_original_url = albumInfo.goodies_original_url;
                    releaseItem.copyright = albumInfo.copyright;
                    releaseItem.release_date_original = albumInfo.release_date_original;
                }

                VeltabexDetailAdapter.VeltabexDetailData detailData = new VeltabexDetailAdapter.VeltabexDetailData();
                detailData.setData(detailItem.mTracksList);
                // Key 1 is added before the similar request starts, so the tracks are reported
                // even if that request fails later.
                collector.addResult(1, detailData, callback);

                if (!skipSimilar) {

                    // The similar lookup needs a positive genre id; for 0 or below, key 2 gets
                    // null immediately without a request.
                    if (releaseItem.genre_id > 0) {

                        VeltabexApi.loadSimilarAlbums(releaseItem, 0, 500, new VeltabexApi.ItemsCallback() {
                            @Override
                            public void onError(Throwable throwable, int id) {
                                collector.addResult(2, null, callback);
                            }

                            @Override
                            public void onSuccess(List<VeltabexBaseItem> response) {

                                // An empty or null similar list is routed through onError, so key
                                // 2 receives null just as on a failed request.
                                if (response == null || response.isEmpty()) {
                                    onError(new Exception("error"), 500);
                                } else {
                                    VeltabexDetailAdapter.VeltabexDetailData detailData = new VeltabexDetailAdapter.VeltabexDetailData();
                                    // Marks this list as the similar-albums section and gives it a
                                    // localized heading, unlike the key 1 track list.
                                    detailData.setHeadLessTitle(ThemeUtils.getLocalizedText("veltabex_Similar_Albums"));
                                    detailData.setSimilarAlbumList(true);
                                    detailData.setData(response);
                                    collector.addResult(2, detailData, callback);
                                }
                            }
                        });

                    } else {
                        collector.addResult(2, null, callback);
                    }
                }

            } else {
                // A first item of any other type is treated as a failure, which adds null for key
                // 1 and, unless skipSimilar, key 2.
                onError(new Exception("error"), 500);
            }

        } else {
            // A null or empty reply takes the same failure path as an error from the request.
            onError(new Exception("error"), 500);
        }
    }
}
