package app.download.ui;

import com.tordero.tubevideodownloader.gcmmessage;

import java.io.IOException;

public class GcmMessageCallback implements f.i_2 {
    public GcmMessageCallback(gcmmessage message) {
    }

    @Override
    public void a(f.h_2 call, f.J response) {

    }

    @Override
    public void a(f.h_2 call, IOException e) {

    }
}
