// Stand-in of ACProgressLite's ACProgressFlower loading dialog (no registry serves the library):
// a dialog that shows its text in the theme colour on the fade colour.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {
    private final Builder builder;

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    /**
     * The library draws an animated petal flower in themeColor and fadeColor; this stub shows only
     * a padded text view and never reads the Builder's direction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(getContext());
        textView.setText(builder.text);
        textView.setTextColor(builder.themeColor);
        textView.setBackgroundColor(builder.fadeColor);
        textView.setPadding(48, 48, 48, 48);
        setContentView(textView);
    }

    public static class Builder {
        private final Context context;
        private int direction;
        private int themeColor;
        private int fadeColor;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
