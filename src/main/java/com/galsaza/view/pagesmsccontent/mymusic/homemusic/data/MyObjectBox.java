/*
 * Declares the ObjectBox schema for the home-music store and returns a BoxStoreBuilder configured
 * with it. getModel describes five entities, each with a local id and uid pair and its properties,
 * and serializes them to bytes. builder wraps those bytes and registers each entity's generated
 * info object so the store can map rows to classes. The ids here must agree with the generated
 * classes: BookmarkBean's entity id 2 and property ids reappear in BookmarkBean_ and are read by
 * its cursor.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MapperEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Property ids do not follow declaration order and need not be contiguous; for example,
     * rawPathJson has id 9 and createTimeMillis has id 6. Each id and uid must stay fixed for its
     * property, because the store keys stored values by them rather than by position.
     */
    private static void buildEntityBookmarkBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("BookmarkBean");
        // lastPropertyId names the highest property id used by this entity, here 11, which belongs
        // to sourceType.
        eb.id(2, 1439892701481441420L).lastPropertyId(11, 7488958241453957521L);
        eb.flags(1);

        eb.property("id", 6).id(1, 5362865598549416209L).flags(1);
        // identity is the only property of this entity given an index, under index id 2.
        eb.property("identity", 9).id(2, 6620667855506684353L).flags(2048).indexId(2, 7211691567700369049L);
        eb.property("deviceTitle", 9).id(3, 3135588350755301880L);
        eb.property("containerTitle", 9).id(4, 7565201759355304740L);
        eb.property("containerAvatarUrl", 9).id(5, 7692830595190875228L);
        eb.property("rawPathJson", 9).id(9, 9084423859617366121L);
        eb.property("createTimeMillis", 6).id(6, 7482915237243758867L);
        eb.property("itemType", 5).id(10, 3870575584083889046L);
        eb.property("sourceType", 9).id(11, 7488958241453957521L);
        eb.entityDone();
    }

    private static void buildEntityMapperEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("MapperEntity");
        eb.id(7, 8355358446709690554L).lastPropertyId(5, 6132248400324562208L);
        eb.flags(1);

        eb.property("id", 6).id(1, 7118425234634546823L).flags(1);
        eb.property("deviceUuid", 9).id(2, 4447196270725687543L);
        eb.property("playlistId", 9).id(3, 8412059139149119383L);
        eb.property("musicTrackId", 9).id(4, 4368820830672041111L);
        eb.entityDone();
    }

    private static void buildEntityMusicTrackEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("MusicTrackEntity");
        // lastPropertyId 28 matches genreList, the highest property id, even though genreList is
        // declared in the middle of the list.
        eb.id(3, 8563443182959445225L).lastPropertyId(28, 3075445247241051379L);
        eb.flags(1);

        eb.property("id", 6).id(1, 4776017607650624052L).flags(1);
        eb.property("deviceUuid", 9).id(2, 1980825458814084301L);
        eb.property("itemId", 9).id(3, 6572082817571669768L);
        eb.property("playUrl", 9).id(15, 3162421720215431403L);
        eb.property("parentId", 9).id(4, 6014578251221431273L);
        eb.property("parentType", 5).id(5, 6046590270716093063L);
        eb.property("refId", 9).id(6, 1666216693750219276L);
        eb.property("title", 9).id(7, 8353160496669800425L);
        eb.property("artist", 9).id(8, 2030238853444757749L);
        eb.property("artistId", 9).id(9, 4944845507416878L);
        eb.property("album", 9).id(10, 1523442681939594053L);
        eb.property("albumId", 9).id(11, 2006854121583870977L);
        eb.property("genreList", 30).id(28, 3075445247241051379L).flags(2);
        eb.property("path", 9).id(13, 1823843607373749021L);
        eb.property("albumArtUrl", 9).id(14, 7812209884655148118L);
        eb.property("icon", 9).id(16, 4329480448890378788L);
        eb.property("createDate", 10).id(27, 6883505327401940938L);
        eb.property("sampleRate", 5).id(20, 2705750433019626974L);
        eb.property("channels", 5).id(21, 2422049289863758383L);
        eb.property("bitDepth", 5).id(22, 1486438732529431763L);
        eb.property("bitLength", 5).id(23, 8124661384880988016L);
        eb.property("originalTrackNumber", 5).id(24, 4922286577984729738L);
        eb.property("duration", 8).id(25, 5903825317256215570L);
        eb.entityDone();
    }

    private static void buildEntityPlaylistEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("PlaylistEntity");
        eb.id(4, 5148466471811819158L).lastPropertyId(6, 7795851420111797940L);
        eb.flags(1);

        eb.property("id", 6).id(1, 8720329234624770189L).flags(1);
        eb.property("deviceUuid", 9).id(2, 8856357510960185487L);
        eb.property("itemId", 9).id(3, 367398725079817415L);
        eb.property("title", 9).id(4, 428587834513367046L);
        eb.property("avatarUrl", 9).id(5, 8578686184059294889L);
        eb.property("trackNumber", 5).id(6, 7795851420111797940L);
        eb.entityDone();
    }

    private static void buildEntitySearchHistoryItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.entity("SearchHistoryItem");
        // This is the only one of the five entities that sets no entity flags. Its id pair 9 and
        // uid is the one getModel passes to lastEntityId.
        eb.id(9, 4264877611365906020L).lastPropertyId(9, 3021275987561474267L);

        eb.property("id", 6).id(1, 9096688126540320974L).flags(1);
        eb.property("deviceUuid", 9).id(2, 8250559611724723162L);
        eb.property("itemId", 9).id(5, 3371642720851327586L);
        eb.property("itemType", 5).id(9, 3021275987561474267L);
        eb.entityDone();
    }

    /**
     * Pairs each entity declared in getModel with its generated info instance. Adding an entity
     * therefore means changing both this method and getModel. Callers finish configuring and
     * building the store from the returned builder.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BookmarkBean_.__INSTANCE);
        builder.entity(MapperEntity_.__INSTANCE);
        builder.entity(MusicTrackEntity_.__INSTANCE);
        builder.entity(PlaylistEntity_.__INSTANCE);
        builder.entity(SearchHistoryItem_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // These calls tell ObjectBox the highest entity and index ids already in use, so new ones
        // get fresh ids. The relation pair is zero because no entity here declares a relation.
        modelBuilder.lastEntityId(9, 4264877611365906020L);
        modelBuilder.lastIndexId(4, 6476967096087410705L);
        modelBuilder.lastRelationId(0, 0L);

        buildEntityBookmarkBean(modelBuilder);

        buildEntityMapperEntity(modelBuilder);

        buildEntityMusicTrackEntity(modelBuilder);

        buildEntityPlaylistEntity(modelBuilder);

        buildEntitySearchHistoryItem(modelBuilder);

        // Each entity is closed with entityDone before the next one starts. build returns the
        // serialized model that builder passes to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }

}
