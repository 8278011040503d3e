import java.util.ArrayList;
import java.util.List;

public class Example {
    public static void main(String[] args) {
        // 1000 samples at 64 Hz of a 5 Hz sine; PSD uses the first 512 of them.
        List<Double> signal = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            signal.add(Math.sin(2 * Math.PI * 5 * i / 64.0));
        }
        // Bins are 64 / 512 = 0.125 Hz apart, so 5 Hz falls exactly on bin 40.
        for (List<Double> bin : PSD.PSD(signal, 64, 10)) {
            System.out.println(bin.get(0) + " Hz\t" + bin.get(1));
        }
    }
}
