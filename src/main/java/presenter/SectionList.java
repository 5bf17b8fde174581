/*
 * Presents four lists as one combined list in the order first, items, second, third; the first,
 * second and third lists hold ViewCreator objects, and the item list holds E. Each part is reached
 * through a BaseSection subclass, which turns a combined position into an index in its own list by
 * subtracting getOffset(), the current total size of the parts before it. Offsets are recomputed
 * on every call, so any add or remove shifts every later part. The class is also an Observable
 * whose notify methods send ListEvents objects to observers; no list change notifies on its own.
 */
package presenter;

import com.ralvadex.interaction_evaluation.widget.multimodalitylist.inc.ListEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class SectionList<E> extends Observable {
    /**
     * Backing lists in display order; callers change them through the sections below.
     */
    private List<ViewCreator> firstList;
    private List<E> itemList;
    private List<ViewCreator> secondList;
    private List<ViewCreator> thirdList;
    /**
     * Inner instances that read the enclosing object's lists directly, so each section always sees
     * their current contents.
     */
    public SectionList<E>.BaseSection<ViewCreator> firstSection = new FirstSection();
    public SectionList<E>.BaseSection<E> itemSection = new ItemSection();
    public SectionList<E>.BaseSection<ViewCreator> secondSection = new SecondSection();
    public SectionList<E>.BaseSection<ViewCreator> thirdSection = new ThirdSection();
    public int position;

    public SectionList() {
        this.firstList = new ArrayList<ViewCreator>();
        this.itemList = new ArrayList<E>();
        this.secondList = new ArrayList<ViewCreator>();
        this.thirdList = new ArrayList<ViewCreator>();
        this.position = 0;
    }

    /**
     * Length of the combined list, e.g. 2 + 5 + 1 + 0 = 8.
     */
    public int size() {
        return this.firstList.size() + this.itemList.size() + this.secondList.size() + this.thirdList.size();
    }

    /**
     * Empties all four lists but sends no event, so call a notify method afterwards if observers
     * must refresh.
     */
    public void clearAll() {
        this.firstList.clear();
        this.itemList.clear();
        this.secondList.clear();
        this.thirdList.clear();
    }

    public void notifyPrimaryEvent() {
        // Observable.notifyObservers delivers only while the changed flag is set, and it then
        // clears the flag, so each notify method sets it first. Every call sends a new event
        // object.
        super.setChanged();
        super.notifyObservers(new ListEvents.PrimaryEvent());
    }

    public void notifySecondaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.SecondaryEvent());
    }

    public void notifyTertiaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.TertiaryEvent());
    }

    public void notifyQuaternaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.QuaternaryEvent());
    }

    public void notifyQuinaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.QuinaryEvent());
    }

    public void notifySenaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.SenaryEvent());
    }

    public void notifyOctonaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.OctonaryEvent());
    }

    public void notifySeptenaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.SeptenaryEvent());
    }

    public void notifyNonaryEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.NonaryEvent());
    }

    public void notifyDecimalEvent() {
        super.setChanged();
        super.notifyObservers(new ListEvents.DecimalEvent());
    }

    public void notifyFlagEvent(final boolean ready) {
        super.setChanged();
        // The event carries the given ready value to observers.
        super.notifyObservers(new ListEvents.FlagEvent(ready));
    }

    /**
     * Third part of the combined list, placed after the first, item and second parts.
     */
    private class ThirdSection extends SectionList<E>.BaseSection<ViewCreator> {
        @Override
        void replaceAt(final int n, final ViewCreator viewCreator) {
        }

        @Override
        public int size() {
            return SectionList.this.thirdList.size();
        }

        @Override
        public void clear() {
            SectionList.this.thirdList.clear();
        }

        @Override
        public List<ViewCreator> getList() {
            return SectionList.this.thirdList;
        }

        @Override
        public void addItem(final ViewCreator viewCreator) {
            SectionList.this.thirdList.add(viewCreator);
        }

        @Override
        public void addAll(final List<? extends ViewCreator> c) {
            SectionList.this.thirdList.addAll(c);
        }

        @Override
        public int getOffset() {
            // E.g. with 2 first entries, 5 items and 1 second entry, combined position 8 is local
            // index 0 here.
            return SectionList.this.firstSection.size() + SectionList.this.itemSection.size() + SectionList.this.secondSection.size();
        }

        @Override
        void addAt(final int index, final ViewCreator viewCreator) {
            SectionList.this.thirdList.add(index, viewCreator);
        }

        @Override
        void addAllAt(final int index, final List<? extends ViewCreator> c) {
            SectionList.this.thirdList.addAll(index, c);
        }

        @Override
        ViewCreator getItemAt(final int index) {
            // Receives a local index, already reduced by get(), and reads the backing list
            // directly.
            return getItem(index);
        }

        ViewCreator getItem(final int index) {
            return SectionList.this.thirdList.get(index);
        }

        @Override
        void setAt(final int index, final ViewCreator viewCreator) {
            SectionList.this.thirdList.set(index, viewCreator);
        }

        @Override
        void removeAt(final int index) {
            SectionList.this.thirdList.remove(index);
        }

        @Override
        void removeItem(final ViewCreator o) {
            SectionList.this.thirdList.remove(o);
        }
    }

    /**
     * Second part of the combined list, placed after the first part and the items.
     */
    private class SecondSection extends SectionList<E>.BaseSection<ViewCreator> {
        @Override
        void replaceAt(final int n, final ViewCreator viewCreator) {
        }

        @Override
        public int size() {
            return SectionList.this.secondList.size();
        }

        @Override
        public void clear() {
            SectionList.this.secondList.clear();
        }

        @Override
        public List<ViewCreator> getList() {
            return SectionList.this.secondList;
        }

        @Override
        public void addItem(final ViewCreator viewCreator) {
            SectionList.this.secondList.add(viewCreator);
        }

        @Override
        public void addAll(final List<? extends ViewCreator> c) {
            SectionList.this.secondList.addAll(c);
        }

        @Override
        public int getOffset() {
            // E.g. 2 first entries and 5 items make combined position 7 local index 0 here.
            return SectionList.this.firstSection.size() + SectionList.this.itemSection.size();
        }

        @Override
        void addAt(final int index, final ViewCreator viewCreator) {
            SectionList.this.secondList.add(index, viewCreator);
        }

        @Override
        void addAllAt(final int index, final List<? extends ViewCreator> c) {
            SectionList.this.secondList.addAll(index, c);
        }

        @Override
        ViewCreator getItemAt(final int index) {
            return getItem(index);
        }

        ViewCreator getItem(final int index) {
            return SectionList.this.secondList.get(index);
        }

        @Override
        void setAt(final int index, final ViewCreator viewCreator) {
            SectionList.this.secondList.set(index, viewCreator);
        }

        @Override
        void removeAt(final int index) {
            SectionList.this.secondList.remove(index);
        }

        @Override
        void removeItem(final ViewCreator o) {
            SectionList.this.secondList.remove(o);
        }
    }

    /**
     * Section over the E items, placed right after the first part.
     */
    private class ItemSection extends SectionList<E>.BaseSection<E> {
        @Override
        public int size() {
            return SectionList.this.itemList.size();
        }

        @Override
        public void clear() {
            SectionList.this.itemList.clear();
        }

        @Override
        public void addItem(final E e) {
            SectionList.this.itemList.add(e);
        }

        @Override
        public void addAll(final List<? extends E> c) {
            SectionList.this.itemList.addAll(c);
        }

        @Override
        public List<E> getList() {
            return SectionList.this.itemList;
        }

        @Override
        public int getOffset() {
            // E.g. with 2 first entries, the items start at combined position 2.
            return SectionList.this.firstSection.size();
        }

        @Override
        void addAt(final int index, final E e) {
            SectionList.this.itemList.add(index, e);
        }

        @Override
        void addAllAt(final int index, final List<? extends E> c) {
            SectionList.this.itemList.addAll(index, c);
        }

        @Override
        E getItemAt(final int index) {
            return SectionList.this.itemList.get(index);
        }

        @Override
        void setAt(final int index, final E e) {
            SectionList.this.itemList.set(index, e);
        }

        @Override
        void removeAt(final int index) {
            SectionList.this.itemList.remove(index);
        }

        @Override
        void removeItem(final E e) {
            SectionList.this.itemList.remove(e);
        }

        @Override
        void replaceAt(final int index, final E e) {
            SectionList.this.itemList.set(index, e);
        }
    }

    /**
     * First part of the combined list; its offset is always 0, so combined and local positions
     * coincide.
     */
    private class FirstSection extends SectionList<E>.BaseSection<ViewCreator> {
        @Override
        void replaceAt(final int n, final ViewCreator viewCreator) {
        }

        @Override
        public int size() {
            return SectionList.this.firstList.size();
        }

        @Override
        public void clear() {
            SectionList.this.firstList.clear();
        }

        @Override
        public List<ViewCreator> getList() {
            return SectionList.this.firstList;
        }

        @Override
        public void addItem(final ViewCreator viewCreator) {
            SectionList.this.firstList.add(viewCreator);
        }

        @Override
        public void addAll(final List<? extends ViewCreator> c) {
            SectionList.this.firstList.addAll(c);
        }

        @Override
        void addAt(final int index, final ViewCreator viewCreator) {
            SectionList.this.firstList.add(index, viewCreator);
        }

        @Override
        void addAllAt(final int index, final List<? extends ViewCreator> c) {
            SectionList.this.firstList.addAll(index, c);
        }

        @Override
        ViewCreator getItemAt(final int index) {
            return getItem(index);
        }

        ViewCreator getItem(final int index) {
            return SectionList.this.firstList.get(index);
        }

        @Override
        void setAt(final int index, final ViewCreator viewCreator) {
            SectionList.this.firstList.set(index, viewCreator);
        }

        @Override
        void removeAt(final int index) {
            SectionList.this.firstList.remove(index);
        }

        @Override
        void removeItem(final ViewCreator o) {
            SectionList.this.firstList.remove(o);
        }

        @Override
        public int getOffset() {
            return 0;
        }
    }

    /**
     * One part of the combined list. Public positions refer to the whole list;
     * getOffset() gives where this section starts in it.
     */
    public abstract class BaseSection<T> {
        /**
         * Hooks each section implements over its own list. They take local indexes already reduced
         * by getOffset(), except replaceAt, which gets replace()'s argument unchanged.
         */
        abstract void addAllAt(final int p0, final List<? extends T> p1);

        abstract void addAt(final int p0, final T p1);

        public abstract void addAll(final List<? extends T> p0);

        public abstract void addItem(final T p0);

        public abstract void clear();

        public abstract int getOffset();

        /**
         * Returns the live backing list, so edits through it skip the index checks and move the
         * offsets of later sections at once.
         */
        public abstract List<T> getList();

        public abstract int size();

        abstract T getItemAt(final int p0);

        abstract void removeAt(final int p0);

        abstract void removeItem(final T p0);

        abstract void replaceAt(final int p0, final T p1);

        abstract void setAt(final int p0, final T p1);

        /**
         * An index inside the section inserts before the element already there. Outside it,
         * insertion is allowed only while the section is empty and the index is at or past the
         * offset, and the element then goes to local 0: an empty third section at offset 8 accepts
         * 8 or 12 alike. Inserting at offset + size in a non-empty section throws; insertAfter is
         * the way to append.
         */
        public final void insert(final int index, final T t) {
            if (this.isValidIndex(index)) {
                this.addAt(index - this.getOffset(), t);
            } else {
                if (!this.isInsertPosition(index)) {
                    throw new IndexOutOfBoundsException("Insert error,  insert position");
                }
                this.addAt(0, t);
            }
        }

        /**
         * Requires an index inside the section, so an empty section always throws here.
         */
        public final void insertAll(final int index, final List<? extends T> list) {
            if (!this.isValidIndex(index)) {
                throw new IndexOutOfBoundsException("Insert error, check your insert position");
            }
            this.addAllAt(index - this.getOffset(), list);
        }

        public final void insertAfter(final int index, final T t) {
            if (!this.isValidIndex(index)) {
                throw new IndexOutOfBoundsException("Insert error, check your insert position");
            }
            // Local index just past the given element, e.g. offset 2, size 3 and index 4 give 3,
            // which equals size, so the element is appended.
            final int n = index - this.getOffset() + 1;
            if (n == this.size()) {
                this.addItem(t);
            } else {
                this.addAt(n, t);
            }
        }

        public final boolean insertAllAfter(final int index, final List<? extends T> list) {
            if (!this.isValidIndex(index)) {
                throw new IndexOutOfBoundsException("Insert error, check your insert position");
            }
            final int n = index - this.getOffset() + 1;
            if (n == this.size()) {
                this.addAll(list);
            } else {
                this.addAllAt(n, list);
            }
            // Always true; failure shows only as the exception.
            return true;
        }

        public final void removeRange(final int n, final int n2) {
            if (!this.isValidIndex(n)) {
                throw new IndexOutOfBoundsException("Remove error, check your remove position");
            }
            // Removal starts at the element after position n, not at n: with offset 0 and [a, b,
            // c, d], removeRange(0, 2) removes b and c. The same local index is removed n2 times
            // because the list shifts left each time, and running past the end throws from the
            // list.
            final int n3 = n - this.getOffset() + 1;
            for (int i = 0; i < n2; ++i) {
                this.removeAt(n3);
            }
        }

        public T get(final int index) {
            // Returns null for a position outside this section instead of throwing, so null can
            // also mean an empty section or a stored null.
            T itemAt = null;
            if (this.isValidIndex(index)) {
                itemAt = this.getItemAt(index - this.getOffset());
            }
            return itemAt;
        }

        public final int getStartIndex() {
            // -1 for an empty section, otherwise the offset, e.g. 2 when the first part holds 2
            // entries.
            return (this.size() == 0) ? -1 : this.getOffset();
        }

        public final boolean isValidIndex(final int i) {
            // True only when the section is non-empty and offset <= i < offset + size.
            return i >= 0 && this.size() > 0 && i - this.getOffset() < this.size() && i - this.getOffset() >= 0;
        }

        final boolean isInsertPosition(final int n) {
            // True only for an empty section and an index at or after its offset; insert() relies
            // on it to place the first element.
            return n - this.getOffset() >= 0 && this.size() == 0;
        }

        public final void set(final int index, final T t) {
            if (!this.isValidIndex(index)) {
                throw new IndexOutOfBoundsException("Set error, check your set position");
            }
            this.setAt(index - this.getOffset(), t);
        }

        public final void remove(final int n) {
            // Removing from an empty section is silently ignored, while a non-empty one throws for
            // a position outside it.
            if (this.size() != 0) {
                if (!this.isValidIndex(n)) {
                    throw new IndexOutOfBoundsException("Remove error, check your remove position");
                }
                this.removeAt(n - this.getOffset());
            }
        }

        final void removeChecked(final T t) {
            // Throws only for an empty section. Otherwise the first equal element is removed, and
            // an element that is not present is ignored.
            if (this.size() == 0) {
                throw new IndexOutOfBoundsException("Remove error, check your remove position");
            }
            this.removeItem(t);
        }

        public void swap(final int n, final int n2) {
            // Both arguments are combined positions and are not range-checked. list.set returns
            // the old value, which then goes into the second slot: with offset 2, swap(3, 5)
            // exchanges local indexes 1 and 3.
            final List<T> list = this.getList();
            final T value = list.set(n - this.getOffset(), list.get(n2 - this.getOffset()));
            list.set(n2 - this.getOffset(), value);
        }

        public void replace(final int index, final T t) {
            // Only emptiness is checked; the index goes on with no offset or range check.
            if (this.size() == 0) {
                throw new IndexOutOfBoundsException("Remove error, check your remove position");
            }
            this.replaceAt(index, t);
        }
    }
}
