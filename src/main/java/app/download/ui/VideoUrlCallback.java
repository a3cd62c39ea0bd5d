package app.download.ui;

import java.io.IOException;

public class VideoUrlCallback implements f.i_2 {

    public final OpenVideoTask owner;

    public VideoUrlCallback(OpenVideoTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(f.h_2 call, IOException e) {
        SearchFragment.getHandler(owner.holder.getFragment()).post(new VideoErrorRunnable(this));
    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        String body = response.h.m();
        SearchFragment.getHandler(owner.holder.getFragment()).post(new VideoReadyRunnable(this, body));
    }

}
