/*
 * Holds one process-wide OkHttpClient behind a lazily created singleton. getInstance() returns the
 * holder's instance, and getClient() builds the client on its first call and returns that same
 * client afterwards.
 */
package app.network;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class ApiClient {
	private OkHttpClient client;
	
	public static final ApiClient getInstance() {
		return SingletonHolder.INSTANCE;
	}

	public OkHttpClient getClient() {
		if (this.client != null) {
			return this.client;
		}
		
		// Limiting protocols to HTTP_1_1 stops OkHttp from negotiating HTTP/2 with the server; the
		// pool keeps at most 5 idle connections for 5 seconds.
		List<Protocol> protocols = Arrays.asList(Protocol.HTTP_1_1);
		client = new OkHttpClient.Builder()
				.protocols(protocols)
				.connectTimeout(15L, TimeUnit.SECONDS)
				.writeTimeout(15L, TimeUnit.SECONDS)
				.readTimeout(15L, TimeUnit.SECONDS)
				.connectionPool(new ConnectionPool(5, 5L, TimeUnit.SECONDS))
				.build();
		return this.client;
	}

	// 构造函数为private，外部只能通过getInstance()获取单例
	private ApiClient() {}

	// 通常单例模式在第一次使用时才进行初始化
	private static class SingletonHolder {
		private static final ApiClient INSTANCE = new ApiClient();
	}
}
