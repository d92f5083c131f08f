// Stand-in for the Instant Developer runtime: the base document initialisation, plain.
package com.progamma.doc;

import com.progamma.IDVariant;

public class MDOInit {
    public static void Init(IDDocument Doc) {
    }

    public static void InternalValidate(IDDocument Doc, int Reason, IDVariant bError) {
    }
}
