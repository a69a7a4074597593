/*
 * Builds the play data sent for a queue. With a search URL in the header, it serialises the header
 * and account with no tracks. Otherwise it rotates the track list so the item at index comes
 * first, keeps at most 100 items, and splits them into a two-item first page and the rest.
 * QueueXmlCreator turns the pages into XML, and the play index and queue name come from the
 * arguments and header in both branches.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

public class MediaDataUtils {
    public static LPPlayMediaData createMediaData(
            LPAccount account,
            LPPlayHeader header,
            List<LPPlayItem> list,
            int index
    ) {
        LPPlayMediaData mediaData = new LPPlayMediaData();

        String searchUrl = "";
        if (header != null) {
            mediaData.setMediaSource(header.getMediaSource());
            searchUrl = header.getSearchUrl();
        }
        // The track list is used only when there is no search URL. With a null list and no search
        // URL, only the media source is set.
        if (TextUtils.isEmpty(searchUrl) && list != null) {
            List<LPPlayItem> pages = new ArrayList<>();
            List<LPPlayItem> firstPage = new ArrayList<>();
            List<LPPlayItem> secondPage = new ArrayList<>();

            // With up to 100 items the list is rotated so index comes first; for size 5 and index
            // 2, the order is 2, 3, 4, 0, 1. An index at or past the size puts every item in
            // listNew1, and a negative index puts every item in listNew2, so the order stays
            // unchanged in both cases.
            if (list.size() <= 100) {
                List<LPPlayItem> listNew1 = new ArrayList<>();
                List<LPPlayItem> listNew2 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LPPlayItem baseTempalte = list.get(i);
                    if (i >= index) {
                        listNew2.add(baseTempalte);
                    } else {
                        listNew1.add(baseTempalte);
                    }
                }
                pages.addAll(listNew2);
                pages.addAll(listNew1);
            } else {
                List<LPPlayItem> listNew1 = list.subList(index, list.size());
                if (listNew1.size() >= 100) {
                    for (LPPlayItem baseTempalte : listNew1.subList(0, 100)) {
                        pages.add(baseTempalte);
                    }
                } else if (listNew1.size() < 100) {
                    List<LPPlayItem> listNew2 = list.subList(0, (100 - listNew1.size()));
                    for (LPPlayItem baseTempalte : listNew1) {
                        pages.add(baseTempalte);
                    }
                    for (LPPlayItem baseTempalte : listNew2) {
                        pages.add(baseTempalte);
                    }
                }
            }

            // The first two items form the first page, and the remaining items form the second.
            if (pages.size() == 1) {
                firstPage.add(pages.get(0));
            } else if (pages.size() > 1) {
                firstPage.add(pages.get(0));
                firstPage.add(pages.get(1));
                for (int i = 2; i < pages.size(); i++) {
                    secondPage.add(pages.get(i));
                }
            }

            LPPlayMusicList playQueueModel = new LPPlayMusicList();

            playQueueModel.setList(firstPage);
            playQueueModel.setHeader(header);
            playQueueModel.setAccount(account);

            List<String> listStr = new ArrayList<>();
            listStr.add(QueueXmlCreator.createQueueXml(playQueueModel));
            if (secondPage.size() > 0) {
                LPPlayMusicList playQueueModel2 = new LPPlayMusicList();

                playQueueModel2.setList(secondPage);
                playQueueModel2.setHeader(header);
                playQueueModel2.setAccount(account);

                listStr.add(QueueXmlCreator.createQueueXml(playQueueModel2));
            }
            // Only the first page's XML becomes the play data.
            mediaData.setPlayData(QueueXmlCreator.createQueueXml(playQueueModel));
            mediaData.setPlayIndex(index);
            if (header != null) {
                mediaData.setQueueName(header.getHeadTitle());
            }
        }

        // With a search URL, the queue carries only the header and account, so no Tracks element
        // is written.
        if (!TextUtils.isEmpty(searchUrl)) {
            LPPlayMusicList playQueueModel = new LPPlayMusicList();
            playQueueModel.setList(null);
            playQueueModel.setHeader(header);
            playQueueModel.setAccount(account);

            mediaData.setPlayData(QueueXmlCreator.createQueueXml(playQueueModel));
            mediaData.setPlayIndex(index);
            if (header != null) {
                mediaData.setQueueName(header.getHeadTitle());
            }
        }

        return mediaData;
    }
}
