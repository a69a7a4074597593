/*
 * Static helpers that format ids, paging values and an access token into fixed URL templates.
 * Nothing is sent or stored, so the calls are independent and can come in any order.
 */
package app.api;

/**
 * Builds the request URLs for the Qingting FM open API.
 */
public class QingtingUrls {

    /**
     * Both ids go in through %s, so strings are inserted as given, and a null argument shows up as
     * the text null.
     */
    public static final String onDemandUrl(String channelId, String deviceId) {
        return String.format("http://od.open.qingting.fm/%s?deviceid=%s", channelId, deviceId);
    }

    public static final String liveStreamUrl(String channelId, String deviceId) {
        return String.format("http://ls.qingting.fm/live/%s.m3u8?deviceid=%s", channelId, deviceId);
    }

    public static final String accessTokenUrl() {
        return "http://api.open.qingting.fm/access?&grant_type=client_credentials";
    }

    /**
     * programId uses %d, so 12345 becomes the path segment programs/12345.
     */
    public static final String programUrl(long programId, String accessToken) {
        return String.format("http://api.open.qingting.fm/v6/media/programs/%d?access_token=%s", programId,
                accessToken);
    }

    public static final String categoriesUrl(String accessToken) {
        return String.format("http://api.open.qingting.fm/v6/media/categories?access_token=%s", accessToken);
    }

    /**
     * Only the token varies here. The category id is the constant 5L, which %s prints as 5.
     */
    public static final String categoryUrl(String accessToken) {
        return String
                .format(
                        "http://api.open.qingting.fm/v6/media/categories/%s/?access_token=%s",
                        5L,
                        accessToken);
    }

    /**
     * The category is likewise fixed at 5. attrId, curPage and pageSize fill the %d slots in that
     * order, and the token comes last.
     */
    public static final String categoryChannelsByAttrUrl(String accessToken, long attrId, int curPage,
                                                         int pageSize) {
        return String
                .format(
                        "http://api.open.qingting.fm/v6/media/categories/%d/channels/order/0/attr/%d/.../curpage/%d/pagesize/%d?access_token=%s",
                        5L,
                        attrId,
                        curPage, pageSize,
                        accessToken);
    }

    /**
     * Sort order is fixed at 0. For example, categoryId 5, curPage 1 and pageSize 20 give
     * categories/5/channels/order/0/curpage/1/pagesize/20 before the token query.
     */
    public static final String channelListUrl(String accessToken, long categoryId, int curPage,
                                              int pageSize) {
        return String
                .format("http://api.open.qingting.fm/v6/media/categories/%d/channels/order"
                                + "/0/curpage/%d/pagesize/%d?access_token=%s",
                        categoryId,
                        curPage,
                        pageSize, accessToken);
    }

    /**
     * channelId is turned into a String by concatenation for %s, which gives the same digits %d
     * would.
     */
    public static final String channelOnDemandProgramsUrl(String accessToken, long channelId,
                                                          int curPage,
                                                          int pageSize) {
        return String
                .format("http://api.open.qingting.fm/v6/media/channelondemands/%s/programs/curpage/%d"
                                + "/pagesize/%d?access_token=%s",
                        "" + channelId,
                        curPage,
                        pageSize, accessToken);
    }

    public static final String billboardChannelsUrl(String accessToken) {
        return String
                .format(
                        "http://api.open.qingting.fm/v6/media/recommends/billboards/channellives?access_token=%s",
                        accessToken);
    }

    public static final String searchUrl(String queryWord, String type, String accessToken) {
        return String
                .format("http://api.open.qingting.fm/search/%s/type/%s?access_token=%s", queryWord, type,
                        accessToken);
    }
}
