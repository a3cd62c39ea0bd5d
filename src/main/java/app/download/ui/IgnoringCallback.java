package app.download.ui;

import java.io.IOException;

public class IgnoringCallback implements f.i_2 {
    public IgnoringCallback(GcmTokenListener listener) {
    }

    @Override
    public void a(f.h_2 call, f.J response) {

    }

    @Override
    public void a(f.h_2 call, IOException e) {

    }
}
