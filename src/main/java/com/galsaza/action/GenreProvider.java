package com.galsaza.action;

/** The answer text of a speaker request made by address (before the speaker is known), or why it failed. */
public interface GenreProvider {
    default void onSuccess(String response) {
    }

    default void onFailure(Exception e) {
    }
}
