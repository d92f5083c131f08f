// Stand-in for the Instant Developer runtime: the IoT connector, plain.
package com.progamma.doc;

public class IOTConnector {
    public static void InitMetadata(Object MainFrm, DOMDObj MD) {
    }
}
