/*
 * Holds the create-if-not-exists SQL for each app table as public static strings, which
 * DatabaseHelper runs when it creates or recreates tables.
 */
package app.storage;

public class SqlStatements {
   public static String CREATE_ALIAS_DEVICE = "create table if not exists tb_alias_device(id int  auto_increment primary key, devname text, devuuid  text, devssid  text );";
   public static String CREATE_NET_RADIO = "create table if not exists tb_net_radio(id int auto_increment primary key,isKept int,isPlaying int ,soundName text,soundUrl text,invalid text,deviceName text )";
   public static String CREATE_MUSIC_COLLECTION = "create table if not exists tb_music_collection(id int  auto_increment primay key,playuri text);";
   public static String CREATE_MUSIC_FOLDER = "create table if not exists tb_music_folder(id int auto_increment primary key ,folder_name text )";
   /**
    * tb_album_info and tb_last_played share most columns. Only this table has song_id, and only
    * tb_last_played has m_id and first_played_time.
    */
   public static String CREATE_ALBUM_INFO = "create table if not exists tb_album_info(id int auto_increment primary key,playuri text,title  text,album  text,creator text,artist text,albumarturi text,duration long ,folder_name text ,source_type  text ,song_id long)";
   /**
    * rebuildLastPlayedTable recreates the table from this string during upgrades from version 10
    * or lower, so changes here reach old files only through that path or a new install.
    */
   public static String CREATE_LAST_PLAYED = "create table if not exists tb_last_played(id int auto_increment primary key,playuri text,m_id text,title  text,album  text,creator text,artist text,albumarturi text,duration long ,folder_name text ,source_type  text ,first_played_time long)";
   public static String CREATE_SEARCH_HISTORY = "create table if not exists tb_search_history(id int auto_increment primary key,search_key text,search_date long,search_type text)";
   public static String CREATE_TIDAL_ETAG = "create table if not exists tb_tidal_etag(id int auto_increment primary key,searchurl text,etag text,content blob)";
   /**
    * This name is concatenated into CREATE_VELTABEX_BODY once, during class initialization.
    * Reassigning it later does not change that statement.
    */
   public static String VELTABEX_TABLE_NAME = "tb_veltabex_body";
   public static String CREATE_VELTABEX_BODY = "create table if not exists "+VELTABEX_TABLE_NAME+"(id int auto_increment primary key,searchurl text,content blob)";
   /**
    * hanzi is not declared unique; PinyinCache checks for an existing row before it inserts one.
    */
   public static String CREATE_PINYIN = "create table if not exists tb_pinyin(id int auto_increment primary key,hanzi text,pinyin text)";
   public static String CREATE_SOFTUPGRADE = "create table if not exists tb_softupgrade(id int auto_increment primary key,notifydate text)";
   /**
    * AppSettingStore keeps a single row here, with spotifyhelpshow as the text "0" or "1".
    */
   public static String CREATE_APPSETTING = "create table if not exists tb_appsetting(id int auto_increment primary key,spotifyhelpshow text)";
   /**
    * tb_niheartradio, tb_rhapsody and tb_deezer share one layout (searchurl, a content blob and
    * username) and are created by createExtraTables each time the database is opened.
    */
   public static String CREATE_NIHEARTRADIO = "create table if not exists tb_niheartradio(id int auto_increment primary key,searchurl text,content blob,username text)";
   public static String CREATE_RHAPSODY = "create table if not exists tb_rhapsody(id int auto_increment primary key,searchurl text,content blob,username text)";
   public static String CREATE_DEEZER = "create table if not exists tb_deezer(id int auto_increment primary key,searchurl text,content blob,username text)";
   /**
    * Both EQ tables hold dev_uuid and source on each row. tb_eq_last_band adds channelMode and an
    * int lastBand, and tb_eq_last_mode adds lastMode as text.
    */
   public static String CREATE_EQ_LAST_MODE = "create table if not exists tb_eq_last_mode(id int auto_increment primary key,dev_uuid text,source text,lastMode text)";
   public static String CREATE_EQ_LAST_BAND = "create table if not exists tb_eq_last_band(id int auto_increment primary key,dev_uuid text,source text,channelMode text,lastBand int)";
}
