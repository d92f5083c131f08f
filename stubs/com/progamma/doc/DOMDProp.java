// Stand-in for the Instant Developer runtime: a property's metadata.
package com.progamma.doc;

public class DOMDProp {
    public String Concept;
}
