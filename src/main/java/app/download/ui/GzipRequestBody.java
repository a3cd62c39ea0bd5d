package app.download.ui;

import java.io.IOException;

public class GzipRequestBody extends f.I {
    public final f.I body;

    public GzipRequestBody(SearchFragment.GzipRequestInterceptor interceptor, f.I body) {
        this.body = body;
    }

    @Override
    public f.C b() {
        return this.body.b();
    }

    @Override
    public long a() {
        return -1L;
    }

    @Override
    public void a(g.h_2 bufferedSink) throws IOException {
        g.h_2 gzipSink = d.b.a_2.a(new g.o(bufferedSink));
        this.body.a(gzipSink);
        gzipSink.close();
    }
}
