package api;

import tunein.TuneInRepository;

/** The radio directory's index pages as URLs (home, browse, the user's favourites). */
public class TuneInUrls {

    public static String getHomeUrl() {
        return TuneInRepository.getInstance().url("/categories/home");
    }

    public static String getBrowseUrl() {
        return TuneInRepository.getInstance().url("/categories/browse");
    }

    public static String getFavoriteUrl() {
        return TuneInRepository.getInstance().url("/profiles/me/follows");
    }
}
