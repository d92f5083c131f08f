// Stand-in for the Instant Developer runtime: the rows of a query, one IDVariant a column.
package com.progamma;

import java.util.ArrayList;

public class IDCachedRowSet {
    public ArrayList<IDVariant[]> Rows = new ArrayList<>();
}
