// Stand-in for the Instant Developer runtime: the array type of the AfterLoad event.
package com.progamma;

public class IDArray {
}
