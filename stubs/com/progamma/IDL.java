// Stand-in for the Instant Developer runtime: the language functions that the code calls.
package com.progamma;

public class IDL {
    public static IDVariant Add(IDVariant a, IDVariant b) {
        if (a.IsText() || b.IsText()) return new IDVariant(a.stringValue() + b.stringValue());
        return new IDVariant(a.longValue() + b.longValue());
    }

    public static IDVariant FormatMessage(IDVariant Msg, IDVariant... Args) {
        String s = Msg.stringValue();
        for (int i = Args.length; i > 0; i--) s = s.replace("|" + i, Args[i - 1].stringValue());
        return new IDVariant(s);
    }
}
