/*
 * Each request passing through is copied into an AWS SDK DefaultRequest with its endpoint, path,
 * method, query, headers and body bytes. AWS4Signer then adds its headers to that copy, and every
 * header of the copy is set on a rebuilt OkHttp request, which goes on down the chain.
 */
package signing;

import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs each OkHttp request with AWS Signature Version 4 (the AWS SDK's AWS4Signer) for a service
 * and region, with the credentials of the provider, and sends the signed request.
 */
public class AwsSigningInterceptor implements Interceptor {
    private final AWSCredentialsProvider credentials;
    private final String serviceName;
    private final String regionName;

    public AwsSigningInterceptor(AWSCredentialsProvider credentials, String serviceName, String regionName) {
        this.credentials = credentials;
        this.serviceName = serviceName;
        this.regionName = regionName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(sign(chain.request()));
    }

    /** The request with the signature headers (Authorization, X-Amz-Date, ...) added. */
    public Request sign(Request request) throws IOException {
        HttpUrl url = request.url();
        DefaultRequest<Void> aws = new DefaultRequest<>(serviceName);
        aws.setEndpoint(URI.create(url.scheme() + "://" + url.host() + ":" + url.port()));
        aws.setResourcePath(url.encodedPath());
        aws.setHttpMethod(HttpMethodName.valueOf(request.method()));
        for (String name : url.queryParameterNames()) {
            String value = url.queryParameter(name);
            // A parameter written without a value, such as ?flag, is signed with the empty string.
            aws.addParameter(name, value == null ? "" : value);
        }
        for (String name : request.headers().names()) {
            // For a repeated header, request.header returns only its last value, so only that
            // value is signed.
            aws.addHeader(name, request.header(name));
        }
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            // The body is read fully into memory so its bytes can be hashed into the signature.
            body.writeTo(buffer);
            aws.setContent(new ByteArrayInputStream(buffer.readByteArray()));
        }
        AWS4Signer signer = new AWS4Signer();
        signer.setServiceName(serviceName);
        signer.setRegionName(regionName);
        // The provider is asked for credentials on every request.
        signer.sign(aws, credentials.getCredentials());
        Request.Builder signed = request.newBuilder();
        for (Map.Entry<String, String> header : aws.getHeaders().entrySet()) {
            // header() replaces rather than appends, so the copied original headers are not
            // duplicated.
            signed.header(header.getKey(), header.getValue());
        }
        return signed.build();
    }
}
