package com.galsaza.model.veltabex.observable;

/** What a message of the hi-res store's pages is about (VeltabexObervableInstaller). */
public enum MessageType {
    /** The sign-in state changed; the message is a DataItem. */
    Type_Login_Status,
    Type_Add_Albums,
    Type_Delete_Albums,
    Type_Add_Artist,
    Type_Delete_Artist,
    Type_Delete_Playlist,
    Type_Edit_Playlist_Name,
    /** The genres chosen as a filter changed, for the favourites, the purchases or the main page. */
    Type_Favorites_Filter_Genres,
    Type_Purchases_Filter_Genres,
    Type_MainPage_Filter_Genres
}
