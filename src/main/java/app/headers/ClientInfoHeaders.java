/*
 * Groups three client metadata header keys with the sources their values come from: a heart beat
 * info provider, a user agent publisher provider and the Firebase options. The keys are static and
 * shared by all instances, while each instance keeps its own three sources, fixed at construction.
 */
package app.headers;

import io.grpc.Metadata;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

/** Holds the Firebase client metadata header keys and the sources of their values. */
public class ClientInfoHeaders implements GrpcMetadataProvider {

    /** The client identifier header. */
    public static final Metadata.Key<String> CLIENT_HEADER =
            Metadata.Key.of("x-firebase-client", Metadata.ASCII_STRING_MARSHALLER);

    /**
     * Like the other keys here, it uses the ASCII string marshaller, so values must be ASCII text.
     */
    public static final Metadata.Key<String> LOG_TYPE_HEADER =
            Metadata.Key.of("x-firebase-client-log-type", Metadata.ASCII_STRING_MARSHALLER);

    public static final Metadata.Key<String> GMP_APP_ID_HEADER =
            Metadata.Key.of("x-firebase-gmpid", Metadata.ASCII_STRING_MARSHALLER);

    /**
     * The providers are stored as given and not called here, so nothing they supply is fetched
     * during construction.
     */
    public final Provider<HeartBeatInfo> heartBeatInfoProvider;
    public final Provider<UserAgentPublisher> userAgentPublisherProvider;
    public final FirebaseOptions firebaseOptions;

    public ClientInfoHeaders(
            Provider<HeartBeatInfo> heartBeatInfoProvider,
            Provider<UserAgentPublisher> userAgentPublisherProvider,
            FirebaseOptions firebaseOptions) {
        this.heartBeatInfoProvider = heartBeatInfoProvider;
        this.userAgentPublisherProvider = userAgentPublisherProvider;
        this.firebaseOptions = firebaseOptions;
    }
}
