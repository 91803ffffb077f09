/*
 * Checks two parsers of alignment names: GravityParser.INSTANCE maps textAlign names to Gravity
 * constants and throws on names it does not know, while parseGravity maps a column name to a
 * horizontal gravity joined with vertical centring and returns 0 for names it does not take.
 */
package app.portal.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Alignment names of portal markup: text alignment (textAlign) and table column gravity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GravityParserTest {
    @Test
    public void textAlignNamesMapToGravityAndUnknownNamesThrow() {
        // "start" comes back as the absolute Gravity.LEFT, not Gravity.START.
        assertEquals(Integer.valueOf(Gravity.LEFT), GravityParser.INSTANCE.invoke("start"));
        assertEquals(Integer.valueOf(Gravity.RIGHT), GravityParser.INSTANCE.invoke("right"));
        assertEquals(Integer.valueOf(Gravity.CENTER), GravityParser.INSTANCE.invoke("center"));
        // Matching is case-sensitive: "center" passes above, but "Center" throws.
        assertThrows(IllegalArgumentException.class, () -> GravityParser.INSTANCE.invoke("Center"));
    }

    @Test
    public void columnGravityCentresVerticallyAndIgnoresUnknownNames() {
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, GravityParser.parseGravity("end"));
        // The column parser does not take "right" and returns 0, no gravity, rather than throwing.
        assertEquals(0, GravityParser.parseGravity("right"));
    }
}
