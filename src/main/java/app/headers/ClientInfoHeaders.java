package app.headers;

import io.grpc.Metadata;

import o5.b_2;

import x5.i_2;

import z4.m_2;

import n5.f_2;

/** Holds the Firebase client metadata header keys and the sources of their values. */
public class ClientInfoHeaders implements HeaderProvider {

    /** The client identifier header. */
    public static final Metadata.Key<String> CLIENT_HEADER =
            Metadata.Key.of("x-firebase-client", Metadata.ASCII_STRING_MARSHALLER);

    /**
     * Metadata.Key.of needs lowercase names; without a "-bin" suffix these keys carry ASCII string
     * values.
     */
    public static final Metadata.Key<String> LOG_TYPE_HEADER =
            Metadata.Key.of("x-firebase-client-log-type", Metadata.ASCII_STRING_MARSHALLER);

    public static final Metadata.Key<String> GMP_APP_ID_HEADER =
            Metadata.Key.of("x-firebase-gmpid", Metadata.ASCII_STRING_MARSHALLER);

    public final b_2<i_2> heartBeatInfoProvider;
    public final b_2<f_2> userAgentPublisherProvider;
    public final m_2 installations;

    /**
     * Stores the three sources as given; no null check is made.
     */
    public ClientInfoHeaders(
            b_2<i_2> heartBeatInfoProvider,
            b_2<f_2> userAgentPublisherProvider,
            m_2 installations) {
        this.heartBeatInfoProvider = heartBeatInfoProvider;
        this.userAgentPublisherProvider = userAgentPublisherProvider;
        this.installations = installations;
    }
}
