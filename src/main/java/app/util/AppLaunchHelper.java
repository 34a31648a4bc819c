/*
 * Blurs a bitmap with a stack blur and leaves the input untouched. A horizontal pass over a
 * mutable copy writes averaged red, green and blue into three separate arrays. A vertical pass
 * then reads those arrays and writes the final colours back into the pixel buffer. A 51-slot ring
 * of per-channel values tracks the sliding window, so each step costs a constant amount of work
 * whatever the radius.
 */
package app.util;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class AppLaunchHelper {
    // Stack blur with a fixed radius of 25 over the RGB channels; the alpha channel is kept.
    public static Bitmap stackBlur(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The copy is created mutable so that setPixels at the end can write into it.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Caches, for each column (in the first row) or row (in the first column), the clamped
        // position of the pixel entering the window. It is sized for the longer side because both
        // passes reuse it.
        int[] edgeIndex = new int[Math.max(width, height)];
        // Lookup table that divides a weighted sum by the total weight 26 * 26
        int[] divTable = new int[173056];
        // 173056 is 676 * 256, which covers the largest weighted sum. The weights 1..26..1 add up
        // to 676, so a channel of 255 everywhere gives 255 * 676 = 172380.
        for (int value = 0; value < 173056; value++) {
            divTable[value] = value / 676;
        }
        // 51 slots are 2 * 25 + 1, one per window position, each holding r, g and b.
        int[][] stack = (int[][]) Array.newInstance(int.class, 51, 3);
        int radiusPlusOne = 25 + 1;
        int pixelIndex = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outSumR = 0;
            int outSumG = 0;
            int outSumB = 0;
            int inSumR = 0;
            int inSumG = 0;
            int inSumB = 0;
            // Offsets left of the row start clamp to its first pixel, and those past the end clamp
            // to widthMax, so edge pixels repeat. The weight is 26 - |offset|: offset -25 gives 1,
            // and offset 0 gives 26. outSum holds offsets up to and including 0, and inSum holds
            // those after 0.
            for (int offset = -25; offset <= 25; offset++) {
                int pixel = pixels[pixelIndex + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + 25];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = radiusPlusOne - Math.abs(offset);
                sumR += entry[0] * weight;
                sumG += entry[1] * weight;
                sumB += entry[2] * weight;
                if (offset > 0) {
                    inSumR += entry[0];
                    inSumG += entry[1];
                    inSumB += entry[2];
                } else {
                    outSumR += entry[0];
                    outSumG += entry[1];
                    outSumB += entry[2];
                }
            }
            // Slot 25 is the centre of the window.
            int stackPointer = 25;
            for (int x = 0; x < width; x++) {
                reds[pixelIndex] = divTable[sumR];
                greens[pixelIndex] = divTable[sumG];
                blues[pixelIndex] = divTable[sumB];
                // Slides the window one step. The oldest slot, (sp - 25 + 51) % 51, is dropped and
                // refilled with the incoming pixel. For example, sp = 25 gives slot 0, which held
                // offset -25.
                int partialR = sumR - outSumR;
                int partialG = sumG - outSumG;
                int partialB = sumB - outSumB;
                int[] stackStart = stack[((stackPointer - 25) + 51) % 51];
                int newOutR = outSumR - stackStart[0];
                int newOutG = outSumG - stackStart[1];
                int newOutB = outSumB - stackStart[2];
                if (y == 0) {
                    // x + 26 clamped to widthMax is the same for every row, so it is computed on
                    // row 0 only and added to rowOffset later.
                    edgeIndex[x] = Math.min(x + 25 + 1, widthMax);
                }
                int incoming = pixels[rowOffset + edgeIndex[x]];
                stackStart[0] = (incoming & 16711680) >> 16;
                stackStart[1] = (incoming & 65280) >> 8;
                stackStart[2] = incoming & 255;
                int newInR = inSumR + stackStart[0];
                int newInG = inSumG + stackStart[1];
                int newInB = inSumB + stackStart[2];
                sumR = partialR + newInR;
                sumG = partialG + newInG;
                sumB = partialB + newInB;
                // Advancing the pointer moves the new centre slot from the incoming half to the
                // outgoing half.
                stackPointer = (stackPointer + 1) % 51;
                int[] stackCurrent = stack[stackPointer % 51];
                outSumR = newOutR + stackCurrent[0];
                outSumG = newOutG + stackCurrent[1];
                outSumB = newOutB + stackCurrent[2];
                inSumR = newInR - stackCurrent[0];
                inSumG = newInG - stackCurrent[1];
                inSumB = newInB - stackCurrent[2];
                pixelIndex++;
            }
            rowOffset += width;
        }
        // Reads the horizontally blurred arrays rather than pixels, so the second pass works on
        // the first pass's output.
        for (int x = 0; x < width; x++) {
            // Starts 25 rows above the top. Math.max(0, rowStart) maps those negative positions
            // onto row 0.
            int rowStart = width * (-25);
            int sumR = 0;
            int sumG = 0;
            int sumB = 0;
            int outSumR = 0;
            int outSumG = 0;
            int outSumB = 0;
            int inSumR = 0;
            int inSumG = 0;
            int inSumB = 0;
            for (int offset = -25; offset <= 25; offset++) {
                int sourceIndex = Math.max(0, rowStart) + x;
                int[] entry = stack[offset + 25];
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                int weight = radiusPlusOne - Math.abs(offset);
                sumR += reds[sourceIndex] * weight;
                sumG += greens[sourceIndex] * weight;
                sumB += blues[sourceIndex] * weight;
                if (offset > 0) {
                    inSumR += entry[0];
                    inSumG += entry[1];
                    inSumB += entry[2];
                } else {
                    outSumR += entry[0];
                    outSumG += entry[1];
                    outSumB += entry[2];
                }
                // Stops advancing once the last row is reached. For height 10, offsets 9 to 25 all
                // read row 9.
                if (offset < heightMax) {
                    rowStart += width;
                }
            }
            int stackPointer = 25;
            int columnIndex = x;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha bits and packs the three averaged channels, each 0 to
                // 255, beneath them.
                pixels[columnIndex] = (pixels[columnIndex] & -16777216) | (divTable[sumR] << 16) | (divTable[sumG] << 8) | divTable[sumB];
                int partialR = sumR - outSumR;
                int partialG = sumG - outSumG;
                int partialB = sumB - outSumB;
                int[] stackStart = stack[((stackPointer - 25) + 51) % 51];
                int newOutR = outSumR - stackStart[0];
                int newOutG = outSumG - stackStart[1];
                int newOutB = outSumB - stackStart[2];
                if (x == 0) {
                    // Stores the start index of row y + 26, clamped to the last row, computed
                    // during the first column only.
                    edgeIndex[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int incomingIndex = edgeIndex[y] + x;
                stackStart[0] = reds[incomingIndex];
                stackStart[1] = greens[incomingIndex];
                stackStart[2] = blues[incomingIndex];
                int newInR = inSumR + stackStart[0];
                int newInG = inSumG + stackStart[1];
                int newInB = inSumB + stackStart[2];
                sumR = partialR + newInR;
                sumG = partialG + newInG;
                sumB = partialB + newInB;
                stackPointer = (stackPointer + 1) % 51;
                int[] stackCurrent = stack[stackPointer];
                outSumR = newOutR + stackCurrent[0];
                outSumG = newOutG + stackCurrent[1];
                outSumB = newOutB + stackCurrent[2];
                inSumR = newInR - stackCurrent[0];
                inSumG = newInG - stackCurrent[1];
                inSumB = newInB - stackCurrent[2];
                columnIndex += width;
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }
}
