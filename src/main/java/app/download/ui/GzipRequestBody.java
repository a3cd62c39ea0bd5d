/*
 * Request body that gzips another body as it is written to the network sink. Content type is
 * passed through unchanged.
 */
package app.download.ui;

import java.io.IOException;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class GzipRequestBody extends RequestBody {
    public final RequestBody body;

    public GzipRequestBody(SearchFragment.GzipRequestInterceptor interceptor, RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        // -1 marks the length as unknown, because the compressed size is only known after writing.
        return -1L;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        BufferedSink gzipSink = Okio.buffer(new GzipSink(bufferedSink));
        this.body.writeTo(gzipSink);
        // Closing the gzip sink writes the gzip trailer; without it the receiver would get a
        // truncated stream.
        gzipSink.close();
    }
}
