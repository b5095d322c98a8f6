package app.headers;

import io.grpc.Metadata;

/** Metadata header keys for Google API calls. */
public class ApiHeaders {

    /** The API client identifier header. */
    public static final Metadata.Key<String> API_CLIENT_HEADER =
            Metadata.Key.of("x-goog-api-client", Metadata.ASCII_STRING_MARSHALLER);

    /** The resource prefix header. */
    public static final Metadata.Key<String> RESOURCE_PREFIX_HEADER =
            Metadata.Key.of("google-cloud-resource-prefix", Metadata.ASCII_STRING_MARSHALLER);

    /** The client library string, "gl-java/" until replaced. */
    public static volatile String LIBRARY_VERSION = "gl-java/";

    /**
     * Replaces the client library string.
     */
    public static void setLibraryVersion(String version) {
        // The field is volatile, so other threads see the new value at once; the argument is
        // stored as given, null included.
        LIBRARY_VERSION = version;
    }
}
