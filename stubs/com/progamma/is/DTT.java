// Stand-in for the Instant Developer runtime: the debug trace, keeping its messages.
package com.progamma.is;

import java.util.ArrayList;

public class DTT {
    public ArrayList<String> Messages = new ArrayList<>();

    public void Add(String Msg, int Code, int Level) {
        Messages.add(Msg);
    }

    public void AddMsg(int Level, String Icon, int Code, String Source, String Msg) {
        Messages.add(Msg);
    }

    public void AddParameter(String Icon, String Type, String Name, String Value) {
        Messages.add(Name + " = " + Value);
    }
}
