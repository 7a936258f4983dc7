// Stand-in for datatransport's SchemaManager: the code only takes one, so the type is all there is.
package e4

class s_2
