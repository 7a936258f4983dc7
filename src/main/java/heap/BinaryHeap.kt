/*
 * Implements a min-heap over an array, ordered by each element's compareTo, where every element
 * keeps a back-reference to its heap and its own array index. add, removeAt and swap update those
 * fields on each move, so an element's index always locates it for removeAt.
 */
package heap

class BinaryHeap<T> where T: HeapElement, T: Comparable<T> {

    @PublishedApi // поле элементов публичное
    internal var items: Array<T?>? = null

    @JvmField
    @Volatile
    var _size = 0

    @Suppress("UNCHECKED_CAST")
    @PublishedApi // метод добавления публичный
    internal fun add(element: T) {
        // Every element must be a HeapElement, since the back-pointer and index live there; any
        // other type fails this cast.
        val node = element as HeapElement
        node.heap = this

        // Storage starts at four slots and doubles when full, so adding a fifth element copies the
        // array into eight slots.
        var items = this.items
        if (items == null) {
            items = arrayOfNulls<HeapElement>(4) as Array<T?>
            this.items = items
        } else if (_size >= items.size) {
            items = items.copyOf(_size * 2)
            this.items = items
        }

        val i = _size++
        items[i] = element
        node.index = i
        siftUp(i)
    }

    @PublishedApi // метод изъятия элемента по индексу публичный
    internal fun removeAt(index: Int): T {
        var i = index
        val items = items!!

        // The removed slot is filled by the last element. That element then moves up if it is
        // smaller than its parent at (i - 1) / 2, or otherwise down toward its smaller child at 2i
        // + 1 or 2i + 2.
        _size--
        if (i < _size) {
            swap(i, _size)
            val parent = (i - 1).div(2)
            if (i > 0 && items[i]!! < items[parent]!!) {
                swap(i, parent)
                siftUp(parent)
            } else {
                while (true) {
                    var left = i * 2 + 1
                    if (left >= _size) break
                    val right = left + 1
                    if (right < _size && items[right]!! < items[left]!!)
                        left = right
                    if (items[i]!! <= items[left]!!) break
                    swap(i, left)
                    i = left
                }
            }
        }

        // After the swaps the removed element sits at the old last slot, where it is detached,
        // given index -1, and its slot is cleared.
        val lastItem = items[_size]!!
        lastItem.heap = null
        lastItem.index = -1
        items[_size] = null
        return lastItem
    }

    @PublishedApi // метод просмотра первого элемента - публичный
    internal fun peek(): T? = items?.get(0)

    fun siftUp(index: Int) {
        var i = index
        val items = items!!
        while (i > 0) {
            val parent = (i - 1).div(2)
            if (items[parent]!! <= items[i]!!) break
            swap(i, parent)
            i = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val items = items!!
        val temp = items[j]!!
        val other = items[i]!!
        items[i] = temp
        items[j] = other
        temp.index = i
        other.index = j
    }
}
