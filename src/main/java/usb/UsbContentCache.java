/*
 * Holds one static list of AlbumInfo tracks from a USB disk and derives a folder tree from their
 * playUri paths on request. getRootContents groups tracks by the third path segment.
 * getSubContents lists the next segment below a given item's rootPath, so passing each result back
 * in walks down the tree. Each derived item counts the tracks under it, is marked as media when
 * its name contains a known audio extension, and carries the rootPath used to match its children.
 * Nothing is cached between calls; the lists are rebuilt from albums each time.
 */
package usb;

import android.text.TextUtils;
import android.util.Log;

import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.mymusic.usb.USBDiskContentItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UsbContentCache {

    private static UsbContentCache instance;

    /**
     * Static, so it is shared by all callers of the singleton; setAlbums swaps it.
     */
    private static List<AlbumInfo> albums = new ArrayList<>();

    /**
     * Returns the live list itself, so callers' changes affect later tree queries.
     */
    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    private UsbContentCache(){
    }

    public static UsbContentCache getInstance(){
        if(instance == null)
        {
            synchronized (UsbContentCache.class)
            {
                if(instance == null)
                {
                    instance = new UsbContentCache();
                }
            }
        }
        return instance;
    }


    /**
     * Matches the extension anywhere in the name and is case-sensitive, so "a.MP3" is not media.
     */
    private boolean isMediaFile(String path)
    {
        if(path.contains(".aac") || path.contains(".m4a") || path.contains(".mp3") || path.contains(".flac") || path.contains(".ape")
        || path.contains(".wma") || path.contains(".mpeg") || path.contains(".mp4") || path.contains(".ogg") || path.contains(".wav")
                || path.contains(".monkeys") || path.contains(".aiff") || path.contains(".aif"))
        {
            return true;
        }
        return false;
    }

    /**
     * Collects albumInfo of media items in list order; a null or empty list gives an empty result.
     */
    public List<AlbumInfo> getMediaAlbums(List<USBDiskContentItem> items)
    {
        List<AlbumInfo> mediaAlbums = new ArrayList<>();
        if(items != null && items.size() > 0)
        {
            for(int i=0;i<items.size();i++){
                USBDiskContentItem item = items.get(i);
                if(item.isMedia){
                    mediaAlbums.add(item.albumInfo);
                }
            }
        }
        return mediaAlbums;
    }


    public List<USBDiskContentItem> getRootContents() {
        List<USBDiskContentItem> items = new ArrayList<>();
        if(albums == null){
            return items;
        }
        int size = albums.size();
        for(int i=0;i<size;i++)
        {
            AlbumInfo info = albums.get(i);
            if(info != null)
            {
                String uri = info.playUri;
                if(!TextUtils.isEmpty(uri))
                {
                    if(uri.startsWith(File.separator))
                    {
                        uri = uri.substring(1);
                    }
                    // Example: "/usb/disk/Music/a.mp3" splits to [usb, disk, Music, a.mp3], giving
                    // folder "Music" with rootPath "/Music/". "/usb/disk/a.mp3" gives media item
                    // "a.mp3" with rootPath "/". Paths with fewer than three segments are skipped.
                    String[] array = uri.split(File.separator);
                    if(array != null && array.length >= 3){
                        USBDiskContentItem item = new USBDiskContentItem();
                        item.level = 1;
                        item.albumInfo.parse(info);
                        item.name = array[2];
                        item.isMedia = this.isMediaFile(array[2]);
                        boolean sub_exsits = false;
                        // The first track seen supplies the entry's albumInfo; later tracks with
                        // the same segment only raise number, so number counts tracks under that
                        // entry.
                        for(int j=0;j<items.size();j++)
                        {
                            USBDiskContentItem sub_item = items.get(j);
                            if(TextUtils.equals(sub_item.name, array[2])){
                                sub_exsits = true;
                                sub_item.number++;
                                items.set(j,sub_item);
                                break;
                            }
                        }
                        if(!sub_exsits)
                        {
                            item.number++;
                            if(item.isMedia){
                                item.rootPath = File.separator;
                            }else {
                                item.rootPath = File.separator + array[2] + File.separator;
                            }
                            items.add(item);
                        }
                    }
                }
            }
        }
        return items;
    }

    public List<USBDiskContentItem> getSubContents(USBDiskContentItem item) {
        List<USBDiskContentItem> items = new ArrayList<>();
        if(albums == null){
            return items;
        }
        if(item == null){
            return getRootContents();
        }

        int size = albums.size();
        // start is level+1, so a level-1 item compares segment 2 and lists segment 3, and each
        // level shifts one segment deeper.
        int start = item.level - 1 + 2;
        for(int i=0;i<size;i++)
        {
            AlbumInfo info = albums.get(i);
            if(info != null)
            {
                String uri = info.playUri;
                if(!TextUtils.isEmpty(uri))
                {
                    if(uri.startsWith(File.separator))
                    {
                        uri = uri.substring(1);
                    }
                    String[] array = uri.split(File.separator);
                    if(array != null && array.length > 3){
                        // Example: "/usb/disk/Music/Rock/b.mp3" with item "Music" (level 1,
                        // rootPath "/Music/") builds path "/Music/" and yields folder "Rock" at
                        // level 2. Passing "Rock" in builds "/Music/Rock/" and yields media
                        // "b.mp3". A media item at root has rootPath "/", which never equals a
                        // built path, so it has no children.
                        if(array.length > start + 1)
                        {
                            String path = File.separator;
                            for(int j=0;j<start-1;j++){
                                path = path + array[j+2] + File.separator;
                            }
                            if(TextUtils.isEmpty(path))
                            {
                                path = File.separator;
                            }
                            if(TextUtils.equals(path,item.rootPath))
                            {
                                Log.i("rookies", "start root compare: "+path+","+item.rootPath+"+++开始比较是否有相等目录");
                                USBDiskContentItem newItem = new USBDiskContentItem();
                                newItem.isMedia = this.isMediaFile(array[start + 1]);
                                newItem.albumInfo.parse(info);
                                newItem.name = array[start + 1];
                                boolean sub_exsits = false;
                                // Duplicate names increase the existing entry's count; the first
                                // matching track's albumInfo is kept.
                                for(int j=0;j<items.size();j++)
                                {
                                    USBDiskContentItem sub_item = items.get(j);
                                    if(TextUtils.equals(sub_item.name, array[start + 1])){
                                        sub_exsits = true;
                                        sub_item.number++;
                                        items.set(j,sub_item);
                                        break;
                                    }
                                }
                                if(!sub_exsits)
                                {
                                    newItem.number++;
                                    if(newItem.isMedia){
                                        newItem.rootPath = path;
                                    }else {
                                        newItem.rootPath = path + array[start + 1] + File.separator;
                                    }
                                    // One level deeper than its parent, so the next call moves
                                    // start forward one segment.
                                    newItem.level = item.level + 1;
                                    items.add(newItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        return items;
    }


    /**
     * Returns true at the first media item; null or empty gives false.
     */
    public boolean hasMedia(List<USBDiskContentItem> items)
    {
        if(items != null && items.size() > 0)
        {
            for(int i=0;i<items.size();i++){
                USBDiskContentItem item = items.get(i);
                if(item.isMedia){
                   return true;
                }
            }
        }
        return false;
    }

    /**
     * The old list, when it is not the new one, is cleared in place, so other holders of it see it empty. The new list is kept
     * by reference.
     */
    public void setAlbums(List<AlbumInfo> data){
        if(albums != null && albums != data){
            albums.clear();
        }
        albums = data;
    }

    /**
     * Treats a null list the same as an empty one.
     */
    public boolean isEmpty(){
        if(albums == null || albums.size() <= 0){
            return true;
        }else{
            return false;
        }
    }
}
