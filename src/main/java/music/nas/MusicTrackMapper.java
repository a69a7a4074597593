/*
 * Maps a NAS content item into a MusicTrackEntity for the music index. TrackEntityBuilder fills
 * the item-level fields, mostly through DidlUtils, and toTrackEntity then adds the server UUID and
 * the parent item's id and type, which the builder has no access to.
 */
package music.nas;

import com.galsaza.model.ContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils;

import app.nas.NasSourceUtil;

public class MusicTrackMapper {

    /**
     * server and parentItem are dereferenced before anything else, so neither may be null; a new
     * entity is returned on each call.
     */
    public static MusicTrackEntity toTrackEntity(NasServer server, ContentItem parentItem, ContentItem contentItem) {
        String deviceUuid = server.getUuid();
        String parentId = parentItem.getId();
        // The type stored is that of the parent, not of the mapped item.
        int parentType = NasSourceUtil.getItemType(parentItem);

        TrackEntityBuilder entityBuilder = new TrackEntityBuilder(contentItem);
        MusicTrackEntity trackEntity = entityBuilder.build();
        
        trackEntity.setDeviceUuid(deviceUuid);
        trackEntity.setParentId(parentId);
        trackEntity.setParentType(parentType);
        
        return trackEntity;
    }
    
    /**
     * Holds one item and produces a new entity per build() call; it sets no device or parent
     * fields.
     */
    static class TrackEntityBuilder {
        private final ContentItem item;
        
        public TrackEntityBuilder(ContentItem item) {
            this.item = item;
        }
        
        public MusicTrackEntity build() {
            MusicTrackEntity entity = new MusicTrackEntity();
            
            entity.setItemId(item.getId());
            entity.setTitle(DidlUtils.getTitle(item));
            entity.setAlbumArtUrl(DidlUtils.getAlbumArtUrl(item));
            entity.setArtist(DidlUtils.getArtist(item));
            entity.setAlbum(DidlUtils.getAlbum(item));
            entity.setPlayUrl(DidlUtils.getPlayUrl(item));
            entity.setRefId(DidlUtils.getRefId(item));
            // A missing track number is stored as 0, so the entity never receives null here.
            Integer trackNumber = item.getOriginalTrackNumber();
            entity.setOriginalTrackNumber(trackNumber == null ? 0 : trackNumber);
            entity.setCreateDate(DidlUtils.getDate(item));
            entity.setGenreList(DidlUtils.getGenres(item));
            
            return entity;
        }
    }
}
