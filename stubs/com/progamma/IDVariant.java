// Stand-in for the Instant Developer runtime: a value that is empty, a number, a string or a boolean.
package com.progamma;

public class IDVariant {
    private Object Value;

    public IDVariant() {
    }

    public IDVariant(long v) {
        Value = v;
    }

    public IDVariant(String v) {
        Value = v;
    }

    public IDVariant(boolean v) {
        Value = v;
    }

    // Type 5 is an empty string, any other type a number
    public IDVariant(int v, int Type) {
        Value = Type == 5 ? "" : (Object) (long) v;
    }

    boolean IsText() {
        return Value instanceof String || Value instanceof Boolean;
    }

    public void set(IDVariant v) {
        Value = v.Value;
    }

    public int compareTo(IDVariant v, boolean Exact) {
        if (IsText() || v.IsText()) return stringValue().compareTo(v.stringValue());
        return Long.compare(longValue(), v.longValue());
    }

    public boolean equals(IDVariant v, boolean Exact) {
        return compareTo(v, Exact) == 0;
    }

    public String stringValue() {
        return Value == null ? "" : Value.toString();
    }

    long longValue() {
        if (Value instanceof Long) return (Long) Value;
        if (Value instanceof Boolean) return (Boolean) Value ? -1 : 0;
        String s = stringValue().trim();
        return s.isEmpty() ? 0 : Long.parseLong(s);
    }

    public int intValue() {
        return (int) longValue();
    }

    public boolean booleanValue() {
        return longValue() != 0;
    }

    public String toString() {
        return stringValue();
    }
}
