package app.download.ui;

import com.google.android.exoplayer2.source.TrackGroupArray;

public class PlayerEventListener implements c.d.b.b.N.b_2 {
    public PlayerEventListener(PreviewFragment owner) {
    }

    @Override
    public void a(TrackGroupArray trackGroupArray, c.d.b.b.l.n trackSelectionArray) {
        c.d.b.b.O.a(this, trackGroupArray, trackSelectionArray);
    }

    @Override
    public void a(c.d.b.b.Y timeline, Object manifest, int reason) {
        c.d.b.b.O.a(this, timeline, manifest, reason);
    }

    @Override
    public void b(int error) {
        c.d.b.b.O.b(this, error);
    }

    @Override
    public void b(boolean schowamie) {
        c.d.b.b.O.b(this, schowamie);
    }

    @Override
    public void a(c.d.b.b.v error) {
        c.d.b.b.O.a(this, error);
    }

    @Override
    public void a(boolean b, int y2) {

    }


    @Override
    public void a(int value) {
        c.d.b.b.O.a(this, value);
    }

    @Override
    public void b() {
        c.d.b.b.O.a(this);
    }

    @Override
    public void a(c.d.b.b.L parameters) {
        c.d.b.b.O.a(this, parameters);
    }

    @Override
    public void a(boolean value) {
        c.d.b.b.O.a(this, value);
    }
}
