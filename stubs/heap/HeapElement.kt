// Stand-in for kotlinx.coroutines' internal ThreadSafeHeapNode: only the members this project's code calls.
package heap

interface HeapElement {
    var heap: BinaryHeap<*>?
    var index: Int
}
