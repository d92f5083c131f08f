// Stand-in for the Instant Developer runtime: the session's error handler, printing to stderr.
package com.progamma.is;

public class ErrorHandler {
    public void ProcError(String ClassName, String ProcName, Exception e) {
        System.err.println(ClassName + "." + ProcName + ": " + e);
    }
}
