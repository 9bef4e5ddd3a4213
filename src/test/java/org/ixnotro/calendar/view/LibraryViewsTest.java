/*
 * Robolectric tests that build two of the app's custom views directly and check their behaviour: a
 * table layout that groups radio buttons across rows, and a view that draws a square of one
 * colour.
 */
package org.ixnotro.calendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Views no screen of the app uses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void toggleButtonGroupTableLayoutKeepsTheLastClickedButtonChecked() {
        // Each button sits in its own TableRow, so they are not siblings, yet clicking the second
        // must still uncheck the first and make its id, 2, the checked one.
        ToggleButtonGroupTableLayout table = new ToggleButtonGroupTableLayout(context, null);
        RadioButton first = button(1);
        RadioButton second = button(2);
        TableRow row = new TableRow(context);
        row.addView(first);
        table.addView(row);
        row = new TableRow(context);
        row.addView(second);
        table.addView(row);

        first.performClick();
        second.performClick();

        assertFalse(first.isChecked());
        assertTrue(second.isChecked());
        assertEquals(2, table.getCheckedRadioButtonId());
    }

    @Test
    public void discViewDrawsARoundedSquareOfItsColourAsWideAsTheView() {
        DiscView disc = new DiscView(context, null);
        disc.setColor(Color.RED);
        // In a 100 by 150 view the square must reach the right edge, so x = 99 is still red, while
        // y = 120 lies outside it and the corner (0, 0) stays clear.
        disc.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        disc.layout(0, 0, 100, 150);
        Bitmap bitmap = Bitmap.createBitmap(100, 150, Bitmap.Config.ARGB_8888);
        disc.draw(new Canvas(bitmap));

        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(99, 50));
        assertEquals(0, bitmap.getPixel(0, 0));
        assertEquals(0, bitmap.getPixel(50, 120));
    }

    private RadioButton button(int id) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        return button;
    }
}
