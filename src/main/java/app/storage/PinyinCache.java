/*
 * Caches hanzi-to-pinyin pairs in tb_pinyin through the application's shared database handle.
 * savePinyin inserts only when hasPinyin finds no row for the hanzi, findPinyin looks one pair up,
 * and queryPinyinPage reads a page of pairs into a map. The lookups swallow errors and then report
 * false, null or a partly filled map.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.HashMap;
import java.util.Map;

public class PinyinCache {
   public static void savePinyin(String hanzi,String pinyin){
      try{
         if(!hasPinyin(hanzi)){
            WAApplication.sInstance.database.execSQL("insert into tb_pinyin(hanzi,pinyin) values(?,?)",new Object[]{hanzi,pinyin});
         }
      }catch(Exception e){}
   }

   public static boolean hasPinyin(String hanzi){
      SQLiteDatabase database = WAApplication.sInstance.database;
      // Returns false when the shared database is not open yet.
      if(database == null){
         return false;
      }
      Cursor cursor = null;
      try{
         cursor = database.rawQuery("select id from tb_pinyin where hanzi=?",new String[]{hanzi});
         if(cursor.getCount() > 0){
            return true;
         } else {
            return false;
         }
      }catch(Exception e){
      }finally {
         if(cursor!=null){
            cursor.close();
         }
      }
      return false;
   }

   public static Map<String,String>queryPinyinPage(int start,int pageSize){
      Map<String,String>pages = new HashMap<String, String>();
      SQLiteDatabase database = WAApplication.sInstance.database;
      // limit ?,? means offset then count: a start of 20 and a pageSize of 10 return the 21st to
      // 30th rows in scan order.
      Cursor cursor = database.rawQuery("select hanzi , pinyin from tb_pinyin limit ?,?",new String[]{""+start,""+pageSize});
      try{
         while(cursor.moveToNext()){
            // If a hanzi appears in more than one row, the map keeps the last pinyin read.
            pages.put(cursor.getString(cursor.getColumnIndex("hanzi")),cursor.getString(cursor.getColumnIndex("pinyin")));
         }
         return pages;
      }catch(Exception ex){
         ex.printStackTrace();
      }finally {
         if(cursor!=null){
            cursor.close();
         }
      }
      return pages;
   }

   public synchronized static String findPinyin(String hanzi){
      SQLiteDatabase database = WAApplication.sInstance.database;
      if(database == null){
         return null;
      }
      Cursor cursor =null;
      String pinyin =null;
      try{
         cursor = database.rawQuery("select pinyin from tb_pinyin where hanzi=?",new String[]{hanzi});
         // When several rows match, the last one read is returned.
         while(cursor.moveToNext()){
            pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
         }
      }catch(Exception e){
      }finally {
         if(cursor!=null){
            cursor.close();
         }
      }
      return pinyin;
   }
}
