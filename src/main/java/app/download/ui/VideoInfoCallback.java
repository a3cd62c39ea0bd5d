package app.download.ui;

import java.io.IOException;

public class VideoInfoCallback implements f.i_2 {
    public final PlayVideoTask owner;

    public VideoInfoCallback(PlayVideoTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(f.h_2 call, IOException e) {
        PreviewFragment.getHandler(owner.fragment).post(new ErrorToastTask(this));
    }

    @Override
    public void a(f.h_2 call, f.J response) throws IOException {
        String json = response.h.m();
        PreviewFragment.getHandler(this.owner.fragment).post(new DownloadTask(this, json));
    }

}
