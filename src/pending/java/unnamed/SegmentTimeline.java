/*
 * Keeps a list of segments and a total time that addSecond raises by 1000. toString writes each
 * segment followed by a space, then the total in brackets, such as "a b [2000]".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class SegmentTimeline {
    public ArrayList segments = null;
    public int totalTime = 0;

    public SegmentTimeline()
    {
    }

    public final void addSecond()
    {
        totalTime = totalTime + 1000;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        // segments starts null, so toString needs it assigned first.
        for(Iterator iterator = segments.iterator(); iterator.hasNext(); stringbuilder.append(' '))
        {
            TimelineSegment segment = (TimelineSegment)iterator.next();
            stringbuilder.append(segment);
        }

        stringbuilder.append('[');
        stringbuilder.append(totalTime);
        stringbuilder.append(']');

        return stringbuilder.toString();
    }
}
