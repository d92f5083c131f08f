// Stand-in for the Instant Developer runtime: the session's in-memory database, plain.
package com.progamma;

public class IMDBObj {
    public int DBSize() {
        return 0;
    }
}
