package listener;

import adapt.AdaptRootHost;

/**
 * A deezer page built in three steps once its layout is inflated (find the views, hook up their
 * listeners, fit the page), whose root view is fitted to the screen.
 */
public interface DeezerPageListener extends AdaptRootHost {
    void initView();

    void bindSlots();

    void initUtils();
}
