/*
 * Checks small model rules with fixed inputs: how a shared-folder item splits a backslash path
 * into title, UNC path and smb URL, which file a playlist path segment names, the pinyin spelling
 * used for sorting, the defaults of an unsplit page item, and the format of the MAC address
 * string.
 */
package smbpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.lanvalia.mediaserver.MacAddressUtil;
import org.lanvalia.mediaserver.MusicSplitPageItem;

import parser.CharacterParser;

/** Small rules of the phone-music and shared-folder models. */
public class FolderPathItemTest {
    @Test
    public void sharedFolderNamesAndAddresses() {
        FolderPathItem folder = new FolderPathItem("192.168.1.20", "Music\\Rock", "", "");
        assertEquals("Rock", folder.getTitle());
        assertEquals("Rock", folder.getName());
        assertEquals("\\\\192.168.1.20\\Music\\Rock", folder.getPath());
        assertEquals("smb://192.168.1.20", folder.getBaseUrl());
        assertEquals(false, folder.getLoaded());
        // A trailing backslash is ignored, so "Music\\" still gives the title "Music".
        assertEquals("Music", new FolderPathItem("nas", "Music\\").getTitle());
    }

    @Test
    public void playlistSegmentNamesItsFile() {
        PathSegment segment = new PathSegment("Music\\Rock\\one.wav");
        assertEquals("one.wav", segment.entry().getName());
        assertEquals("Music\\Rock\\one.wav", segment.path());
    }

    @Test
    public void pinyinSpellingForSorting() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("zhongguo", parser.getSpelling("中国"));
        assertEquals("abc", parser.getSpelling("abc"));
        assertEquals("", parser.getSpelling(null));
    }

    @Test
    public void unsplitPageItemHoldsEverything() {
        MusicSplitPageItem all = new MusicSplitPageItem(1);
        assertEquals(false, all.isSplit);
        assertEquals(1, all.page);
        assertEquals(1, all.classify);
        MusicSplitPageItem artist = new MusicSplitPageItem(true, 50, 1, 0, "O''Neil", true);
        assertTrue(artist.shouldExecuteSearchKey);
        assertEquals("O''Neil", artist.searchKey);
    }

    @Test
    public void macAddressIsColonSeparatedHex() {
        // Only the format is checked: six pairs of lowercase hex digits joined by colons.
        assertTrue(MacAddressUtil.getMacAddress().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
    }
}
