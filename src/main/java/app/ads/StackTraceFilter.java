/*
 * Shortens stack traces in one of two ways, picked by mode. Mode 1 keeps a head and a tail of at
 * most limit frames. Any other mode collapses back-to-back repeats of a frame block to at most
 * limit copies. When nothing is cut, both ways return the array they were given rather than a new
 * one.
 */
package app.ads;

import java.util.HashMap;

import trace.StackTraceStrategy;

public class StackTraceFilter implements StackTraceStrategy {
    public int limit;
    public final int mode;

    /**
     * Every mode stores limit unchanged; mode only decides which branch trim takes.
     */
    public StackTraceFilter(int limit, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
            case 2:
                this.limit = limit;
                return;
            default:
                this.limit = limit;
                return;
        }
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        StackTraceElement[] copy = stackTraceElementArr;
        switch (mode) {
            case 1:
                // Keeps the first and last frames up to the limit.
                if (stackTraceElementArr.length > limit) {
                    // The extra frame of an odd limit goes to the head: limit 5 over 10 frames
                    // keeps indexes 0 to 2 and 8 to 9. A negative limit makes the allocation
                    // throw.
                    int length = limit;
                    int tailLength = length / 2;
                    int headLength = length - tailLength;
                    copy = new StackTraceElement[limit];
                    System.arraycopy(stackTraceElementArr, 0, copy, 0, headLength);
                    System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - tailLength, copy, headLength, tailLength);
                }
                return copy;
            default:
                // Collapses repeated frame sequences, keeping at most the limit of repetitions.
                int maxRepeats = this.limit;
                boolean repeatedSequence = false;
                HashMap hashMap = new HashMap<StackTraceElement, Integer>();
                StackTraceElement[] stackTraceElements = new StackTraceElement[copy.length];
                int count = 0;
                int repeats = 1;
                int index = 0;
                int distance;
                // Makes one pass over the frames, with the map holding the latest index at which
                // each frame began a step. A frame seen before at num proposes the block from num
                // to index-1. That block counts as repeated only if the next distance frames match
                // it and fit before the end.
                while (index < copy.length) {
                    StackTraceElement stackTraceElement = copy[index];
                    Integer num = (Integer) hashMap.get(stackTraceElement);
                    int next = index;
                    repeatedSequence = false;
                    if (num != null) {
                        distance = index - num.intValue();
                        if (index + distance <= copy.length) {
                            int i = 0;
                            while (true) {
                                if (i >= distance) {
                                    repeatedSequence = true;
                                    break;
                                } else if (!copy[num + i].equals(copy[index + i])) {
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                        if (repeatedSequence) {
                            distance = index - num.intValue();
                            // Repeats counts the copies kept, starting at 1 for the first. With
                            // limit 2, A B A B A B C becomes A B A B C: the second A B is kept and
                            // the third is skipped.
                            if (repeats < maxRepeats) {
                                System.arraycopy(copy, index, stackTraceElements, count, distance);
                                count += distance;
                                repeats += 1;
                            }
                            // Jumps past the whole matched block, so its inner frames are neither
                            // copied nor looked up in the map.
                            next = index + distance - 1;
                        }
                    }
                    if (!repeatedSequence) {
                        stackTraceElements[count] = copy[index];
                        count++;
                        repeats = 1;
                    }
                    hashMap.put(stackTraceElement, index);
                    index = next + 1;
                }
                StackTraceElement[] objects = new StackTraceElement[count];
                System.arraycopy(stackTraceElements, 0, objects, 0, count);
                if (count < copy.length) {
                    copy = objects;
                }
                return copy;
        }
    }
}
