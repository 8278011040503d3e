/*
 * Checks PSD.PSD on an 8 Hz sine plus a half-amplitude 20 Hz sine, sampled at 128 Hz.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PSDTest {
    private static List<Double> signal(int n) {
        List<Double> s = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double t = i / 128.0;
            s.add(Math.sin(2 * Math.PI * 8 * t) + 0.5 * Math.sin(2 * Math.PI * 20 * t));
        }
        return s;
    }

    @Test
    public void spectrumUpToLimit() {
        List<List<Double>> psd = PSD.PSD(signal(1000), 128, 25);
        // 512 samples give bins 128/512 = 0.25 Hz apart, so the 25 Hz limit yields 25/0.25 + 1 =
        // 101 bins.
        assertEquals(101, psd.size());
        for (int j = 0; j < psd.size(); j++) {
            assertEquals(j * 0.25, psd.get(j).get(0), 1e-12);
            // The tones fall in bins 8/0.25 = 32 and 20/0.25 = 80, and every other bin must be
            // zero.
            double expected = j == 32 ? 2.0 : j == 80 ? 0.5 : 0;
            assertEquals(expected, psd.get(j).get(1), 1e-9);
        }
    }

    @Test
    public void usesLeadingPowerOfTwoSamples() {
        List<List<Double>> whole = PSD.PSD(signal(512), 128, 25);
        assertEquals(101, whole.size());
        assertEquals(whole, PSD.PSD(signal(1000), 128, 25));
    }

    @Test
    public void limitPastSpectrumThrows() {
        assertThrows(IllegalArgumentException.class, () -> PSD.PSD(signal(512), 128, 128));
        assertThrows(IllegalArgumentException.class, () -> PSD.PSD(signal(512), 128, 100));
        // 64 Hz, half the sample rate, is accepted and gives 64/0.25 + 1 = 257 bins.
        assertEquals(257, PSD.PSD(signal(512), 128, 64).size());
    }
}
