package audiohost;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.zenberio.kalender.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stands in for the Quran audio host that AudioLoader's URLs name: a file server on 127.0.0.1
 * that answers every path with the app's placeholder tone (res/raw/tone_install). start() points
 * the kalender.audio.host setting of FileDataSource at it.
 */
public final class LocalAudioHost {
    private final HttpServer server;

    private LocalAudioHost(HttpServer server) {
        this.server = server;
    }

    public static LocalAudioHost start(Context context) throws IOException {
        byte[] tone;
        try (InputStream in = context.getResources().openRawResource(R.raw.tone_install)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            tone = out.toByteArray();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, tone.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(tone);
            }
        });
        server.start();
        System.setProperty("kalender.audio.host", "http://127.0.0.1:" + server.getAddress().getPort());
        return new LocalAudioHost(server);
    }

    public void stop() {
        System.clearProperty("kalender.audio.host");
        server.stop(0);
    }
}
