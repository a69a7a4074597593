package com.galsaza.action;

import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;

import app.storage.PinyinCache;

/**
 * Work done once at app start, off the main thread, after the database is open: the first page of
 * the phone music sort keys (tb_pinyin) is read into the local music page's cache; the music
 * pages read further pages as they need them.
 */
public class StartupActions {
    static final int FIRST_PAGE_SIZE = 300;

    private StartupActions() {
    }

    public static void load() {
        FragNormalLocalPhoneMusicMain.sortKeyCache.putAll(PinyinCache.queryPinyinPage(0, FIRST_PAGE_SIZE));
    }
}
