/*
 * Builds OkHttp clients that share one connection pool, disk cache, DNS resolver and network
 * interceptor held in ClientDefaults. The standard builder takes its TLS socket factory and trust
 * manager from TlsConfig; the unverified builder takes its socket factory from UnverifiedTlsConfig
 * and accepts every hostname. getClient keeps one lazily built standard client.
 */
package http;

import appcore.CoreUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import network.DnsResolver;
import network.NetworkInterceptor;
import network.TlsConfig;
import network.UnverifiedTlsConfig;

public class HttpClientFactory {

	private static OkHttpClient client;

	public static OkHttpClient buildClient() {
		OkHttpClient.Builder builder = createBuilder();

		return builder.build();
	}

	public static OkHttpClient.Builder createBuilder() {
		TlsConfig.TlsParams tlsParams = TlsConfig.getConfig();
		TimeUnit timeUnit = TimeUnit.SECONDS;
		// No automatic retry on connection failure, and 16-second connect, read and write
		// timeouts.
		return new OkHttpClient.Builder()
				.retryOnConnectionFailure(false)
				.connectTimeout(16L, timeUnit)
				.readTimeout(16L, timeUnit)
				.writeTimeout(16L, timeUnit)
				.sslSocketFactory(tlsParams.sslSocketFactory, TlsConfig.getConfig().trustManager)
				.connectionPool(ClientDefaults.connectionPool)
				.cache(ClientDefaults.cache)
				.dns(ClientDefaults.dns)
				.addNetworkInterceptor(ClientDefaults.interceptor);
	}

	/**
	 * Created together on first use of any field, when the cache directory is resolved from the
	 * application; clients from both builders reuse these same instances.
	 */
	static class ClientDefaults {
		/**
		 * Keeps up to 8 idle connections, each for up to 18 minutes.
		 */
		static ConnectionPool connectionPool = new ConnectionPool(8, 18, TimeUnit.MINUTES);
		/**
		 * 16 × 1024 × 1024 = 16,777,216 bytes, in an "OkHttpCache" folder under the app cache
		 * directory.
		 */
		static Cache cache = new Cache(new File(CoreUtils.getApplication().getCacheDir() + File.separator + "OkHttpCache"), 16 * 1024 * 1024);
		static NetworkInterceptor interceptor = new NetworkInterceptor();
		static DnsResolver dns = new DnsResolver();
	}


	/**
	 * Built on the first call and reused afterwards.
	 */
	public static OkHttpClient getClient() {
		if (null == client)
			client = buildClient();
		return client;
	}


	public static OkHttpClient createUnverifiedClient() {
		return createUnverifiedBuilder().build();
	}

	public static OkHttpClient.Builder createUnverifiedBuilder() {
		UnverifiedTlsConfig.UnverifiedSocketFactory unverifiedTlsParams = UnverifiedTlsConfig.getConfig();
		TimeUnit timeUnit = TimeUnit.SECONDS;
		return new OkHttpClient.Builder()
				.retryOnConnectionFailure(false)
				.connectTimeout(16L, timeUnit)
				.readTimeout(16L, timeUnit)
				.writeTimeout(16L, timeUnit)
				.sslSocketFactory(unverifiedTlsParams.sslSocketFactory, TlsConfig.getConfig().trustManager)
				.hostnameVerifier((hostname, session) -> acceptAnyHostname(hostname, session))
				.connectionPool(ClientDefaults.connectionPool)
				.cache(ClientDefaults.cache)
				.dns(ClientDefaults.dns)
				.addNetworkInterceptor(ClientDefaults.interceptor);
	}

	private static boolean acceptAnyHostname(String hostname, SSLSession session) {
		return true;
	}
}
