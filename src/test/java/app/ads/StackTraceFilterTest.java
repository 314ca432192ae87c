/*
 * Checks StackTraceFilter's two trimming modes on traces whose frames differ only in a one-letter
 * method name.
 */
package app.ads;

import static org.junit.Assert.*;

import org.junit.Test;

public class StackTraceFilterTest {
    static StackTraceElement[] frames(String names) {
        StackTraceElement[] r = new StackTraceElement[names.length()];
        for (int i = 0; i < r.length; i++) r[i] = new StackTraceElement("C", names.substring(i, i + 1), "F", 1);
        return r;
    }

    @Test
    public void headAndTailModeKeepsLimitFrames() {
        StackTraceFilter f = new StackTraceFilter(5, 1);
        // Limit 5 in mode 1 keeps the first three and the last two of eight frames: abc plus gh.
        assertArrayEquals(frames("abcgh"), f.trim(frames("abcdefgh")));
        StackTraceElement[] shortTrace = frames("abcde");
        assertSame(shortTrace, f.trim(shortTrace));
    }

    @Test
    public void repeatModeCollapsesRepeatsBeyondLimit() {
        StackTraceFilter f = new StackTraceFilter(2, 2);
        assertArrayEquals(frames("ababc"), f.trim(frames("abababc")));
        // Runs of a single frame longer than two are cut to two. A trace with nothing to cut comes
        // back as the same array.
        assertArrayEquals(frames("xaayaa"), f.trim(frames("xaaayaaa")));
        StackTraceElement[] plain = frames("abca");
        assertSame(plain, f.trim(plain));
    }
}
