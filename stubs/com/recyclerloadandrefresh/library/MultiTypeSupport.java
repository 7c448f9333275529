// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: picks
// each item's layout in a CommonRecyclerAdapter with several item layouts.
package com.recyclerloadandrefresh.library;

public interface MultiTypeSupport<T> {

    int getLayoutId(T item, int position);
}
