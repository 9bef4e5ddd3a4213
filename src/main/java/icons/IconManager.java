/*
 * Builds one ARGB bitmap sized to the platform's notification large-icon dimensions, paints a
 * centred disc, then a white centred label over it.
 */
package icons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the notification's large icon: a short text on a disc of the given colour.
 */
public class IconManager {

    private final Resources resources;

    public IconManager(Context context) {
        this.resources = context.getResources();
    }

    public Bitmap createBitmap(String text, int background) {
        int width = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int height = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
        disc.setColor(background);
        // The radius is half the shorter side, so the disc fits an icon that is not square.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, disc);

        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(height / 4f);
        // Centres the text vertically: ascent is negative, so with ascent −30 and descent 8 the
        // baseline sits 11 px below the middle.
        float baseline = height / 2f - (label.descent() + label.ascent()) / 2f;
        canvas.drawText(text, width / 2f, baseline, label);
        return bitmap;
    }
}
