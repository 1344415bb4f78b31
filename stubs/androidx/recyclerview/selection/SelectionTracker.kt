// Stand-in for androidx.recyclerview.selection's SelectionTracker (not served): only the type, which
// ProductCardsAdapter holds.
package androidx.recyclerview.selection

abstract class SelectionTracker<K>
