/*
 * Estimates a one-sided power spectral density. It cuts the series to the largest power-of-two
 * length, runs a forward FFT, and returns [frequency, power] pairs from 0 Hz up to freLimit.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.transform.DftNormalization;
import org.apache.commons.math3.transform.FastFourierTransformer;
import org.apache.commons.math3.transform.TransformType;

public class PSD {
    public static List<List<Double>> PSD(List<Double> timeSeries, int fs, double freLimit) throws IllegalArgumentException {
        FastFourierTransformer fft = new FastFourierTransformer(DftNormalization.STANDARD);
        // Samples beyond the power-of-two length are dropped, so 1000 samples become 512.
        int numOfFFTNeededData=findPower2(timeSeries.size());
        double[] fftNeededData=new double[numOfFFTNeededData];
        for(int i=0;i<numOfFFTNeededData;i++){
            fftNeededData[i]=timeSeries.get(i);
        }
        // 进行FFT变换
        // Only bins 0..N/2 (up to fs/2) are kept; the rest mirror them
        Complex[] complexes=Arrays.copyOf(fft.transform(fftNeededData,TransformType.FORWARD), numOfFFTNeededData/2+1);
        // 计算功率谱
        List<List<Double>> psd=new ArrayList<>();

        // If freLimit exceeds fs/2, j passes N/2 and the array index throws; that error is
        // rethrown as IllegalArgumentException.
        try{
            // Bin j sits at j*fs/N Hz, so with N=512 and fs=100, bin 1 is about 0.195 Hz.
            for (int j=0;(double)j/ (numOfFFTNeededData /2)*fs/2.0 <=freLimit;j++){
                psd.add(List.of((double)j/ (numOfFFTNeededData /2)*fs/2.0,
                        Math.pow(complexes[j].abs()/ numOfFFTNeededData *2, 2)/2 / fs *numOfFFTNeededData));
            }
            return psd;
        }catch (java.lang.IndexOutOfBoundsException e){
            System.out.println("可能的原因是根据原始信号算出的PSD的频率最大值小于设定的频率最大值,可以通过尝试增大时间序列长度或调小freLimit来解决");
            throw new IllegalArgumentException(e);
        }


    }



    private static int findPower2(int numOfRawData) throws IllegalArgumentException {
        // 计算小于或等于原始数据总数最近的2的di次幂，并且最大值不能超过int的最大值

        int i=0;
        // The loop stops one past the top exponent: for 1000, i ends at 10 and 2^9=512 is
        // returned.
        for(;numOfRawData>=Math.pow(2,i);i++);


        if(i>31){
            throw new IllegalArgumentException("该时间窗口内的数据量超出了int的最大值，请缩小窗口");
        }
        return (int) Math.pow(2,i-1);
    }

}
