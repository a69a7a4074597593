package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model.BookmarkBean_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MapperEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity_;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.SearchHistoryItem_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the ObjectBox model for five entities. The number paired with each name must equal the
 * matching id in that entity's *_ class. For example, BookmarkBean_ gives rawPathJson 9 and
 * sourceType 11, as here, so both sides must change together.
 */
public class MyObjectBox {

    private static void buildEntityBookmarkBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.c("BookmarkBean");
        // The 2 equals BookmarkBean_.__ENTITY_ID. The second pair repeats sourceType's below (11),
        // the highest number in this entity; keep them in step.
        eb.e(2, 1439892701481441420L).f(11, 7488958241453957521L);
        eb.d(1);

        eb.g("id", 6).d(1, 5362865598549416209L).c(1);
        eb.g("identity", 9).d(2, 6620667855506684353L).c(2048).e(2, 7211691567700369049L);
        eb.g("deviceTitle", 9).d(3, 3135588350755301880L);
        eb.g("containerTitle", 9).d(4, 7565201759355304740L);
        eb.g("containerAvatarUrl", 9).d(5, 7692830595190875228L);
        // Numbers do not follow field order: rawPathJson keeps 9 while later fields use 6, 10 and
        // 11. Renumbering them to look tidy changes the model.
        eb.g("rawPathJson", 9).d(9, 9084423859617366121L);
        eb.g("createTimeMillis", 6).d(6, 7482915237243758867L);
        eb.g("itemType", 5).d(10, 3870575584083889046L);
        eb.g("sourceType", 9).d(11, 7488958241453957521L);
        eb.c();
    }

    private static void buildEntityMapperEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.c("MapperEntity");
        eb.e(7, 8355358446709690554L).f(5, 6132248400324562208L);
        eb.d(1);

        eb.g("id", 6).d(1, 7118425234634546823L).c(1);
        eb.g("deviceUuid", 9).d(2, 4447196270725687543L);
        eb.g("playlistId", 9).d(3, 8412059139149119383L);
        eb.g("musicTrackId", 9).d(4, 4368820830672041111L);
        eb.c();
    }

    private static void buildEntityMusicTrackEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.c("MusicTrackEntity");
        // The second pair repeats genreList's (28), the highest number used in this entity.
        eb.e(3, 8563443182959445225L).f(28, 3075445247241051379L);
        eb.d(1);

        eb.g("id", 6).d(1, 4776017607650624052L).c(1);
        eb.g("deviceUuid", 9).d(2, 1980825458814084301L);
        eb.g("itemId", 9).d(3, 6572082817571669768L);
        eb.g("playUrl", 9).d(15, 3162421720215431403L);
        eb.g("parentId", 9).d(4, 6014578251221431273L);
        eb.g("parentType", 5).d(5, 6046590270716093063L);
        eb.g("refId", 9).d(6, 1666216693750219276L);
        eb.g("title", 9).d(7, 8353160496669800425L);
        eb.g("artist", 9).d(8, 2030238853444757749L);
        eb.g("artistId", 9).d(9, 4944845507416878L);
        eb.g("album", 9).d(10, 1523442681939594053L);
        eb.g("albumId", 9).d(11, 2006854121583870977L);
        eb.g("genreList", 30).d(28, 3075445247241051379L).c(2);
        eb.g("path", 9).d(13, 1823843607373749021L);
        eb.g("albumArtUrl", 9).d(14, 7812209884655148118L);
        eb.g("icon", 9).d(16, 4329480448890378788L);
        eb.g("createDate", 10).d(27, 6883505327401940938L);
        eb.g("sampleRate", 5).d(20, 2705750433019626974L);
        eb.g("channels", 5).d(21, 2422049289863758383L);
        eb.g("bitDepth", 5).d(22, 1486438732529431763L);
        eb.g("bitLength", 5).d(23, 8124661384880988016L);
        eb.g("originalTrackNumber", 5).d(24, 4922286577984729738L);
        eb.g("duration", 8).d(25, 5903825317256215570L);
        eb.c();
    }

    private static void buildEntityPlaylistEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.c("PlaylistEntity");
        // The second pair repeats trackNumber's (6), the highest number in this entity.
        eb.e(4, 5148466471811819158L).f(6, 7795851420111797940L);
        eb.d(1);

        eb.g("id", 6).d(1, 8720329234624770189L).c(1);
        eb.g("deviceUuid", 9).d(2, 8856357510960185487L);
        eb.g("itemId", 9).d(3, 367398725079817415L);
        eb.g("title", 9).d(4, 428587834513367046L);
        eb.g("avatarUrl", 9).d(5, 8578686184059294889L);
        eb.g("trackNumber", 5).d(6, 7795851420111797940L);
        eb.c();
    }

    private static void buildEntitySearchHistoryItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder eb = modelBuilder.c("SearchHistoryItem");
        // The second pair repeats itemType's (9), the highest number in this entity.
        eb.e(9, 4264877611365906020L).f(9, 3021275987561474267L);

        eb.g("id", 6).d(1, 9096688126540320974L).c(1);
        eb.g("deviceUuid", 9).d(2, 8250559611724723162L);
        eb.g("itemId", 9).d(5, 3371642720851327586L);
        eb.g("itemType", 5).d(9, 3021275987561474267L);
        eb.c();
    }

    /**
     * Every entity built in getModel is also registered here. A new entity must be added in both
     * places.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.f(BookmarkBean_.__INSTANCE);
        builder.f(MapperEntity_.__INSTANCE);
        builder.f(MusicTrackEntity_.__INSTANCE);
        builder.f(PlaylistEntity_.__INSTANCE);
        builder.f(SearchHistoryItem_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair matches SearchHistoryItem's entity pair (9, 4264877611365906020L).
        modelBuilder.d(9, 4264877611365906020L);
        modelBuilder.e(4, 6476967096087410705L);
        modelBuilder.f(0, 0L);

        buildEntityBookmarkBean(modelBuilder);

        buildEntityMapperEntity(modelBuilder);

        buildEntityMusicTrackEntity(modelBuilder);

        buildEntityPlaylistEntity(modelBuilder);

        buildEntitySearchHistoryItem(modelBuilder);

        return modelBuilder.a();
    }

}
