package presenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedList;

/**
 * Keeps entries in ascending timestamp order.
 */
public class TimestampSortedList {
    public LinkedList<TimestampedEvent> entries = new LinkedList<>();

    public void add(TimestampedEvent keyFrameEntry){
        entries.add(keyFrameEntry);
        // Re-sorts the whole list on every add; the sort is stable, so equal timestamps keep
        // insertion order.
        Collections.sort(entries, comparator);
    }

    /**
     * Method to get a subset of the list after a given timestamp.
     *
     * @param timestamp Timestamp after which entries are returned.
     * @return New list containing all items in the list after timestamp.
     */
    public Deque<TimestampedEvent> getEntriesAfter(int timestamp)
    {
        Deque<TimestampedEvent> keyFrameEntries = new LinkedList<>();
        for(TimestampedEvent keyFrameEntry : entries)
        {
            // Strictly after: an entry exactly at the timestamp is left out.
            if(keyFrameEntry.getTimeStamp() > timestamp)
            {
                keyFrameEntries.addLast(keyFrameEntry);
            }
        }
        // A new deque in ascending order; its elements are the same objects as in entries.
        return keyFrameEntries;
    }

    public void clear(){
        entries.clear();
    }

    public Comparator<TimestampedEvent> comparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByTimestamp((TimestampedEvent)o1, (TimestampedEvent)o2);
        }

        public int compareByTimestamp(TimestampedEvent o1, TimestampedEvent o2) {
            // Ascending by timestamp.
            return o1.getTimeStamp() - o2.getTimeStamp();
        }
    };
}
