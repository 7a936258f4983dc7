package util.collections;

/**
 * Open-addressing hash set using linear probing.
 */
public final class ObjectHashSet<T> {
    public T[] table;
    /**
     * maintains the mask number, which is table length -1.
     */
    public int mask;
    public int threshold;
    public int size;

    private static final float LOAD_FACTOR = (float)0.75;

    public ObjectHashSet() {
        int size = 16; // initial capacity
        // Rounds up to a power of two so that mask works as a modulo; for 16 this gives capacity
        // 16, mask 15 and threshold 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(size - 1));
        this.mask = (capacity - 1);
        this.threshold = (int) (capacity * LOAD_FACTOR);
        this.table = (T[]) (new Object[capacity]);
    }

    /**
     * Spreads the hash to evenly distribute across the table breadth
     * @param  h  Raw hash
     * @return    spread hash
     */
    public static int hash(int h) {
        // Multiplies by a constant and folds the high half into the low half, so that masking with
        // a small table length still sees the high bits.
        int x = h * (int) (0x9E3779B9);
        return x ^ (x >>> 16);
    }

    /**
     *
     * @param value Value
     * @return true if added to the Set otherwise false if the value was already
     *         is in the set.
     */
    public boolean add(final T value) {
        // Null values are not accepted: value.hashCode() throws before anything is stored.
        T[] tab = table;
        int _mask = mask;
        final int index = hash(value.hashCode()) & _mask;
        final T elem = tab[index];
        if (elem == null) {
            tab[index] = value;
            /*
             * Check the available room for capacity usage and
             * prepare for resizing in case it is short of capacity.
             * */
            int _size = size + 1;
            size = _size;
            // Resizing happens once size reaches three quarters of the length, which keeps at
            // least one empty slot, so the probe loops below always end.
            if (_size >= threshold) {
                final T[] a = table;
                int _length = a.length;
                int _newLength = _length << 1;
                int _newMask = _newLength - 1;

                Object[] b = new Object[_newLength];

                // Walks the old table from the end and stops after moving exactly _size entries,
                // so the inner scan never runs below index zero.
                for (int i = _length, tail = _size - 1; _size != 0; _size = tail--) {

                    while(a[--i] == null) {}

                    int hash = ObjectHashSet.hash(a[i].hashCode()) & _newMask;

                    // Reinserts with the same linear probing as add; no equality check is needed
                    // because the old entries are already distinct.
                    if (b[hash] != null) {
                        do {
                            hash = (hash + 1) & _newMask;
                        } while (b[hash] != null);
                    }
                    b[hash] = a[i];
                }
                // Update fields with the resized table
                mask = _newMask;
                threshold = (int) (_newLength * LOAD_FACTOR);
                table = (T[])b;
            }
            return true;
        }
        if (elem.equals(value)) {
            return false;
        }
        // Probes forward from the home slot, wrapping with the mask, until an empty slot (insert)
        // or an equal element (reject).
        for (int i = (index + 1) & _mask; ; i = (i + 1) & _mask) {
            final T entry = tab[i];
            if (entry == null) {
                tab[i] = value;
                /*
                  Check the available room for capacity usage and
                  prepare for resizing in case it is short of capacity.
                 */
                int _size = size + 1;
                size = _size;
                // Same resize as in the first branch, reached when the value lands after a
                // collision.
                if (_size >= threshold) {
                    final T[] a = table;
                    int _length = a.length;
                    int _newLength = _length << 1;
                    int _newMask = _newLength - 1;

                    Object[] b = new Object[_newLength];

                    for (int j = _length, tail = _size - 1; _size != 0; _size = tail--) {

                        while(a[--j] == null) {}

                        int hash = hash(a[j].hashCode()) & _newMask;

                        if (b[hash] != null) {
                            do {
                                hash = (hash + 1) & _newMask;
                            } while (b[hash] != null);
                        }
                        b[hash] = a[j];
                    }
                    // Update fields with the resized table
                    mask = _newMask;
                    threshold = (int) (_newLength * LOAD_FACTOR);
                    table = (T[])b;
                }

                return true;
            }
            if (entry.equals(value)) {
                return false;
            }
        }
    }

    /**
     * Shifts elements while fixing the collisions.
     * @param index     Backshift start index
     * @param table     Array of table elements
     * @param mask      Applied mask to locate elements by array index
     * @return          always true
     */
    public boolean backshift(int index, T[] table, int mask) {
        // Removes the element at index and moves later entries of the same probe run back so
        // lookups never stop early at the hole. The caller passes the table and mask in use, and
        // size drops on every call.
        size--;
        for (int i = (index + 1) & mask; ; i = (i + 1) & mask) {
            T entry = table[i];
            if (entry == null) {
                table[index] = null;
                return true;
            }
            int needSwapIndex = (hash(entry.hashCode()) & mask);
            // An entry moves into the hole only when its home slot does not lie cyclically between
            // the hole and its current slot; the two branches cover the run wrapping past the end
            // of the table.
            if ((index > i)
                    ? !((needSwapIndex > index) || (needSwapIndex <= i))
                    : ((needSwapIndex <= index) || (needSwapIndex > i))) {
                table[index] = entry;
                index = i;
            }
        }
    }
}
