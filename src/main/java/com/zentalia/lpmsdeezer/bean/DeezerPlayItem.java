/*
 * Describes one Deezer browse or play entry. Most query methods scan the contains tag list, some
 * with exact matches and some with substring matches. Setting a nested artist or album also copies
 * its name and id into the inherited track fields. Sorting is built from a DeezerResult:
 * getSortList turns its values into ordered choices, and getOrderUrl fills a chosen id into its
 * URL. cloneItem copies the item through a JSON round trip.
 */
package com.zentalia.lpmsdeezer.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeezerPlayItem extends LPPlayItem {
    private BehaviourDTO behaviour;
    private String description;
    private String caption;
    private String creator;
    private long followers;
    private DeezerResult searchField;
    private String searchUrl;
    private boolean isGenre;
    private boolean isCanPly;
    private DeezerResult sort;
    /**
     * Tag list read by the is... and showRadioGroup checks; a null list makes every one of them
     * return false.
     */
    private List<String>  contains;
    private DeezerPlayItem artist;
    private DeezerPlayItem album;
    private DeezerPlayItem collection;
    private boolean isSearchType;
    private String releaseDate;
    private boolean status;
    private DeezerPlayItem fatherItem;
    private DeezerPlayItem synchronize;
    private DeezerPlayItem playlistInsert;
    private DeezerPlayItem playlistRemove;
    private DeezerPlayItem playlistDelete;
    private int size;
    private int position;
    private boolean isCreatePlaylist;
    private boolean isLogoutItem;

    /**
     * Matches the tag exactly, so a tag such as "charts:top" does not count.
     */
    public boolean showRadioGroup(){
        if(contains != null){
            for (String s:
                    contains) {
                if("charts".equals(s)){
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean isCollectionMixes(){
        if(contains != null){
            for (String s:
                    contains) {
                // Substring match: any tag containing "collection:mixes" counts, wherever it
                // appears in the tag.
                if(!TextUtils.isEmpty(s)&&s.contains("collection:mixes")){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isContentTracks() {
        if(contains != null){
            for (String s:
                    contains) {
                if("content:tracks".equals(s)){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCollectionTracks() {
        if(contains != null){
            for (String s:
                    contains) {
                if(!TextUtils.isEmpty(s)&&s.contains("collection:tracks")){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exact match on "collection"; a tag such as "collection:tracks" makes isCollectionItem true
     * but leaves this false.
     */
    public boolean isMyLibrary(){
        if(contains != null){
            for (String s:
                    contains) {
                if("collection".equals(s)){
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> getContains() {
        return contains;
    }

    public void setContains(List<String> contains) {
        this.contains = contains;
    }

    public boolean isMix(){
        if(contains != null){
            for (String s:
                    contains) {
                if("content:mixes".equals(s)){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFlow(){
        if(contains != null){
            for (String s:
                 contains) {
                if("deezer:flow".equals(s)){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCollectionItem(){
        if(contains != null){
            for (String s:
                    contains) {
                // Broadest collection check: any tag containing "collection:" passes, so it is
                // true whenever one of the narrower collection checks is.
                if(!TextUtils.isEmpty(s)&&  s.contains("collection:")){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCollectionPlaylists(){
        if(contains != null){
            for (String s:
                    contains) {
                if(!TextUtils.isEmpty(s)&&  s.contains("collection:playlists")){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCollectionPodcasts() {
        if(contains != null){
            for (String s:
                    contains) {
                if(!TextUtils.isEmpty(s)&&s.contains("collection:podcasts")){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCollectionAlbums() {
        if(contains != null){
            for (String s:
                    contains) {
                if(!TextUtils.isEmpty(s)&&s.contains("collection:albums")){
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isCollectionArtists(){
        if(contains != null){
            for (String s:
                    contains) {
                if(!TextUtils.isEmpty(s)&&s.contains("collection:artists")){
                    return true;
                }
            }
        }
        return false;
    }

    public DeezerPlayItem getSynchronize() {
        return synchronize;
    }

    public DeezerPlayItem getPlaylistInsert() {
        return playlistInsert;
    }

    public DeezerPlayItem getPlaylistRemove() {
        return playlistRemove;
    }

    public String getSearchUrl() {
        // Falls back to the track URL when searchUrl is null or empty, so it returns null only if
        // both are unset.
        if(TextUtils.isEmpty(searchUrl)){
            return getTrackUrl();
        }
        return searchUrl;
    }

    public DeezerPlayItem getFatherItem() {
        // Never returns null; an item with no parent is treated as its own parent.
        if(fatherItem != null){
            return fatherItem;
        }
        return this;
    }

    public boolean isStatus() {
        return status;
    }

    public int getPosition() {
        return position;
    }

    public int getSize() {
        return size;
    }


    public DeezerResult getSort() {
        return sort;
    }

    public boolean isSearchType() {
        return isSearchType;
    }

    public void setSearchType(boolean searchType) {
        isSearchType = searchType;
    }



    public void setPlaylistInsert(DeezerPlayItem playlistInsert) {
        this.playlistInsert = playlistInsert;
    }

    public void setPlaylistRemove(DeezerPlayItem playlistRemove) {
        this.playlistRemove = playlistRemove;
    }

    public boolean isCanPly() {
        return isCanPly;
    }
    public DeezerResult getSearchField() {
        return searchField;
    }
    public BehaviourDTO getBehaviour() {
        return behaviour;
    }

    public long getFollowers() {
        return followers;
    }

    public String getDescription() {
        return description;
    }
    /**
     * Groups digits with the default locale's separator, e.g. 1234567 becomes "1,234,567" in an
     * English locale; zero or negative counts are returned unformatted, e.g. "0".
     */
    public String getFormatFollowers(){
        if(followers > 0) {
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("#,###");
            double dv = Double.parseDouble(String.valueOf(followers));
            String stemp = df.format(dv);
            return stemp;
        }else{
            return String.valueOf(followers);
        }
    }

    public String getCreator() {
        return creator;
    }

    public void setCanPly(boolean canPly) {
        isCanPly = canPly;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setGenre(boolean genre) {
        isGenre = genre;
    }

    public void setFollowers(long followers) {
        this.followers = followers;
    }

    public void setBehaviour(BehaviourDTO behaviour) {
        this.behaviour = behaviour;
    }


    public DeezerPlayItem getArtist() {
        return artist;
    }

    public DeezerPlayItem getAlbum() {
        return album;
    }

    public DeezerPlayItem getCollection() {
        return collection;
    }


    @Override
    public String getTrackName() {
        // Appends the caption after a space, e.g. "Blue" with caption "Live" gives "Blue Live"; an
        // empty caption leaves the base name.
        if(!TextUtils.isEmpty(caption)) {
            return super.getTrackName() + " " + caption;
        }else{
            return super.getTrackName();
        }
    }
    public void setSearchField(DeezerResult searchField) {
        this.searchField = searchField;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isGenre() {
        return isGenre;
    }

    public void setSort(DeezerResult sort) {
        this.sort = sort;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }


    public void setArtist(DeezerPlayItem artist) {
        // Copies the artist's name and id into the inherited fields; passing null clears artist
        // but keeps the previously copied name and id.
        if(artist!=null) {
            setTrackArtist(artist.getTrackName());
            setArtistId(artist.getTrackId());
        }
        this.artist = artist;
    }

    public void setAlbum(DeezerPlayItem album) {
        // Same rule as setArtist, applied to the album name and id.
        if(album!=null) {
            setAlbumName(album.getTrackName());
            setAlbumId(album.getTrackId());
        }
        this.album = album;
    }

    public void setCollection(DeezerPlayItem collection) {
        this.collection = collection;
    }

    public void setSynchronize(DeezerPlayItem synchronize) {
        this.synchronize = synchronize;
    }

    public boolean isLogoutItem() {
        return isLogoutItem;
    }

    public void setLogoutItem(boolean logoutItem) {
        isLogoutItem = logoutItem;
    }

    public boolean isCreatePlaylist() {
        return isCreatePlaylist;
    }

    public void setCreatePlaylist(boolean createPlaylist) {
        isCreatePlaylist = createPlaylist;
    }

    /**
     * Returns null when sort, its values, the JSON text or the parsed map is missing or empty.
     */
    public LinkedList<LPDeezerSortItem> getSortList(){
        if(sort != null ) {
            if(sort.getValues()!= null){
                // Round-trips the values through JSON to read them as a String-to-String map, key
                // to label.
                String order = JsonUtils.toJson(sort.getValues());
                if(!TextUtils.isEmpty(order)){
                    Map<String, String> dataMap = JsonUtils.fromJson(order, new TypeToken<Map<String,String>>(){});
                    LPDeezerSortItem selectOrder = null;
                    LPDeezerSortItem defaultOrder = null;
                    if(dataMap != null && !dataMap.isEmpty()){
                        LinkedList<LPDeezerSortItem> list = new LinkedList();
                        for (Map.Entry<String, String> item :
                                dataMap.entrySet()) {
                            // "-added" goes first and "default" last, the rest in map order; e.g.
                            // keys default, title, -added give [-added, title, default].
                            if("-added".equals(item.getKey())) {
                                selectOrder = new LPDeezerSortItem(item.getKey(), item.getValue());
                            }else if("default".equals(item.getKey())){
                                defaultOrder = new LPDeezerSortItem(item.getKey(), item.getValue());
                            }else {
                                list.add(new LPDeezerSortItem(item.getKey(), item.getValue()));
                            }
                        }
                        if(selectOrder != null) {
                            list.addFirst(selectOrder);
                        }
                        if(defaultOrder != null) {
                            list.addLast(defaultOrder);
                        }
                        return list;
                    }
                }
            }
        }
        return null;
    }

    public String getOrderUrl(String orderId){
        // Replaces every occurrence of the placeholder text from sort.getReplace() with orderId;
        // with no sort URL, the plain track URL is returned.
        if(sort != null && !TextUtils.isEmpty(sort.getUrl())){
            return sort.getUrl().replace(sort.getReplace(), orderId);
        }else {
            return super.getTrackUrl();
        }
    }

    @Override
    public int getStepType() {
        // Maps item type 5 to 1, types 4 and 8 to 0, and every other type to 2.
        if(getItemType() == 5) {
            return 1;
        }else if(getItemType() == 4 || getItemType() == 8) {
            return 0;
        }else {
            return 2;
        }
    }

    public void setPlaylistDelete(DeezerPlayItem playlistDelete) {
        this.playlistDelete = playlistDelete;
    }

    public DeezerPlayItem getPlaylistDelete() {
        return playlistDelete;
    }

    /**
     * Deep copy through JSON, as in the header's clone; nested items such as fatherItem become new
     * objects.
     */
    public DeezerPlayItem cloneItem(){
        String deezerString = JsonUtils.toJson(this);
        DeezerPlayItem deezerPlayItem   = JsonUtils.fromJson(deezerString, DeezerPlayItem.class);
        if(deezerPlayItem != null){
            return deezerPlayItem;
        }else {
            // When parsing yields null, this same instance is returned instead of a copy.
            return this;
        }
    }

    public void setFatherItem(DeezerPlayItem fatherItem) {
        this.fatherItem = fatherItem;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

}
