package com.galsaza.model.tidal.obervable;

/** What a message on the streaming services' observable is about. */
public enum MessageType {
    /** The Tidal sign-in state changed; the message is a LoginStatusMessage. */
    Type_Tidal_Login_Status,
    Type_Deezer_Login_Status,
    Type_Torraria_Login_Status,
    Type_AldiLife_Login_Status,
    Type_jalsaLin_Login_Status,
    /** The Torraria account was signed in on another device. */
    Type_Torraria_Account_Is_In_Use_In_Another_Location,
    /** The favourites of My Music changed; the pages that show them reload. */
    Type_My_Music_Playlists,
    Type_My_Music_Album,
    Type_My_Music_Artist,
    Type_My_Music_Tracks
}
