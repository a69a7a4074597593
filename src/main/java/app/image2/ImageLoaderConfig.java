/*
 * Shares one OkHttpClient and one default ImageConfig, both obtained once when the class is
 * initialized, across all image loading. registerGlideLoaders makes Glide fetch GlideUrl streams
 * through that client, and createImageRequest gives each new request builder the same client and
 * options.
 */
package app.image2;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import imageconfig.ImageConfig;
import imageconfig.ImageConfigProvider;
import imagerequest.ImageRequestBuilder;
import http.HttpClientFactory;

public class ImageLoaderConfig {

  private static final OkHttpClient okHttpClient = HttpClientFactory.getClient();
  private static final ImageConfig imageOptions = ImageConfigProvider.getDefault();

  public static void registerGlideLoaders(Application app) {
    Glide.get(app)
        .register(
            GlideUrl.class,
            InputStream.class,
            new OkHttpUrlLoader.Factory(okHttpClient));
  }

  public static ImageRequestBuilder createImageRequest(final String url) {
    return ImageRequestBuilder.from(url).client(okHttpClient).config(imageOptions);
  }
}
